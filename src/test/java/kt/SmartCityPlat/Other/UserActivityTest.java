/*
 * Tests the profile screen for a logged-in user: editing fields and the avatar, failed avatar
 * uploads, and the ID-card check. open() first logs in as 13800000000 and returns to the me tab,
 * then taps btnMyUser, which passes through LoginActivity to UserActivity. main and login stay set
 * so the edit test can walk back. Saves are checked in the backend users and images tables and in
 * Application.userModel. The edit test finally checks that the me tab shows the new name and the
 * 20-pixel avatar.
 */
package kt.SmartCityPlat.Other;

import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    MainActivity main;
    LoginActivity login;

    /** Logs in as u-1 from the me tab, then opens 个人信息 (Code GRXX). */
    UserActivity open() {
        main = LoginActivityTest.meTabHead();
        LoginActivity first = next(main, LoginActivity.class);
        LoginActivityTest.logIn(first, "13800000000", "123456");
        // Returns to the me tab so it reflects the logged-in user before btnMyUser is tapped.
        LoginActivityTest.returnTo(main, first);
        click(main, R.id.btnMyUser);
        // Even when logged in, the route goes through LoginActivity, which then opens
        // UserActivity.
        login = next(main, LoginActivity.class);
        return next(login, UserActivity.class);
    }

    static String save(UserActivity user) {
        // The wait condition is always false, so only an alert's title answers, for example
        // "保存成功".
        return LoginActivityTest.tap(user, R.id.btnSave, () -> false);
    }

    @Test
    public void editProfileAndAvatarShowsOnTheMeTab() throws Exception {
        UserActivity user = open();
        // The phone number is shown masked.
        assertEquals("测试用户|男|138****0000", ((TextView) user.findViewById(R.id.etUserName)).getText() + "|"
                + ((TextView) user.findViewById(R.id.txtUserSex)).getText() + "|" + ((TextView) user.findViewById(R.id.txtUserPhone)).getText());
        click(user, R.id.imgUserHead);
        PhotePickerViewActivity picker = next(user, PhotePickerViewActivity.class);
        // The picker is asked for exactly one photo.
        assertEquals(1, picker.getIntent().getIntExtra("PhotoNumber", 0));
        File photo = new File(user.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 20x20 JPEG, so the upload has bytes to compare and the me-tab avatar's
            // width can be checked at the end.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the picker's result with request code 1, as if the user had chosen this file.
        shadowOf(user).receiveResult(picker.getIntent(), 1, new Intent().putExtra("filePaths", photo.getPath()));
        type(user, R.id.etUserName, "王五");
        type(user, R.id.etUserPassword, "pwd789");
        type(user, R.id.etISDN, "11010519491231002X");
        type(user, R.id.etYLKH, "YL001");
        click(user, R.id._sex);
        // Item 1 in the sex dialog is stored as UserSex "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("保存成功", save(user));
        Map<String, Object> u = TestApplication.backend.table("users").get(0);
        // The avatar is stored under /Upload/u-1/ with the picked file's name.
        assertEquals("王五|2|pwd789|11010519491231002X|YL001|/Upload/u-1/head.jpg", u.get("UserName") + "|" + u.get("UserSex") + "|"
                + u.get("UserPassword") + "|" + u.get("ISDN") + "|" + u.get("MedicalCardNo") + "|" + u.get("UserHead"));
        // The newest images row holds exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), 
                (byte[]) TestApplication.backend.table("images").get(TestApplication.backend.table("images").size() - 1).get("Bytes"));
        assertEquals("王五|2|pwd789", Application.userModel.getUserName() + "|" + Application.userModel.getUserSex() + "|"
                + Application.userModel.getUserPassword());
        click(user, R.id.btnReturn);
        // Walks back through both screens so the me tab shows again.
        LoginActivityTest.returnTo(login, user);
        LoginActivityTest.returnTo(main, login);
        assertEquals("王五", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        // The width 20 matches the bitmap written above.
        assertEquals(20, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.head)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aFailedAvatarUploadIsNotReportedAsSaved() throws Exception {
        UserActivity user = open();
        // A save with no changes succeeds first, so the later failures come from the avatar alone.
        assertEquals("保存成功", save(user));
        type(user, R.id.etUserName, "王五");
        pick(user, new File(user.getCacheDir(), "gone.jpg")); // a picked photo that can no longer be read
        // A picked file that cannot be read makes the save report "保存异常".
        assertEquals("保存异常", save(user));
        File photo = new File(user.getCacheDir(), "head.png");
        // A readable PNG, so this second upload fails only because of the wrong address.
        Files.copy(new File("stubs/backend/files/Upload/sample/pic.png").toPath(), photo.toPath());
        pick(user, photo);
        String service = HandlerServiceConfig.uRLAddresString;
        HandlerServiceConfig.uRLAddresString = service + "/none"; // the upload then answers 404
        // try/finally restores the shared static address, so later tests still reach the backend.
        try {
            assertEquals("保存异常", save(user));
        } finally {
            HandlerServiceConfig.uRLAddresString = service;
        }
        // After both failures, neither the local model nor the backend row took the new name.
        assertEquals("测试用户|测试用户", Application.userModel.getUserName() + "|" + TestApplication.backend.table("users").get(0).get("UserName"));
    }

    /**
     * Opens the picker from the avatar and returns the given path as its result, whether or not
     * the file exists.
     */
    private static void pick(UserActivity user, File photo) {
        click(user, R.id.imgUserHead);
        shadowOf(user).receiveResult(next(user, PhotePickerViewActivity.class).getIntent(), 1, new Intent().putExtra("filePaths", photo.getPath()));
    }

    @Test
    public void anEmptyCardIsRefusedAndAnUnchangedSexIsKept() {
        UserActivity user = open();
        type(user, R.id.etISDN, "");
        // An empty ID card is refused with its message.
        assertEquals("请输入身份证号\n", save(user));
        type(user, R.id.etISDN, "11010519491231002X");
        type(user, R.id.etUserName, "张三");
        assertEquals("保存成功", save(user));
        Map<String, Object> u = TestApplication.backend.table("users").get(0);
        // Sex was never picked, so the stored value stays "1".
        assertEquals("张三|1", u.get("UserName") + "|" + u.get("UserSex"));
    }
}
