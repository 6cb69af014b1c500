/*
 * Robolectric tests of the update flow. They cover the About button starting ServiceVersionHelper
 * through to download and install, a second check in the same service instance, overlay denial,
 * the no-newer-version message, the notification path through NotificationDialog and
 * DownloadManager, and DownloadDialog's success and failure. The backend host comes from the
 * system property kt.service.host, and TestApplication.backend holds its tables. The expected APK
 * bytes are read from the stub file. startService runs the service for an intent after checking
 * that the intent targets it, and installIntent waits for the next started activity and checks
 * that it is the install request.
 */
package kt.Base.DownloadService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import kt.SmartCityPlat.Jobs;
import kt.SmartCityPlat.Other.AboutActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ServiceVersionHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reference bytes for every download comparison; read turns an I/O failure into an
     * AssertionError as the test class is built.
     */
    private final byte[] apk = read(new File("stubs/backend/files/APK/SmartCityPlat.apk"));

    /** 关于 → 检查更新 → ServiceVersionHelper 查 VerifyVersion，下载 /APK/SmartCityPlat.apk 后交给安装程序 */
    @Test
    public void aboutChecksForAnUpdateDownloadsAndInstallsIt() {
        // With the overlay granted, the click starts the service instead of opening settings.
        ShadowSettings.setCanDrawOverlays(true);
        AboutActivity about = Jobs.start(AboutActivity.class, new Intent());
        Jobs.click(about, R.id.btnUpdate);
        // The click only records the service intent, so the test runs the service itself.
        startService(shadowOf(app).getNextStartedService());
        Intent install = installIntent();
        // The latest dialog is taken after the install intent appears; it should show the download
        // progress text in an application-overlay window.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载新版本...", shadowOf(dialog).getMessage());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        // Jobs.until is given the dialog's closing as its condition before the file is compared.
        Jobs.until(() -> !dialog.isShowing());
        assertArrayEquals(apk, read(new File(install.getData().getPath())));
    }

    /** 同一服务实例里再次检查更新：第二次仍下载完整的安装包再安装 */
    @Test
    public void aSecondUpdateInTheSameServiceDownloadsTheWholeApkAgain() {
        ShadowSettings.setCanDrawOverlays(true);
        AboutActivity about = Jobs.start(AboutActivity.class, new Intent());
        Jobs.click(about, R.id.btnUpdate);
        // Built once, so both startCommand calls reach the same service instance, with start IDs 1
        // and 2.
        ServiceController<ServiceVersionHelper> service = Robolectric.buildService(ServiceVersionHelper.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertArrayEquals(apk, read(new File(installIntent().getData().getPath())));
        Jobs.click(about, R.id.btnUpdate);
        // withIntent hands the second started intent to the existing instance instead of building
        // a new service.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // The second file must equal the whole APK again, not partial or appended content.
        assertArrayEquals(apk, read(new File(installIntent().getData().getPath())));
    }

    /** 未允许悬浮窗时先打开设置；已是最新版本时只提示，不下载 */
    @Test
    public void noOverlayGrantOpensSettingsAndNoNewerVersionOnlyTellsSo() {
        ShadowSettings.setCanDrawOverlays(false);
        AboutActivity about = Jobs.start(AboutActivity.class, new Intent());
        Jobs.click(about, R.id.btnUpdate);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(about).getNextStartedActivity().getAction());
        // With the overlay denied, no service is started.
        assertNull(shadowOf(app).getNextStartedService());

        // Clearing the versions table leaves the backend with no newer version to report.
        TestApplication.backend.table("versions").clear();
        ShadowSettings.setCanDrawOverlays(true);
        Jobs.click(about, R.id.btnUpdate);
        startService(shadowOf(app).getNextStartedService());
        Jobs.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("已是最新版本", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        // No install activity follows the "already latest" message.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** 无 isShowDialog 启动：有新版本时发通知，点开 NotificationDialog，选“是”由 DownloadManager 下载 */
    @Test
    public void anUpdateNoticeOpensTheDialogThatEnqueuesTheDownload() {
        // Started without the isShowDialog extra, so the service reports through a notification
        // instead of a dialog.
        startService(new Intent(app, ServiceVersionHelper.class));
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Jobs.until(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("有新版本需要更新", shadowOf(notice).getContentText());
        // The notification's channel must exist in the NotificationManager.
        assertNotNull(nm.getNotificationChannel(notice.getChannelId()));

        // Built from the intent saved in the notification's PendingIntent, as a tap on the
        // notification would launch it.
        NotificationDialog screen = Robolectric.buildActivity(NotificationDialog.class,
                shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("最新版更新提示", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work that the positive-button click posted to the main looper before the
        // DownloadManager is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The request must point at the configured host plus /APK/SmartCityPlat.apk.
        assertEquals(System.getProperty("kt.service.host") + "/APK/SmartCityPlat.apk",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        // The dialog activity finishes once the download is enqueued.
        assertTrue(screen.isFinishing());
    }

    /** DownloadDialog：显示进度，下载 /APK/SmartCityPlat.apk，关闭时交给安装程序 */
    @Test
    public void downloadDialogFetchesTheApkAndInstallsIt() {
        AboutActivity about = Jobs.start(AboutActivity.class, new Intent());
        DownloadDialog dialog = new DownloadDialog(about);
        dialog.show("");
        assertTrue(dialog.isShowing());
        Intent install = installIntent();
        assertFalse(dialog.isShowing());
        assertArrayEquals(apk, read(new File(install.getData().getPath())));
    }

    /** DownloadDialog：连接在收全前断开，或连不上服务器：进度框关闭，不安装 */
    @Test
    public void downloadDialogClosesWithoutInstallingWhenTheDownloadFails() throws Exception {
        AboutActivity about = Jobs.start(AboutActivity.class, new Intent());
        String host = System.getProperty("kt.service.host");
        // Loopback server on a free port with a backlog of 1. Its thread accepts one connection,
        // sends a header promising 1000 bytes, writes only two bytes and closes, so the body
        // arrives cut short.
        try (final ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nPK".getBytes());
                } catch (Exception e) {
                }
            }).start();
            // The first host gives the truncated response and the second, port 1, is not expected
            // to accept a connection. In both cases the dialog must close with no install.
            for (String to : new String[]{"http://127.0.0.1:" + cut.getLocalPort(), "http://127.0.0.1:1"}) {
                System.setProperty("kt.service.host", to);
                final DownloadDialog dialog = new DownloadDialog(about);
                dialog.show("");
                Jobs.until(() -> !dialog.isShowing());
                assertNull(shadowOf(app).getNextStartedActivity());
            }
        } finally {
            // Restores the host so later tests reach the normal backend.
            System.setProperty("kt.service.host", host);
        }
    }

    private void startService(Intent intent) {
        assertEquals(ServiceVersionHelper.class.getName(), intent.getComponent().getClassName());
        // Creates the service and delivers the intent with flags 0 and start ID 1.
        Robolectric.buildService(ServiceVersionHelper.class, intent).create().startCommand(0, 1);
    }

    private Intent installIntent() {
        // Waits until some activity has been started, then takes it as the install request.
        Jobs.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install always points at this fixed file path, so each test reads the downloaded
        // bytes from it.
        assertEquals("file:///sdcard/SmartCityPlat/app.apk", install.getData().toString());
        return install;
    }

    private static byte[] read(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
