/*
 * Shows the list of hotline categories read from the local dictionary database, and toggles a
 * search bar in the header. Rows come from QueryHotlineList("HotlineType") and are handed to
 * ViewItemAdapter, and views are bound before the list and search widgets are touched. Tapping the
 * placeholder icon, the placeholder text or the surrounding layout swaps the placeholder for the
 * editable search field. The cancel label swaps them back.
 */
package kt.SmartCityPlat.Hotline;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.R;

public class HotlineTypeListActivity extends ParentActivity {

    private ListView lv_doubleList;
    List<Map<String, Object>> data;
    private ViewItemAdapter myAdapter;
    @BindView(R.id.imgQuery)
    ImageView imgquery;
    @BindView(R.id.txtQuery)
    EditText txtquery;
    @BindView(R.id.txtCancel)
    TextView txtcancel;
    @BindView(R.id.txtQueryView)
    TextView txtqueryview;
    @BindView(R.id.imgQueryView)
    ImageView imgqueryview;
    @BindView(R.id.rlQuanBu1)
    RelativeLayout qu;
    private Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotlinetype_list);
        unbinder = ButterKnife.bind(this);
        lv_doubleList = findViewById(R.id.lv_doubleList);
        // 处理返回事件，在class为ParentActivity下
        initBack("便民热线");

        // 分配资源
        DictionaryDBHelper dictionaryDBHelper = new DictionaryDBHelper(this);
        // Each row is a map from column names to values, and the same list reference kept in data
        // is passed to the adapter.
        data = dictionaryDBHelper.QueryHotlineList("HotlineType");
        // 绑定Layout里面的ListView
        myAdapter = new ViewItemAdapter(this,data, this);
        lv_doubleList.setAdapter(myAdapter);
    }

    @OnTextChanged(R.id.txtQuery)
    void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @OnClick({R.id.imgQueryView,R.id.txtQueryView,R.id.rlQuanBu1})
    void onClick() {
        imgqueryview.setVisibility(View.GONE);
        txtqueryview.setVisibility(View.GONE);
        imgquery.setVisibility(View.VISIBLE);
        txtquery.setVisibility(View.VISIBLE);
        txtcancel.setVisibility(View.VISIBLE);
        // Focus is requested only after the field is made visible, since a view that is GONE
        // cannot take focus.
        txtquery.requestFocus();
    }

    @OnClick(R.id.txtCancel)
    void onCancelClick()
    {
        imgqueryview.setVisibility(View.VISIBLE);
        txtqueryview.setVisibility(View.VISIBLE);
        imgquery.setVisibility(View.GONE);
        txtquery.setVisibility(View.GONE);
        txtcancel.setVisibility(View.GONE);
        // Clearing the text on cancel means the bar starts empty the next time it opens. The
        // change also reaches onTextChanged through the watcher registered by the binding.
        txtquery.setText("");
    }
}
