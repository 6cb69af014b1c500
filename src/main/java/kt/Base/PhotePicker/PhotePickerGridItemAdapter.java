/*
 * Shows one thumbnail per map in the caller's list, loading each local file through the image
 * loader and toggling a check mark from _check. The list is read on every getView, so changes to
 * its maps appear after notifyDataSetChanged.
 */
package kt.Base.PhotePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

/**
 * 图片网格：每项 _name 为本地文件路径，_check 为 true 时显示勾选标记（选择器中用）
 */
public class PhotePickerGridItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Map<String, Object>> data;

    public PhotePickerGridItemAdapter(Context context, List<Map<String, Object>> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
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
        // Holder pattern: the two views are looked up once per inflated row and kept in its tag,
        // so recycled rows skip findViewById.
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plug_photepicker_item, parent, false);
            holder = new Holder();
            holder.img = convertView.findViewById(R.id.img);
            holder.check = convertView.findViewById(R.id.imgCheck);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Map<String, Object> map = data.get(position);
        ImageLoader.getInstance().displayImage("file://" + map.get("_name"), holder.img, Application.options);
        // Boolean.TRUE.equals treats a missing or non-Boolean _check as unchecked, and setting
        // visibility every time clears the state a recycled row carries.
        holder.check.setVisibility(Boolean.TRUE.equals(map.get("_check")) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Holds the two image views of one row.
     */
    class Holder {
        ImageView img;
        ImageView check;
    }
}
