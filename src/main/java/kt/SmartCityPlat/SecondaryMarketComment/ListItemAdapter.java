/*
 * Shows a list of second-hand comments, each row with the commenter's name, the comment text and a
 * head picture. Every map in data must hold non-null _ID, _CommentContent, _UserName and
 * _HeadImgUrl values, because getView calls toString on each of them. Row views are kept in lmap
 * by position and handed back only for that same position.
 */
package kt.SmartCityPlat.SecondaryMarketComment;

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

public class ListItemAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, Object>> data;
    /**
     * Maps a list position to the row view made for it. An entry is created once and kept for the
     * adapter's life.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    //构造函数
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
        Holder holder;
        //获取数据参数
        data.get(position).get("_ID").toString();
        String _CommentContent = data.get(position).get("_CommentContent").toString();
        String _UserName = data.get(position).get("_UserName").toString();
        String _HeadImgUrl = data.get(position).get("_HeadImgUrl").toString();

        // A position seen before gets back its own row, so each position is inflated at most once.
        if (lmap.get(position) == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.secondarymarket_comment_list_item, null);
            holder.txtUserName = view.findViewById(R.id.txtUserName);
            holder.txtCommentContent = view.findViewById(R.id.txtCommentContent);
            holder.imageHeadPicCode = view.findViewById(R.id.imageHeadPicCode);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (Holder) view.getTag();
        }
        holder.txtUserName.setText(_UserName);
        holder.txtCommentContent.setText(_CommentContent);
        // An empty _HeadImgUrl shows the a01 placeholder; otherwise the picture is loaded from the
        // service base address joined directly with that path.
        if (_HeadImgUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + _HeadImgUrl, holder.imageHeadPicCode, Application.options);
        }
        else{
            holder.imageHeadPicCode.setImageDrawable(context.getResources().getDrawable(R.mipmap.a01));
        }
        return view;

    }

    class Holder {


        public TextView txtUserName;
        public TextView txtCommentContent;
        public ImageView imageHeadPicCode;//用户头像

    }
}
