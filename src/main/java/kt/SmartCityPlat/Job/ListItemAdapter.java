/*
 * Turns a list of string-keyed maps into job rows for a ListView, using the default row layout or
 * one given to the constructor. getView reads five keys from the map at the requested position and
 * writes them into five TextViews of the row. Rows are cached per position in lmap rather than
 * reusing the convertView the list passes in, so each position keeps its own inflated view for as
 * long as the adapter lives.
 */
package kt.SmartCityPlat.Job;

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
 * 求职招聘列表行；第三个参数可换行布局（须含同样的控件）
 */
public class ListItemAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<Map<String, Object>> data;
	Context context;
	/**
	 * Maps a position to the row view inflated for it; nothing in this class removes entries, so
	 * the map grows by one for each distinct position shown.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	/**
	 * Any replacement layout passed to the third constructor must contain txtTitle, txtSalaryName,
	 * txtPositionName, txtTradeTypeName and txtFringeBenefitsName.
	 */
	int layer = R.layout.job_list_item;

	public ListItemAdapter(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	public ListItemAdapter(Context context, List<Map<String, Object>> data, int layer) {
		this(context, data);
		this.layer = layer;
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
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		// Each of the five keys must be present with a non-null value, or toString throws a
		// NullPointerException.
		String Title = data.get(position).get("_Title").toString();
		String SalaryName = data.get(position).get("_SalaryName").toString();
		String PositionName = data.get(position).get("_PositionName").toString();
		String TradeTypeName = data.get(position).get("_TradeTypeName").toString();
		String FringeBenefitsName = data.get(position).get("_FringeBenefitsName").toString();

		// The incoming convertView is ignored; only the cache decides whether a row is inflated or
		// reused.
		if (lmap.get(position) == null) {
			holder = new Holder();
			convertView = inflater.inflate(layer, null);
			holder.Title = convertView.findViewById(R.id.txtTitle);
			holder.SalaryName = convertView.findViewById(R.id.txtSalaryName);
			holder.PositionName = convertView.findViewById(R.id.txtPositionName);
			holder.TradeTypeName = convertView.findViewById(R.id.txtTradeTypeName);
			holder.FringeBenefitsName = convertView.findViewById(R.id.txtFringeBenefitsName);
			lmap.put(position, convertView);
			convertView.setTag(holder);
		} else {
			convertView = lmap.get(position);
			holder = (Holder) convertView.getTag();
		}

		// The text is reset on every call, so a cached row shows the current data even after the
		// list contents change.
		holder.Title.setText(Title);
		holder.SalaryName.setText(SalaryName);
		holder.PositionName.setText(PositionName);
		holder.TradeTypeName.setText(TradeTypeName);
		holder.FringeBenefitsName.setText(FringeBenefitsName);
		return convertView;
	}

	class Holder {
		public TextView Title;
		public TextView SalaryName;
		public TextView PositionName;
		public TextView TradeTypeName;
		public TextView FringeBenefitsName;
	}
}
