/*
 * A ViewPager that shows one image page per item map, advances every INTERVAL milliseconds through
 * a Handler task, and opens a detail screen when a page is tapped. initData replaces the items and
 * the adapter after stopping any running timer, and stopPlay and detaching from the window both
 * cancel it. Pages and taps read items by position, so they always see the current list.
 */
package kt.SmartCityPlat.Control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;

/**
 * 图片轮播：每项一张图（ImgUrl），定时翻页；点击按 Type 打开：sjyx 文章，SQ 商铺，FW 房屋，ShopImagDetail 大图
 */
public class SlideShowView extends ViewPager {
    /**
     * Milliseconds between page turns, i.e. five seconds.
     */
    private static final int INTERVAL = 5000;
    private List<Map<String, Object>> items = new ArrayList<>();
    /**
     * Bound to the thread that creates the view, normally the main thread, so playTask can change
     * the page.
     */
    private Handler handler = new Handler();
    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 items, page 2 goes to (2 + 1) % 3 = 0;
            // the repost below repeats this until it is removed.
            setCurrentItem((getCurrentItem() + 1) % items.size());
            handler.postDelayed(this, INTERVAL);
        }
    };

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 服务端的相对图片地址，补上服务地址后轮播
     */
    public void initData(List<String> imageUrls) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String url : imageUrls) {
            Map<String, Object> map = new HashMap<>();
            // The service path is prefixed to each relative URL; these maps have no Type, so
            // tapping them opens nothing.
            map.put("ImgUrl", HandlerServiceConfig.PathAddresString + url);
            list.add(map);
        }
        initData(list, true);
    }

    /**
     * items: ImgUrl 完整地址，Type 及其所需的 ID / url、ColumnName；autoPlay 为 true 时自动翻页
     */
    public void initData(List<Map<String, Object>> items, boolean autoPlay) {
        // Cancels a timer left by an earlier call, so calling again never leaves two loops
        // posting.
        stopPlay();
        this.items = items;
        // A new adapter resets the pages to the new list.
        setAdapter(new SlideAdapter());
        // Only two or more images play, so the modulo in playTask never sees a size of 0.
        if (autoPlay && items.size() > 1) {
            handler.postDelayed(playTask, INTERVAL);
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so it stops posting once the view leaves the window.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private void open(int position) {
        Map<String, Object> item = items.get(position);
        Intent intent;
        Bundle bundle = new Bundle();
        // String.valueOf turns a missing Type into "null", which falls to default and opens
        // nothing.
        switch (String.valueOf(item.get("Type"))) {
            case "sjyx"://文章
                intent = new Intent(getContext(), kt.SmartCityPlat.News.ContentActivity.class);
                // The keys each case reads must be present, or toString on null throws.
                bundle.putString("url", item.get("url").toString());
                bundle.putString("ColumnName", item.get("ColumnName").toString());
                break;
            case "SQ"://商铺
                intent = new Intent(getContext(), kt.SmartCityPlat.Shop.ContentActivity.class);
                bundle.putString("ID", item.get("ID").toString());
                break;
            case "FW"://房屋
                intent = new Intent(getContext(), kt.SmartCityPlat.HousingSale.ContentActivity.class);
                bundle.putString("ID", item.get("ID").toString());
                break;
            case "ShopImagDetail"://大图
                intent = new Intent(getContext(), ImageDetail.class);
                // Passes every slide's image, with index set to the tapped one, so the viewer can
                // page through all of them.
                ArrayList<String> urls = new ArrayList<>();
                for (Map<String, Object> map : items) {
                    urls.add(map.get("ImgUrl").toString());
                }
                bundle.putStringArrayList("ImageUrl", urls);
                bundle.putInt("index", position);
                break;
            default:
                return;
        }
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loaded asynchronously with the loader's default options.
            ImageLoader.getInstance().displayImage(items.get(position).get("ImgUrl").toString(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(position);
                }
            });
            // The view is added and also returned, and isViewFromObject matches pages to it by
            // identity.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed from the container, so only nearby pages stay
            // attached.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
