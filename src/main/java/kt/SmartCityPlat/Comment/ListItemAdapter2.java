/*
 * Builds the rows of ListActivity's comment list from the maps its Show method fills, using the
 * comment_list_item2 layout. For each position, getView pulls the name, text, avatar path, six
 * picture paths and star level. It inflates and caches a row the first time, then writes the
 * values into the row's held views. Image paths are joined to the configured server prefix and
 * loaded through the shared ImageLoader with the application's display options. Picture views and
 * their containers become visible only for non-empty paths, and the star icons follow the exact
 * star-level text.
 */
package kt.SmartCityPlat.Comment;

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

public class ListItemAdapter2 extends BaseAdapter {

/**
 * Source of the resources for the star drawable.
 */
Context context;
//数据集合
List<Map<String, Object>> data;
//自定义列表信息格式或内容
LayoutInflater inflater;
/**
 * Maps each position to the one row view inflated for it. Entries are never removed, so the map
 * grows to the number of distinct positions shown, and the ListView's recycled convertView goes
 * unused.
 */
HashMap<Integer, View> lmap = new HashMap<Integer, View>();


public ListItemAdapter2(Context context, List<Map<String, Object>> data) {
        this.context = context;
        // The same list object that ListActivity filled, not a copy.
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        }

@Override
public int getCount() {
        // 返回数据集合的行数
        return data.size();
        }

@Override
public Object getItem(int position) {
        // 返回指定的行对象
        return data.get(position);
        }

@Override
public long getItemId(int position) {
        // 返回指定行的ID
        return position;
        }

@Override
public View getView(final int position, View convertView, ViewGroup parent) {

        //获取评论信息
        String _CommentContent = data.get(position).get("_CommentContent").toString();

        String _UserName = data.get(position).get("_UserName").toString();
        String _StarLevel = data.get(position).get("_StarLevel").toString();
        String _HeadImgUrl = data.get(position).get("_HeadImgUrl").toString();

        String _img1 = data.get(position).get("img1").toString();
        String _img2 = data.get(position).get("img2").toString();
        String _img3 = data.get(position).get("img3").toString();
        String _img4 = data.get(position).get("img4").toString();
        String _img5 = data.get(position).get("img5").toString();
        String _img6 = data.get(position).get("img6").toString();

        Holder holder = null;

        // On a cache miss, inflate the row, look up each child once, and store both the row and
        // its holder; on a hit, take the holder back from the cached row's tag.
        if (lmap.get(position) == null) {
                holder = new Holder();
        //将布局信息寄存于view对象
        convertView = inflater.inflate(R.layout.comment_list_item2, null);

        holder.CommentContent = convertView.findViewById(R.id.txtCommentContent);
        holder.UserName = convertView.findViewById(R.id.txtUserName);
        holder.HeadImgUrl = convertView.findViewById(R.id.imageHeadPicCode);

        holder.ll01 = convertView.findViewById(R.id.ll01);
        holder.ll02 = convertView.findViewById(R.id.ll02);

        holder.img1 = convertView.findViewById(R.id.img1);
        holder.img2 = convertView.findViewById(R.id.img2);
        holder.img3 = convertView.findViewById(R.id.img3);
        holder.img4 = convertView.findViewById(R.id.img4);
        holder.img5 = convertView.findViewById(R.id.img5);
        holder.img6 = convertView.findViewById(R.id.img6);

                holder.imageStar1 = convertView.findViewById(R.id.imageStar1);
                holder.imageStar2 = convertView.findViewById(R.id.imageStar2);
                holder.imageStar3 = convertView.findViewById(R.id.imageStar3);
                holder.imageStar4 = convertView.findViewById(R.id.imageStar4);
                holder.imageStar5 = convertView.findViewById(R.id.imageStar5);

                lmap.put(position, convertView);
                // The holder rides on the tag so that the else branch can recover it without
                // searching the view tree again.
                convertView.setTag(holder);
                } else {
                convertView = lmap.get(position);
                holder = (Holder) convertView.getTag();
                }

                        //赋值给布局好的控件并返回该view
                holder.UserName.setText(_UserName);
        //去除回车符、换行符、制表符
                        _CommentContent = _CommentContent.replace("\n"," ").replace("\r"," ").replace("\t"," ");
               holder.CommentContent.setText(_CommentContent);

        //显示头像
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _HeadImgUrl, holder.HeadImgUrl, Application.options);

        //显示图片
                if(_img1.length() > 0)
                {
                        // ll01 appears with the first picture and ll02 with the fourth. Because
                        // ListActivity fills the slots in order, two pictures show only ll01, and
                        // five show both.
                        holder.ll01.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _img1, holder.img1, Application.options);
                        holder.img1.setVisibility(View.VISIBLE);
                }
                // Views are only ever switched to visible here, never back, so a cached row keeps
                // whatever it has shown before.
                if(_img2.length() > 0)
                {
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _img2, holder.img2, Application.options);
                        holder.img2.setVisibility(View.VISIBLE);
                }
                if(_img3.length() > 0)
                {
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _img3, holder.img3, Application.options);
                        holder.img3.setVisibility(View.VISIBLE);
                }
                if(_img4.length() > 0)
                {
                        holder.ll02.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _img4, holder.img4, Application.options);
                        holder.img4.setVisibility(View.VISIBLE);
                }
                if(_img5.length() > 0)
                {
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _img5, holder.img5, Application.options);
                        holder.img5.setVisibility(View.VISIBLE);
                }
                if(_img6.length() > 0)
                {
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _img6, holder.img6, Application.options);
                        holder.img6.setVisibility(View.VISIBLE);
                }

                //显示评论的评价
                switch (_StarLevel)
                {
                        case "1.0":
                                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                break;
                        case "2.0":
                                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                break;
                        case "3.0":
                                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar3.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                break;
                        case "4.0":
                                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar3.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar4.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                break;
                        case "5.0":
                                holder.imageStar1.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar2.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar3.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar4.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                holder.imageStar5.setImageDrawable(context.getResources().getDrawable(R.mipmap.shops));
                                break;
                        default:
                                break;
                }

                return convertView;
                }

/**
 * The set of child views for one row, stored as the row's tag after the first lookup.
 */
class Holder {
    public TextView CommentContent;
    public TextView UserName;
    public ImageView HeadImgUrl;

    public LinearLayout ll01;
    public LinearLayout ll02;

    public ImageView img1;
    public ImageView img2;
    public ImageView img3;
    public ImageView img4;
    public ImageView img5;
    public ImageView img6;

    public ImageView imageStar1;
    public ImageView imageStar2;
    public ImageView imageStar3;
    public ImageView imageStar4;
    public ImageView imageStar5;
}
}
