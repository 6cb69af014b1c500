/*
 * Connects HotlineTypeListActivity to its layout. It looks up each annotated view under the
 * window's decor view, casts it to the field's type, and attaches the handlers named in the
 * annotations. The text field gets a TextWatcher that forwards only onTextChanged. The cancel
 * label calls onCancelClick, and three views share onClick. Each view that carries a listener is
 * also kept in a private field, so unbind can detach the listener after the activity's fields are
 * cleared.
 */
package kt.SmartCityPlat.Hotline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class HotlineTypeListActivity_ViewBinding implements Unbinder {
  private HotlineTypeListActivity target;

  private View txtQueryEditView;
  private TextWatcher txtQueryWatcher;
  private View txtCancelView;
  private View txtQueryTextView;
  private View imgQueryImageView;
  private View rlQuanBuView;

  @UiThread
  public HotlineTypeListActivity_ViewBinding(HotlineTypeListActivity target) {
    // Using the decor view as the source means the search covers the whole content set by
    // setContentView, so binding has to happen after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotlineTypeListActivity_ViewBinding(final HotlineTypeListActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.txtQuery, "field 'txtquery' and method 'onTextChanged'");
    target.txtquery = Utils.castView(view, R.id.txtQuery, "field 'txtquery'", EditText.class);
    txtQueryEditView = view;
    txtQueryWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtQueryWatcher);
    target.imgquery = Utils.findRequiredViewAsType(source, R.id.imgQuery, "field 'imgquery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtcancel' and method 'onCancelClick'");
    target.txtcancel = Utils.castView(view, R.id.txtCancel, "field 'txtcancel'", TextView.class);
    txtCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtQueryView, "field 'txtqueryview' and method 'onClick'");
    target.txtqueryview = Utils.castView(view, R.id.txtQueryView, "field 'txtqueryview'", TextView.class);
    txtQueryTextView = view;
    // The placeholder text, the placeholder icon and the layout at rlQuanBu1 all route to the same
    // onClick, so a tap on any of them opens the search bar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQueryView, "field 'imgqueryview' and method 'onClick'");
    target.imgqueryview = Utils.castView(view, R.id.imgQueryView, "field 'imgqueryview'", ImageView.class);
    imgQueryImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQuanBu1, "field 'qu' and method 'onClick'");
    target.qu = Utils.castView(view, R.id.rlQuanBu1, "field 'qu'", RelativeLayout.class);
    rlQuanBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotlineTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtquery = null;
    target.imgquery = null;
    target.txtcancel = null;
    target.txtqueryview = null;
    target.imgqueryview = null;
    target.qu = null;

    ((TextView) txtQueryEditView).removeTextChangedListener(txtQueryWatcher);
    txtQueryWatcher = null;
    txtQueryEditView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtQueryTextView.setOnClickListener(null);
    txtQueryTextView = null;
    imgQueryImageView.setOnClickListener(null);
    imgQueryImageView = null;
    rlQuanBuView.setOnClickListener(null);
    rlQuanBuView = null;
  }
}
