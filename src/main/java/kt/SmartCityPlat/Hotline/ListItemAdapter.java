/*
 * Feeds a ListView from a list of maps, showing each row's _Department and _Telephone values.
 * Instead of recycling convertView, it inflates one view per position the first time that position
 * is drawn and keeps it in lmap. Every later call reuses that view and refreshes both texts.
 * getItem returns the row map itself, which ListActivity's click handler reads.
 */
package kt.SmartCityPlat.Hotline;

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

public class ListItemAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    List<Map<String, Object>> data;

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
        View view;
        Holder holder;
        String Department = data.get(position).get("_Department").toString();
        String Telephone = data.get(position).get("_Telephone").toString();
        // For example, position 3 is inflated on its first call and stored under key 3. Later
        // calls for 3 fetch the same view and its Holder from the tag.
        if (lmap.get(position) == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.urgentline_list_item, null);
            holder.Department = view.findViewById(R.id.Department);
            holder.Telephone = view.findViewById(R.id.Telephone);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }
        holder.Department.setText(Department);
        holder.Telephone.setText(Telephone);
        return view;
    }

    class Holder {
        public TextView Department;
        public TextView Telephone;
    }
}
