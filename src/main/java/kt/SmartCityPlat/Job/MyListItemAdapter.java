/*
 * Adapts the activity's list of row maps for a ListView, drawing each job with its title, salary,
 * trade, benefits, an audit image and an optional checkbox. Rows are inflated once per position
 * and cached in lmap. checkList runs parallel to data and holds the row's _ID when ticked or an
 * empty string otherwise, and getCheckIDs turns it into one string for the service. The activity
 * calls notifyDataSetChanged after appending rows so checkList keeps pace with data.
 */
package kt.SmartCityPlat.Job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.R;

public class MyListItemAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<Map<String, Object>> data;
	Context context;
	/**
	 * One entry per row of data, index for index.
	 */
	List<String> checkList = new ArrayList<String>();
	/**
	 * Row views keyed by position; getView reuses these instead of the ListView's recycled
	 * convertView, so each position keeps its own checkbox state.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	public MyListItemAdapter(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		for(int i=0;i<data.size();i++)
			checkList.add("");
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

	/**
	 * Joins the ticked IDs with the ζ character: checkList "", "7", "9" builds "ζ7ζ9", and
	 * dropping the first character yields "7ζ9"; with nothing ticked the result is empty.
	 */
	public String getCheckIDs() {
		String ids = "";
		for (String s : checkList) {
			if (s.length() > 0)
				ids += "ζ" + s;
		}
		return ids.length() > 0 ? ids.substring(1) : "";
	}

	@Override
	public void notifyDataSetChanged() {
		// Pads with unticked entries; e.g. 10 entries and 20 rows adds 10 blanks and leaves
		// existing ticks in place.
		for (int i = checkList.size(); i < data.size(); i++) {
			checkList.add("");
		}
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;

		// Every row map must carry these keys, which the activity's onInitData puts in for each
		// row.
		final String _ID = data.get(position).get("_ID").toString();
		final String cb = data.get(position).get("_cb").toString();

		final String Title = data.get(position).get("_Title").toString();
		final String SalaryName = data.get(position).get("_SalaryName").toString();
		final String FringeBenefitsName = data.get(position).get("_FringeBenefitsName").toString();
		final String TradeTypeName = data.get(position).get("_TradeTypeName").toString();
		final String IsExamine = data.get(position).get("_IsExamine").toString();
		final String State = data.get(position).get("_State").toString();

		if (lmap.get(position) == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.myjob_list_item, null);
			holder.cb = convertView.findViewById(R.id.cb);
			holder.Title = convertView.findViewById(R.id.txtTitle);
			holder.SalaryName = convertView.findViewById(R.id.txtSalaryName);
			holder.TradeTypeName = convertView.findViewById(R.id.txtTradeTypeName);
			holder.FringeBenefitsName = convertView.findViewById(R.id.txtFringeBenefitsName);
			holder.imgAudit = convertView.findViewById(R.id.imgAudit);
			lmap.put(position, convertView);
			convertView.setTag(holder);
		} else {
			convertView = lmap.get(position);
			holder = (Holder) convertView.getTag();
		}

		holder.Title.setText(Title);
		holder.SalaryName.setText(SalaryName);
		holder.TradeTypeName.setText(TradeTypeName);
		holder.FringeBenefitsName.setText(FringeBenefitsName);
		// A State containing "2" takes priority over IsExamine; when neither matches, the image is
		// left as the view already had it.
		if (State.contains("2"))
			holder.imgAudit.setImageResource(R.mipmap.sh004);
		else {
			if (IsExamine.contains("1"))
				holder.imgAudit.setImageResource(R.mipmap.sh001);
			else if (IsExamine.contains("2"))
				holder.imgAudit.setImageResource(R.mipmap.sh002);
			else if (IsExamine.contains("3"))
				holder.imgAudit.setImageResource(R.mipmap.sh003);
		}

		// Flag "1" shows the checkbox, "2" keeps its space but hides it, and any other value
		// removes it.
		switch (cb) {
			case "1":
				holder.cb.setVisibility(View.VISIBLE);
				break;
			case "2":
				holder.cb.setVisibility(View.INVISIBLE);
				break;
			default:
				holder.cb.setVisibility(View.GONE);
				break;
		}

		// Set again on every call so the listener uses this position and ID; a tick stores the ID
		// and an untick stores an empty string.
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				CheckBox cb = (CheckBox) p1;
				checkList.set(position, cb.isChecked() ? _ID : "");
			}
		});
		return convertView;
	}

	class Holder {
		public CheckBox cb;
		public TextView Title;
		public TextView SalaryName;
		public TextView TradeTypeName;
		public TextView FringeBenefitsName;
		public ImageView imgAudit;
	}
}
