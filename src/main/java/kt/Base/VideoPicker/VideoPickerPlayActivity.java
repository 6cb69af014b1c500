package kt.Base.VideoPicker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import kt.SmartCityPlat.R;

public class VideoPickerPlayActivity extends Activity
{
    VideoView videoView;

    ProgressDialog progressDialog;

    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_videopicker_play);

        InitBack();
        TextView titTxt=findViewById(R.id.txtMainTitle);
        titTxt.setText("视频");

        Bundle bundle=getIntent().getExtras();
        // Expects the caller to supply a "_filePath" extra; with no extras, bundle is null and
        // this line throws before anything is shown.
        uri=Uri.parse(bundle.getString("_filePath"));

        videoView = this.findViewById(R.id.videoView);

        // The dialog opened inside startVideo stays up until the player reports it is prepared or
        // failed.
        startVideo();

    }

    private void startVideo(){
        videoView = this.findViewById(R.id.videoView);
        // 创建一个MediaController，用于控制视频的播放等功能。
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // 设置VideoView显示的视频来自传入的路径
        videoView.setVideoURI(uri);
        // 让VideoView获取焦点
        videoView.requestFocus();
        // The dialog is shown before playback begins and is not cancelable, so only the prepared
        // or error callback below removes it.
        ShowProgressDialog();
        videoView.start();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The dialog is only hidden, not dismissed; a source that fails closes it in the
                // error callback.
                progressDialog.hide();
            }
        });
        // 视频加载失败时同样关闭缓冲框，错误提示仍由VideoView给出
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressDialog.dismiss();
                return false;
            }
        });
    }

    public void ShowProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        // 设置进度条风格，风格为圆形
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 标题
        progressDialog.setTitle("请稍等");
        // 设置ProgressDialog提示信息
        progressDialog.setMessage("缓冲中...");
        // 设置ProgressDialog 是否可以按退回键取消
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void InitBack()
    {
        findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stopPlayback();
                ReturnActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen; volume and other keys go on to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReturnActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void ReturnActivity()
    {
        // Stopping playback only when it is running, then always finishing, lets the same exit
        // path serve both the button and the Back key.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }

        finish();
    }
}
