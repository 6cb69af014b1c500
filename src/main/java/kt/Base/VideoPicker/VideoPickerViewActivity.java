/*
 * Records a rear-camera video of at most about 20 seconds into a new MP4 file and hands its path
 * back to the caller when the user saves. Start and stop clicks set the isStart and isStop flags,
 * then showProgressDialog runs LoadAnsyTry, which starts or stops the MediaRecorder on a worker
 * thread and updates the buttons when it finishes. While recording, a background HandlerThread
 * posts a tick each second to MsgHandler, which advances the seek bar and stops the recording on
 * the twentieth tick. Leaving by the return button or the back key deletes the file.
 */
package kt.Base.VideoPicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;

import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

/**
 * 视频单元
 */
public class VideoPickerViewActivity extends Activity implements SurfaceHolder.Callback
{

    public final static int VideoPickerCode = 24;

    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediarecorder; // 录制视频的类
    private SurfaceView surfaceview; // 显示视频的控件
    private Camera camera; // 录制用的摄像头

    private ImageView btnPlay;//开始录制
    private ImageView btnPress;//录制中
    private ImageView btnStop;//停止录制
    private ImageView btnSave;//保存文件
    private SeekBar seekBar = null;// 录制进度条
    /**
     * Counts one-second ticks during a recording. The seek bar shows progress*5, so 20 ticks fill
     * its 0–100 range.
     */
    private int progress = 0;//录制进度值
    /**
     * LoadAnsyTry reads this flag to choose between starting and stopping the recorder, and
     * ReturnActivity reads it to know whether a recording must still be stopped.
     */
    private Boolean isStart = false;//是否已经开始录制
    /**
     * Marks that a recording ended through a stop click or the time limit, so VideoStop shows the
     * save button once and then clears the flag.
     */
    private Boolean isStop = false;//是否已经全部结束录制
    /**
     * Set when opening the camera or starting the recorder fails. onPostExecute then shows an
     * error toast instead of entering the recording state.
     */
    private Boolean isError = false;//是否调取摄像头失败

    private File file;
    /**
     * Holds only the directory prefix here; init appends a unique file name, so each activity
     * instance writes its own file.
     */
    private String filePath = "/sdcard/"+ Application.AppNameEN+"/video/";

