/*
 * Shows a shop's activities as a list. Each row holds the activity text, the like and comment
 * counts, a liked marker and up to six thumbnails across two rows. getView reads every value from
 * the position's map, reuses the row it made earlier for that position through lmap, then resets
 * and refills all thumbnails. Each map must hold non-null _LikedNumberN, _CommentQuantityN,
 * _ActivityContent, _IsCliked and img1 to img6, since each is converted with toString.
 */
package kt.SmartCityPlat.Shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

//活动列表
public class ActivityListItemAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    List<Map<String, Object>> data;
    /**
     * Holds one row view per position, built on first use and kept; a row is never shared between
     * positions.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    //构造函数
    public ActivityListItemAdapter(Context context, List<Map<String, Object>> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ActivityListItemAdapter.Holder holder;
        //获取数据参数
        String _LikedNumberN=data.get(position).get("_LikedNumberN").toString();
        String _CommentQuantityN=data.get(position).get("_CommentQuantityN").toString();
        String _ActivityContent=data.get(position).get("_ActivityContent").toString();
        // Any value containing "1" counts as liked, for example "1" or "10". Anything else,
        // including "", shows the not-liked icon.
        String _IsCliked=data.get(position).get("_IsCliked").toString();
        String img1=data.get(position).get("img1").toString();
        String img2=data.get(position).get("img2").toString();
        String img3=data.get(position).get("img3").toString();
        String img4=data.get(position).get("img4").toString();
        String img5=data.get(position).get("img5").toString();
        String img6=data.get(position).get("img6").toString();

        // The twelve views are looked up only the first time a position is shown; later calls take
        // the holder back from the cached row's tag.
        if (lmap.get(position) == null) {
            holder = new ActivityListItemAdapter.Holder();
            view = inflater.inflate(R.layout.shop_activity_list_item, null);
            holder.LikedNumber = view.findViewById(R.id.txtLikedNumber);
            holder.CommentQuantity = view.findViewById(R.id.txtCommentQuantity);
            holder.IsCliked = view.findViewById(R.id.IsCliked);
            holder.ActivityContent = view.findViewById(R.id.txtActivityContent);
            holder.ll01= view.findViewById(R.id.ll01);
            holder.ll02= view.findViewById(R.id.ll02);
            holder.img1= view.findViewById(R.id.img1);
            holder.img2= view.findViewById(R.id.img2);
            holder.img3= view.findViewById(R.id.img3);
            holder.img4= view.findViewById(R.id.img4);
            holder.img5= view.findViewById(R.id.img5);
            holder.img6= view.findViewById(R.id.img6);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (ActivityListItemAdapter.Holder) view.getTag();
        }
        // The icon is set on every call, because the data for a position may have changed since
        // its row was cached.
        if(_IsCliked.contains("1")){
            holder.IsCliked.setImageDrawable(context.getResources().getDrawable(R.mipmap.dz01));
        }
        else{
            holder.IsCliked.setImageDrawable(context.getResources().getDrawable(R.mipmap.dz02));
        }

        holder.LikedNumber.setText(_LikedNumberN);
        holder.CommentQuantity.setText(_CommentQuantityN);
        // Newline, carriage return and tab each become a space, so "a\nb\tc" is shown as "a b c".
        holder.ActivityContent.setText(_ActivityContent.replace("\n"," ").replace("\r"," ").replace("\t"," "));
        // 先全部隐藏，缓存的行不再留着上一条的图片
        for (View v : new View[]{holder.ll01, holder.ll02, holder.img1, holder.img2, holder.img3, holder.img4, holder.img5, holder.img6}) v.setVisibility(View.GONE);
        // The container ll01 becomes visible only when img1 is non-empty, and ll02 only when img4
        // is; img2, img3, img5 and img6 set only their own visibility. For example, an empty img1
        // with img2 set leaves ll01 hidden while img2 is marked visible.
        if(img1.length()>0) {
            //显示图片集合
            holder.ll01.setVisibility(View.VISIBLE);
            // Each thumbnail URL is HandlerServiceConfig.uRLAddresString followed directly by the
            // stored path.
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img1, holder.img1, Application.options);
            holder.img1.setVisibility(View.VISIBLE);
        }
        if(img2.length()>0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img2, holder.img2, Application.options);
            holder.img2.setVisibility(View.VISIBLE);
        }
        if(img3.length()>0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img3, holder.img3, Application.options);
            holder.img3.setVisibility(View.VISIBLE);
        }
        if(img4.length()>0) {
            holder.ll02.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img4, holder.img4, Application.options);
            holder.img4.setVisibility(View.VISIBLE);
        }
        if(img5.length()>0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img5, holder.img5, Application.options);
            holder.img5.setVisibility(View.VISIBLE);
        }
        if(img6.length()>0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img6, holder.img6, Application.options);
            holder.img6.setVisibility(View.VISIBLE);
        }
        return view;

    }

    /**
     * Holds a row's views and is stored as that row's tag, so each row's views are looked up only
     * once.
     */
    class Holder {
        public TextView ActivityContent;//活动内容
        public TextView LikedNumber;//点赞数量
        public TextView CommentQuantity;//活动评论数量
        public ImageView IsCliked;//是否已点赞
        public LinearLayout ll01;//图片第一行
        public LinearLayout ll02;//图片第二行
        public ImageView img1;//图片缩略图1
        public ImageView img2;//图片缩略图2
        public ImageView img3;//图片缩略图3
        public ImageView img4;//图片缩略图4
        public ImageView img5;//图片缩略图5
        public ImageView img6;//图片缩略图6

    }
}
