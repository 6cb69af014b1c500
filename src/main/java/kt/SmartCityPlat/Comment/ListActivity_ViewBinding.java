/*
 * Binds ListActivity's comment ListView to its field and routes item taps to ListView_OnItemClick,
 * passing only the parent and the position. unbind clears the field and the listener, and it
 * throws if called a second time.
 */
package kt.SmartCityPlat.Comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kt.SmartCityPlat.R;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View view2131230844;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view it finds is
    // not a ListView.
    view = Utils.findRequiredView(source, R.id.ShopCommentManageList, "field 'ShopCommentManageList' and method 'ListView_OnItemClick'");
    target.ShopCommentManageList = Utils.castView(view, R.id.ShopCommentManageList, "field 'ShopCommentManageList'", ListView.class);
    // Kept so that unbind can detach the listener after the activity's field has been set to null.
    view2131230844 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.ListView_OnItemClick(parent, position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShopCommentManageList = null;

    ((AdapterView<?>) view2131230844).setOnItemClickListener(null);
    view2131230844 = null;
  }
}
