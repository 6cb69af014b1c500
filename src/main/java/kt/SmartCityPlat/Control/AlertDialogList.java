/*
 * Shows bottom-sheet dialog styling and two list adapters that display the "name" entry of each
 * map as a row and highlight one selected row. The selection lives in static fields set through
 * setSelect_item and setIsselect_item, so every adapter instance reads the same position, and a
 * change shows up when getView next runs for a row. setDialogSX takes an already built dialog,
 * installs a styled title, shows the dialog and then turns its window into a full-width strip at
 * the bottom of the screen.
 */
package kt.SmartCityPlat.Control;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

public class AlertDialogList extends ParentActivity {

    ListItemAdapter adapter;
    ListItemAdapterEX adapter1;

    /**
     * Static, so it is shared by all instances and both adapters; -1 matches no row because
     * positions start at 0, so nothing is highlighted until setSelect_item is called.
     */
    static int select_item = -1;
    /**
     * Defaults to 0. In ListItemAdapterEX only the value 1 gives the selected row the orange 20sp
     * style; any other value gives it the cyan 18sp style.
     */
    static int isselect_item;

    public void setSelect_item(int value) {
        select_item = value;
    }

    public void setIsselect_item(int value) {
        isselect_item = value;
    }

    /**
     * Uses the TextView as the dialog's custom title: the "确定" text is right-aligned in a 200 px
     * wide, 100 px high box, shifted 50 px left and 20 px down from where layout places it.
     */
    public void setDialogSX(TextView tv_title, android.support.v7.app.AlertDialog mbuilder) {
        tv_title.setText("确定");
        tv_title.setWidth(200);
        tv_title.setGravity(Gravity.RIGHT);
        tv_title.setX(-50);
        tv_title.setY(20);
        tv_title.setHeight(100);
        tv_title.setTextColor(Color.BLUE);
        tv_title.setTextSize(20);
        mbuilder.setCustomTitle(tv_title);
        mbuilder.show();
        // The window is adjusted only after show(), once the dialog has built its content, so
        // these attributes are applied to the live window.
        Window window = mbuilder.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 350 px tall; with bottom gravity, MATCH_PARENT width and zero decor padding, the dialog
        // spans the full screen width along the bottom edge, and alpha 0.9 makes it slightly
        // translucent.
        lp.height = 350;
        lp.horizontalMargin = 0;
        lp.alpha = (float) 0.9;
        lp.buttonBrightness = 1;
        window.setAttributes(lp);
    }

    public static class ListItemAdapter extends BaseAdapter {
        Context context;
        List<Map<String, Object>> data;
        LayoutInflater inflater;
        /**
         * Caches one inflated row per position and ignores the convertView the list passes in.
         * Each position is inflated once and always gets its own view back, and the map grows to
         * the number of distinct positions ever shown.
         */
        HashMap<Integer, View> lmap = new HashMap<Integer, View>();

        public ListItemAdapter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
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
            try {
                Map<String, Object> map = data.get(position);
                // Both "name" and "code" must be present in the map; a missing key makes toString
                // throw, and the catch below returns null instead of a row.
                String name = map.get("name").toString();
                String code = map.get("code").toString();
                Holder holder = null;
                if (lmap.get(position) == null) {
                    holder = new Holder();
                    convertView = inflater.inflate(R.layout.alertdialog_list_item, null);
                    holder.name = convertView.findViewById(R.id.txtName);
                    lmap.put(position, convertView);
                    convertView.setTag(holder);
                } else {
                    convertView = lmap.get(position);
                    holder = (Holder) convertView.getTag();
                }
                // The text is reset on every call, so a cached row still shows current data if the
                // list entry at that position changes.
                holder.name.setText(name);
                // Every row is restyled on each call: the selected one becomes 20sp blue and all
                // others go back to 17sp black, so moving select_item and redrawing moves the
                // highlight.
                if (select_item == position) {
                    holder.name.setTextSize(20);
                    holder.name.setTextColor(Color.BLUE);
                } else {
                    holder.name.setTextSize(17);
                    holder.name.setTextColor(Color.BLACK);
                }
                return convertView;
            } catch (Exception ex) {

                return null;
            }
        }

        class Holder {
            public TextView name;
            public TextView code;
        }

    }

    public static class ListItemAdapterEX extends BaseAdapter {
        Context context;
        List<Map<String, Object>> data;
        LayoutInflater inflater;
        /**
         * Same per-position row cache as in ListItemAdapter, using the alertdialogex_list_item
         * layout.
         */
        HashMap<Integer, View> lmap = new HashMap<Integer, View>();

        public ListItemAdapterEX(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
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
            try {
                Map<String, Object> map = data.get(position);
                String name = map.get("name").toString();
                String code = map.get("code").toString();
                Holder holder = null;
                if (lmap.get(position) == null) {
                    holder = new Holder();
                    convertView = inflater.inflate(R.layout.alertdialogex_list_item, null);
                    holder.name = convertView.findViewById(R.id.txtName);
                    lmap.put(position, convertView);
                    convertView.setTag(holder);
                } else {
                    convertView = lmap.get(position);
                    holder = (Holder) convertView.getTag();
                }
                holder.name.setText(name);
                // Only the selected row is styled here; rows that are not selected are left with
                // whatever size and colour their cached view already has.
                if (select_item == position) {
                    if (isselect_item == 1) {
                        holder.name.setTextSize(20);
                        holder.name.setTextColor(Color.argb(255, 255, 165, 0));
                    } else {
                        holder.name.setTextSize(18);
                        holder.name.setTextColor(Color.argb(255, 4, 236, 246));
                    }
                }
                return convertView;
            } catch (Exception ex) {

                return null;
            }
        }

        class Holder {
            public TextView name;
            public TextView code;
        }

    }

}
