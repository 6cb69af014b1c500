/*
 * Mounts the party-building page in MainActivity's content container and checks that it builds one
 * tab for each column and lists party articles. It then opens the search screen, where an empty
 * query must be refused and a one-character query must return exactly the one party article.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import kt.SmartCityPlat.Jobs;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.Other.DJSelectListActivitty;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DJFrameLayoutTest {
    /** 党建页放进 MainActivity 的页签容器（同其他主页签）：每个 DJ 栏目一页；搜索只查党建文章（“展”也在非党建标题“春耕生产全面展开”中） */
    @Test
    public void showsOneTabPerPartyColumnAndSearchesPartyArticles() {
        MainActivity main = Jobs.start(MainActivity.class, new Intent());
        final DJFrameLayout dj = new DJFrameLayout();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content, dj).commitNow();
        // Tabs are built from loaded data, so the test waits until two exist instead of asserting
        // right after commitNow.
        Jobs.until(() -> dj.tab.getTabCount() == 2);
        assertEquals("党建动态", dj.tab.getTabAt(0).getText().toString());
        assertEquals("学习园地", dj.tab.getTabAt(1).getText().toString());
        Jobs.until(() -> Jobs.texts(dj.viewpager).contains("开展主题党日活动"));

        // Clicking the search row starts DJSelectListActivitty from the host activity, and
        // Jobs.next builds that screen from the intent.
        dj.getView().findViewById(R.id.rlSelect).performClick();
        final DJSelectListActivitty search = Jobs.next(main, DJSelectListActivitty.class);
        // With the query box still empty, the search button shows a prompt alert instead of
        // results.
        Jobs.click(search, R.id.txtSelect);
        assertEquals("请输入需要查询的内容", Jobs.alert());
        Jobs.type(search, R.id.txtQuery, "展");
        Jobs.click(search, R.id.txtSelect);
        Jobs.until(() -> ((ListView) search.findViewById(R.id.listView1)).getCount() > 0);
        // The test waits for any rows first and only then asserts exactly one, so the arrival of
        // results and their correctness are checked separately.
        assertEquals(1, ((ListView) search.findViewById(R.id.listView1)).getCount());
        assertTrue(Jobs.texts(search.findViewById(R.id.listView1)).startsWith("开展主题党日活动"));
    }
}
