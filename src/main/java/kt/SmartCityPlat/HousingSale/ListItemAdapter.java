/*
 * Supplies the rows of a housing list. Each entry is a map whose values getView reads by fixed
 * keys and renders into an inflated housingsale_list_item row with title, room layout, price,
 * address and picture. Rows are cached per position in lmap, so each position inflates once. Later
 * calls reuse that same view and its Holder, whatever recycled view Android passes in. The data
 * list is held by reference, so changes to it show after notifyDataSetChanged.
 */
package kt.SmartCityPlat.HousingSale;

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
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

/**
 * 注释：房屋租买
 */
public class ListItemAdapter extends BaseAdapter {

    Context context;
    List<Map<String, Object>> data;
    LayoutInflater inflater;

    /**
     * Maps each position to its own row view; entries are never removed, so it grows to one view
     * per position that has been shown.
     */
    HashMap<Integer, View> lmap = new HashMap<>();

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
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Every map must hold all nine keys with non-null values; a missing key makes toString
        // throw a NullPointerException before any view is touched.
        String _Title = data.get(position).get("_Title").toString();
        String _Rooms = data.get(position).get("_Rooms").toString();
        String _Parlors = data.get(position).get("_Parlors").toString();
        String _Toilets = data.get(position).get("_Toilets").toString();
        String _GFA = data.get(position).get("_GFA").toString();
        String _Total = data.get(position).get("_Total").toString();
        String _Address = data.get(position).get("_Address").toString();
        String _IGUPic1 = data.get(position).get("_IGUPic1").toString();
        String _TradeType = data.get(position).get("_TradeType").toString();

        final Holder holder;
        // The view argument is ignored; reuse depends only on whether this position was inflated
        // before.
        if (lmap.get(position) == null) {
            holder = new Holder();
            // Inflated with a null parent, so the inflater does not apply layout params from the
            // item layout's root.
            view = inflater.inflate(R.layout.housingsale_list_item, null);

            holder.Title = view.findViewById(R.id.txtTitle);
            holder.Rooms_Parlors_Toilets_GFA = view.findViewById(R.id.txtRooms);
            holder.IGUPic1 = view.findViewById(R.id.listImg);
            holder.Total = view.findViewById(R.id.txtTotal);
            holder.Address = view.findViewById(R.id.txtAddress);

            lmap.put(position, view);
            view.setTag(holder);

        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }

        holder.Title.setText(_Title);
        // The three values are concatenated as they stand, in rooms, parlors, toilets order.
        holder.Rooms_Parlors_Toilets_GFA.setText(_Rooms + _Parlors + _Toilets);
        holder.Total.setText(_Total);
        // For type "1" (mapped from 出租 by MyListActivity), "0.00" shows 面议, an empty total stays
        // empty, and "1500" becomes "1500元". Any other type appends 万元, so "120" becomes "120万元"
        // and an empty total becomes just "万元".
        if (_TradeType.equals("1")){
            holder.Total.setText(_Total.equals("0.00") ? "面议" : _Total + (_Total.equals("") ? "" : "元"));
        }else {
            holder.Total.setText(_Total + "万元");
        }
        holder.Address.setText(_Address);

        // Shows the network image only when IsStringNotNullOrEmpty returns true, and the placeholder
        // otherwise.
        if (CommonMethod.IsStringNotNullOrEmpty(_IGUPic1)) {
            //加载网络图片
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + _IGUPic1
                    , holder.IGUPic1
                    , Application.options);
        } else {
            //加载本地图片
            holder.IGUPic1.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
        }
        return view;
    }

    /**
     * Kept on the row's tag so a reused position skips the findViewById lookups.
     */
    class Holder {
        public TextView Title;
        public TextView Rooms_Parlors_Toilets_GFA;
        public ImageView IGUPic1;
        public TextView Total;
        public TextView Address;
    }
}
