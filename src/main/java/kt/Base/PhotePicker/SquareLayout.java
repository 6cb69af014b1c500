package kt.Base.PhotePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 繼承RelativeLayout，強制寬高相同的正方形佈局。
 * SquareLayout
 *
 * @see RelativeLayout
 */
public class SquareLayout extends RelativeLayout {


    /**
     * Instantiates a new square layout.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyleAttr the def style attr
     */
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Instantiates a new square layout.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new square layout.
     *
     * @param context the context
     */
    public SquareLayout(Context context) {
        super(context);
    }

    /* (non-Javadoc)
     * @see android.widget.RelativeLayout#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Takes whatever size the parent offers in each direction, then uses only the width, so
        // the final height always equals the measured width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();

        // Forcing EXACTLY makes the children measure against a fixed width × width box; for
        // example, a 300-pixel-wide cell becomes 300 by 300 regardless of the height spec.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;

        // Calling the parent with the square spec lets RelativeLayout lay out its children and
        // overwrite the measured size with the square one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
