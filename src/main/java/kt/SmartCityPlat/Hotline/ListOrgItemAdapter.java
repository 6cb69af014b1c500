/*
 * Feeds the organisation list from maps with Name and OrgID keys, writing them into the OrgName
 * and OrgID labels of hotline_org_list_item. Like ListItemAdapter, it ignores convertView and
 * caches one inflated view per position in lmap. Each position is therefore inflated once and then
 * reused with its texts rewritten. getItem returns the map, which ListOrgActivity reads on a
 * click.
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

public class ListOrgItemAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    List<Map<String, Object>> data;

    public ListOrgItemAdapter(Context context, List<Map<String, Object>> data) {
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
        // Both values are read before the cache lookup, so a row missing either key fails even
        // when its view is already cached.
        String Name = data.get(position).get("Name").toString();
        String OrgID = data.get(position).get("OrgID").toString();
        if (lmap.get(position) == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.hotline_org_list_item, null);
            holder.OrgName = view.findViewById(R.id.OrgName);
            holder.ID = view.findViewById(R.id.OrgID);
            lmap.put(position, view);
            view.setTag(holder);

        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }
        holder.OrgName.setText(Name);
        holder.ID.setText(OrgID);
        return view;
    }

    class Holder {
        public TextView OrgName;
        public TextView ID;
    }
}
