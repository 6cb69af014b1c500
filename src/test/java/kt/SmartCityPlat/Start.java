package kt.SmartCityPlat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): Robolectric boots the manifest's Application (as TestApplication, with the backend
 * stand-in serving stubs/backend/sample.json) and the launcher MainActivity, then prints what the first screen
 * shows and writes it to target/start.png. It asserts nothing; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending work for 3 s of wall time, sleeping 50 ms between rounds so the backend
        // threads can answer the start screen's requests.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Jobs.until(() -> true);
            Thread.sleep(50);
        }
        View root = main.getWindow().getDecorView();
        // The decor view has no size until it is measured and laid out, and drawing an unsized
        // view gives an empty picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println(Jobs.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