    /**
     * （非 Javadoc）
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_videopicker);

        InitBack();//返回

        init();
    }

    private void init() {

        //路径
        filePath+= CommonMethod.Guid()+".mp4";
        // Creates the directory before the path is given to the recorder, so the output file can
        // be opened when the recorder is prepared.
        new File(filePath).getParentFile().mkdirs();

        btnPlay = findViewById(R.id.btnPlay);
        btnStop = findViewById(R.id.btnStop);
        btnPress = findViewById(R.id.btnPress);
        // Both buttons share one listener class, which dispatches on the view id.
        btnPlay.setOnClickListener(new VideoListener());
        btnStop.setOnClickListener(new VideoListener());


        btnSave=findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(VideoPickerViewActivity.this)
                        .setTitle("系统提示")// 设置对话框标题

                        .setMessage("是否确认保存？")// 设置显示的内容

                        .setPositiveButton("确认", new DialogInterface.OnClickListener()
                        {// 添加确定按钮

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Releases the camera and cancels the tick timer before the
                                // recorded file is checked and returned.
                                VideoStop();

                                file=new File(filePath);
                                // No file means nothing has been recorded yet. The user gets a
                                // notice and the activity stays open.
                                if (!file.exists())
                                {
                                    AlertDialog infoAlertDialog = new AlertDialog.Builder(VideoPickerViewActivity.this)
                                            .setTitle("系统提示")// 设置对话框标题

                                            .setMessage("尚未有视频录入")
                                            .create();
                                    infoAlertDialog.setButton("确认",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog, int which) {

                                                }
                                            });
                                    infoAlertDialog.show();
                                    return;
                                }

                                // 返回视频路径给调用方
                                Intent intent=new Intent();
                                Bundle bundle=new Bundle();
                                // The caller reads the path under the key "filePaths". This path
                                // keeps the file, while the back path deletes it.
                                bundle.putString("filePaths",filePath);
                                intent.putExtras(bundle);
                                setResult(Application.RESULT_OK,intent);
                                finish();
                            }

                        }).setNegativeButton("取消", null).show();
            }
        });

        // 显示录制预览的控件
        surfaceview = findViewById(R.id.surfaceview);
        SurfaceHolder holder = surfaceview.getHolder();// 获得句柄
        holder.addCallback(this);// 添加回调
        // surfaceview不维护自己的缓冲区，等待屏幕的渲染引擎将内容推送到用户面前
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(100); // 设置进度条最大值为100
        seekBar.setEnabled(false);//移动条不允许拖动

        //启动刷新缓冲条控件
        handlerThread= new HandlerThread("UpLoadThread");
        handlerThread.start();
        handler=new Handler(handlerThread.getLooper());

        Toast.makeText(this, "请点击红色按钮录入影像，影像时长最多20秒", Toast.LENGTH_LONG).show();
    }

    public void showProgressDialog()
    {
        progressDialog=new ProgressDialog(this);
        // 设置进度条风格，风格为圆形
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 标题
        progressDialog.setTitle("请稍等");
        // 设置ProgressDialog提示信息
        progressDialog.setMessage("正在处理中...");
        // 设置ProgressDialog 是否可以按退回键取消
        progressDialog.setCancelable(false);
        // The task starts before show(), but its onPostExecute is delivered to the main thread
        // only after the current main-thread call returns, so dismiss always comes after show.
        new LoadAnsyTry().execute("OK");
        progressDialog.show();
    }

    // 开始视频录制方法
    private void VideoPlaying() throws Exception
    {
        // Runs on the AsyncTask worker thread. A new recorder is built for every take and is
        // released either in VideoStoping or in the failure branch below.
        mediarecorder = new MediaRecorder();
        // 0代表后置摄像头，1代表前置摄像头
        camera = Camera.open(0);// 打开相机
        if (camera != null) {
            // The preview is rotated for portrait display. unlock hands the camera over to
            // MediaRecorder, and setCamera needs that.
            camera.setDisplayOrientation(90);
            camera.unlock();
            mediarecorder.setCamera(camera);
        }

        // 设置录像的视频来源
        mediarecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        //如果没有声音则这里不用设置
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Tags the output so that players rotate it by 90 degrees, matching the portrait preview.
        mediarecorder.setOrientationHint(90);

        // The output format has to come after the sources and before the encoders, size and frame
        // rate; MediaRecorder throws IllegalStateException when that order is broken.
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        //如果没有声音则这里不用设置
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        //设置视频的编码
        mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Records 640x480 at 30 fps, with a video bit rate of 5 * 1024 * 1024 = 5,242,880 bits per
        // second. The preview surface comes from surfaceHolder, which surfaceCreated or
        // surfaceChanged must have set before the start click.
        mediarecorder.setVideoSize(640,480);
        //设置视频帧数
        mediarecorder.setVideoFrameRate(30);
        //设置视频编码比特率
        mediarecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        // 设置预览视频播放的容器来自surfaceview的holder
        mediarecorder.setPreviewDisplay(surfaceHolder.getSurface());
        // 设置视频文件输出的路径
        mediarecorder.setOutputFile(filePath);

        try {

            mediarecorder.prepare();
            mediarecorder.start();// 启动视频录制
        } catch (Exception e) {

            e.printStackTrace();
            // 启动失败时释放录制器，摄像头由 VideoStop 释放
            mediarecorder.release();
            mediarecorder = null;
            isStart = false;
            isError=true;
            // Rethrowing reports the failure to doInBackground. Its catch sets isError too, so
            // onPostExecute shows the error toast.
            throw new Exception();
        }
    }

    private void VideoStoping()
    {
        if (mediarecorder != null) {
            // 停止视频录制；刚开始就停止时尚无有效数据，stop 会抛异常，仍要释放
            try {
                mediarecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // 释放视频资源
            mediarecorder.release();
            // With the field set to null, a later call, such as the one in onDestroy after a stop,
            // does nothing.
            mediarecorder = null;
        }
    }

    private void VideoPlay()
    {
        // Runs on the main thread after a successful start. The pressed-state button stays until
        // the second tick swaps in the stop button.
        btnPlay.setVisibility(View.GONE);
        btnPress.setVisibility(View.VISIBLE);

        //录制进度条初始化
        progress = 0;
        seekBar.setProgress(progress);//当前值为0
        //更新移动条
        handler.postDelayed(runnable, 1000);//每1s执行更新
    }

    private void VideoStop()
    {
        btnPlay.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.GONE);

        // isStop is set only by a stop click or by the time limit. Clearing it makes the save hint
        // appear once per recording.
        if (isStop) {
            btnSave.setVisibility(View.VISIBLE);
            isStop=false;
            Toast.makeText(this, "请点击保存储存影像", Toast.LENGTH_LONG).show();
        }


        // camera is null after an earlier release, so repeated calls from save, stop and onDestroy
        // skip this block.
        if (camera != null) {
            // 设置后不能录制
            camera.setPreviewCallback(null);
            // 停止预览
            camera.stopPreview();
            // 释放摄像头
            camera.release();
            camera = null;
        }

        //移动条停止
        handler.removeCallbacks(runnable);
    }

    ///region 返回

    public void InitBack()
    {
        findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                ReturnActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReturnActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void ReturnActivity()
    {
        // VideoStoping runs first, so the recorder is stopped before VideoStop releases the camera
        // it records from.
        if (isStart) {
            VideoStoping();
            VideoStop();
        }

        // Backing out discards the recording, including one that is finished but not yet saved.
        file=new File(filePath);
        if (file.exists())
            file.delete();
        finish();
    }
    ///endregion

    ///region 进度条
    Handler MsgHandler = new Handler()
    {
        // MsgHandler is created in a field initializer on the thread that constructs the activity,
        // so this runs on the main thread and may update views.
        public void handleMessage(Message msg)
        {
            // Example: the 7th tick sets the bar to 35, and the 20th sets it to 100 and triggers
            // the automatic stop.
            progress++;
            seekBar.setProgress(progress*5);

            switch (progress)
            {
                // The stop button appears only from the second tick on, about two seconds into a
                // recording, so a stop cannot arrive earlier.
                case 2:
                    btnPress.setVisibility(View.GONE);
                    btnStop.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    // Sets the same flags as a stop click. showProgressDialog then runs the
                    // stopping branch of LoadAnsyTry, whose VideoStop removes the pending tick.
                    isStart = false;
                    isStop = true;
                    showProgressDialog();
                    break;
            }
        }
    };

    /**
     * 设置一个线程来刷新移动条
     */
    private HandlerThread handlerThread;
    private Handler handler;
    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            Message msg = new Message();
            msg.what = 1;// 判断Message的标志位
            MsgHandler.sendMessage(msg);
            // The runnable re-posts itself, so ticks keep coming every second until VideoStop
            // removes it.
            handler.postDelayed(runnable, 1000);
        }
    };

    ///endregion

    /**
     * 在活动销毁的时候释放摄像头。
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Stops and releases a recording still running, then releases the camera and stops the
        // ticks, even when the user leaves without pressing stop.
        VideoStoping();
        VideoStop();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height)
    {
        // Keeps the latest holder for VideoPlaying, which takes its preview surface from it.
        surfaceHolder = holder;

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (surfaceview != null)
            surfaceview = null;
        if (surfaceHolder != null)
            surfaceHolder = null;
        // 录制中的 mediarecorder 不丢弃，由停止、返回或销毁时停止并释放
    }

    class VideoListener implements View.OnClickListener
    {
        /**
         * （非 Javadoc）
         *
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case  R.id.btnPlay:
                    // The actual recording starts later in LoadAnsyTry. A new take uses the same
                    // filePath, so it replaces the earlier file.
                    isStart = true;
                    isStop = false;

                    btnSave.setVisibility(View.GONE);
                    showProgressDialog();
                    break;
                case R.id.btnStop:
                    // A stop click takes the same path as the 20-second limit.
                    isStart = false;
                    isStop = true;
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }
    }

    private ProgressDialog progressDialog;

    class LoadAnsyTry extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params) {
            try {
                if (isStart) {
                    // This runs on a worker thread and only touches the recorder and the camera.
                    // Every view change waits for onPostExecute.
                    VideoPlaying();
                } else {
                    VideoStoping();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // 打开摄像头等失败（如被占用）同样按启动异常处理，不显示为录制中
                isError = true;
            }
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // isError is checked before isStart, so a failed start ends in VideoStop, which
                // shows the start button again and releases the camera.
                if (isError)
                {
                    Toast.makeText(VideoPickerViewActivity.this, "视频启动异常，请退出重进", Toast.LENGTH_LONG).show();
                    VideoStop();
                }
                else {
                    if (isStart)
                        VideoPlay();
                    else
                        VideoStop();

                }

            } catch (Exception ex) {
                Toast.makeText(VideoPickerViewActivity.this, "视频启动异常，请退出重进", Toast.LENGTH_LONG).show();
                VideoStop();
            }
            //隐藏进度框
            progressDialog.dismiss();
        }
    }
}
