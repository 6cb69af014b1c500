/*
 * Adapts a list of maps to grid cells, each showing a project name and that name's first character
 * as an icon. getView inflates a cell once per position and keeps it in lmap. Later calls for that
 * position reuse the same view and only refresh its text, and convertView is not used. Every map
 * must hold a non-null "_ProjectName", or toString throws.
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

public class ListItemAdapter extends BaseAdapter{
	
	Context context;
	List<Map<String, Object>> data;
	LayoutInflater inflater;
	
	public ListItemAdapter(Context c, List<Map<String, Object>> d) {
		this.context = c;
		this.data = d;
		inflater = LayoutInflater.from(c);
	}

	/**
	 * Maps a position to the cell built for it; entries are only added, never removed, so each
	 * position keeps its first cell for the adapter's lifetime.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	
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
		Map<String, Object> m = data.get(position);
		
		String ProjectNameCode = m.get("_ProjectName").toString();
		
		Holder holder = null;
		View view = null;
		if(lmap.get(position) == null){
			holder = new Holder();
			view = inflater.inflate(R.layout.payment_list_item, null);
			holder.ProjectNameIcon = view.findViewById(R.id.icon);
			holder.ProjectName = view.findViewById(R.id.name);
			lmap.put(Integer.valueOf(position), view);
			view.setTag(holder);
		}else{
			view = lmap.get(Integer.valueOf(position));
			holder = (Holder) view.getTag();
		}
		// The name must be non-empty or substring throws; for example, "Water" gives the icon "W"
		// and the label "Water".
		holder.ProjectNameIcon.setText(ProjectNameCode.substring(0, 1));
		holder.ProjectName.setText(ProjectNameCode);
		return view;
	}
	
	class Holder{
		public TextView ProjectNameIcon, ProjectName;
	}

}
