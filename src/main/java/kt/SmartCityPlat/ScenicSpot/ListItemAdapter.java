/*
 * Builds one list row per scenic spot from a list of string-keyed maps, filling in the name,
 * price, location, phone and cover image. getView reads five values from the item's map. It then
 * either inflates a new row with a Holder of its views, or takes back the row it stored earlier
 * for that same position in lmap. Cover images load through the shared ImageLoader, with the
 * address prefix from HandlerServiceConfig in front of the path.
 */
package kt.SmartCityPlat.ScenicSpot;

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

    Context context;
    LayoutInflater inflater;
    List<Map<String, Object>> data;
    /**
     * Keeps the row view built for each position, keyed by position, for the adapter's whole life.
     * The convertView Android passes in is replaced by this row rather than reused.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public ListItemAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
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
        // Every item must hold all five keys with non-null values, because toString is called on
        // each lookup.
        String Name = data.get(position).get("_Name").toString();
        String Phone = data.get(position).get("_ChargePhone").toString();
        String Price = data.get(position).get("_Price").toString();
        String OrganiseUnitName = data.get(position).get("_OrganiseUnitName").toString();
        String CoverPic = data.get(position).get("_CoverPic").toString();
        Holder holder = null;
        // A position seen before returns its stored row, so the inflate branch runs once per
        // position.
        if (lmap.get(position) == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.scenicspot_list_item, null);
            holder.Name = convertView.findViewById(R.id.txtName);
            holder.Price = convertView.findViewById(R.id.txtPrice);
            holder.OrganiseUnitName = convertView.findViewById(R.id.txtOrganiseUnitName);
            holder.ChargePhone = convertView.findViewById(R.id.txtChargePhone);
            holder.Star1 = convertView.findViewById(R.id.imageStar1);
            holder.Star2 = convertView.findViewById(R.id.imageStar2);
            holder.Star3 = convertView.findViewById(R.id.imageStar3);
            holder.Star4 = convertView.findViewById(R.id.imageStar4);
            holder.Star5 = convertView.findViewById(R.id.imageStar5);
            holder.CoverPic = convertView.findViewById(R.id.imageCoverPic);
            lmap.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = lmap.get(position);
            holder = (Holder) convertView.getTag();
        }
        holder.Name.setText(Name);
        // Clears the five star images on every bind; nothing in this adapter sets them again.
        holder.Star1.setImageURI(null);
        holder.Star2.setImageURI(null);
        holder.Star3.setImageURI(null);
        holder.Star4.setImageURI(null);
        holder.Star5.setImageURI(null);
        // An empty cover path shows the bundled a01 image; otherwise the path is appended to the
        // server prefix and loaded with Application.options.
        if (CoverPic.length() > 0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + CoverPic, holder.CoverPic, Application.options);
        } else {
            holder.CoverPic.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
        }

        // An empty price shows 免费; otherwise the unit is appended, so "30" becomes "30元".
        holder.Price.setText(Price.equals("") ? "免费" : Price + "元");
        holder.OrganiseUnitName.setText("位置-" + OrganiseUnitName);
        holder.ChargePhone.setText(Phone);
        return convertView;
    }

    /**
     * Holds the row's looked-up views in the row's tag, so a rebind skips findViewById.
     */
    class Holder {
        public TextView Name, Price, OrganiseUnitName, ChargePhone;
        public ImageView Star1, Star2, Star3, Star4, Star5, CoverPic;
    }
}
