/*
 * Turns the row maps built by ListActivity into list rows showing a title, price, seller name,
 * address, avatar and up to three pictures. Each position's row view is inflated once and kept in
 * lmap for the adapter's lifetime. The convertView that the ListView passes in is not reused; each
 * getView call rebinds the cached view's holder instead. Pictures load through ImageLoader from
 * the server path prefix plus the stored name.
 */
package kt.SmartCityPlat.SecondaryMarket;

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
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Control.RadiuImageView;
import kt.SmartCityPlat.R;

public class ListItemAdapter extends BaseAdapter {

    Context context;
    /**
     * The same list object that ListActivity fills, so its appends show up after
     * notifyDataSetChanged.
     */
    List<Map<String, Object>> data;
    LayoutInflater inflater;
    /**
     * Row views by position. Entries are never removed, so only a new adapter drops them.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public ListItemAdapter(Context context, List<Map<String, Object>> data) {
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
        // Returns the row map itself; ListActivity casts it back to read "_ID".
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id points at a different row once rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row map must hold all eight keys; a missing one makes toString throw.
        String Title = data.get(position).get("_Title").toString();
        String HeadImgUrl = data.get(position).get("_HeadImgUrl").toString();
        String UserName = data.get(position).get("_UserName").toString();
        String Price = data.get(position).get("_Price").toString();
        String IGUPic1 = data.get(position).get("_IGUPic1").toString();
        String IGUPic2 = data.get(position).get("_IGUPic2").toString();
        String IGUPic3 = data.get(position).get("_IGUPic3").toString();
        String Address = data.get(position).get("_Address").toString();

        Holder holder;
        // The first request for a position inflates a row with no parent and caches it; later
        // requests reuse that exact view and its holder.
        if (lmap.get(position) == null) { // 如果 view 未被实例化过，缓存池中没有对应的缓存
            holder = new Holder();
            convertView = inflater.inflate(R.layout.secondarymarket_list_item, null);
            holder.Title = convertView.findViewById(R.id.txtTitle);
            holder.Price = convertView.findViewById(R.id.txtPrice);
            holder.IGUPic1 = convertView.findViewById(R.id.img1);
            holder.IGUPic2 = convertView.findViewById(R.id.img2);
            holder.IGUPic3 = convertView.findViewById(R.id.img3);
            holder.HeadImgUrl = convertView.findViewById(R.id.ivHeadImg);
            holder.UserName = convertView.findViewById(R.id.txtUserName);
            holder.Address = convertView.findViewById(R.id.txtAddress);
            lmap.put(position, convertView);
            convertView.setTag(holder);

        } else {
            convertView = lmap.get(position);
            holder = (Holder) convertView.getTag();
        }
        holder.Title.setText(Title);
        // The prices "None" and "0.00" show the negotiable-price label; anything else gets the
        // yuan suffix, so "25.5" shows "25.5元".
        if (Price.equals("None") || Price.equals("0.00")) {
            Price = "价格面议";
        }
        else {
            Price += "元";
        }
        holder.Price.setText(Price);
        holder.UserName.setText(UserName);
        holder.Address.setText(Address);
        // Each picture is loaded and shown only when this helper returns true for it; it is
        // appended to the server path prefix. An empty slot is hidden, as a cached row may have
        // shown a picture there before.
        if (CommonMethod.IsStringNotNullOrEmpty(IGUPic1)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + IGUPic1, holder.IGUPic1);
            holder.IGUPic1.setVisibility(View.VISIBLE);
        } else {
            holder.IGUPic1.setVisibility(View.GONE);
        }
        if (CommonMethod.IsStringNotNullOrEmpty(IGUPic2)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + IGUPic2, holder.IGUPic2);
            holder.IGUPic2.setVisibility(View.VISIBLE);
        } else {
            holder.IGUPic2.setVisibility(View.GONE);
        }
        if (CommonMethod.IsStringNotNullOrEmpty(IGUPic3)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + IGUPic3, holder.IGUPic3);
            holder.IGUPic3.setVisibility(View.VISIBLE);
        } else {
            holder.IGUPic3.setVisibility(View.GONE);
        }
        // The avatar asks for the "A.jpg" variant: every ".jpg" in the name is replaced, so
        // "u/12.jpg" becomes "u/12A.jpg". An empty name leaves the image as it was, which on a
        // cached row is its earlier avatar.
        if (CommonMethod.IsStringNotNullOrEmpty(HeadImgUrl)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + HeadImgUrl.replace(".jpg", "A.jpg"), holder.HeadImgUrl);
        }
        // All three pictures are hidden when the helper returns false for all three.
        if (!CommonMethod.IsStringNotNullOrEmpty(IGUPic1) && !CommonMethod.IsStringNotNullOrEmpty(IGUPic2) && !CommonMethod.IsStringNotNullOrEmpty(IGUPic3)) {
            holder.IGUPic3.setVisibility(View.GONE);
            holder.IGUPic2.setVisibility(View.GONE);
            holder.IGUPic1.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views and is stored as the row's tag, so cached rows skip
     * findViewById.
     */
    class Holder {
        public TextView Title, Price, UserName, Address;
        public ImageView IGUPic1, IGUPic2, IGUPic3;
        public RadiuImageView HeadImgUrl;
    }
}
