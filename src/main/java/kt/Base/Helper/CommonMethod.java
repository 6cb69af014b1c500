/*
 * Static helpers for IDs, dates, text checks, network state and random strings, and for sizing a
 * ListView or GridView inside a ScrollView to the full height of its items. Both ListView
 * overloads share setListViewHeight and differ only in the width spec, while the grid version
 * measures one item per row.
 */
package kt.Base.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class CommonMethod {

    //新的唯一标识（带 "-"）
    public static String Guid() {
        return UUID.randomUUID().toString();
    }

    //当前时间按格式输出
    public static String GetNowDateToString(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    //服务器日期（如 2019-05-01 12:00:00 或 2019/5/1 12:00:00）按格式输出，无法解析时原样返回
    public static String GetDateString(String date, String pattern) {
        try {
            // Slashes become dashes so both server forms parse as yyyy-MM-dd, and single-digit
            // months and days are accepted; parse reads only the leading date, so hour fields in
            // pattern print as midnight. A null or unparsable date is caught and returned
            // unchanged.
            return new SimpleDateFormat(pattern).format(new SimpleDateFormat("yyyy-MM-dd").parse(date.replace("/", "-")));
        } catch (Exception e) {
            return date;
        }
    }

    //字符串有内容时返回 true
    public static boolean IsStringNotNullOrEmpty(String str) {
        return str != null && str.length() > 0;
    }

    //当前是否有可用网络
    public static boolean IsNowNetWorkState(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //指定长度的随机字母数字串
    public static String getStringRandom(int length) {
        // Sixty-two symbols, each drawn with equal chance per position; a length of zero or less
        // returns "".
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    //ScrollView 中的 ListView 按全部子项设置高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        setListViewHeight(listView, 0);
    }

    //同上，子项按屏幕宽度测量，多行文字的高度也算在内
    public static void setListViewHeightBasedOnChildren(Context context, ListView listView) {
        setListViewHeight(listView, View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST));
    }

    /**
     * widthSpec 0 is an UNSPECIFIED spec, so rows measure at their natural width and long text
     * does not wrap; the Context overload passes an AT_MOST screen width so wrapped lines count.
     */
    private static void setListViewHeight(ListView listView, int widthSpec) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item view is built fresh, with no convertView, only to be measured; it is never
            // added to the list.
            View item = adapter.getView(i, null, listView);
            // Height spec 0 is also UNSPECIFIED, letting each item take its full content height.
            item.measure(widthSpec, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 items of 50 px with a 2 px divider give 150 + 2 × 2 =
        // 154; an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    //ScrollView 中的 GridView 按行设置高度（numColumns 列，每行取首项高度）
    public static void setGridViewHeightBasedOnChildren1(GridView gridView, int numColumns) {
        ListAdapter adapter = gridView.getAdapter();
        // Before layout getWidth is 0, so the screen width stands in; each column gets an equal
        // share, e.g. 1080 / 4 = 270 px. numColumns must be positive.
        int width = (gridView.getWidth() > 0 ? gridView.getWidth() : gridView.getResources().getDisplayMetrics().widthPixels) / numColumns;
        int height = 0, rows = 0;
        // Steps by numColumns so only the first item of each row is measured: 10 items in 4
        // columns measure items 0, 4 and 8 and count 3 rows.
        for (int i = 0; i < adapter.getCount(); i += numColumns, rows++) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Vertical spacing lies between rows only, so 3 rows add 2 gaps.
        params.height = height + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        gridView.setLayoutParams(params);
    }
}
