/*
 * Adapts a list of maps to payment line-item rows that show the item name and the amount with 元
 * appended. Each position's row is inflated once and cached in lmap. Later calls for that position
 * reuse the cached view and ignore convertView.
 */
package kt.SmartCityPlat.Payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.R;

/**
 * Description：缴费明细列表Adapter
 **/
public class DetailItemAdapter extends BaseAdapter {

    List<Map<String, Object>> data;
    Context context;
    LayoutInflater inflater;

    public DetailItemAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        // The caller's list is held by reference, so getCount reflects rows added to it later.
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keyed by position, one view per row is kept for the adapter's lifetime, so memory grows with
     * the number of rows shown.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String itemName = data.get(position).get("_ItemName").toString();
        String payMoney = data.get(position).get("_PayMoney").toString();

        Holder holder;
        View view;

        if (lmap.get(position) == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.payment_detail_item, null);
            holder.ItemName = view.findViewById(R.id.txtItemName);
            holder.PayMoney = view.findViewById(R.id.txtPayMoney);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }

        holder.ItemName.setText(itemName);
        // A PayMoney of 35 displays as 35元.
        holder.PayMoney.setText(payMoney + "元");
        return view;
    }

    class Holder {
        public TextView ItemName;
        public TextView PayMoney;
    }
}
