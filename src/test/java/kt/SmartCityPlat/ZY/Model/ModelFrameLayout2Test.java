/*
 * A Robolectric test that the home screen's function pager has two pages, and that the weather
 * button on its second page opens the site screen, which loads the weather address into its
 * WebView and shows the weather title.
 */
package kt.SmartCityPlat.ZY.Model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import kt.SmartCityPlat.Jobs;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelFrameLayout2Test {
    /** 首页功能区的第二页（ModelFrameLayout1 之后）：天气、快递、银行三个网页入口 */
    @Test
    public void theHomeGridsSecondPageOpensTheWeatherPage() {
        MainActivity main = Jobs.start(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // Index 1 is the second page, where the weather button sits, so it is shown before the
        // click.
        pager.setCurrentItem(1);
        Jobs.click(main, R.id.btnTQYB);
        SiteActivity site = Jobs.next(main, SiteActivity.class);
        // The WebView's shadow records the last URL given to it, so the load is checked without
        // any network.
        assertEquals("http://tianqi.moji.com", shadowOf((WebView) site.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("天气预报", ((TextView) site.findViewById(R.id.txtMainTitle)).getText().toString());
    }
}
