/*
 * Keeps one WeChat API handle built from the app ID in resources, registers it, and shares web
 * pages on a background thread so the thumbnail can be fetched from the network first. The
 * instance is created on the first getInstance and reused afterwards. regToWeiXin registers appId
 * with the handle, and shareUrlToWx only sends through it.
 */
package kt.Base.WeiXin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

/**
 * 微信分享（WeChat OpenSDK），AppID 取自字符串资源 wx_app_id
 */
public class WRKShareUtil {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static WRKShareUtil instance;
    private final String appId;
    private final IWXAPI api;

    private WRKShareUtil() {
        appId = Application.getInstance().getString(R.string.wx_app_id);
        // The third argument turns on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(Application.getInstance(), appId, true);
    }

    public static WRKShareUtil getInstance() {
        if (instance == null) {
            instance = new WRKShareUtil();
        }
        return instance;
    }

    //注册到微信
    public void regToWeiXin() {
        api.registerApp(appId);
    }

    //分享网页，scene：0 微信好友，1 朋友圈；缩略图须下载，故在工作线程发送
    public void shareUrlToWx(final String url, final String title, final String description, final String imageUrl, final int scene) {
        // A new thread for each share keeps the thumbnail download off the calling thread.
        new Thread() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                try {
                    // decodeStream returns null for data that is not an image; createScaledBitmap
                    // then throws, and the catch sends the page without a thumbnail.
                    Bitmap bmp = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                    // Scaled to 120 × 120 pixels whatever the aspect ratio, with filtering.
                    msg.setThumbImage(Bitmap.createScaledBitmap(bmp, 120, 120, true));
                } catch (Exception e) {
                    // 缩略图取不到时不带图分享
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time makes each transaction tag differ between calls.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Any scene other than 0 goes to the timeline.
                req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        }.start();
    }
}
