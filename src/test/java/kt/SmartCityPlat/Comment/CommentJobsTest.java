/*
 * Walks the shop comment features end to end against the test backend held by TestApplication. The
 * first test opens a shop page, goes to its full comment list and to one comment's pictures. It
 * then logs in, fills the comment form with a rating, text and a photo, and checks the stored
 * comment and image rows. The second test submits a form with no stars and no text, and checks
 * that both messages show and that no row is stored.
 */
package kt.SmartCityPlat.Comment;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import java.util.Map;

import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.Shop.ContentActivity;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    @Test
    public void commentsOfAShop() throws Exception {
        // ID sh-1 selects the backend shop whose comment, name and ID the later assertions expect.
        ContentActivity page = start(ContentActivity.class, new Intent().putExtra("ID", "sh-1"));
        until(() -> texts(page.findViewById(R.id.ShopCommentList)).length() > 0);
        click(page, R.id.btnMore);
        ListActivity comments = next(page, ListActivity.class);
        // The list fills after loading, so the test waits for its single comment before reading
        // it.
        until(() -> comments.ShopCommentManageList.getCount() == 1);
        assertTrue(texts(comments.ShopCommentManageList).contains("味道不错，服务热情"));
        comments.ShopCommentManageList.performItemClick(null, 0, 0);
        ContentPicture pictures = next(comments, ContentPicture.class);
        ViewPager pager = pictures.findViewById(R.id.viewPager);
        // The pager adapter is set only after loading, so both its presence and its one page are
        // awaited; 1/1 reads current page over total.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals("1/1", pictures.txtTitle.getText().toString());
        assertEquals("味道不错，服务热情", pictures.txtCommentsContent.getText().toString());

        // With no user signed in, the first tap on Comment leads to login; after logging in, a
        // second tap opens the form.
        click(page, R.id.btnComment);
        login(next(page, LoginActivity.class));
        click(page, R.id.btnComment);
        DetailActivity form = next(page, DetailActivity.class);
        assertEquals("东湖火锅店", form.txtShopName.getText().toString());
        form.RBScore.setRating(3);
        type(form, R.id.txtCommentContent, "环境一般，菜还行");
        click(form, R.id.btnPhote);
        // pickPhoto returns the chosen photo's file name, which the stored image path ends with.
        String photo = pickPhoto(form);
        click(form, R.id.btnAdd);
        until(() -> "发送成功，等待管理员审核".equals(content()));
        Map<String, Object> sent = TestApplication.backend.table("comments").get(0);
        assertEquals("环境一般，菜还行", sent.get("CommentContent"));
        // A rating of 3 is stored as the text 3.0, the float rating written as a string.
        assertEquals("3.0", sent.get("StarLevel"));
        assertEquals("sh-1", sent.get("BusinessID"));
        // The image Path is /Upload/, then the comment's PicCode, then / and the photo name; the
        // last images row is read because the table may already hold others.
        assertEquals("/Upload/" + sent.get("PicCode") + "/" + photo, TestApplication.backend.table("images").get(TestApplication.backend.table("images").size() - 1).get("Path"));
    }

    @Test
    public void anEmptyCommentWithoutStarsIsRefused() {
        login(start(LoginActivity.class, new Intent()));
        DetailActivity form = start(DetailActivity.class, new Intent().putExtra("ShopID", "sh-1").putExtra("ShopName", "东湖火锅店")
                .putExtra("MainPicCode", "/Upload/sample/pic.png"));
        // Counted before submitting, so an equal count afterwards shows nothing was stored.
        int comments = TestApplication.backend.table("comments").size();
        form.RBScore.setRating(0);
        click(form, R.id.btnAdd);
        // Both messages appear together, each ending in a newline, so the form checks every field
        // before reporting.
        assertEquals("请选择星评\n请输入评论内容\n", content());
        assertEquals(comments, TestApplication.backend.table("comments").size());
    }
}
