/*
 * Renders each lot from the list it is given as a row of sixteen text fields plus a radio button,
 * and keeps at most one radio checked by remembering the last clicked adapter position. The list
 * is held by reference, so the owner can refill it and call notifyDataSetChanged to show new rows.
 * A radio click records the position, rebinds every row so the previous choice unchecks, then
 * reports the position through OnViewClickListener.
 */
package com.crm.posapplication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.model.GetLotDetailsResponseModel;

import java.util.ArrayList;

public class TableViewAdapter extends RecyclerView.Adapter<TableViewAdapter.RowViewHolder> {
    ArrayList<GetLotDetailsResponseModel.GetListofLotDtlBean> lotResponseModelArrayList;
    /**
     * -1 means no row is checked, since no bound position equals it. It is not reset when the list
     * is refilled, so the same index stays checked after a refresh.
     */
    private int lastSelectedPosition = -1;
    private OnViewClickListener onViewClickListener;

    public TableViewAdapter(ArrayList<GetLotDetailsResponseModel.GetListofLotDtlBean> rowDataList, OnViewClickListener onViewClickListener) {
        this.lotResponseModelArrayList = rowDataList;
        this.onViewClickListener = onViewClickListener;

    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_lot, parent, false);
        return new RowViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // The placeholder bean is replaced before use; with a null or empty list nothing is bound
        // and the row keeps its inflated text.
        GetLotDetailsResponseModel.GetListofLotDtlBean rowList = new GetLotDetailsResponseModel.GetListofLotDtlBean();
        if (lotResponseModelArrayList != null && lotResponseModelArrayList.size() > 0) {

            rowList = lotResponseModelArrayList.get(position);
            holder.txtLotId.setText(rowList.getLotId());
            holder.txtLotCode.setText(rowList.getLotCode());
            holder.txtCommodityId.setText(rowList.getCommodityId());
            holder.txtCommodityName.setText(rowList.getCommodityName());
            holder.txtNOofBags.setText(rowList.getNoOfBags());
            holder.txtCommodityType.setText(rowList.getCommodityType());
            holder.txtVechileNo.setText(rowList.getVehicleNo());
            holder.txtVechileType.setText(rowList.getVehicleType());
            holder.txtVechileDesc.setText(rowList.getVehicleDesc());
            holder.txtFarmerId.setText(rowList.getFarmerId());
            holder.txtFarmerName.setText(rowList.getFarmerName());
            holder.txtCaId.setText(rowList.getCaId());
            holder.txtCaName.setText(rowList.getCaName());
            holder.txtTraderId.setText(rowList.getTraderId());
            holder.txtTraderName.setText(rowList.getTraderName());
            holder.txtLotRate.setText(rowList.getLotRate());

            // Set on every bind, not only when checked, because a recycled holder may still show
            // the check from an earlier row.
            holder.rbSelectedLot.setChecked(lastSelectedPosition == position);

        }

    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so a refill on the owner's side changes the row count
        // at the next notify.
        return lotResponseModelArrayList.size();
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {
        TextView txtLotId, txtCommodityName, txtLotCode, txtCommodityId, txtNOofBags, txtCommodityType, txtVechileNo, txtVechileType;
        TextView txtVechileDesc, txtFarmerId, txtFarmerName, txtCaId, txtCaName, txtTraderId, txtTraderName, txtLotRate;
        TextView txtSrNo;
        RadioButton rbSelectedLot;
        LinearLayout lin_main;


        public RowViewHolder(@NonNull View itemView) {
            super(itemView);
            txtVechileType = itemView.findViewById(R.id.txtVechileType);
            txtVechileDesc = itemView.findViewById(R.id.txtVechileDesc);
            txtFarmerId = itemView.findViewById(R.id.txtFarmerId);
            txtFarmerName = itemView.findViewById(R.id.txtFarmerName);
            txtCaId = itemView.findViewById(R.id.txtCaId);
            txtCaName = itemView.findViewById(R.id.txtCaName);
            txtTraderId = itemView.findViewById(R.id.txtTraderId);
            txtTraderName = itemView.findViewById(R.id.txtTraderName);
            txtLotRate = itemView.findViewById(R.id.txtLotRate);
            rbSelectedLot = itemView.findViewById(R.id.rbSelectedLot);
            txtCommodityName = itemView.findViewById(R.id.txtCommodityName);
            txtCommodityId = itemView.findViewById(R.id.txtCommodityId);
            txtLotCode = itemView.findViewById(R.id.txtLotCode);
            txtLotId = itemView.findViewById(R.id.txtLotId);
            txtNOofBags = itemView.findViewById(R.id.txtNOofBags);
            txtVechileNo = itemView.findViewById(R.id.txtVechileNo);
            txtCommodityType = itemView.findViewById(R.id.txtCommodityType);
            // The listener is set once per holder and reads getAdapterPosition at click time, so
            // it stays correct after the holder is recycled to another row.
            rbSelectedLot.setOnClickListener(clickedView -> {
                lastSelectedPosition = getAdapterPosition();
                // Rebinds all rows; for example, clicking row 2 after row 0 rebinds row 0
                // unchecked and row 2 checked.
                notifyDataSetChanged();
                // Called after the rebind with the stored position; onViewClickListener is used
                // without a null check, so the constructor needs a non-null listener.
                onViewClickListener.onSelectRadioButton(lastSelectedPosition);
            });


        }
    }

    public interface OnViewClickListener {
        void onSelectRadioButton(int position);
    }
}
