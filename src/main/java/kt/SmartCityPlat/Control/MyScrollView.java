/*
 * A ScrollView that reports its vertical scroll position through two optional listeners.
 * OnScrollListener gets the position on every touch event and, after the finger lifts, from a
 * Handler loop that polls getScrollY until two reads match, which follows a fling until it
 * settles. ScrollViewListener receives every onScrollChanged call with the new and old offsets.
 */
package kt.SmartCityPlat.Control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context, null);
        this.mContext = context;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }
    private Context mContext;
    /**
     * Last position reported or polled; the Handler loop compares against it to tell when
     * scrolling has stopped.
     */
    private int lastScrollY;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int scrollY = MyScrollView.this.getScrollY();

            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            // Reports on every poll, including the final one where the position did not change, so
            // the settled position is delivered once more.
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }

        ;
    };


    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Each touch event reports the current position and records it as the baseline for the
            // polling loop.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Example: the finger lifts at 100; the first poll after 20 ms reads 180 and
                // reschedules, the next reads 200 and reschedules, and the next reads 200 again,
                // reports it and stops.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }


    public interface ScrollViewListener {

        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);

    }
}
