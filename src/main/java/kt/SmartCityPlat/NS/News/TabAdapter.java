/*
 * Pager adapter that serves one Fragment per tab from the given list. Page titles come from the
 * static ViewActivity.tabTitle, matched by index.
 */
package kt.SmartCityPlat.NS.News;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 栏目页签：每页一个栏目 Fragment，标题取 ViewActivity.tabTitle
 */
public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
        // tabTitle must have at least as many entries as fragments, or this lookup fails for the
        // extra pages.
        return ViewActivity.tabTitle.get(position);
    }
}
