/*
 * Pager adapter over a fixed list of fragments supplied by the caller; getItem and getCount index
 * that list directly. getTabView builds each tab as a plain view with an oval drawable 8 dp
 * across. onClear removes every fragment through the same FragmentManager in a single transaction.
 */
package kt.SmartCityPlat.ZY.Model;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.List;

import kt.SmartCityPlat.R;

/**
 * 首页功能区分页；页签为圆点
 */
public class TabAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<Fragment> fragments;
    private FragmentActivity ctx;

    /**
     * fm is kept because onClear needs it later; the superclass receives it only for its own use.
     */
    public TabAdapter(FragmentManager fm, List<Fragment> fragments, FragmentActivity ctx) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.ctx = ctx;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 自定义页签：一个圆点
     */
    public View getTabView(int position) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(ctx, R.color.SouSuoSelectText));
        // 8 dp is converted to pixels and truncated; at density 2.0 this is 16 px, and at density
        // 1.5 it is 12 px.
        int size = (int) (8 * ctx.getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        View view = new View(ctx);
        view.setBackground(dot);
        return view;
    }

    /**
     * 从 Activity 的 FragmentManager 移除各页
     */
    public void onClear() {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, where
        // commit would throw; the removal may not survive a state restore.
        ft.commitAllowingStateLoss();
    }
}
