/*
 * Binds APMC entries to single-text spinner_item rows, showing getAdoum_oprname of each one, and
 * reports taps to an OnViewClickListener. filterList swaps in another list, so the position and
 * list passed on a tap refer to what is currently displayed.
 */
package com.crm.posapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.model.GetAPMCResponseModel.ListApmcBean;

import java.util.ArrayList;
import java.util.List;

public class ApmcAdapter extends RecyclerView.Adapter<ApmcAdapter.ViewHolder> {
    private ArrayList<ListApmcBean> arrayList;
    Context mContext;
    private OnViewClickListener onViewClickListener;


    public ApmcAdapter(ArrayList<ListApmcBean> arrayList, Context context, OnViewClickListener listener) {
        this.arrayList = arrayList;
        this.mContext = context;
        this.onViewClickListener = listener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.spinner_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ApmcAdapter.ViewHolder holder, int position) {
        ListApmcBean singleViewData = arrayList.get(position);
        holder.txtSpinnerValue.setText(singleViewData.getAdoum_oprname());

        // The listener gets the position captured at bind time together with the current list, so
        // it can index the possibly filtered list directly; with no listener the tap does nothing.
        holder.txtSpinnerValue.setOnClickListener(view -> {
            if (onViewClickListener != null) {
                onViewClickListener.onItemClick(position,arrayList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSpinnerValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSpinnerValue = itemView.findViewById(R.id.txtSpinnerValue);
        }
    }

    public void filterList(List<ListApmcBean> dataList) {
        // The reference is replaced, not copied, and the cast needs an ArrayList at runtime; any
        // other List type throws ClassCastException. notifyDataSetChanged rebinds every row, so
        // click handlers capture positions in the new list.
        arrayList = (ArrayList<ListApmcBean>) dataList;
        notifyDataSetChanged();
    }

    public interface OnViewClickListener {
        void onItemClick(int position, ArrayList<ListApmcBean> arrayList);
    }
}
