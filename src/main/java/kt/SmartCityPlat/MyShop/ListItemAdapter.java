/*
 * Renders each shop map from ListActivity as a list row with text fields, a star score, a picture,
 * a status icon and an optional checkbox. getView inflates a row view once per position, caches it
 * in lmap, and refills its widgets on every call. Checkbox state lives in checkList, one slot per
 * row, and getCheckIDs joins the checked IDs for the close request. Tapping the status icon opens
 * the shop's activity list screen.
 */
package kt.SmartCityPlat.MyShop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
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
    LayoutInflater inflater;
    /**
     * Kept by reference; ListActivity edits the "_cb" values in these maps and then builds a new
     * adapter.
     */
    List<Map<String, Object>> data;
    Context context;
    Activity activity;
    /**
     * One inflated row per position, kept for the adapter's lifetime; the ListView's convertView
     * is never reused, so each row keeps its own checkbox state while scrolling.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    /**
     * Runs parallel to data: slot n holds row n's ID while its checkbox is checked, and ""
     * otherwise.
     */
    List<String> checkList = new ArrayList<String>();

    public ListItemAdapter(Context context, List<Map<String, Object>> data,Activity activity) {
        this.context = context;
        this.data = data;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Every slot starts empty, so a new adapter has nothing checked; the size is fixed to the
        // row count at construction.
        for (int i = 0; i < data.size(); i++)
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

    // Checked shop IDs joined with "ζ"
    public String getCheckIDs() {
        // For example, slots "", "12", "", "30" build "ζ12ζ30", and substring(1) drops the leading
        // separator to give "12ζ30"; with no checks the result is "".
        String IDs = "";
        for (String ID : checkList)
            if (ID.length() > 0)
                IDs += "ζ" + ID;
        return IDs.length() > 0 ? IDs.substring(1) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Every key read here is set by ListActivity.onInitData; a map missing one would throw on
        // toString().
        final String ID = data.get(position).get("_ID").toString();
        final String ShopName = data.get(position).get("_ShopName").toString();
        final String cb = data.get(position).get("_cb").toString();
        String MainPicCode = data.get(position).get("_MainPicCode").toString();
        final String Address = data.get(position).get("_Address").toString();
        final String AvgCost = data.get(position).get("_AvgCost").toString();
        final String ActivitiyContext = data.get(position).get("_ActivitiyContext").toString();
        final String Views = data.get(position).get("_Views").toString();
        final String CommentQuantity = data.get(position).get("_CommentQuantity").toString();
        String Score = data.get(position).get("_Score").toString();
        final String AuditStatus = data.get(position).get("_AuditStatus").toString();
        final String ShopStatus = data.get(position).get("_ShopStatus").toString();

        Holder holder;
        // The convertView argument is replaced either way: the first time a position is drawn a
        // new row is inflated, and after that the cached view for that position and its Holder are
        // reused.
        if (lmap.get(position) == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.myshop_list_item, null);
            holder.cb = convertView.findViewById(R.id.cb);
            holder.ShopName = convertView.findViewById(R.id.txtShopName);
            holder.Address = convertView.findViewById(R.id.txtAddress);
            holder.AvgCost = convertView.findViewById(R.id.txtAvgCost);
            holder.ActivitiyContext = convertView.findViewById(R.id.txtActivitiyContext);
            holder.Views = convertView.findViewById(R.id.txtViews);
            holder.CommentQuantity = convertView.findViewById(R.id.txtCommentQuantity);
            holder.MainPicCode = convertView.findViewById(R.id.imageMainPicCode);
            holder.imgActivity = convertView.findViewById(R.id.btnActivity);
            holder.imageStar1 = convertView.findViewById(R.id.imageStar1);
            holder.imageStar2 = convertView.findViewById(R.id.imageStar2);
            holder.imageStar3 = convertView.findViewById(R.id.imageStar3);
            holder.imageStar4 = convertView.findViewById(R.id.imageStar4);
            holder.imageStar5 = convertView.findViewById(R.id.imageStar5);

            lmap.put(position, convertView);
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

        // Falls through so that a score of n fills stars n..1
        switch (Score) {
            // For example, "3" enters at case "3" and fills stars 3, 2 and 1; a value such as "0"
            // or "4.5" matches no case and leaves every star unchanged.
            case "5":
                holder.imageStar5.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
            case "4":
                holder.imageStar4.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
            case "3":
                holder.imageStar3.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
            case "2":
                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
            case "1":
                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
        }
        // A non-empty code is appended to the service's image path; an empty one shows the local
        // default picture.
        if (MainPicCode.length() > 0)
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + MainPicCode, holder.MainPicCode, Application.options);
        else
            holder.MainPicCode.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));

        // A ShopStatus containing "2" takes priority over the audit status; when no check matches,
        // the icon keeps whatever image it already had.
        if (ShopStatus.contains("2"))
            holder.imgActivity.setImageResource(R.mipmap.sh004);
        else if (AuditStatus.contains("1"))
            holder.imgActivity.setImageResource(R.mipmap.sh001);
        else if (AuditStatus.contains("2"))
            holder.imgActivity.setImageResource(R.mipmap.sh002);
        else if (AuditStatus.contains("3"))
            holder.imgActivity.setImageResource(R.mipmap.sh003);

        // 点击状态图标进入本商铺的动态管理
        holder.imgActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every getView call, so it always carries this row's
                // current ID, name and status.
                Intent intent = new Intent(activity, kt.SmartCityPlat.ShopActivity.ListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ShopID", ID);
                bundle.putString("ShopName", ShopName);
                bundle.putString("ShopStatus", ShopStatus);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // Loads the image again without the options; an empty code keeps the default image.
        if (MainPicCode.length() > 0)
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + MainPicCode, holder.MainPicCode);

        // Follows the marks set in ListActivity: "1" shows the checkbox, "2" hides it but keeps
        // its space, and anything else removes it from the layout.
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

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cbb = (CheckBox) view;
                // position is captured for each row, so a tap updates only that row's slot;
                // unchecking writes "" back so that getCheckIDs skips it.
                checkList.set(position, cbb.isChecked() ? ID : "");
            }
        });
        return convertView;
    }

    /**
     * Widget references are found once per inflated row and stored as that row's tag.
     */
    class Holder {
        public CheckBox cb;
        public TextView ShopName;
        public TextView Address;
        public ImageView MainPicCode;
        public TextView AvgCost;
        public TextView ActivitiyContext;
        public TextView Views;
        public TextView CommentQuantity;
        public ImageView imageStar1;
        public ImageView imageStar2;
        public ImageView imageStar3;
        public ImageView imageStar4;
        public ImageView imageStar5;
        public ImageView imgActivity;
    }
}
