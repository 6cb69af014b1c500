/*
 * Binds the activity's shared row list to list items, drawing up to six images per post, a status
 * icon and an optional checkbox. checkList runs parallel to the data, one entry per row holding
 * the post ID when that row's box is checked and an empty string otherwise; getCheckIDs joins the
 * non-empty entries for the take-down request. Rows are cached per position in lmap instead of
 * reusing convertView, so each position keeps its own view for the adapter's lifetime.
 * notifyDataSetChanged must follow each append to the data so checkList grows with it.
 */
package kt.SmartCityPlat.ShopActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

public class ListItemAdapter extends BaseAdapter {

	/**
	 * Indexed like data; each entry is either "" or that row's "_ID".
	 */
	List<String> checkList = new ArrayList<String>();

	/**
	 * Maps a position to the view built for it, so a position's view and its checkbox state
	 * persist across scrolling.
	 */
	HashMap<Integer, View> lmap = new HashMap<>();

	Context context;
	List<Map<String, Object>> data;
	LayoutInflater inflater;

	public ListItemAdapter(Context context,List<Map<String, Object>> data){
		
		this.context=context;
		// The list is stored, not copied, so rows the activity appends to it are shown after
		// notifyDataSetChanged.
		this.data=data;
		this.inflater=LayoutInflater.from(context);

		for (int i = 0; i <data.size();i++){ checkList.add("");}//初始化 选中状态
	}

	@Override
	public int getCount() {	return data.size(); }

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Joins the non-empty entries with the separator character and strips the leading one: ["",
	 * "12", "", "15"] gives "12ζ15", and no checks give an empty string.
	 */
	public String getCheckIDs(){
		String str = "";
		for (String s:checkList) {
			if (s.length()>0)str += "ζ"+s;
		}
		if (str.length()>0)str=str.substring(1);
		return str;
	}

