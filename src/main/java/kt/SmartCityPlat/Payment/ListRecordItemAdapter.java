/*
 * Adapts the payment record maps to list rows that show each record's project name. getView builds
 * a row once per position and caches it in lmap. On later calls for that position it reuses the
 * row and its Holder, resetting only the text; the convertView offered by the list is not used.
 * Each map needs a non-null "_ProjectName", or toString throws.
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

public class ListRecordItemAdapter extends BaseAdapter{
	
	Context context;
	List<Map<String, Object>> data;
	LayoutInflater inflater;
	
	public ListRecordItemAdapter(Context c, List<Map<String, Object>> d) {
		this.context = c;
		this.data = d;
		inflater = LayoutInflater.from(c);
	}

	/**
	 * Maps positions to their rows; entries are only ever added, so a row built for a position is
	 * reused for as long as the adapter lives.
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
		// Ids are just positions; for example, the third row has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> m = data.get(position);
		
		String ProjectName = m.get("_ProjectName").toString();
		
		Holder holder = null;
		View view = null;
		// A miss means this position has never been drawn: inflate the row, store it and attach
		// its holder so the else branch can recover the TextView.
		if(lmap.get(position) == null){
			holder = new Holder();
			view = inflater.inflate(R.layout.payment_record_list_item, null);
			holder.ProjectName = view.findViewById(R.id.txtProjectName);
			lmap.put(Integer.valueOf(position), view);
			view.setTag(holder);
		}else{
			view = lmap.get(Integer.valueOf(position));
			holder = (Holder) view.getTag();
		}
		holder.ProjectName.setText(ProjectName);
		return view;
	}
	
	class Holder{
		public TextView ProjectName;
	}

}
