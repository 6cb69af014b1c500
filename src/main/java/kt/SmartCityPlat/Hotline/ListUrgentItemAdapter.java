/*
 * Shows each hotline entry map as one row with its department and telephone text. getView reads
 * "_Department" and "_Telephone" from the map at the given position, so every map must hold both
 * keys. The adapter keeps the list it was given, so changes the activity makes to that list appear
 * after notifyDataSetChanged.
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

public class ListUrgentItemAdapter extends BaseAdapter {
    Context context;
    List<Map<String, Object>> data;
    LayoutInflater inflater;
    /**
     * Caches one inflated row per position and ignores convertView, so each position is inflated
     * once and reused for the adapter's lifetime.
     */
    HashMap<Integer, View> lmap = new HashMap<>();

    public ListUrgentItemAdapter(Context context, List<Map<String, Object>> data) {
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
        // Returns the map itself; the activity casts it to HashMap to read the telephone.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; no other id is derived from the entries here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        String _Department = data.get(position).get("_Department").toString();
        String _Telephone = data.get(position).get("_Telephone").toString();
        View view;

        if (lmap.get(position) == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.hotline_list_item, null);

            holder.Department = view.findViewById(R.id.Department);
            holder.Telephone = view.findViewById(R.id.Telephone);

            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }
        // Text is set on every call, so a cached row for an index shows whatever entry now sits at
        // that index.
        holder.Department.setText(_Department);
        holder.Telephone.setText(_Telephone);

        return view;
    }

    class Holder {
        public TextView Department;
        public TextView Telephone;
    }
}
