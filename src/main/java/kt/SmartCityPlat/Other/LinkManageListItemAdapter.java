/*
 * Adapter that renders each link map as a grid cell holding a picture and a name. The picture is
 * loaded through `ImageLoader` from the service base path plus `_PicCode`, or a built-in drawable
 * is used when the code is empty. Inflated cells are kept per position in `lmap`, and each cell's
 * `Holder` sits in its view tag.
 */
package kt.SmartCityPlat.Other;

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

public class LinkManageListItemAdapter extends BaseAdapter {

    Context context;

	LayoutInflater inflater;

    List<Map<String, Object>> data;

    /**
     * Maps a position to the cell view inflated for it. A position is inflated at most once while
     * this adapter lives, and `convertView` is not used.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public LinkManageListItemAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the whole row map; the activity's click handler casts it back to read `_LinkUrl`
        // and `_LinkName`.
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        String _LinkName = data.get(position).get("_LinkName").toString();
        String _PicCode = data.get(position).get("_PicCode").toString();

        View v = convertView;

        // The first request for a position inflates a new cell and records it. Later requests
        // return that same view with its holder from the tag.
        if (lmap.get(position) == null) {
            holder = new Holder();
            v = inflater.inflate(R.layout.linkmanage_list_item, null);
            holder.imgPicCode = v.findViewById(R.id.imgPicCode);
            holder.txtLinkName = v.findViewById(R.id.txtLinkName);
            lmap.put(position, v);
            v.setTag(holder);
        } else {
            v = lmap.get(position);
            holder = (Holder) v.getTag();
        }
        // A non-empty `_PicCode` is appended to `PathAddresString` to form the image address, e.g.
        // a base path plus `x.png`. An empty code shows the `a01` drawable instead.
        if (_PicCode.length() > 0) {
            ImageLoader.getInstance().displayImage(
                    HandlerServiceConfig.PathAddresString + _PicCode,
                    holder.imgPicCode, Application.options);
        } else {
            holder.imgPicCode.setImageDrawable(context.getResources()
                    .getDrawable(R.mipmap.a01));
        }

        holder.txtLinkName.setText(_LinkName);

        return v;
    }

    class Holder {
        public TextView txtLinkName;
        public ImageView imgPicCode;
    }
}
