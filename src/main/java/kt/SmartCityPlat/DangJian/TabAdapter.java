/*
 * Serves a fixed list of fragments as pager pages, titled by each fragment's ColumnName argument,
 * and can remove them all from the fragment manager at once.
 */
package kt.SmartCityPlat.DangJian;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 党建栏目页签；ViewActivity 与 DJFrameLayout 共用，标题取各页的 ColumnName（即两处 tabTitle 所存的栏目名）
 */
public class TabAdapter extends FragmentPagerAdapter {
    /**
     * Kept so onClear can open its own transaction.
     */
    private FragmentManager fm;
    private List<Fragment> fragments;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every fragment needs arguments holding ColumnName; without arguments getArguments
        // returns null and this throws.
        return fragments.get(position).getArguments().getString("ColumnName");
    }

    /**
     * 从 Activity 的 FragmentManager 移除各页
     */
    public void onClear() {
        // A single transaction removes all the pages together.
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        // commitAllowingStateLoss still works after the Activity has saved its state, where commit
        // would throw.
        ft.commitAllowingStateLoss();
    }
}