	//更新数据时 添加 选中状态 初始
	@Override
	public void notifyDataSetChanged() {
		int c = checkList.size();
		int s = data.size();
		// Pads only when the data grew; e.g. 10 entries and 20 rows adds 10 empty marks, keeping
		// set(position) in range for new rows. It never shrinks checkList.
		if (c<s){
			for (int i =c;i <data.size();i++){ checkList.add("");}//初始化 选中状态

		}
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every key read here must be present in the row map, because toString is called on each
		// value.
		final String ID = data.get(position).get("_ID").toString();
		final String _cb = data.get(position).get("_cb").toString();

		String ShopName = data.get(position).get("_ShopName").toString();
		String AuditStatus = data.get(position).get("_AuditStatus").toString();
		String ActivityStatus = data.get(position).get("_ActivityStatus").toString();

		String LikedNumber = data.get(position).get("_LikedNumber").toString();
		String CommentQuantity = data.get(position).get("_CommentQuantity").toString();
		String ActivityContent = data.get(position).get("_ActivityContent").toString();

		String Flag = data.get(position).get("_Flag").toString();

		String img1 = data.get(position).get("img1").toString();
		String img2 = data.get(position).get("img2").toString();
		String img3 = data.get(position).get("img3").toString();
		String img4 = data.get(position).get("img4").toString();
		String img5 = data.get(position).get("img5").toString();
		String img6 = data.get(position).get("img6").toString();

		Holder holder = null;
		View view = null;

		// Views come from the position cache; the image views are hidden again below before the
		// row's own images are shown.
		if (lmap.get(position) == null){
			view = inflater.inflate(R.layout.myshopactivity_list_item, null);

			holder = new Holder();

			//选择框
			holder.cb= view.findViewById(R.id.cb);

			holder.ShopName= view.findViewById(R.id.txtShopName);
			holder.LikedNumber= view.findViewById(R.id.txtLikedNumber);
			holder.CommentQuantity= view.findViewById(R.id.txtCommentQuantity);
			holder.ActivityContent= view.findViewById(R.id.txtActivityContent);
			holder.imgActivity=view.findViewById(R.id.imgActivity);

			holder.ll01 = view.findViewById(R.id.ll01);
			holder.ll02 = view.findViewById(R.id.ll02);


			holder.img1 =view.findViewById(R.id.img1);
			holder.img2 =view.findViewById(R.id.img2);
			holder.img3 =view.findViewById(R.id.img3);
			holder.img4 =view.findViewById(R.id.img4);
			holder.img5 =view.findViewById(R.id.img5);
			holder.img6 =view.findViewById(R.id.img6);

			lmap.put(position,view);
			view.setTag(holder);
		}
		else{
			view=lmap.get(position);
			holder = (Holder) view.getTag();
		}

		holder.ShopName.setText(ShopName);
		holder.LikedNumber.setText(LikedNumber);
		holder.CommentQuantity.setText(CommentQuantity);
		holder.ActivityContent.setText(ActivityContent);
		
		// 先全部隐藏，缓存的行不再留着上一条的图片
		for (View v : new View[]{holder.ll01, holder.ll02, holder.img1, holder.img2, holder.img3, holder.img4, holder.img5, holder.img6}) v.setVisibility(View.GONE);
		// ll01 appears only when img1 is set and ll02 only when img4 is; with three pictures, ll01
		// shows img1 to img3 and ll02 stays gone.
		if (img1.length()>0){
			holder.ll01.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString+img1, holder.img1, Application.options);
			holder.img1.setVisibility(View.VISIBLE);
		}
		if (img2.length()>0){
			ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString+img2, holder.img2, Application.options);
			holder.img2.setVisibility(View.VISIBLE);
		}
		if (img3.length()>0){
			ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString+img3, holder.img3, Application.options);
			holder.img3.setVisibility(View.VISIBLE);
		}
		if (img4.length()>0){
			holder.ll02.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString+img4, holder.img4, Application.options);
			holder.img4.setVisibility(View.VISIBLE);
		}
		if (img5.length()>0){
			ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString+img5, holder.img5, Application.options);
			holder.img5.setVisibility(View.VISIBLE);
		}
		if (img6.length()>0){
			ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString+img6, holder.img6, Application.options);
			holder.img6.setVisibility(View.VISIBLE);
		}

		//-------状态显示---------------
		if (Flag.contains("1")) {//申请下架审核中
			// The status checks run in order and the first match wins, using contains rather than
			// equality: a row with ActivityStatus "2" and AuditStatus "3" shows sh004, not sh003,
			// and if none match the icon is left unchanged.
			holder.imgActivity.setImageResource(R.mipmap.sh004);//下架
		}
		else if (ActivityStatus.contains("2")) {//下架
			holder.imgActivity.setImageResource(R.mipmap.sh004);
		}
		else if (AuditStatus.contains("1")) {//审核中
			holder.imgActivity.setImageResource(R.mipmap.sh001);
		}
		else if (AuditStatus.contains("2")) {//未通过
			holder.imgActivity.setImageResource(R.mipmap.sh002);
		}
		else if (AuditStatus.contains("3")) {//已发布
			holder.imgActivity.setImageResource(R.mipmap.sh003);
		}

		//-------选择框状态显示---------
		switch (_cb) {
			//选择框
			case "1": {
				holder.cb.setVisibility(View.VISIBLE);
				break;
			}
			//选择框占位但不显示
			case "2": {
				// INVISIBLE keeps the box's space in the layout, while GONE for any other "_cb"
				// value removes it.
				holder.cb.setVisibility(View.INVISIBLE);
				break;
			}
			//无选择框
			default: {
				holder.cb.setVisibility(View.GONE);
				break;
			}
		}

		// The listener captures this row's position and ID; setting that index stays in range
		// because checkList has at least data.size() entries.
		final int finalPosition = position;

		//选择框点击
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CheckBox checkBox = (CheckBox) view;
				// Unchecking writes "" back, so getCheckIDs skips the row.
				checkList.set(finalPosition,checkBox.isChecked()?ID:"");
			}
		});

		return view;
	}

	/**
	 * Holds the views found once per inflated row; it is stored as the row view's tag and read
	 * back for cached positions.
	 */
	class Holder {
		//选择框
		public CheckBox cb;

		public TextView ShopName,
						LikedNumber,//点赞数量
						CommentQuantity,//评论数量
						ActivityContent;//活动主题
		public TextView AuditStatus;
		public ImageView PicCode,
						imgActivity;

		public LinearLayout ll01,//第1-3张图
						ll02;//第4-6张图

		public ImageView img1, img2, img3, img4, img5, img6;

	}


}
