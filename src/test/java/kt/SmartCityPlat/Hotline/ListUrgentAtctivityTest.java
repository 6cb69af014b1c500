/*
 * Tests the urgent-hotline screen: the lines of the current region, a switch of region through the
 * organisation picker, and dialling. The picker is started for a result, and the test passes that
 * result back by hand. It builds the picker from the requested intent, taps a row, and hands the
 * picker's result code and intent to receiveResult. The second test makes the first load fail
 * offline and checks that a later region pick still loads its lines.
 */
package kt.SmartCityPlat.Hotline;

import static kt.SmartCityPlat.DangJian.ViewActivityTest.tapGrid;
import static kt.SmartCityPlat.Jobs.alert;
import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.confirm;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.offline;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ListUrgentAtctivityTest {
    @Test
    public void urgentLinesOfTheRegionSwitchRegionAndDial() {
        // The row must be in the hotlines table before MainActivity is built, because the urgent
        // list is loaded when its screen opens. It then shows after the two lines that are already
        // listed.
        Map<String, Object> row = new HashMap<>();
        row.put("ID", "ur-3");
        row.put("Department", "西岭农场派出所");
        row.put("Telephone", "110");
        row.put("HotlineOrUrgent", "2");
        row.put("SubGovID", "1602");
        row.put("OrganiseUnitID", "160202");
        TestApplication.backend.table("hotlines").add(row);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapGrid(main, "紧急热线");
        ListUrgentAtctivity urgent = next(main, ListUrgentAtctivity.class);
        ListView lv = urgent.findViewById(R.id.listView1);
        until(() -> lv.getAdapter() != null);
        // The region 建三江 comes first, then three lines, with the added department and 110 last.
        assertEquals("建三江\n火警\n119\n医疗急救\n120\n西岭农场派出所\n110\n", texts(urgent.findViewById(R.id.OrgName)) + texts(lv));

        click(urgent, R.id.OrgName_J);
        ShadowActivity.IntentForResult asked = shadowOf(urgent).getNextStartedActivityForResult();
        // The picker is the Organization ListActivity, not the Hotline one, hence the fully
        // qualified name.
        kt.SmartCityPlat.Organization.ListActivity picker = start(kt.SmartCityPlat.Organization.ListActivity.class, asked.intent);
        // Row 1 of the picker is 东湖, as the assertion after the reload shows.
        shadowOf((ListView) picker.findViewById(R.id.listOrgView)).performItemClick(1);
        shadowOf(urgent).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waiting for exactly two rows shows that the reload for 东湖 has replaced the three-line
        // list of the first region.
        until(() -> lv.getAdapter().getCount() == 2);
        assertEquals("东湖\n火警\n119\n医疗急救\n120\n", texts(urgent.findViewById(R.id.OrgName)) + texts(lv));

        // Row 1 is 医疗急救, so the dial intent targets 120.
        shadowOf(lv).performItemClick(1);
        assertEquals("拨打电话么", alert());
        confirm();
        Intent dial = shadowOf(urgent).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:120", dial.getDataString());
    }

    @Test
    public void aRegionPickedAfterAFailedLoadShowsItsLines() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapGrid(main, "紧急热线");
        // offline points the service address at a port that nothing answers, so the first load
        // fails. Waiting inside it for the loading dialog to close keeps that failure within the
        // offline window, before the address is restored.
        ListUrgentAtctivity urgent = offline(() -> {
            ListUrgentAtctivity failed = next(main, ListUrgentAtctivity.class);
            until(() -> !LoadingDialog.isShow());
            return failed;
        });
        // The region is picked after the address is restored, so this load can reach the backend.
        click(urgent, R.id.OrgName_J);
        ShadowActivity.IntentForResult asked = shadowOf(urgent).getNextStartedActivityForResult();
        kt.SmartCityPlat.Organization.ListActivity picker = start(kt.SmartCityPlat.Organization.ListActivity.class, asked.intent);
        shadowOf((ListView) picker.findViewById(R.id.listOrgView)).performItemClick(1);
        shadowOf(urgent).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ListView lv = urgent.findViewById(R.id.listView1);
        // After the failed load, the adapter only appears once the region pick has triggered a new
        // load that succeeds.
        until(() -> lv.getAdapter() != null);
        assertEquals("东湖\n火警\n119\n医疗急救\n120\n", texts(urgent.findViewById(R.id.OrgName)) + texts(lv));
    }
}
