/*
 * Tests the scenic-spot list: its three filter headers, the detail screen, and the video player.
 * The test first sets a video path on the first scenic row, so the detail screen offers a video.
 * pick opens a header's drop-down inside listSort, clicks a row, and waits until the list gets a
 * new adapter, so every reload is observed. names joins the "_Name" of every adapter item into one
 * string, with "|" after each name. The last part checks that the player shows a dialog and hides
 * it when the VideoView reports an error.
 */
package kt.SmartCityPlat.ScenicSpot;

import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import kt.SmartCityPlat.Video.VideoPlayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Test
    public void filterTheSpotsOpenOneAndPlayItsVideo() {
        // Must be set before MainActivity is built and the data is loaded.
        TestApplication.backend.table("scenic").get(0).put("ScenicVideo", "/Upload/sc-1/wetland.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btnScenicSpot);
        ListActivity spots = next(main, ListActivity.class);
        // The default order.
        assertEquals("东湖湿地公园|西岭观景台|", names(spots));
        pick(spots, R.id.rlPrice, 1);
        // Price row 1 reverses the order; the header later reads "人均消费低到高".
        assertEquals("西岭观景台|东湖湿地公园|", names(spots));
        pick(spots, R.id.rlALevel, 2);
        // Level row 2 leaves only the 4A spot.
        assertEquals("东湖湿地公园|", names(spots));
        pick(spots, R.id.rlOrg, 3);
        // Area 3 combined with the 4A filter matches nothing.
        assertEquals("", names(spots));
        pick(spots, R.id.rlOrg, 2);
        // Switching to area 2 brings the spot back, which shows that the filters combine.
        assertEquals("东湖湿地公园|", names(spots));
        // Each header displays the row chosen for it.
        assertEquals("东湖农场\n4A级\n人均消费低到高\n", texts(spots.findViewById(R.id.txtOrg)) + texts(spots.findViewById(R.id.txtALevel))
                + texts(spots.findViewById(R.id.txtPrice)));

        shadowOf((ListView) spots.findViewById(R.id.listScenicSpotView)).performItemClick(0);
        ContentActivity spot = next(spots, ContentActivity.class);
        until(() -> texts(spot.findViewById(R.id.txtName)).equals("东湖湿地公园\n"));
        assertEquals("12平方公里\n60元\n", texts(spot.findViewById(R.id.txtFloorArea)) + texts(spot.findViewById(R.id.txtPrice)));
        // Exactly one slide.
        assertEquals(1, ((ViewPager) spot.findViewById(R.id.slideshowView)).getAdapter().getCount());
        click(spot, R.id.ScenicVideoImg);
        VideoPlayActivity player = next(spot, VideoPlayActivity.class);
        // The player's URI ends with the path set at the start.
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString().endsWith("/Upload/sc-1/wetland.mp4"));
        // A dialog shows while the video loads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The stand-in has no such file, so the player reports an error.
        shadowOf((VideoView) player.findViewById(R.id.video)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens a filter header's drop-down and taps its row (row 0 = 不限 / 默认排序; areas: 1 the bureau, 2 东湖, 3 西岭), then waits for the reloaded list. */
    private static void pick(ListActivity spots, int header, int row) {
        click(spots, header);
        // The drop-down's list is the first child of listSort.
        ListView panel = (ListView) ((ViewGroup) spots.findViewById(R.id.listSort)).getChildAt(0);
        ListView list = spots.findViewById(R.id.listScenicSpotView);
        // Captured so the wait below ends only when a reload has replaced the adapter.
        Object before = list.getAdapter();
        shadowOf(panel).performItemClick(row);
        until(() -> list.getAdapter() != before);
    }

    private static String names(ListActivity spots) {
        ListView list = spots.findViewById(R.id.listScenicSpotView);
        // Waits for the first load before reading.
        until(() -> list.getAdapter() != null);
        StringBuilder b = new StringBuilder();
        // Each item is a map. Every name is followed by "|", so an empty list gives "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("_Name")).append('|');
        return b.toString();
    }
}
