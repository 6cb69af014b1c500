/*
 * Exercises the two video screens. VideoPickerViewActivity previews the camera on a SurfaceView
 * and records to an mp4 under /sdcard/SmartCityPlat/video. VideoPickerPlayActivity plays the path
 * given in the _filePath extra. The record helper calls the surface callback itself, starts
 * recording and writes a few bytes to the output file. Each recording test then ends the recording
 * its own way: stop and confirm a save, leave without saving, leave after the surface is gone, or
 * destroy the activity. The playback tests check that the buffering dialog closes on prepare and
 * on error, and that volume keys are left to the system.
 */
package kt.Base.VideoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import kt.SmartCityPlat.Jobs;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric 的相机、MediaRecorder 与 VideoView 即设备；录下的字节由测试代设备写入输出文件 */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest {
    @Test
    public void recordsAVideoAndReturnsItsPath() throws Exception {
        // setup() runs create, start and resume, so the screen's views exist before the helper
        // uses them.
        final VideoPickerViewActivity screen = Robolectric.buildActivity(VideoPickerViewActivity.class).setup().get();
        ShadowMediaRecorder recorder = record(screen);
        // Kept to compare with the path returned in the result intent after saving.
        String path = recorder.getOutputPath();
        // Each time the condition is checked it advances the main looper by 500 ms, letting
        // delayed main-thread work run until the stop button shows.
        Jobs.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return screen.findViewById(R.id.btnStop).getVisibility() == View.VISIBLE;
        });
        Jobs.click(screen, R.id.btnStop);
        Jobs.until(() -> screen.findViewById(R.id.btnSave).getVisibility() == View.VISIBLE);
        // Stopping already releases the recorder, before any save is asked for.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        Jobs.click(screen, R.id.btnSave);
        // Save asks for confirmation first; that AlertDialog is the latest dialog shown.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认保存？", shadowOf(confirm).getMessage());
        // Clicking the positive button and idling the looper lets the activity set its result and
        // finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // The result code is 1, not RESULT_OK (-1), so a caller has to test for 1.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(path, shadowOf(screen).getResultIntent().getStringExtra("filePaths"));
        // The recorded file is removed so it does not linger after the test.
        new File(path).delete();
    }

    /** 未保存就返回：停止录制并删除文件 */
    @Test
    public void leavingWithoutSavingDiscardsTheVideo() throws Exception {
        VideoPickerViewActivity screen = Robolectric.buildActivity(VideoPickerViewActivity.class).setup().get();
        ShadowMediaRecorder recorder = record(screen);
        // Return is pressed while recording is still running.
        Jobs.click(screen, R.id.btnReturn);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // The helper gave the file bytes, so its absence shows the activity deleted it, not that
        // nothing was ever written.
        assertFalse(new File(recorder.getOutputPath()).exists());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void playsTheGivenFile() {
        // No real file is needed; the VideoView shadow only records the URI string.
        VideoPickerPlayActivity screen = Robolectric.buildActivity(VideoPickerPlayActivity.class,
                new Intent().putExtra("_filePath", "/sdcard/SmartCityPlat/video/v.mp4")).setup().get();
        assertEquals("视频", ((TextView) screen.findViewById(R.id.txtMainTitle)).getText().toString());
        ShadowVideoView video = Shadow.extract(screen.findViewById(R.id.videoView));
        assertEquals("/sdcard/SmartCityPlat/video/v.mp4", video.getVideoURIString());
        // START means playback was requested right after the path was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The ProgressDialog stays up while the video buffers, until the prepared listener runs.
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(buffering.isShowing());
        // Calling the captured prepared listener directly acts as the player finishing
        // preparation.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertFalse(buffering.isShowing());
        Jobs.click(screen, R.id.btnReturn);
        assertTrue(screen.isFinishing());
    }

    /** 录制中预览面销毁（熄屏、切后台）后返回，或录制中界面被销毁：录制器都被停止并释放 */
    @Test
    public void aRecordingIsReleasedAfterItsSurfaceGoesOrWhenTheScreenIsDestroyed() throws Exception {
        VideoPickerViewActivity screen = Robolectric.buildActivity(VideoPickerViewActivity.class).setup().get();
        ShadowMediaRecorder recorder = record(screen);
        // Destroying the surface mid-recording acts as the screen going off or the app moving to
        // the background.
        screen.surfaceDestroyed(((ShadowSurfaceView) Shadow.extract(screen.findViewById(R.id.surfaceview))).getFakeSurfaceHolder());
        Jobs.click(screen, R.id.btnReturn);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

        // A second activity covers the other case: lifecycle teardown while still recording.
        ActivityController<VideoPickerViewActivity> other = Robolectric.buildActivity(VideoPickerViewActivity.class).setup();
        recorder = record(other.get());
        // Pause, stop and destroy run in the framework's order and must leave the recorder
        // released.
        other.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        new File(recorder.getOutputPath()).delete();
    }

    /** 视频加载失败：缓冲框关闭，可以离开；音量键在两个界面都交给系统 */
    @Test
    public void aFailedFileClosesTheBufferingDialogAndVolumeKeysStillWork() {
        VideoPickerPlayActivity screen = Robolectric.buildActivity(VideoPickerPlayActivity.class,
                new Intent().putExtra("_filePath", "/sdcard/SmartCityPlat/video/none.mp4")).setup().get();
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        ((ShadowVideoView) Shadow.extract(screen.findViewById(R.id.videoView))).getOnErrorListener()
                .onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(buffering.isShowing());
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // false from onKeyDown means the key was not consumed, so the system still handles the
        // volume change.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        // The same check on a freshly set up recording screen.
        assertFalse(Robolectric.buildActivity(VideoPickerViewActivity.class).setup().get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
    }

    /** 预览面就绪（设备回调 surfaceCreated）后点录制；设备把影像写进输出文件 */
    private static ShadowMediaRecorder record(final VideoPickerViewActivity screen) throws Exception {
        SurfaceView surface = screen.findViewById(R.id.surfaceview);
        // surfaceCreated is called with the shadow's fake holder, which is how the preview becomes
        // ready here.
        screen.surfaceCreated(((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder());
        Jobs.click(screen, R.id.btnPlay);
        // The press button becomes visible once recording has begun.
        Jobs.until(() -> screen.findViewById(R.id.btnPress).getVisibility() == View.VISIBLE);
        // The recorder is read by reflection from the activity's private mediarecorder field, so
        // renaming that field breaks this helper.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(screen, "mediarecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.getVideoSource());
        // The file name must be hex digits and dashes followed by .mp4; the actual path is the
        // failure message.
        assertTrue(recorder.getOutputPath(), recorder.getOutputPath().matches("/sdcard/SmartCityPlat/video/[-0-9a-f]+\\.mp4"));
        // Four bytes give the output file real content, so later checks on deletion or on the
        // returned path concern an existing file.
        Files.write(new File(recorder.getOutputPath()).toPath(), new byte[]{0, 0, 0, 24});
        return recorder;
    }
}
