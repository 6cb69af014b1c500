/*
 * Lays out item maps two per row: row p shows entry 2p on the left and entry 2p+1 on the right as
 * HotlineTypeItem views, and hides the right half when the count is odd. getCount turns the entry
 * count into a row count, and getView fills both halves from "_ID", "_Title" and "_Image". Each
 * half gets a click listener that opens ListOrgActivity with that entry's ID and title as the "ID"
 * and "Name" extras. Every map must hold all three keys, since each value is read with toString.
 */
package kt.SmartCityPlat.Hotline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.R;

public class ViewItemAdapter extends BaseAdapter {
    Context context;
    List<Map<String, Object>> data;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Holds the row count most recently computed by getCount.
     */
    private int sumCount;
    HashMap<Integer, View> lmap = new HashMap<>();

    public ViewItemAdapter(Context context, List<Map<String, Object>> data, Activity activity) {
        this.context = context;
        this.data = data;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the entry count halved and rounded up: 4 entries give 2 rows, and 5
        // give 2 + 1 = 3. Count / 2 is already integer division, so Math.floor does not change it.
        int Count = data.size();
        if (Count % 2 == 0) {
            this.sumCount = Count / 2;
        } else {
            this.sumCount = (int) Math.floor(Count / 2) + 1;
        }
        return sumCount;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Usual view recycling: a recycled row keeps its holder in the tag, and every value below
        // is reassigned, so nothing from its previous row remains.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotlinetype_item, null);

            holder.payitem1 = convertView
                    .findViewById(R.id.payItem1);
            holder.payitem2 = convertView
                    .findViewById(R.id.payItem2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.payitem1.setID(data.get(position * 2).get("_ID").toString());
        holder.payitem1.setTitle(data.get(position * 2).get("_Title")
                .toString());
        holder.payitem1.setImage(data.get(position * 2).get("_Image")
                .toString());
        int nextPosition = position * 2 + 1;
        // Only the last row of an odd count reaches this branch. With 5 entries, row 2 has left
        // index 4 and nextPosition 5, which equals the size. INVISIBLE keeps the right half's
        // space, so the left half keeps its width.
        if (nextPosition == data.size()) {
            holder.payitem2.setVisibility(View.INVISIBLE);
        } else {
            holder.payitem2.setVisibility(View.VISIBLE);
            holder.payitem2.setID(data.get(nextPosition).get("_ID")
                    .toString());
            holder.payitem2.setTitle(data.get(nextPosition).get("_Title")
                    .toString());
            holder.payitem2.setImage(data.get(nextPosition).get("_Image")
                    .toString());
        }
        // New listeners are made on each call, because a recycled row may now stand for a
        // different row index.
        holder.payitem1.setMyItemClickedListener(new MyOnEvenClick(
                position));
        holder.payitem2.setMyItemClickedListener(new MyOnOddClick(position));

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it is stored as the row's tag.
     */
    static class ViewHolder {
        HotlineTypeItem payitem1;
        HotlineTypeItem payitem2;
    }

    /********
     * 事件绑定
     ********/
    private class MyOnOddClick implements HotlineTypeItem.MyItemClicked {
        int pos = 0;

        public MyOnOddClick(int position) {
            // Row p maps to entry 2p + 1, the right half; for example, row 1 opens entry 3.
            this.pos = position * 2 + 1;
        }

        @Override
        public void myItemClicked() {
            String ID = data.get(pos).get("_ID")
                    .toString();
            String Name = data.get(pos).get("_Title")
                    .toString();

            // Started from the adapter's context; ListOrgActivity receives ID and Name in the
            // extras bundle.
            Intent intent = new Intent(context,
                    ListOrgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ID", ID);
            bundle.putString("Name", Name);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }

    }

    /********
     * 事件绑定
     ********/
    private class MyOnEvenClick implements HotlineTypeItem.MyItemClicked {
        int pos = 0;

        public MyOnEvenClick(int position) {
            // Row p maps to entry 2p, the left half; for example, row 1 opens entry 2.
            this.pos = position * 2;
        }

        @Override
        public void myItemClicked() {
            String ID = data.get(pos).get("_ID")
                    .toString();
            String Name = data.get(pos).get("_Title")
                    .toString();

            Intent intent = new Intent(context,
                    ListOrgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ID", ID);
            bundle.putString("Name", Name);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    class Holder {
        public TextView Title;
        public TextView Money;
        public TextView WorkDateTime;
        public ImageView Btn;
    }
}
