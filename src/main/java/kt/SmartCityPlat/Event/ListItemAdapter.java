/*
 * Adapts a list of event row maps to list rows that show title, report time, state name and up to
 * three images loaded by URL. getView reads each row's underscore-prefixed keys and builds a row
 * view once per position. It caches that view in lmap with a Holder as its tag, then fills it on
 * every call.
 */
package kt.SmartCityPlat.Event;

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
import kt.SmartCityPlat.R;

public class ListItemAdapter extends BaseAdapter {
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();// 按位置缓存已创建的view（holder存于tag中）
    /**
     * This is the caller's list itself, so rows the caller appends show up after
     * notifyDataSetChanged.
     */
    List<Map<String, Object>> data;
    LayoutInflater inflater;
    Context context;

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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View newView;
        // Every row map must hold all six keys, because each value is read with toString.
        String Title = data.get(i).get("_Title").toString();
        String ReportTime = data.get(i).get("_ReportTime").toString();
        String EventStateName = data.get(i).get("_EventStateName").toString();
        String ImgUrl1 = data.get(i).get("_ImgUrl1").toString();
        String ImgUrl2 = data.get(i).get("_ImgUrl2").toString();
        String ImgUrl3 = data.get(i).get("_ImgUrl3").toString();
        // The passed-in view is not used. Each position gets its own view, built the first time
        // that position is shown and taken from lmap afterwards.
        if (lmap.get(i) == null) {
            holder = new Holder();
            newView = inflater.inflate(R.layout.event_list_item3, null);
            holder.Img1 = newView.findViewById(R.id.img1);
            holder.Img2 = newView.findViewById(R.id.img2);
            holder.Img3 = newView.findViewById(R.id.img3);
            holder.Title = newView.findViewById(R.id.txtTitle);
            holder.ReportTime = newView.findViewById(R.id.txtReportTime);
            holder.EventStateName = newView.findViewById(R.id.txtEventStateName);
            lmap.put(i, newView);
            newView.setTag(holder);
        } else {
            newView = lmap.get(i);
            holder = (Holder) newView.getTag();
        }
        holder.Title.setText(Title);
        holder.ReportTime.setText(ReportTime);
        holder.EventStateName.setText(EventStateName);
        if (CommonMethod.IsStringNotNullOrEmpty(ImgUrl1)) {
            // Each non-empty path is appended to HandlerServiceConfig.PathAddresString to form the
            // address handed to ImageLoader.
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + ImgUrl1, holder.Img1);
          holder.Img1.setVisibility(View.VISIBLE);
        }
        if (CommonMethod.IsStringNotNullOrEmpty(ImgUrl2)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + ImgUrl2, holder.Img2);
          holder.Img2.setVisibility(View.VISIBLE);
        }
        if (CommonMethod.IsStringNotNullOrEmpty(ImgUrl3)) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + ImgUrl3, holder.Img3);
          holder.Img3.setVisibility(View.VISIBLE);
        }
        // Images are hidden only when all three paths are empty. With paths "a", empty and empty,
        // Img1 loads and becomes visible, while Img2 and Img3 keep whatever visibility their view
        // already had.
        if (!CommonMethod.IsStringNotNullOrEmpty(ImgUrl1)&&!CommonMethod.IsStringNotNullOrEmpty(ImgUrl2)&&!CommonMethod.IsStringNotNullOrEmpty(ImgUrl3)) {
          holder.Img1.setVisibility(View.GONE);
          holder.Img2.setVisibility(View.GONE);
          holder.Img3.setVisibility(View.GONE);
        }
        return newView;
    }

    /**
     * Holds a row's child views so that a cached row can be refilled without repeating
     * findViewById.
     */
    class Holder {
        public ImageView Img1;
        public ImageView Img2;
        public ImageView Img3;
        public TextView Title;
        public TextView ReportTime;
        public TextView EventStateName;
    }
}
