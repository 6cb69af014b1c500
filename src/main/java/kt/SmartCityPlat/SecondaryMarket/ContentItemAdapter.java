/*
 * Supplies image rows for a list of maps, each holding a relative picture path under _ImgUrl.
 * getView builds a row and its Holder once per position and stores the row in lmap. Later calls
 * for that position return the same row. The picture then loads through the shared ImageLoader,
 * with the HandlerServiceConfig address prefix in front of the path.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.R;

public class ContentItemAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, Object>> data;
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public ContentItemAdapter(Context context, List<Map<String, Object>> data) {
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
        // Every item must carry a non-null _ImgUrl, since toString is called on it.
        String ImgUrl = data.get(position).get("_ImgUrl").toString();

        Holder holder = null;
        if (lmap.get(position) == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.secondarymarket_content_item, null);
            holder.ivImgUrl = convertView.findViewById(R.id.ivImgUrl);
            lmap.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = lmap.get(position);
            holder = (Holder) convertView.getTag();
        }

        // An empty path skips loading, so the stored row keeps whatever image it already showed.
        if (CommonMethod.IsStringNotNullOrEmpty(ImgUrl))
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + ImgUrl, holder.ivImgUrl);

        return convertView;
    }

    class Holder {
        public ImageView ivImgUrl;
    }
}
