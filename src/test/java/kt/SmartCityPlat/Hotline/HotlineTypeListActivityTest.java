/*
 * Walks the department-hotline flow from the home grid: the list of types, the units of the chosen
 * type, the lines of the chosen unit, and finally the dial intent sent after the confirm alert.
 * Each screen is built by Jobs.next from the intent that the previous screen started.
 */
package kt.SmartCityPlat.Hotline;

import static kt.SmartCityPlat.DangJian.ViewActivityTest.tapGrid;
import static kt.SmartCityPlat.Jobs.alert;
import static kt.SmartCityPlat.Jobs.confirm;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotlineTypeListActivityTest {
    @Test
    public void typeThenUnitThenDialTheNumber() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapGrid(main, "部门热线");
        HotlineTypeListActivity types = next(main, HotlineTypeListActivity.class);
        ListView grid = types.findViewById(R.id.lv_doubleList);
        assertEquals("政务服务\n公用事业\n", texts(grid));
        // Row 0 (政务服务) is opened by clicking its nested relativeLayout2 view, not by a list item
        // click.
        grid.getChildAt(0).findViewById(R.id.payItem2).findViewById(R.id.relativeLayout2).performClick();
        ListOrgActivity units = next(types, ListOrgActivity.class);
        assertEquals("东湖农场\n西岭农场\n", texts(units.findViewById(R.id.listOrgView)));
        // Position 1 is 西岭农场, the second unit listed.
        shadowOf((ListView) units.findViewById(R.id.listOrgView)).performItemClick(1);
        ListActivity lines = next(units, ListActivity.class);
        ListView lv = lines.findViewById(R.id.listView1);
        // The line list loads asynchronously, so the test waits for its adapter before reading it.
        until(() -> lv.getAdapter() != null);
        // The title text and the row texts are joined so that one assertion covers the header and
        // the single line.
        assertEquals("西岭农场\n西岭农场供电所\n0454-5000303\n", texts(lines.findViewById(R.id.txtTitle)) + texts(lv));

        shadowOf(lv).performItemClick(0);
        assertEquals("拨打电话么", alert());
        confirm();
        // After the confirm, the screen must start an ACTION_DIAL intent whose tel: URI holds the
        // number shown.
        Intent dial = shadowOf(lines).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0454-5000303", dial.getDataString());
    }
}
