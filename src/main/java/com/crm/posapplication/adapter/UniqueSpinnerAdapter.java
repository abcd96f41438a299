/*
 * Supplies spinner rows from an untyped list, inflating one text row per item and reusing it
 * through a view holder. getView picks the label from the item's runtime type: a bag type bean
 * shows its bagTypeDesc and an APMC bean shows its adoum_oprname. Either update method swaps the
 * list, and the spinner only redraws after the caller notifies the adapter.
 */
package com.crm.posapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.crm.posapplication.R;
import com.crm.posapplication.model.GetAPMCResponseModel;
import com.crm.posapplication.model.GetBagTypeResponseModel;

import java.util.ArrayList;

public class UniqueSpinnerAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Wildcard list so one adapter can hold either bean type; it may be null, which getCount
     * treats as empty.
     */
    ArrayList<?> objects;
    private LayoutInflater mInflater;

    public UniqueSpinnerAdapter(Context mContext,  ArrayList<?> objects) {
        this.mContext = mContext;
        this.objects = objects;
        mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only replaces the reference; the spinner redraws after notifyDataSetChanged is called, and
     * updateArray does exactly the same.
     */
    public void updateList(ArrayList<?> objects) {
        this.objects = objects;
    }

    public void updateArray(ArrayList<?> objects) {
        this.objects = objects;
    }

    @Override
    public int getCount() {
        if (objects != null && objects.size() > 0) {
            return objects.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {

        // An empty list or an out-of-range position yields the boxed Integer 0 instead of an item,
        // so callers that cast the result to a bean must check the position first.
        if (objects != null && objects.size() > 0 && position <= objects.size() - 1) {
            return objects.get(position);
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;

        if (view == null) {
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            view = mInflater.inflate(R.layout.spinner_type, null);
            holder = new ViewHolder();
            holder.txtValue = view.findViewById(R.id.txtValue);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (objects.get(position) instanceof GetBagTypeResponseModel.ListBagTypeBean) {
            GetBagTypeResponseModel.ListBagTypeBean data = (GetBagTypeResponseModel.ListBagTypeBean) objects.get(position);
            holder.txtValue.setText(String.format("%s", data.getBagTypeDesc()));
        }

        else if (objects.get(position) instanceof GetAPMCResponseModel.ListApmcBean) {
            GetAPMCResponseModel.ListApmcBean data = (GetAPMCResponseModel.ListApmcBean) objects.get(position);
            holder.txtValue.setText(String.format("%s", data.getAdoum_oprname()));
        }

        return view;
    }

    // Here is ViewHolder
    private class ViewHolder {
        /**
         * Found once when the row is inflated, so recycled rows skip findViewById.
         */
        private TextView txtValue;
    }
}
