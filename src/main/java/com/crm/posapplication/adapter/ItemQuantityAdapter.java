/*
 * Shows a weight table in a RecyclerView: position 0 is a header row, and each later position
 * shows one NumberOfWeightsModel's serial number, gross weight and quantity. Each ViewHolder owns
 * its own MyCustomEditTextListener watching the net-weight view. Binding updates that watcher's
 * position before setting any text, so every text change, including the one the bind itself
 * triggers, is written back as the quantity of the model at that position.
 */
package com.crm.posapplication.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.model.NumberOfWeightsModel;

import java.util.ArrayList;

public class ItemQuantityAdapter extends RecyclerView.Adapter<ItemQuantityAdapter.ViewHolder> {

    private ArrayList<NumberOfWeightsModel> arrayList;
    Context mContext;

    public ItemQuantityAdapter(ArrayList<NumberOfWeightsModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_quantity, parent, false);
        return new ViewHolder(listItem, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemQuantityAdapter.ViewHolder holder, int position) {


        // Position 0 draws header labels instead of model data; because the watcher's position is
        // set to 0 before the net-weight label is set, entry 0's quantity receives that label
        // text.
        if (holder.getAdapterPosition() == 0) {
            holder.itemView.setBackgroundResource(R.drawable.table_header_cell_bg);
            holder.sNumber.setText("S.No.");
            holder.customEditTextListener.updatePosition(position);
            holder.txtBagWeight.setText("Gross Weight(Kg)");
            holder.txtNetWeight.setText("Net Weight (Kg)");

        } else {
            holder.itemView.setBackgroundResource(R.drawable.table_content_cell_bg);
            NumberOfWeightsModel models = arrayList.get(position);
            // The serial number equals the list index, so the first data row, index 1, shows 1.
            holder.sNumber.setText(""+position);
            holder.customEditTextListener.updatePosition(position);
            holder.txtNetWeight.setText(models.getQuantity());
            holder.txtBagWeight.setText(models.getGrossWeight());
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView sNumber, txtNetWeight, txtBagWeight;
        MyCustomEditTextListener customEditTextListener;

        public ViewHolder(@NonNull View itemView, MyCustomEditTextListener editTextListener) {
            super(itemView);
            sNumber = itemView.findViewById(R.id.text_serial_number);
            customEditTextListener = editTextListener;
            txtNetWeight = itemView.findViewById(R.id.txtNetWeight);
            // Attached once per holder; when the holder is recycled, only the stored position
            // changes, so one watcher serves whichever row the holder currently shows.
            txtNetWeight.addTextChangedListener(customEditTextListener);
            txtBagWeight = itemView.findViewById(R.id.txtBagWeight);



        }


    }

    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Runs on every change, typed or set by bind; for example, typing 4 then 5 stores "4"
            // and then "45" as the quantity.
            arrayList.get(position).setQuantity(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }



}
