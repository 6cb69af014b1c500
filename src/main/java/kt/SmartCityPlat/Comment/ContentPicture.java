/*
 * Full-screen pager over the pictures of one stored comment, with the comment text under it.
 * onCreate reads the ID and selectIndex extras and starts CommentThread, which fetches the comment
 * model off the main thread and posts it to GetCommentHandler. On success, Show builds one
 * ImageView for each non-empty picture slot, binds the pager at selectIndex and fills in the text.
 * mImageViews is shared by Show, MyAdapter and onPageSelected, and it stays null until Show has
 * run. The title shows the page as "current/total".
 */
package kt.SmartCityPlat.Comment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentPicture extends ParentActivity implements ViewPager.OnPageChangeListener {
  /**
   * Comment key from the intent, sent to the service as the "ID" parameter.
   */
  String ID;
  
  private ArrayList<ImageView> mImageViews;
  
  TextView txtCommentsContent;
  
  TextView txtTitle;
  
  private ViewPager viewPager;
  
  /**
   * Passed to CommentThread and returned in arg1; nothing in this class changes it from 0.
   */
  int which = 0;
  
  int Likes = 0;
  
  /**
   * Page the pager opens on, from the intent.
   */
  int selectIndex = 0;
  
  int Isdisplay = 0;
  
  int Type = 0;
  
  String IsLikes = "";
  
  private int imageIndex = 0;
  
  List<Map<String, Object>> list = null;
  
  /**
   * Only what == 1 renders the comment, but the loading dialog is closed in every case, so a
   * failed fetch leaves the screen empty without a spinner.
   */
  Handler GetCommentHandler = new Handler() {
      @Override
      public void handleMessage(Message message) {
        if (message.what == 1)
          ContentPicture.this.Show((JSONObject)message.obj, message.arg1); 
        super.handleMessage(message);
        LoadingDialog.Close();
      }
    };
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comment_picture);
    Bundle bundle = getIntent().getExtras();
    // The starting intent must carry "ID" and "selectIndex".
    this.ID = bundle.getString("ID");
    this.selectIndex = bundle.getInt("selectIndex");
    this.viewPager = findViewById(R.id.viewPager);
    this.txtTitle = findViewById(R.id.txtMainTitle);
    this.txtCommentsContent = findViewById(R.id.txtCommentsContent);
    // Uses this class's InitBack, which finishes directly, not the inherited initBack.
    InitBack();
    onInitCommentThread();
  }
  
  /**
   * The adapter reads mImageViews, so this must run after Show has filled the list. The listener
   * is set before setCurrentItem, so a jump to a later page can update the title. For example,
   * selectIndex 2 with three pictures moves the title from "1/3" to "3/3".
   */
  private void Bind(int position) {
    this.viewPager.setAdapter(new MyAdapter());
    this.viewPager.setOnPageChangeListener(this);
    this.viewPager.setCurrentItem(position);
  }
  
  private void onInitCommentThread() {
    // Modal loading dialog; GetCommentHandler closes it when the thread reports back.
    LoadingDialog.Show(this, true);
    (new CommentThread(this.which)).start();
  }
  
  private void Show(JSONObject jsonObject, int which) {
    try {
      this.mImageViews = new ArrayList<ImageView>();
      // getString throws JSONException if a slot key is absent; the catch below then skips the
      // title, binding and text steps.
      JSONObject comment = (JSONObject)jsonObject.get("CommentModel");
      // The comment carries up to six picture slots, ImgPath1 to ImgPath6
      if (CommonMethod.IsStringNotNullOrEmpty(comment.getString("ImgPath1"))) {
        ImageView imageView = new ImageView(this);
        // The full URL is PathAddresString followed by the stored path; ImageLoader fills the view
        // asynchronously.
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + comment.getString("ImgPath1"), imageView);
        this.mImageViews.add(imageView);
      } 
      if (CommonMethod.IsStringNotNullOrEmpty(comment.getString("ImgPath2"))) {
        ImageView imageView = new ImageView(this);
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + comment.getString("ImgPath2"), imageView);
        this.mImageViews.add(imageView);
      } 
      if (CommonMethod.IsStringNotNullOrEmpty(comment.getString("ImgPath3"))) {
        ImageView imageView = new ImageView(this);
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + comment.getString("ImgPath3"), imageView);
        this.mImageViews.add(imageView);
      } 
      if (CommonMethod.IsStringNotNullOrEmpty(comment.getString("ImgPath4"))) {
        ImageView imageView = new ImageView(this);
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + comment.getString("ImgPath4"), imageView);
        this.mImageViews.add(imageView);
      } 
      if (CommonMethod.IsStringNotNullOrEmpty(comment.getString("ImgPath5"))) {
        ImageView imageView = new ImageView(this);
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + comment.getString("ImgPath5"), imageView);
        this.mImageViews.add(imageView);
      } 
      if (CommonMethod.IsStringNotNullOrEmpty(comment.getString("ImgPath6"))) {
        ImageView imageView = new ImageView(this);
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + comment.getString("ImgPath6"), imageView);
        this.mImageViews.add(imageView);
      } 
      // Counts only the non-empty slots. For example, ImgPath1 and ImgPath3 set gives "1/2", and
      // pages are packed with no gaps.
      this.txtTitle.setText("1/" + this.mImageViews.size());
      Bind(this.selectIndex);
      this.txtCommentsContent.setText(comment.getString("CommentContent"));
    } catch (JSONException e) {
      e.printStackTrace();
    } 
  }
  
  /**
   * Finishes directly instead of going through ReturnActivity.
   */
  public void InitBack() {
    findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ContentPicture.this.finish();
          }
        });
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position) {
    this.imageIndex = position;
    // position is zero-based, so position 1 of three pictures shows "2/3".
    this.txtTitle.setText((position + 1) + "/" + this.mImageViews.size());
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ReturnActivity(); 
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void ReturnActivity() {
    finish();
  }
  
  /**
   * Runs the service request off the main thread. The Message carries what = 1 with the JSON in
   * obj on success, or 0 when the result is null or the call throws, and arg1 carries which.
   */
  class CommentThread extends Thread {
    JSONObject jsonObject;
    
    private int what = 1;
    
    private int which;
    
    public CommentThread(int which) {
      this.which = which;
    }
    
    @Override
    public void run() {
      Message message = new Message();
      try {
        this.jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetShopCommentManageModelParam(), new String[] { "ID" }, new String[] { ContentPicture.this.ID }).ConnectionJSONObject();
        this.what = (this.jsonObject == null) ? 0 : 1;
        message.obj = this.jsonObject;
      } catch (Exception exception) {
        this.what = 0;
      } finally {
        // Inside finally, so a message is always sent and the handler always closes the loading
        // dialog.
        message.arg1 = this.which;
        message.what = this.what;
        ContentPicture.this.GetCommentHandler.sendMessage(message);
      }
    }
  }
  
  /**
   * Each page's key object is its ImageView itself, which is why isViewFromObject compares by
   * identity. The modulo keeps the index inside the list.
   */
  public class MyAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return ContentPicture.this.mImageViews.size();
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
      try {
        ((ViewPager)container).addView(ContentPicture.this.mImageViews.get(position % ContentPicture.this.mImageViews.size()), 0);
      } catch (Exception exception) {}
      return ContentPicture.this.mImageViews.get(position % ContentPicture.this.mImageViews.size());
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {}
  }
}
