/*
 * Turns each news map in the list into a row view for a ListView, choosing a three-image layout
 * when the "num" entry is "3" and a one-image layout otherwise. getCount, getItem and getItemId
 * read straight from the shared data list, and getView builds or reuses the row for a position.
 * Row views are kept in lmap by position, so each position inflates its layout once and later
 * calls return that same view with its images and text updated in place. Images are loaded by
 * Universal Image Loader from HandlerServiceConfig.uRLAddresString joined with the stored path.
 */
package kt.SmartCityPlat.News;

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
import java.util.Objects;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

/**
 * 数据适配器
 *
 */
public class ListItemAdapter1 extends BaseAdapter {

    Context context; //上下文
    List<Map<String, Object>> data; //要显示的数据
    LayoutInflater inflater; //布局管理器
    /**
     * Row view per list position, filled on the first getView for that position and read on every
     * later call in place of convertView; entries are only added, never removed, in this class.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in getCount and getView.
     */
    public ListItemAdapter1(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size(); //返回数据的个数
    }

    @Override
    public Object getItem(int position) {
        return data.get(position); //返回每条数据
    }

    @Override
    public long getItemId(int position) {
        return position; //返回下标
    }

    /**
     * Holds the child views of the one-image layout news_list_item1, stored as the row view's tag
     * so lookups happen once.
     */
    class Holder1 {
        public ImageView img;
        public TextView title,read,date;
    }

    /**
     * Holds the child views of the three-image layout news_list_item3; the tag read back in
     * getView is cast to this type in the "3" branch.
     */
    class Holder3 {
        public ImageView img1,img2,img3;
        public TextView title,read,date;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //声明变量
        try {
            // A missing key or a null value reads as empty text, so the row is still built.
            Map item = data.get(position);
            String title = Objects.toString(item.get("title"), "");
            String date = Objects.toString(item.get("date"), "");
            String img1 = Objects.toString(item.get("img1"), "");
            String img2 = Objects.toString(item.get("img2"), "");
            String img3 = Objects.toString(item.get("img3"), "");
            String num = Objects.toString(item.get("num"), "");
            String read = Objects.toString(item.get("read"), "");

            // Only the exact text "3" selects three images; for example "1", "2" or an empty value
            // all fall to the one-image branch.
            if (num.equals("3")) {
                Holder3 holder = null;
                View v = null;
                // The first call for a position inflates the layout, finds its child views once
                // and stores the view in lmap and the holder as its tag; later calls skip the
                // inflation and lookups.
                if (lmap.get(position) == null) {
                    holder = new Holder3();
                    v = inflater.inflate(R.layout.news_list_item3, null);
                    holder.img1 = v.findViewById(R.id.img1);
                    holder.img2 = v.findViewById(R.id.img2);
                    holder.img3 = v.findViewById(R.id.img3);
                    holder.title = v.findViewById(R.id.title);
                    holder.date = v.findViewById(R.id.date);
                    holder.read = v.findViewById(R.id.read);
                    lmap.put(position, v);
                    v.setTag(holder);
                } else {
                    v = lmap.get(position);
                    holder = (Holder3) v.getTag();
                }

                // An empty path shows the drawable a01 instead of loading; a path such as
                // "pic/1.jpg" is loaded from the configured prefix plus "pic/1.jpg" with the
                // shared Application.options.
                if(img1.length()>0) {
                    ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img1, holder.img1, Application.options);
                }else {
                    holder.img1.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
                }

                if(img2.length()>0) {
                    ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img2, holder.img2, Application.options);
                }else {
                    holder.img2.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
                }

                if(img3.length()>0) {
                    ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img3, holder.img3, Application.options);
                }else {
                    holder.img3.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
                }

                holder.title.setText(title);

                // Date and read count are written only when present; when empty, the text view
                // keeps the text it already holds.
                if(date.length()>0){
                    // The raw date string goes through CommonMethod.GetDateString with the pattern
                    // yyyy-MM-dd before the 日期 label is added.
                    holder.date.setText("日期：" + CommonMethod.GetDateString(date,"yyyy-MM-dd"));
                }

                if(read.length()>0){
                    holder.read.setText("阅读：" + read);
                }

                return v;

            } else {
                // Same build-or-reuse step as the three-image branch, using the one-image layout
                // and holder.
                Holder1 holder = null;
                View v = null;
                if (lmap.get(position) == null) {
                    holder = new Holder1();
                    v = inflater.inflate(R.layout.news_list_item1, null);
                    holder.img = v.findViewById(R.id.img);
                    holder.title = v.findViewById(R.id.title);
                    holder.date = v.findViewById(R.id.date);
                    holder.read = v.findViewById(R.id.read);
                    lmap.put(position, v);
                    v.setTag(holder);
                } else {
                    v = lmap.get(position);
                    holder = (Holder1) v.getTag();
                }

                // This layout has a single image view, fed from img1 with the same a01 fallback.
                if(img1.length()>0) {
                    ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img1, holder.img, Application.options);
                }else {
                    holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
                }
                holder.title.setText(title);
                if(date.length()>0){
                    // Labels here use an ASCII colon, while the three-image branch uses a
                    // full-width one.
                    holder.date.setText("日期:" + CommonMethod.GetDateString(date,"yyyy-MM-dd"));
                }
                if(read.length()>0){
                    holder.read.setText("阅读:" + read);
                }

                return v;

            }

        } catch (Exception e) {
            return null;
        }

    }
}
