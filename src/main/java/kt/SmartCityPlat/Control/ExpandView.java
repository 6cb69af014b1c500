/*
 * Provides a FrameLayout that slides a panel in and out with the expand and collapse animations,
 * tracking its open state in mIsExpand so repeated calls do nothing. setContentView rebuilds the
 * panel: it inflates a fresh panel layout whose R.id.beijing view collapses the panel when tapped,
 * swaps the list fragment in the activity's fragment manager for a new ListFramelayout that
 * carries the type in its arguments, and then replaces this view's children with the new layout.
 * Visibility changes only when an animation ends, so the view becomes visible after expanding and
 * invisible after collapsing.
 */
package kt.SmartCityPlat.Control;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import kt.SmartCityPlat.R;

/**
 * <p>
 * 带展开/折叠动画(Expand,Collapse)的FrameLayout
 */
public class ExpandView extends FrameLayout {

    /**
     * Starts false, so the first expand() always animates and a collapse() before any expand()
     * does nothing.
     */
    private boolean mIsExpand;//是否展开
    private Animation mExpandAnimation;//展开动画
    private Animation mCollapseAnimation;//折叠动画

    private FragmentManager fragmentManager;
    /**
     * Holds the list fragment added by the most recent setContentView, so the next call can remove
     * it through Clear.
     */
    private ListFramelayout listFramelayout;
    private FragmentInteraction listterner;

    public interface FragmentInteraction {
        void SetNumber(int number, String name);
    }

    /**
     * 构造方法
     *
     * @param context Context
     */
    public ExpandView(Context context) {
        // Each shorter constructor forwards to the three-argument one with null attributes or a
        // default style of 0, so initExpandView runs exactly once per instance whichever
        // constructor is used.
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExpandView();
    }

    private void initExpandView() {
        // Inflates the panel layout straight into this view, so the view has content even before
        // setContentView replaces it.
        LayoutInflater.from(getContext()).inflate(R.layout.plug_expand_framelayout, this, true);
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is marked visible only when the expand animation finishes, not when it
                // starts.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE, so the collapsed panel keeps its layout space in the
                // parent.
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 折叠
     */
    public void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            // clearAnimation stops an expand that is still running, so the collapse animation
            // starts from a clean state.
            clearAnimation();
            startAnimation(mCollapseAnimation);
        }
    }

    /**
     * 展开
     */
    public void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            // Stops a collapse that is still running before the expand animation starts.
            clearAnimation();
            startAnimation(mExpandAnimation);
        }
    }

    /**
     * 是否已展开
     */
    public boolean isExpand() {
        return mIsExpand;
    }

    public void setContentView(final int type, Activity activity, String twoName, String twoType) {
        // A new instance of the panel layout is inflated on each call and only attached to this
        // view at the end, after the fragment transaction has been committed.
        View twoView = LayoutInflater.from(getContext()).inflate(R.layout.plug_expand_framelayout, null);
        twoView.findViewById(R.id.beijing).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        // The fragment manager comes from the activity passed in, and the replace below targets
        // R.id.listSort by id, so this view must be inside that activity's layout for the
        // container to be found.
        fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Removes the previous list fragment first, so a type outside 1 to 11 leaves the list area
        // empty instead of showing an old list.
        Clear(fragmentTransaction);
        // Each case from 1 to 11 builds the same fragment and differs only in the "Type" string;
        // for example, type 4 gives a ListFramelayout with Type "4" and TwoType set to twoType.
        // The twoName argument is not used.
        switch (type) {
            case 1:
                listFramelayout = new ListFramelayout();
                Bundle bundle = new Bundle();
                bundle.putString("Type", "1");
                bundle.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 2:
                listFramelayout = new ListFramelayout();
                Bundle bundle1 = new Bundle();
                bundle1.putString("Type", "2");
                bundle1.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle1);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 3:
                listFramelayout = new ListFramelayout();
                Bundle bundle2 = new Bundle();
                bundle2.putString("Type", "3");
                bundle2.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle2);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 4:
                listFramelayout = new ListFramelayout();
                Bundle bundle3 = new Bundle();
                bundle3.putString("Type", "4");
                bundle3.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle3);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 5:
                listFramelayout = new ListFramelayout();
                Bundle bundle4 = new Bundle();
                bundle4.putString("Type", "5");
                bundle4.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle4);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 6:
                listFramelayout = new ListFramelayout();
                Bundle bundle5 = new Bundle();
                bundle5.putString("Type", "6");
                bundle5.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle5);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 7:
                listFramelayout = new ListFramelayout();
                Bundle bundle6 = new Bundle();
                bundle6.putString("Type", "7");
                bundle6.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle6);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 8:
                listFramelayout = new ListFramelayout();
                Bundle bundle7 = new Bundle();
                bundle7.putString("Type", "8");
                bundle7.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle7);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 9:
                listFramelayout = new ListFramelayout();
                Bundle bundle8 = new Bundle();
                bundle8.putString("Type", "9");
                bundle8.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle8);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 10:
                listFramelayout = new ListFramelayout();
                Bundle bundle9 = new Bundle();
                bundle9.putString("Type", "10");
                bundle9.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle9);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;
            case 11:
                listFramelayout = new ListFramelayout();
                Bundle bundle10 = new Bundle();
                bundle10.putString("Type", "11");
                bundle10.putString("TwoType", twoType);
                listFramelayout.setArguments(bundle10);
                fragmentTransaction.replace(R.id.listSort, listFramelayout);
                break;

        }
        // commit schedules the transaction on the main thread rather than running it here, so it
        // runs after twoView has been added below.
        fragmentTransaction.commit();

        // Drops the layout from initExpandView or from the previous call, so only one copy of the
        // panel layout is ever a child.
        removeAllViews();
        addView(twoView);
    }


    private void Clear(FragmentTransaction fragmentTransaction) {
        if (listFramelayout != null) {
            fragmentTransaction.remove(listFramelayout);
        }
    }
}
