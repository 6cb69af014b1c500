/*
 * Renders each post row from the activity's row maps and tracks which posts the user has checked
 * for a bulk close. data is the caller's list itself, so rows appended elsewhere appear after
 * notifyDataSetChanged, which also grows checkList to match. checkList has one entry per position:
 * the row's ID while its checkbox is checked, otherwise empty; getCheckIDs joins the non-empty
 * entries. Row views are cached per position in lmap and reused for that position instead of
 * convertView.
 */
package kt.SmartCityPlat.SecondaryMarket;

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
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

public class MyListItemAdapter extends BaseAdapter {

    Context context;
    List<Map<String, Object>> data;
    LayoutInflater inflater;
    /**
     * Maps a position to the view inflated for it; entries stay for the adapter's lifetime.
     */
    HashMap<Integer, View> lmap = new HashMap<>();
    /**
     * Indexed by position and kept as long as data by the constructor and notifyDataSetChanged.
     */
    List<String> checkList = new ArrayList<>(); //多选编辑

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
        // The position doubles as the row id.
        return i;
    }

    /**
     * checkList starts with one empty entry per row, so a new adapter has nothing checked.
     */
    public MyListItemAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
        for (int i=0;i<list.size();i++)
            checkList.add("");
    }

    /**多选
     */
    public String getCheckIDs(){
        // Example: checkList ["12", "", "7"] builds "ζ12ζ7", and dropping the leading separator
        // returns "12ζ7"; with nothing checked it returns "".
        String temp="";
        for (String s:checkList)
            if (s.length()>0)
                temp+="ζ"+s;
        return temp.length()>0?temp.substring(1):"";
    }

    @Override
    public void notifyDataSetChanged() {
        // Only pads the list; existing entries are kept, so checks made before a load-more survive
        // it.
        for (int i=checkList.size();i<data.size();i++)
            checkList.add("");
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        View view;

        // Every row map needs each of these keys with a non-null value, or toString throws; the
        // activity's row maps always carry all of them.
        final String ID = data.get(position).get("_ID").toString();

        //region 取数据字段并判断

        final String _cb = data.get(position).get("_cb").toString(); //是否启用多选

        final String _Title = data.get(position).get("_Title").toString();
        final String _HeadImgUrl = data.get(position).get("_HeadImgUrl").toString();
        final String _UserName = data.get(position).get("_UserName").toString();
        final String _Price = data.get(position).get("_Price").toString();
        final String _IGUPic1 = data.get(position).get("_IGUPic1").toString();
        final String _IGUPic2 = data.get(position).get("_IGUPic2").toString();
        final String _IGUPic3 = data.get(position).get("_IGUPic3").toString();
        final String _Address = data.get(position).get("_Address").toString();

        final String _IsExamine = data.get(position).get("_IsExamine").toString();
        final String _State = data.get(position).get("_State").toString();

        //endregion

        if (lmap.get(position) == null) {
            // The first time a position is shown its row is inflated and cached; later calls for
            // that position reuse the cached view whatever convertView holds.
            holder = new Holder();
            view = inflater.inflate(R.layout.secondarymarket_my_list_item, null);
            holder.cb = view.findViewById(R.id.cb);
            holder.Title = view.findViewById(R.id.txtTitle);
            holder.Price = view.findViewById(R.id.txtPrice);
            holder.IGUPic1 = view.findViewById(R.id.img1);
            holder.IGUPic2 = view.findViewById(R.id.img2);
            holder.IGUPic3 = view.findViewById(R.id.img3);
            holder.HeadImgUrl = view.findViewById(R.id.ivHeadImg);
            holder.UserName = view.findViewById(R.id.txtUserName);
            holder.Address = view.findViewById(R.id.txtAddress);
            holder.imgAudit = view.findViewById(R.id.imgAudit);
            holder.llImg = view.findViewById(R.id.llImg);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }

        holder.Title.setText(_Title);
        // Example: "None" or "0.00" shows the negotiable-price text, while "15.50" shows "15.50元".
        holder.Price.setText((!_Price.equals("None") && !_Price.equals("0.00")) ?_Price+"元":"价格面议");
        holder.UserName.setText(_UserName);
        holder.Address.setText(_Address);

        //加载图像
        if (CommonMethod.IsStringNotNullOrEmpty(_IGUPic1)) {
            // Stored image paths are relative and prefixed with the service path; the picture
            // strip llImg is shown only when the first picture is present.
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + _IGUPic1, holder.IGUPic1, Application.options);
            holder.IGUPic1.setVisibility(View.VISIBLE);
            holder.llImg.setVisibility(View.VISIBLE);
        }
        if (CommonMethod.IsStringNotNullOrEmpty(_IGUPic2)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + _IGUPic2, holder.IGUPic2, Application.options);
            holder.IGUPic2.setVisibility(View.VISIBLE);
        }
        if (CommonMethod.IsStringNotNullOrEmpty(_IGUPic3)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + _IGUPic3, holder.IGUPic3, Application.options);
            holder.IGUPic3.setVisibility(View.VISIBLE);
        }
        if (CommonMethod.IsStringNotNullOrEmpty(_HeadImgUrl)) {
            // The avatar loads a variant of the stored file: "u/5.jpg" becomes "u/5A.jpg".
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + _HeadImgUrl.replace(".jpg", "A.jpg"), holder.HeadImgUrl);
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
        switch (_cb){
            // "_cb" "1" shows the checkbox, "2" makes it invisible but keeps its space, and any
            // other value, such as "", removes it.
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

        // The listener is set again on every getView call. Checking stores this row's ID at its
        // position and unchecking empties it, which is what getCheckIDs reads when a bulk close is
        // submitted.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                checkList.set(position,cb.isChecked()?ID:"");
            }
        });

        return view;

    }

    /**
     * Stored as the tag of each cached row view so reuse skips the findViewById lookups.
     */
    class Holder {
        public CheckBox cb;
        public TextView Title;
        public TextView Price;
        public ImageView IGUPic1;
        public ImageView IGUPic2;
        public ImageView IGUPic3;
        public ImageView HeadImgUrl;
        public TextView UserName;
        public TextView Address;
        public ImageView imgAudit;
        LinearLayout llImg;
    }

}
