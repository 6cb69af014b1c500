// Stand-in for SmartRefreshLayout (not served by any registry): a vertical layout around one content view. A pull down
// while the content is at its top calls the refresh listener, a pull up at its end the load-more listener; the header or
// footer shows until finishRefresh/finishLoadMore. Without a header/footer in the layout the static default creators make them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Sorts its children into header, footer and content when inflated, supplies any that are missing,
 * and fires a listener once per touch on a vertical move of 60 dp; unlike the library, nothing
 * follows the finger and there is no spring-back or closing animation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;
    private View content, header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, pulled;
    private int[] primaryColors;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = child;
            else if (child instanceof RefreshFooter) footer = child;
            else content = child;
        }
        if (header == null) header = (View) (headerCreator != null
                ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        if (footer == null) footer = (View) (footerCreator != null
                ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        removeView(header);
        removeView(footer);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        tint(header);
        tint(footer);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulled = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled
                && header.getVisibility() == GONE && footer.getVisibility() == GONE) {
            float dy = e.getY() - downY, threshold = 60 * getResources().getDisplayMetrics().density;
            if (dy > threshold && refreshListener != null && !content.canScrollVertically(-1)) {
                pulled = true;
                header.setVisibility(VISIBLE);
                refreshListener.onRefresh(this);
            } else if (dy < -threshold && enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1)) {
                pulled = true;
                footer.setVisibility(VISIBLE);
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        footer.setVisibility(GONE);
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        // Unlike the library, which recolors the current header and footer at once, a call made
        // after inflation changes nothing here.
        primaryColors = colorIds; // applied when the header and footer are placed
    }

    private void tint(View view) {
        if (primaryColors == null) return;
        view.setBackgroundColor(getResources().getColor(primaryColors[0]));
        if (primaryColors.length > 1 && view instanceof TextView)
            ((TextView) view).setTextColor(getResources().getColor(primaryColors[1]));
    }
}
