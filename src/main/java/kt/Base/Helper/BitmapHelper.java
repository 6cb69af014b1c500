/*
 * Converts between Base64 text, files and bitmaps, and downloads a URL to a local file. Each
 * stream path goes through Copy, which moves bytes in 8 KB chunks and closes both streams when
 * done.
 */
package kt.Base.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapHelper {

    //Base64 字符串转图片
    public static Bitmap GetBase64StringToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, so both Base64 methods can
        // hand back a null bitmap.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    //Base64 字符串转 Drawable
    public static Drawable GetBase64StringToDrawable(String base64, Context context) {
        return new BitmapDrawable(context.getResources(), GetBase64StringToBitmap(base64));
    }

    //文件内容转 Base64 字符串
    public static String GetFilePathToBase64String(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Copy(new FileInputStream(path), out);
        // NO_WRAP keeps the result on one line, where DEFAULT would insert line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    //下载图片到本地路径（阻塞，须在工作线程调用）
    public static void DownLoadPic(String localPath, String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(20000);
        con.setReadTimeout(20000);
        try {
            // The parent folders are made first, since FileOutputStream cannot create a file in a
            // missing directory.
            new File(localPath).getParentFile().mkdirs();
            // Copy closes the response stream and the file; the finally below disconnects even
            // when getInputStream throws on an error status.
            Copy(con.getInputStream(), new FileOutputStream(localPath));
        } finally {
            con.disconnect();
        }
    }

    /**
     * Both streams are closed in finally, even after a read or write failure, so callers hand them
     * over and must not reuse them.
     */
    private static void Copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
