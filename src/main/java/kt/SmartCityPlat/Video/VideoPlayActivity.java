/*
 * Plays one video streamed from the server. onCreate inflates the layout, binds views and sets the
 * title, then init reads the "VidoUrl" extra and prefixes it with
 * HandlerServiceConfig.PathAddresString. It attaches a MediaController for playback controls and
 * starts playback behind a buffering spinner that the user cannot cancel. The prepared and error
 * listeners both hide that spinner, so ShowProgressDialog must assign the dialog field before
 * either callback can run.
 */
package kt.SmartCityPlat.Video;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.R;

public class VideoPlayActivity extends AppCompatActivity {
    @BindView(R.id.video)
    VideoView videoView;

    private MediaController mediaController;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_video_play);
        ButterKnife.bind(this);
        TextView txtMainTitle = this.findViewById(R.id.txtMainTitle);
        txtMainTitle.setText("视频");

        init();
    }

    public void init() {
         // The launching intent must carry extras, because getExtras() returns null without them
         // and this line then throws. The value is a path relative to the server base: "a/b.mp4"
         // becomes PathAddresString + "a/b.mp4", and a missing key puts the text "null" into the
         // address.
         String vidoUrl = getIntent().getExtras().getString("VidoUrl");

        videoView = findViewById(R.id.video);
        // 创建mediacontroller对象
        mediaController = new MediaController(this);
        String videoUrl = HandlerServiceConfig.PathAddresString + vidoUrl;
        // 视频地址
        videoView.setVideoURI(Uri.parse(videoUrl));


        // 设置VideoView与MediaController建立关系
        videoView.setMediaController(mediaController);

        // 设置MediaController与VideoView建立关系
        mediaController.setMediaPlayer(videoView);

        // The dialog is created here, before start(), so progressDialog is already set when the
        // prepared or error callback calls hide().
        this.ShowProgressDialog();
        //开始播放视频
        videoView.start();

        // Preparation is asynchronous, so a listener set after start() still receives the prepared
        // callback.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressDialog.hide();
            }
        });
        // When the address cannot be loaded or prepared the spinner closes too; returning false
        // lets the VideoView show its own error message.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                progressDialog.hide();
                return false;
            }
        });

    }

    //提示框
    public void  ShowProgressDialog(){

        // Each call builds a new dialog and overwrites the field, so the listeners hide whichever
        // dialog was made last.
        progressDialog = new ProgressDialog(this);
        //设置进度条风格
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //设置ProgressDialog 标题和提示信息
        progressDialog.setTitle("请稍等");
        progressDialog.setMessage("缓冲中...");
        //让ProgressDialog显示
        progressDialog.setCancelable(false);
        progressDialog.show();


    }
}
