/*
 * Adapter that turns a list of shop maps into rows showing name, address, average cost, activity
 * text, views, comment count, a one-to-five star rating and a main picture. getView reads eight
 * string values from the map at a position and inflates one row per position the first time that
 * position is requested. It keeps that row in a per-position cache and reuses it on later calls,
 * so the list's recycled convertView is never used. Pictures load through the shared ImageLoader
 * from the service path plus the picture code, with a local drawable when the code is empty.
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

public class ShopCollectListItemAdapter extends BaseAdapter {
    Context context;
    List<Map<String, Object>> data;
    LayoutInflater inflater;

    /**
     * Maps each position to the row inflated for it; entries are only added, so the cache keeps
     * one view per position shown so far for the adapter's whole life.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    /**
     * Layout used for every row; the three-argument constructor replaces this default.
     */
    int layer = R.layout.myshopcollect_list_item;

    public ShopCollectListItemAdapter(Context context, List<Map<String, Object>> data) {
        super();
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public ShopCollectListItemAdapter(Context context, List<Map<String, Object>> data, int layer) {
        super();
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);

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
        // The row id is simply the position, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each of the eight keys must be present with a non-null value, since toString() on a
        // missing entry throws NullPointerException.
        final String ShopName = data.get(position).get("_ShopName").toString();
        final String MainPicCode = data.get(position).get("_MainPicCode").toString();
        final String Address = data.get(position).get("_Address").toString();
        final String AvgCost = data.get(position).get("_AvgCost").toString();
        final String ActivitiyContext = data.get(position).get("_ActivitiyContext").toString();
        final String Views = data.get(position).get("_Views").toString();
        final String Score = data.get(position).get("_Score").toString();
        final String CommentQuantity = data.get(position).get("_CommentQuantity").toString();

        Holder holder = null;
        // A position seen before gets its cached row back, whatever convertView the list passed
        // in.
        if (lmap.get(position) == null) {
            holder = new Holder();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(layer, null);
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
            convertView.setTag(holder);
        } else {
            convertView = lmap.get(position);
            holder = (Holder) convertView.getTag();
        }
        // Text is reassigned on every call, so a cached row shows the current data even if the map
        // at that position changed.
        holder.ShopName.setText(ShopName);
        holder.Address.setText(Address);
        holder.AvgCost.setText(AvgCost);
        holder.ActivitiyContext.setText(ActivitiyContext);
        holder.Views.setText(Views);
        holder.CommentQuantity.setText(CommentQuantity);

        // Score is matched as an exact string: "3" sets stars one to three to the shops drawable,
        // while values such as "0", "4.5" or " 3" match no case. Stars beyond the score are not
        // touched here and keep whatever drawable they already show.
        switch (Score) {
            case "5":
                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar3.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar4.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar5.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                break;
            case "4":
                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar3.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar4.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                break;
            case "3":
                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar3.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                break;
            case "2":
                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                break;
            case "1":
                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                break;
        }
        // A non-empty code is appended to the service path to form the image address; an empty
        // code shows the a01 drawable instead.
        if (MainPicCode.length() > 0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + MainPicCode, holder.MainPicCode, Application.options);
        } else {
            holder.MainPicCode.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
        }
        return convertView;
    }

    /**
     * Holds the row's child views so a cached row does not need findViewById again; it is stored
     * as the row's tag.
     */
    class Holder {
        public TextView ShopName;
        public ImageView MainPicCode;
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
    }
}
