/*
 * Tests kindergarten sign-up. The form is filled, five photos are supplied as the photo picker's
 * results, and saving stores a registers row in which each of the five Pic codes matches an image.
 * The same ID number is then looked up. Other cases cover a form with missing fields, which is
 * refused before anything is sent, and a photo file deleted before saving, which produces the
 * failure alert with the loading dialog closed. The helpers share the ISDN constant, so the save
 * and the lookup use the same ID.
 */
package kt.SmartCityPlat.NS.Register;

import static kt.SmartCityPlat.DangJian.ViewActivityTest.tapGrid;
import static kt.SmartCityPlat.Jobs.alert;
import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.type;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import kt.Base.Dialog.LoadingDialog;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.NS.MainActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * The 18-character child ID that fill() types and the lookup searches for.
     */
    private static final String ISDN = "230101201901011234";

    @Test
    public void signUpWithFivePhotosThenLookItUp() throws Exception {
        MainActivity ns = kindergarten();
        DetailActivity form = filledForm(ns);
        click(form, R.id.btnSave);
        until(() -> "系统提示".equals(alert()));
        // The alert masks the ID as its first ten characters, six stars and its last two, so
        // 230101201901011234 shows as 2301012019******34.
        assertEquals("【王小明、2301012019******34是第1报名】已经上传，等待审核。",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        Map<String, Object> row = TestApplication.backend.table("registers").get(0);
        assertEquals(ISDN, row.get("ISDN"));
        // Each of Pic1 to Pic5 must equal the Code of some images row, so every photo reached the
        // backend.
        for (int i = 1; i <= 5; i++) {
            String code = row.get("Pic" + i).toString();
            assertTrue(TestApplication.backend.table("images").stream().anyMatch(m -> code.equals(m.get("Code"))));
        }

        choose(ns, 1);
        SearchViewActivity lookup = next(ns, SearchViewActivity.class);
        type(lookup, R.id.txtQuery, ISDN);
        click(lookup, R.id.txtSelect);
        TextView result = lookup.findViewById(R.id.txtContent);
        until(() -> result.getText().length() > 0);
        // The result begins with the name and 男, the sex that fill() sets through rb_sex1.
        assertTrue(result.getText().toString().startsWith("幼儿姓名：王小明\n性别：男\n"));
    }

    @Test
    public void aFormMissingTheNameAndPhotosIsNotSent() {
        // Opened directly, without the kindergarten screen, because the refusal is expected before
        // anything is uploaded.
        DetailActivity form = start(DetailActivity.class, new Intent());
        fill(form);
        type(form, R.id.Name, "");
        // With a blank name, a ten-digit ID and no photos, the alert lists one message per
        // problem, each ending in a newline and with the name first.
        type(form, R.id.ISDN, "2301012019");
        click(form, R.id.btnSave);
        String said = ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
        assertTrue(said, said.startsWith("请输入幼儿姓名\n"));
        assertTrue(said, said.contains("请输入18位幼儿身份证\n") && said.contains("请上传幼儿户口本首页照片\n"));
        // Nothing may reach the backend's registers table.
        assertTrue(TestApplication.backend.table("registers").isEmpty());
    }

    @Test
    public void aPhotoGoneBeforeSendingIsReportedAsAFailure() throws Exception {
        DetailActivity form = filledForm(kindergarten());
        // Deletes the third photo's file, p2.jpg picked through btnPic3, after the form already
        // has its path, so the file is missing only when saving.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "p2.jpg").delete();
        click(form, R.id.btnSave);
        until(() -> "系统提示".equals(alert()));
        assertEquals("报名信息上传失败，请重新提交！", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The loading dialog must be closed after the failure.
        assertFalse(LoadingDialog.isShow());
    }

    /** The kindergarten screen, opened from the home grid. */
    private static MainActivity kindergarten() {
        kt.SmartCityPlat.MainActivity home = Robolectric.buildActivity(kt.SmartCityPlat.MainActivity.class).setup().get();
        tapGrid(home, "幼儿园");
        return next(home, MainActivity.class);
    }

    /** Opens the sign-up form and fills it, with a birthday four years back and a photo for each of the five buttons. */
    private static DetailActivity filledForm(MainActivity ns) throws Exception {
        choose(ns, 0);
        DetailActivity form = next(ns, DetailActivity.class);
        fill(form);
        click(form, R.id.BirthDay);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so this picks June 1 of the year four years back.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 4, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int[] buttons = {R.id.btnPic1, R.id.btnPic2, R.id.btnPic3, R.id.btnPic4, R.id.btnPic5};
        for (int i = 0; i < 5; i++) {
            click(form, buttons[i]);
            // Each photo button is expected to start the photo picker for a result, and the test
            // answers in the picker's place.
            Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(PhotePickerViewActivity.class.getName(), asked.getComponent().getClassName());
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg");
            // Writes a three-byte file whose first byte is the loop index, so the five files
            // p0.jpg to p4.jpg in the cache dir differ.
            Files.write(photo.toPath(), new byte[]{(byte) i, 1, 2});
            // The answer carries result code 1 and the file's path in the filePaths extra.
            shadowOf(form).receiveResult(asked, 1, new Intent().putExtra("filePaths", photo.getPath()));
        }
        return form;
    }

    /**
     * Fills every text field and the sex radio button but leaves the birthday and the photos to
     * filledForm, so that the missing-fields test can reuse it.
     */
    private static void fill(DetailActivity form) {
        type(form, R.id.Name, "王小明");
        form.<android.widget.RadioButton>findViewById(R.id.rb_sex1).setChecked(true);
        type(form, R.id.ISDN, ISDN);
        type(form, R.id.Address, "建三江东湖农场");
        type(form, R.id.MomName, "李芳");
        type(form, R.id.MomPhone, "13800000001");
        type(form, R.id.MomCompany, "东湖农场");
        type(form, R.id.DadName, "王强");
        type(form, R.id.DadPhone, "13800000002");
        type(form, R.id.DadCompany, "西岭农场");
    }

    /** The 新生报名 button's dialog: 0 signs up, 1 looks up the result. */
    private static void choose(MainActivity ns, int item) {
        // Right after the tap, the list dialog is the newest dialog shown.
        click(ns, R.id.btnTB);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }
}
