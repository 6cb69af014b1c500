/*
 * Screen for writing a comment on a shop. The shop name, main picture and ShopID come from the
 * intent extras. The user sets a star rating, enters text and can pick pictures through
 * PhotePickerViewActivity. On submit the user must be logged in and both checks must pass; the
 * fields are then put in a map, serialized into data, and sent by AddDataThread, which also
 * uploads each picked picture. The result comes back on AddDataHandler. IGUID is created once per
 * activity and sent as PicCode, and it tags every upload, so all pictures of one submission share
 * it.
 */
package kt.SmartCityPlat.Comment;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.ListHelper;
import kt.Base.PhotePicker.PhotePickerGridItemAdapter;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends ParentActivity {
  PhotePickerGridItemAdapter adapter;
  
  @BindView(R.id.gridView)
  public GridView gridView;
  
  @BindView(R.id.imageMainPicCode)
  ImageView imageMainPicCode;
  
  @BindView(R.id.RBScore)
  RatingBar RBScore;
  
  /**
   * Serialized comment, set by OnbtnShopAdd_Click just before AddDataThread reads it.
   */
  String data = "";
  
  /**
   * Sent as PicCode and passed with every picture upload; it is fixed for the life of the
   * activity.
   */
  String IGUID = UUID.randomUUID().toString();
  
  String ShopID = "";
  
  /**
   * Stays 5.0 until the rating bar first changes.
   */
  double StarLevel = 5.0D;
  
  @BindView(R.id.txtCommentContent)
  TextView txtCommentContent;
  
  @BindView(R.id.txtRBScorelevel)
  TextView txtRBScorelevel;
  
  @BindView(R.id.txtShopName)
  TextView txtShopName;
  
  /**
   * One map per picked file, holding its path under "_name"; rebuilt on each picker result and
   * read by AddDataThread.
   */
  List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
  
  Handler AddDataHandler = new Handler() {
      @Override
      public void handleMessage(Message message) {
        try {
          // Success needs both a non-null result and returnvalue "1"; every other case shows the
          // error dialog. Confirming the success dialog clears the text and leaves the screen.
          if (message.what == 1 && ((JSONObject)message.obj).getString("returnvalue").toString().equals("1")) {
            (new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.SUCCESS_TYPE)).setTitleText("系统提示").setContentText("发送成功，等待管理员审核").setConfirmText("关闭").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog dialog) {
                    dialog.dismissWithAnimation();
                    DetailActivity.this.txtCommentContent.setText("");
                    DetailActivity.this.ReturnActivity();
                  }
                }).show();
            LoadingDialog.Close();
          } else {
            (new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE)).setTitleText("异常").show();
          } 
          super.handleMessage(message);
          LoadingDialog.Close();
        } catch (JSONException e) {
          e.printStackTrace();
        } 
      }
    };
  
  /**
   * Picked paths joined by "δ"; they are handed back to the picker each time it is opened.
   */
  String filePaths = "";
  
  @OnClick(R.id.btnPhote)
  public void btnPhote_Click(View view) {
    Intent intent = new Intent(this, PhotePickerViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("filePaths", this.filePaths);
    intent.putExtras(bundle);
    // Request code 23 is matched in onActivityResult.
    startActivityForResult(intent, 23);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A cancelled or different result leaves the current list and grid unchanged.
    if (requestCode == 23 && resultCode == Application.RESULT_OK) {
      this.filePaths = intent.getExtras().get("filePaths").toString();
      this.list = new ArrayList<Map<String, Object>>();
      if (this.filePaths.length() > 0) {
        // The picker returns the chosen paths joined by "δ"
        String[] paths = this.filePaths.split("δ", -1);
        int count = paths.length;
        int index = 0;
        // Adds one map per path, in the order the picker returned them.
        while (true) {
          if (index < count) {
            String path = paths[index];
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("_name", path);
            this.list.add(map);
            index++;
            continue;
          } 
          break;
        } 
      } 
      this.adapter = new PhotePickerGridItemAdapter(this, this.list);
      this.gridView.setAdapter(this.adapter);
      CommonMethod.setGridViewHeightBasedOnChildren1(this.gridView, 3);
    } 
  }
  
  @OnClick(R.id.btnAdd)
  public void OnbtnShopAdd_Click(View view) {
    // Without a login, the login screen opens and nothing is sent.
    if (Application.IsLogin()) {
      if (Verification()) {
        HashMap hashMap = new HashMap();
        // A fresh ID is made for each submission, separate from IGUID, which links the pictures
        // through PicCode.
        hashMap.put("ID", UUID.randomUUID().toString());
        hashMap.put("CommentContent", this.txtCommentContent.getText());
        hashMap.put("PicCode", this.IGUID);
        hashMap.put("CommentType", 1);
        hashMap.put("BusinessID", this.ShopID);
        hashMap.put("BusinessName", "商铺评论");
        hashMap.put("UserID", Application.userModel.getID());
        hashMap.put("UserName", Application.userModel.getUserName());
        hashMap.put("StarLevel", this.StarLevel);
        hashMap.put("LikedNumber", 0);
        hashMap.put("IP", "");
        // Both timestamps are the device's current time in the given pattern.
        hashMap.put("CommentTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
        hashMap.put("Address", "");
        hashMap.put("AuditStatus", 1);
        hashMap.put("AuditingDateTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
        hashMap.put("IsDelete", 0);
        hashMap.put("GovID", Application.userModel.getGovID());
        hashMap.put("GovName", Application.userModel.getGovName());
        hashMap.put("SubGovID", Application.userModel.getSubGovID());
        hashMap.put("SubGovName", Application.userModel.getSubGovName());
        hashMap.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
        hashMap.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
        hashMap.put("CreatedBy", Application.userModel.getID());
        hashMap.put("ModifiedBy", Application.userModel.getID());
        // Kept on the field so that AddDataThread, started next, can read it.
        this.data = ListHelper.MapToStringGoService(hashMap);
        onInitThreadAdd();
      } 
    } else {
      startActivity(new Intent(this, LoginActivity.class));
    } 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comment_detail);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    ButterKnife.bind(this);
    initBack("评论");
    Bundle bundle = getIntent().getExtras();
    // The intent must carry ShopID, MainPicCode and ShopName.
    this.ShopID = bundle.getString("ShopID");
    String mainPicCode = bundle.getString("MainPicCode");
    // An empty MainPicCode shows the a01 placeholder; otherwise the image loads from
    // uRLAddresString followed by the code.
    if (mainPicCode.length() == 0) {
      this.imageMainPicCode.setImageDrawable(getResources().getDrawable(R.mipmap.a01));
    } else {
      ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + mainPicCode, this.imageMainPicCode, Application.options);
    } 
    this.txtShopName.setText(bundle.getString("ShopName"));
    this.RBScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
          @Override
          public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Keeps StarLevel and the label in step. For example, a rating of 3.5 shows "3.5", and
            // the label is what Verification checks.
            DetailActivity.this.StarLevel = DetailActivity.this.RBScore.getRating();
            DetailActivity.this.txtRBScorelevel.setText(String.format("%.1f", DetailActivity.this.StarLevel));
          }
        });
  }
  
  private void onInitThreadAdd() {
    // Validation runs again here, so the loading dialog and thread start only when the checks
    // still pass.
    if (Verification()) {
      LoadingDialog.Show(this, true);
      (new AddDataThread()).start();
    } 
  }
  
  /**
   * Collects every problem before showing one dialog, so a missing rating and missing text are
   * reported together.
   */
  public Boolean Verification() {
    boolean valid;
    String message = "";
    // The rating label is written with one decimal place, so no stars shows "0.0".
    if (this.txtRBScorelevel.getText().toString().equals("0.0"))
      message += "请选择星评\n"; 
    if (!CommonMethod.IsStringNotNullOrEmpty(this.txtCommentContent.getText().toString()))
      message += "请输入评论内容\n"; 
    if (message != "") {
      (new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)).setTitleText("系统提示").setContentText(message).setConfirmText("关闭").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
              dialog.dismissWithAnimation();
            }
          }).show();
      valid = false;
    } else {
      valid = true;
    } 
    return valid;
  }
  
  /**
   * Sends the comment, then the pictures, all on this background thread. The handler gets what = 1
   * only when the service returned a non-null result and nothing threw.
   */
  class AddDataThread extends Thread {
    JSONObject jsonObject;
    
    private int what = 1;
    
    @Override
    public void run() {
      Message message = new Message();
      try {
        this.jsonObject = new HandlerServiceConnection(HandlerServiceParam.AddShopCommentManageModelParam(), new String[] { "data" }, new String[] { DetailActivity.this.data }).ConnectionJSONObject();
        this.what = (this.jsonObject == null) ? 0 : 1;
        // Pictures are uploaded only once the comment itself was stored
        if (this.what == 1) {
          for (int i = 0; i < DetailActivity.this.list.size(); i++) {
            // The uploads run one after another before the message is sent, so the loading dialog
            // stays up until all of them return.
            PhotePickerViewActivity.ImageUpload(DetailActivity.this.list.get(i).get("_name").toString(), DetailActivity.this.IGUID);
          }
        } 
        message.obj = this.jsonObject;
      } catch (Exception exception) {
        this.what = 0;
      } finally {
        // Inside finally, so the handler is always notified and the loading dialog always closes.
        message.what = this.what;
        DetailActivity.this.AddDataHandler.sendMessage(message);
      }
    }
  }
}
