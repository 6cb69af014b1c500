/*
 * Base activity that gives its subclasses shared screen helpers: setting the title, wiring the
 * return button, filling and reading spinners of SpinnerItem, and asking before dialling a number.
 * Both the on-screen return button and the hardware back key go through ReturnActivity, which only
 * finishes here. A subclass can override ReturnActivity once to change both paths. The helpers
 * look up txtMainTitle and btnReturn by id, so the subclass layout must contain them before they
 * are called.
 */
package kt.SmartCityPlat.Base;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import kt.Base.Helper.SpinnerItem;
import kt.SmartCityPlat.R;

public class ParentActivity extends AppCompatActivity {
  /**
   * Needs txtMainTitle in the current layout; the scrolling movement method lets a title that is
   * longer than the view be scrolled.
   */
  public void setTitleName(String title) {
    ((TextView)findViewById(R.id.txtMainTitle)).setText(title);
    ((TextView)findViewById(R.id.txtMainTitle)).setMovementMethod(ScrollingMovementMethod.getInstance());
  }
  
  /**
   * Sets the title first and then wires btnReturn, so both views must exist.
   */
  public void initBack(String title) {
    setTitleName(title);
    initBack();
  }
  
  /**
   * Closed rows use the platform's simple_spinner_item layout and drop-down rows use plug_spinner;
   * each row shows the item's toString.
   */
  protected void BindSpinnerAdapter(List<SpinnerItem> items, Spinner spinner) {
    ArrayAdapter<SpinnerItem> arrayAdapter = new ArrayAdapter<SpinnerItem>(this, android.R.layout.simple_spinner_item, items);
    arrayAdapter.setDropDownViewResource(R.layout.plug_spinner);
    spinner.setAdapter(arrayAdapter);
  }
  
  /**
   * Gives an empty string when nothing is selected, for example with an empty list. The cast
   * assumes the items are SpinnerItem, as bound by BindSpinnerAdapter.
   */
  protected String getDirSelectSpinnerValue(Spinner spinner) {
    String id;
    if (spinner.getSelectedItem() == null) {
      id = "";
    } else {
      id = ((SpinnerItem)spinner.getSelectedItem()).GetID();
    } 
    return id;
  }
  
  protected String getDirSelectSpinnerName(Spinner spinner) {
    String name;
    if (spinner.getSelectedItem() == null) {
      name = "";
    } else {
      name = ((SpinnerItem)spinner.getSelectedItem()).GetValue();
    } 
    return name;
  }
  
  /**
   * Goes through ReturnActivity rather than calling finish, so a subclass override also applies to
   * this button.
   */
  public void initBack() {
    findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ParentActivity.this.ReturnActivity();
          }
        });
  }
  
  /**
   * The dialer opens only after confirmation. ACTION_DIAL with "tel:" + Phone fills in the number
   * without placing the call; cancel only dismisses the dialog.
   */
  public void TelPhone(final String Phone) {
    (new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)).setTitleText("拨打电话么").setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog dialog) {
            dialog.dismissWithAnimation();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Phone));
            ParentActivity.this.startActivity(intent);
          }
        }).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog dialog) {
            dialog.dismissWithAnimation();
          }
        }).show();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ReturnActivity(); 
      // Returning true consumes the back key, so the default back handling does not run as well as
      // ReturnActivity.
      return true;
    }
    // Other keys, such as volume, keep their default handling.
    return super.onKeyDown(keyCode, event);
  }
  
  public void ReturnActivity() {
    finish();
  }
}
