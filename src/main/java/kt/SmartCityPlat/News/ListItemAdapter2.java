/*
 * Builds news rows the same way as ListItemAdapter1: the three-image layout news_list_item3 when
 * "num" is "3", news_list_item1 otherwise, with each position's row view cached in lmap and reused
 * on later calls. Rows are filled differently: images are loaded by Glide straight from the stored
 * value, with no address prefix and no fallback drawable. Date and read text are set exactly as
 * given, without formatting or labels, even when empty.
 */
package kt.SmartCityPlat.News;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kt.SmartCityPlat.R;

/**
 * 数据适配器
 *
 */
public class ListItemAdapter2 extends BaseAdapter {

    Context context; //上下文
    List<Map<String, Object>> data; //要显示的数据
    LayoutInflater inflater; //布局管理器
    /**
     * Row views keyed by list position; only added to, and read on each later getView in place of
     * convertView.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    /**
     * Stores the caller's list reference; the adapter reads it on every getCount, getItem and
     * getView call.
     */
    public ListItemAdapter2(Context context, List<Map<String, Object>> data) {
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

    class Holder1 {
        public ImageView img;
        public TextView title,read,date;
    }

    /**
     * View holder for news_list_item3, kept as the row view's tag; getView casts the tag back
     * according to the branch chosen from "num".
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
            String read = Objects.toString(item.get("read"), "");

            // The "num" value is read inline here; only the text "3" picks the three-image layout.
            if (Objects.toString(item.get("num"), "").equals("3")) {
                Holder3 holder = null;
                View v = null;
                // Inflate and look up child views only for a position not yet in lmap; otherwise
                // reuse the stored view and its holder.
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

                // An empty path skips loading, so the image view keeps whatever it showed before.
                // A non-empty value goes to Glide unchanged, so it has to be an address Glide can
                // load by itself.
                if(img1.length()>0) {
                    Glide.with(v.getContext()).load(img1).into(holder.img1);
                }

                if(img2.length()>0) {
                    Glide.with(v.getContext()).load(img2).into(holder.img2);
                }

                if(img3.length()>0) {
                    Glide.with(v.getContext()).load(img3).into(holder.img3);
                }

                holder.title.setText(title);
                // Written even when empty, which replaces any text left from an earlier call for
                // this position.
                holder.date.setText(date);
                holder.read.setText(read);

                return v;

            } else {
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

                // Only img1 feeds this layout's single image view.
                if(img1.length()>0) {
                    Glide.with(v.getContext()).load(img1).into(holder.img);
                }
                holder.title.setText(title);
                holder.date.setText(date);
                holder.read.setText(read);

                return v;

            }

        } catch (Exception e) {
            return null;
        }

    }
}
