/*
 * Lists the user's housing rent and sale posts, each row showing title, room counts, price,
 * address, a picture and an audit or closed badge, plus a checkbox whose visibility comes from the
 * row's _cb value. Ticks are kept in checkList, one slot per data row at the same index, and
 * getCheckIDs joins the ticked IDs for a batch action. Row views are cached per position in lmap
 * rather than recycled through convertView, so each position is inflated once and then reused
 * together with its checkbox state. notifyDataSetChanged pads checkList when rows are appended so
 * the indexes stay aligned.
 */
package kt.SmartCityPlat.HousingSale;

import android.content.Context;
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
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

/**
 * 我的房屋租售：多选框与审核状态
 */
public class MyListItemAdapter extends BaseAdapter {

    Context context;
    List<Map<String, Object>> data;
    LayoutInflater inflater;
    /**
     * Maps a position to its inflated row and is never cleared, so a row view and its checkbox
     * stay tied to one position for the adapter's lifetime.
     */
    HashMap<Integer, View> lmap = new HashMap<>();
    /**
     * Parallel to data: the row ID when ticked, otherwise "".
     */
    List<String> checkList = new ArrayList<>(); //多选编辑

    public MyListItemAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
        // One empty slot per starting row keeps checkList.set(position, ...) in range.
        for (int i = 0; i < list.size(); i++)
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
    public long getItemId(int i) {
        return i;
    }

    /**多选：勾选的ID以ζ连接
     */
    public String getCheckIDs() {
        // E.g. checkList ["a", "", "c"] builds "ζaζc", and substring(1) drops the leading
        // separator to give "aζc"; with no ticks the result is "".
        String temp = "";
        for (String s : checkList)
            if (s.length() > 0)
                temp += "ζ" + s;
        return temp.length() > 0 ? temp.substring(1) : "";
    }

    @Override
    public void notifyDataSetChanged() {
        // Pads from the current size up to data.size(), e.g. 10 slots and 15 rows add 5 empty
        // slots; existing ticks are kept.
        for (int i = checkList.size(); i < data.size(); i++)
            checkList.add("");
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;

        // Every key read here must be present in the row map, since calling toString on a missing
        // value throws.
        final String ID = data.get(position).get("_ID").toString();
        final String _cb = data.get(position).get("_cb").toString(); //是否启用多选
        String _Title = data.get(position).get("_Title").toString();
        String _Rooms = data.get(position).get("_Rooms").toString();
        String _Parlors = data.get(position).get("_Parlors").toString();
        String _Toilets = data.get(position).get("_Toilets").toString();
        String _Total = data.get(position).get("_Total").toString();
        String _Address = data.get(position).get("_Address").toString();
        String _IGUPic1 = data.get(position).get("_IGUPic1").toString();
        String _TradeType = data.get(position).get("_TradeType").toString();
        String _IsExamine = data.get(position).get("_IsExamine").toString();
        String _State = data.get(position).get("_State").toString();

        // convertView is ignored; the cached view for this position is reused, so inflation
        // happens once per position.
        if (lmap.get(position) == null) {
            holder = new Holder();
            // Inflating with a null parent means the layout root's layout params are not applied.
            view = inflater.inflate(R.layout.myhousingsale_list_item, null);
            holder.cb = view.findViewById(R.id.cb);
            holder.Title = view.findViewById(R.id.txtTitle);
            holder.Rooms = view.findViewById(R.id.txtRooms);
            holder.Total = view.findViewById(R.id.txtTotal);
            holder.Address = view.findViewById(R.id.txtAddress);
            holder.IGUPic1 = view.findViewById(R.id.listImg);
            holder.imgAudit = view.findViewById(R.id.imgAudit);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }

        holder.Title.setText(_Title);
        holder.Rooms.setText(_Rooms + _Parlors + _Toilets);
        if (_TradeType.equals("1")) {
            // Trade type 1 shows "面议" for 0.00, shows the amount plus 元 otherwise, and adds
            // nothing to an empty amount; other types show the amount in 万元, e.g. 120 becomes
            // "120万元".
            holder.Total.setText(_Total.equals("0.00") ? "面议" : _Total + (_Total.equals("") ? "" : "元"));
        } else {
            holder.Total.setText(_Total + "万元");
        }
        holder.Address.setText(_Address);

        if (CommonMethod.IsStringNotNullOrEmpty(_IGUPic1)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + _IGUPic1, holder.IGUPic1, Application.options);
        } else {
            // Without a picture path a default drawable is set, which also replaces any image the
            // cached view held before.
            holder.IGUPic1.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
        }

        //审核或关闭
        if (_State.contains("2"))//关闭的管理审核失效
            holder.imgAudit.setImageResource(R.mipmap.sh004);
        else if (_IsExamine.contains("1"))
            holder.imgAudit.setImageResource(R.mipmap.sh001);
        else if (_IsExamine.contains("2"))
            holder.imgAudit.setImageResource(R.mipmap.sh002);
        else if (_IsExamine.contains("3"))
            holder.imgAudit.setImageResource(R.mipmap.sh003);

        //多选控制
        switch (_cb) {
            // "1" shows the box, "2" hides it but keeps its space, and any other value removes it
            // from the layout; a hidden box keeps its checked state and its checkList entry.
            case "1": //有权限
                holder.cb.setVisibility(View.VISIBLE);
                break;
            case "2": //下架状态禁选
                holder.cb.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.cb.setVisibility(View.GONE);
                break;
        }

        // A new listener is attached on each bind and captures this position and ID; a tick stores
        // the ID, and an untick stores "" so getCheckIDs skips the slot.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                checkList.set(position, cb.isChecked() ? ID : "");
            }
        });
        return view;
    }

    /**
     * Holds the views looked up once per inflated row; it is stored in that row's tag.
     */
    class Holder {
        public CheckBox cb;
        public TextView Title;
        public TextView Rooms;
        public TextView Total;
        public TextView Address;
        public ImageView IGUPic1;
        public ImageView imgAudit;
    }
}
