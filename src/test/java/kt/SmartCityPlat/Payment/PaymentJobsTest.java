/*
 * Walks through the payment screens from a fresh MainActivity. bills() opens the payment entry on
 * the bottom003 tab, logs in, and waits for the bill grid. One test opens a bill and pays, then
 * checks that the failed payment leaves the payments row at PayState "1" and the pay screen open.
 * The other opens the payment history and the details of one paid record. Each check comes after
 * an until() wait, because the lists and fields fill only after loading.
 */
package kt.SmartCityPlat.Payment;

import static kt.SmartCityPlat.Jobs.alert;
import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.confirm;
import static kt.SmartCityPlat.Jobs.login;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.TextView;

import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import kt.SmartCityPlat.Other.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @Test
    public void aBillPaidWithTheAlipayStandInStaysUnpaid() {
        ListActivity bills = bills();
        AbsListView grid = bills.findViewById(R.id.GridView1);
        // Text of the first grid cell.
        assertEquals("2\n2024年物业费\n", texts(grid.getChildAt(0)));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        DetailActivity bill = next(bills, DetailActivity.class);
        // Waits for the bill's two rows before reading the total.
        until(() -> ((AbsListView) bill.findViewById(R.id.listView1)).getCount() == 2);
        assertEquals("420.00元", ((TextView) bill.findViewById(R.id.txtPayTotal)).getText().toString());
        click(bill, R.id.llAddPay);
        PayActivity pay = next(bill, PayActivity.class);
        // The pay screen repeats the bill's name and total.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("2024年物业费\n420.00元"));
        click(pay, R.id.btnPay);
        assertEquals("系统提示", alert());
        // Confirming the alert starts the payment, and its outcome arrives as a toast.
        confirm();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败:未支付", ShadowToast.getTextOfLatestToast());
        // The stored state stays at "1".
        assertEquals("1", TestApplication.backend.table("payments").get(0).get("PayState"));
        // The pay screen stays open after a failed payment.
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void aPaidBillShowsInThePaymentHistory() {
        ListActivity bills = bills();
        click(bills, R.id.btnRecord);
        ListRecordActivity records = next(bills, ListRecordActivity.class);
        AbsListView rows = records.findViewById(R.id.listView1);
        // Rows exist only once the history has loaded.
        until(() -> rows.getChildCount() > 0);
        assertEquals("2023年供暖费\n", texts(rows.getChildAt(0)));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ContentActivity paid = next(records, ContentActivity.class);
        until(() -> ((TextView) paid.findViewById(R.id.txtPayTotal)).length() > 0);
        String shown = texts(paid.getWindow().getDecorView());
        // The message argument prints the whole screen text if the check fails.
        assertTrue(shown, shown.contains("2023") && shown.contains("1680.00元") && shown.contains("东湖农场营业厅"));
    }

    private static ListActivity bills() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its permission prompt, left unanswered
        click(main, R.id.bottom003);
        click(main, R.id.btnJF);
        // Signs in on the login screen and returns the ListActivity that opens next.
        ListActivity bills = login(next(main, LoginActivity.class), ListActivity.class);
        until(() -> ((AbsListView) bills.findViewById(R.id.GridView1)).getChildCount() > 0);
        return bills;
    }
}
