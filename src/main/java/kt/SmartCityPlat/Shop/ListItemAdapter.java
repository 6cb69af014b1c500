/*
 * Binds each shop map in a list to one row showing name, address, average cost, activity text,
 * views, comment count, a row of up to five stars and a main picture. getView reads the row's
 * values from the map by underscore-prefixed keys. It then either inflates and caches a new row
 * for that position or takes the row already cached in lmap, and fills it. Rows are cached by
 * position rather than recycled through convertView, so each position keeps its own view for the
 * adapter's lifetime. The main picture is loaded through ImageLoader from a base path plus the
 * picture code, or set to a fixed drawable when the code is empty.
 */
package kt.SmartCityPlat.Shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

public class ListItemAdapter extends BaseAdapter {

	/**
	 * Maps each list position to the row view built for it. Nothing here removes entries, so the
	 * map grows with every position shown, and a position keeps the same view even if the data at
	 * that position is replaced.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();;
	Context context;
	List<Map<String, Object>> data;
	LayoutInflater inflater;

	/**
	 * Layout inflated for every row; the three-argument constructor replaces it, and any
	 * replacement must contain every id looked up in getView.
	 */
	int layer = R.layout.shop_list_item;

	public ListItemAdapter(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(this.context);
	}

	public ListItemAdapter(Context context, List<Map<String, Object>> data, int layer) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(this.context);
		this.layer = layer;
	}

	@Override
	public int getCount() {
		// Reads the caller's list directly, so rows the caller appends appear after
		// notifyDataSetChanged.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every key read here must be present in the row map, since a missing key gives null and
		// toString then throws.
		String ShopName = data.get(position).get("_ShopName").toString();
		String MainPicCode = data.get(position).get("_MainPicCode").toString();
		String Address = data.get(position).get("_Address").toString();
		String AvgCost = data.get(position).get("_AvgCost").toString();
		String ActivitiyContext = data.get(position).get("_ActivitiyContext").toString();
		String Views = data.get(position).get("_Views").toString();

		// Score is matched as text below, so only the exact strings "1" to "5" set any star; a
		// value such as "4.5" or "0" sets none.
		String Score = data.get(position).get("_Score").toString();
		String CommentQuantity = data.get(position).get("_CommentQuantity").toString();

		Holder holder;
		// convertView from the list is ignored; the first visit to a position inflates a row and
		// caches it, and later visits reuse that cached row.
		if (lmap.get(position) == null) {
			holder = new Holder();

			convertView = inflater.inflate(this.layer, null);

			holder.ShopName = convertView.findViewById(R.id.txtShopName);
			holder.Address = convertView.findViewById(R.id.txtAddress);
			holder.AvgCost = convertView.findViewById(R.id.txtAvgCost);
			holder.ActivitiyContext = convertView.findViewById(R.id.txtActivitiyContext);
			holder.Views = convertView.findViewById(R.id.txtViews);
			
			holder.CommentQuantity = convertView.findViewById(R.id.txtCommentQuantity);

			holder.MainPicCode = convertView.findViewById(R.id.imageMainPicCode);

			holder.imageStar1 = convertView.findViewById(R.id.imageStar1);
			holder.imageStar2 = convertView.findViewById(R.id.imageStar2);
			holder.imageStar3 = convertView.findViewById(R.id.imageStar3);
			holder.imageStar4 = convertView.findViewById(R.id.imageStar4);
			holder.imageStar5 = convertView.findViewById(R.id.imageStar5);

			lmap.put(position, convertView);
			// The holder is kept as the view's tag so a cached row hands back its child views
			// without another findViewById.
			convertView.setTag(holder);
		} else {
			convertView = lmap.get(position);
			holder = (Holder) convertView.getTag();
		}

		holder.ShopName.setText(ShopName);
		holder.Address.setText(Address);
		holder.AvgCost.setText(AvgCost);
		holder.ActivitiyContext.setText(ActivitiyContext);
		holder.Views.setText(Views);
		holder.CommentQuantity.setText(CommentQuantity);
		
		// Each case only sets stars one up to the score and leaves the higher stars untouched; for
		// example "3" sets stars one to three and leaves four and five as they already were.
		switch (Score) {
		case "5":

			holder.imageStar1.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar2.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar3.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar4.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar5.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			break;
		case "4":

			holder.imageStar1.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar2.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar3.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar4.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			break;
		case "3":

			holder.imageStar1.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar2.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar3.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			break;
		case "2":

			holder.imageStar1.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			holder.imageStar2.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			break;
		case "1":

			holder.imageStar1.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.shops));
			break;
		}

		// A non-empty code is appended to the configured base path to form the image address, so
		// "abc" loads from that path followed by "abc".
		if (MainPicCode.length() > 0) {
			ImageLoader.getInstance().displayImage((HandlerServiceConfig.PathAddresString + MainPicCode), holder.MainPicCode, Application.options);
			
		} else {
			holder.MainPicCode.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.a01));
		}
		return convertView;
	}

	/**
	 * Holds the child views of one row, looked up once when the row is inflated.
	 */
	class Holder {
		public TextView ShopName;
		public TextView Address;
		public TextView AvgCost;
		public TextView ActivitiyContext;
		public TextView Views;
		public TextView CommentQuantity;

		public ImageView imageStar1;
		public ImageView imageStar2;
		public ImageView imageStar3;
		public ImageView imageStar4;
		public ImageView imageStar5;

		public ImageView MainPicCode;
	}
}
