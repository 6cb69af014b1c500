/*
 * Drives the job screens against the backend's jobs table. The tests cover paged browsing with
 * load-more and refresh, three filters, the detail screen and dialling. They publish a job and
 * then find it in the list, the detail screen and My jobs, and check that an incomplete job is
 * refused and that a failed send is reported. The last test closes several of the user's jobs. The
 * pickers on this form each use one list, so the local pick helper takes that list's id.
 */
package kt.SmartCityPlat.Job;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import java.util.*;
import cn.pedant.SweetAlert.SweetAlertDialog;
import kt.SmartCityPlat.*;
import kt.SmartCityPlat.Other.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The backend's live table, read by the app and checked here after saves.
     */
    private final List<Map<String, Object>> jobs = TestApplication.backend.table("jobs");

    @Test
    public void browseWithPagingAndFiltersThenDialTheContact() {
        // Ten copies of the second-to-last row are inserted at the front with PositionType PT01
        // and Salary SA01. Together with the two existing rows this makes 12, so the first page of
        // 10 holds only the copies.
        for (int i = 0; i < 10; i++) {
            String n = String.valueOf(i);
            jobs.add(0, new LinkedHashMap<String, Object>(jobs.get(jobs.size() - 2)) {{ put("ID", "j-x" + n); put("Title", "招聘帮工" + n); put("PositionType", "PT01"); put("Salary", "SA01"); }});
        }
        MainActivity main = main("FringeBenefits");
        click(main, R.id.btnJob);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        // 招聘帮工9 is inserted at index 0 last, so it heads the first page.
        until(() -> lv.getCount() == 10 && rows(lv).contains("招聘帮工9"));
        // The list must be scrolled to its end before an upward drag counts as load more.
        lv.setSelection(9);
        until(() -> !lv.canScrollVertically(1));
        pull(list.findViewById(R.id.refreshLayout), -400);
        // Load more appends the two original jobs, making 12 in all.
        until(() -> lv.getCount() == 12 && rows(lv).contains("招聘农机手") && rows(lv).contains("求职司机岗位"));
        lv.setSelection(0);
        until(() -> !lv.canScrollVertically(-1));
        // Refreshing from the top reloads only page 1, so the count goes back to 10.
        pull(list.findViewById(R.id.refreshLayout), 400);
        until(() -> lv.getCount() == 10);
        // Each filter on its own matches one original row, and resetting to 不限 before the next
        // filter keeps them from combining.
        filter(list, R.id.rlZhiWei, "司机");
        until(() -> lv.getCount() == 1 && rows(lv).contains("求职司机岗位"));
        filter(list, R.id.rlZhiWei, "不限");
        filter(list, R.id.rlXinZi, "3000-5000元");
        until(() -> lv.getCount() == 1 && rows(lv).contains("招聘农机手"));
        filter(list, R.id.rlXinZi, "不限");
        // Filtering by unit 西岭农场 leaves only the driver job seeker, which is then opened.
        filter(list, R.id.rlQuanBu, "西岭农场");
        until(() -> lv.getCount() == 1 && rows(lv).contains("求职司机岗位"));
        lv.performItemClick(null, 0, 0);
        ContentActivity job = next(list, ContentActivity.class);
        until(() -> shown(job).contains("13900000000"));
        assertTrue(shown(job).contains("职位：司机"));
        click(job, R.id.btnPhone);
        assertEquals("拨打电话么", alert());
        confirm();
        Intent dial = shadowOf(job).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void publishAJobThatThenShowsInTheListTheDetailAndMyJobs() {
        MainActivity main = main("FringeBenefits");
        click(main, R.id.bottom003);
        click(main, R.id.btnGZ);
        // After login, the login screen opens DetailActivity for the job form.
        DetailActivity form = login(next(main, LoginActivity.class), DetailActivity.class);
        pick(form, R.id.txtTradeType, R.id.listView1, "招聘");
        type(form, R.id.edEnterpriseName, "北岸农机站");
        type(form, R.id.edRecruitNumber, "2");
        type(form, R.id.edTitle, "招聘维修工");
        pick(form, R.id.txtPositionName, R.id.listView1, "普工");
        // The position picker is reopened and 司机 tapped but cancelled, so the detail screen must
        // still show 普工.
        click(form, R.id.txtPositionName);
        ListView positions = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        positions.performItemClick(null, indexOf(positions.getAdapter(), "司机"), 0);
        ShadowDialog.getLatestDialog().cancel(); // closed without 确定: the job stays 普工
        pick(form, R.id.txtSalaryName, R.id.listView1, "5000元以上");
        // Benefits are picked from a grid and take two values, which the detail screen shows
        // joined by a comma.
        pick(form, R.id.txtFringeBenefitsName, R.id.GridView1, "五险一金", "年终奖");
        type(form, R.id.edContact, "赵师傅");
        type(form, R.id.edPhone, "13700000000");
        click(form, R.id.btnAdd);
        until(() -> "系统提示".equals(alert()));
        assertEquals("招聘维修工", jobs.get(0).get("Title"));
        // The saved job is at the head of the table, with UserID u-1 for the logged-in user.
        assertEquals("u-1", jobs.get(0).get("UserID"));
        confirm();
        assertTrue(form.isFinishing());

        click(main, R.id.bottom001);
        click(main, R.id.btnJob);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        until(() -> rows(lv).contains("招聘维修工"));
        lv.performItemClick(null, 0, 0);
        ContentActivity job = next(list, ContentActivity.class);
        until(() -> shown(job).contains("企业：北岸农机站"));
        assertTrue(shown(job), shown(job).contains("职位：普工") && shown(job).contains("5000元以上") && shown(job).contains("福利：五险一金,年终奖"));

        click(main, R.id.bottom005);
        click(main, R.id.btnMyJob);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView my = mine.findViewById(R.id.listView1);
        // My jobs shows the new job together with 招聘农机手, which already belonged to the user.
        until(() -> rows(my).contains("招聘维修工") && rows(my).contains("招聘农机手"));
    }

    @Test
    public void aJobWithoutTitleOrPositionIsRefusedAndOneThatCannotBeSentSaysSo() {
        MainActivity main = main("FringeBenefits");
        click(main, R.id.bottom003);
        click(main, R.id.btnGZ);
        DetailActivity form = login(next(main, LoginActivity.class), DetailActivity.class);
        pick(form, R.id.txtTradeType, R.id.listView1, "求职");
        type(form, R.id.edContact, "赵师傅");
        type(form, R.id.edPhone, "13700000000");
        // With no title and no position, the submit shows 系统提示 and names both missing fields, one
        // per line.
        click(form, R.id.btnAdd);
        assertEquals("系统提示", alert());
        assertEquals("标题不能为空\n职位类别不能为空\n", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The table still holds only its two original rows, so nothing was sent.
        assertEquals(2, jobs.size());
        ShadowDialog.getLatestDialog().dismiss();
        type(form, R.id.edTitle, "求职司机");
        pick(form, R.id.txtPositionName, R.id.listView1, "司机");
        // An offline send ends in the 异常 alert and still adds no row.
        offline(() -> { // no server answers: the network is down
            click(form, R.id.btnAdd);
            until(() -> "异常".equals(alert()));
            return null;
        });
        assertEquals(2, jobs.size());
    }

    @Test
    public void myJobsCloseSeveralAndOpenOne() {
        // Copies row 0 as j-3 titled 招聘仓管, so the user's list shows two jobs.
        Map<String, Object> j3 = new LinkedHashMap<String, Object>(jobs.get(0)) {{ put("ID", "j-3"); put("Title", "招聘仓管"); }};
        jobs.add(j3);
        MainActivity main = main("FringeBenefits");
        click(main, R.id.bottom005);
        click(main, R.id.head);
        loggedIn(main);
        // After login, the Me tab shows the user's name 测试用户.
        assertEquals("测试用户", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        click(main, R.id.btnMyJob);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView lv = mine.findViewById(R.id.listView1);
        until(() -> lv.getCount() == 2);
        click(mine, R.id.btnClose);
        for (int i = 0; i < 2; i++) lv.getAdapter().getView(i, null, lv).findViewById(R.id.cb).performClick();
        pull(mine.findViewById(R.id.refreshLayout), -400); // page 2 is empty: the ticks stay
        click(mine, R.id.btnSubmit);
        confirm();
        // Once confirmed, selection ends, so btnClose shows again, and the list reloads to the
        // same two rows.
        until(() -> mine.findViewById(R.id.btnClose).getVisibility() == View.VISIBLE && lv.getCount() == 2);
        // Both listed jobs are closed with State "2", while row 1 keeps "1".
        assertEquals("2", jobs.get(0).get("State"));
        assertEquals("2", j3.get("State"));
        assertEquals("1", jobs.get(1).get("State"));
        // Row 1 is 招聘仓管, as the detail screen confirms.
        lv.performItemClick(null, 1, 1);
        ContentActivity job = next(mine, ContentActivity.class);
        until(() -> shown(job).contains("招聘仓管"));
    }

    /** Opens a form picker, taps the named rows and confirms. */
    private static void pick(Activity form, int label, int listId, String... names) {
        click(form, label);
        Dialog d = ShadowDialog.getLatestDialog();
        AbsListView lv = d.findViewById(listId);
        // Jobs.indexOf throws an AssertionError when the name is missing, so a wrong name fails
        // the test.
        for (String name : names) lv.performItemClick(null, indexOf(lv.getAdapter(), name), 0);
        tap(d.getWindow().getDecorView(), "确定");
    }
}
