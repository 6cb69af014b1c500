/*
 * Binds a list of comment maps to rows of shop_commentmanage_list_item, one row per map, showing
 * user name, comment text and a head image. Each map must carry "_ID", "_CommentContent",
 * "_UserName" and "_HeadImgUrl"; a missing key makes toString() throw a NullPointerException. Rows
 * are built once per position and kept in viewCache, so the convertView the ListView offers is not
 * reused.
 */
package kt.SmartCityPlat.ShopCommentManage;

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

public class ActivityListItemAdapter extends BaseAdapter {
    Context context;
    List<Map<String, Object>> data;
    /**
     * Row views keyed by list position; an entry is never removed, so a position keeps the same
     * View for the adapter's lifetime.
     */
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    LayoutInflater inflater;

    /**
     * 构造函数
     *
     * @param mContext  上下文
     * @param mlist     数据
     */
    public ActivityListItemAdapter(Context mContext,
                                   List<Map<String, Object>> mlist) {
        this.context = mContext;
        this.data = mlist;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the backing list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = null;
        String _ID = data.get(position).get("_ID").toString();
        String _CommentContent = data.get(position).get("_CommentContent").toString();
        String _UserName = data.get(position).get("_UserName").toString();
        String _HeadImgUrl = data.get(position).get("_HeadImgUrl").toString();

        Holder holder = null;
        // First call for a position inflates and caches a row with its Holder as tag. Later calls
        // for that position, such as position 2 scrolled back into view, return the cached row.
        // The texts and image below are rebound on every call either way.
        if (viewCache.get(position) == null) {
            // 默认有几行就实例化几行
            holder = new Holder();
            item = inflater.inflate(R.layout.shop_commentmanage_list_item,
                    null);
            holder.txtUserName = item
                    .findViewById(R.id.txtUserName);
            holder.txtCommentContent = item
                    .findViewById(R.id.txtCommentContent);
            holder.imageHeadPicCode = item
                    .findViewById(R.id.imageHeadPicCode);
            viewCache.put(position, item);
            item.setTag(holder);
        } else {
            item = viewCache.get(position);
            holder = (Holder) item.getTag();
        }
        holder.txtUserName.setText(_UserName);
        holder.txtCommentContent.setText(_CommentContent);
        // A non-empty URL is appended to the service base address and loaded asynchronously. An
        // empty one shows the bundled a01 drawable instead.
        if (_HeadImgUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _HeadImgUrl, holder.imageHeadPicCode,
                    Application.options);
        } else {
            holder.imageHeadPicCode.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
        }
        return item;
    }

    /**
     * Caches the three child views found once per row so rebinding skips findViewById.
     */
    class Holder {
        public TextView txtUserName;
        public TextView txtCommentContent;
        public ImageView imageHeadPicCode;
    }
}
