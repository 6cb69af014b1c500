/*
 * Robolectric tests of the shop post screen, reached as a user does from a shop page's post list.
 * One follows a post's text and comments, its image viewer, a like after logging in and a comment,
 * checking the likes and comments tables for what was stored; the other checks that an empty
 * comment is refused without sending anything. The posts screen shares its simple name with the
 * shop page, so the shop page is always named in full.
 */
package kt.SmartCityPlat.ShopCommentManage;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Control.ImageDetail;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    /** Opens sh-1's page and taps its post, as the user does. */
    private static ContentActivity post() {
        kt.SmartCityPlat.Shop.ContentActivity page = start(kt.SmartCityPlat.Shop.ContentActivity.class, new Intent().putExtra("ID", "sh-1"));
        // The post list may not exist until the shop's details arrive, so the wait checks both
        // that it is there and that it holds exactly one post.
        until(() -> page.findViewById(R.id.MyShopActivityList) != null && ((android.widget.ListView) page.findViewById(R.id.MyShopActivityList)).getCount() == 1);
        ((android.widget.ListView) page.findViewById(R.id.MyShopActivityList)).performItemClick(null, 0, 0);
        ContentActivity post = next(page, ContentActivity.class);
        // Comments load separately after the post opens.
        until(() -> post.ShopCommentManageList.getCount() > 0);
        return post;
    }

    @Test
    public void aShopsPost() {
        ContentActivity post = post();
        assertEquals("东湖火锅店", post.txtShopName.getText().toString());
        assertEquals("五一期间全场八折", post.txtActivityContent.getText().toString());
        assertTrue(texts(post.ShopCommentManageList).contains("李小梅\n活动很给力"));
        click(post, R.id.ll01);
        ImageDetail viewer = next(post, ImageDetail.class);
        assertTrue(viewer.getIntent().getStringArrayListExtra("ImageUrl").get(0).endsWith("/Upload/sample/pic.png"));
        // The viewer must not consume a volume key; false means the key falls through.
        assertFalse(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        String title = ((TextView) viewer.findViewById(R.id.txtMainTitle)).getText().toString();
        click(viewer, R.id.btnDel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the confirm button, so the dialog read next is the result dialog
        // and not the confirm one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the failed delete the viewer keeps the same title.
        assertEquals(title, ((TextView) viewer.findViewById(R.id.txtMainTitle)).getText().toString());

        click(post, R.id.btnCollect);
        // On this screen the collect button likes the post; without a login it first sends the
        // user to log in.
        login(next(post, LoginActivity.class));
        click(post, R.id.btnCollect);
        until(() -> post.txtLikedNumber.getText().toString().equals("1"));
        // The like is stored against the post's ID, not the shop's.
        assertEquals("sa-1", TestApplication.backend.table("likes").get(0).get("BusinessID"));

        post.txtCommentContent.setText("什么时候结束？");
        click(post, R.id.btnFabu);
        until(() -> "发送成功，等待管理员审核".equals(content()));
        Map<String, Object> sent = TestApplication.backend.table("comments").get(0);
        assertEquals("什么时候结束？", sent.get("CommentContent"));
        assertEquals("sa-1", sent.get("BusinessID"));
        // The backend counts comments of type "3" with a matching BusinessID as a post's
        // CommentQuantity, where type "1" is used for a shop's own comments.
        assertEquals("3", sent.get("CommentType"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        // Logs in before opening the post, so the publish tap meets the content check.
        login(start(LoginActivity.class, new Intent()));
        ContentActivity post = post();
        List<Map<String, Object>> comments = TestApplication.backend.table("comments");
        int before = comments.size();
        click(post, R.id.btnFabu);
        assertEquals("系统提示", alert());
        assertEquals("请输入评论内容\n", content());
        // The comments table keeps its size, so nothing reached the backend.
        assertEquals(before, comments.size());
    }
}
