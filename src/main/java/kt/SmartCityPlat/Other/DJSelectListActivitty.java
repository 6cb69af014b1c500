/*
 * Party-building search that reuses SQSelectListActivitty's screen, list and result handler, and
 * replaces its refresh, load-more, search action and fetch thread. A new search or refresh goes
 * through onInitThread, which resets the list, page and NowDate before starting GetDataThread.
 * Load-more only advances pageIndex and starts another thread. Each thread posts to the inherited
 * GetDataHandler with what 1 for a non-null response and 0 for a null response or an exception.
 */
package kt.SmartCityPlat.Other;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;

import org.json.JSONObject;

/**
 * 党建搜索：界面、列表和点击同 SQSelectListActivitty，只查询党建（DJ）文章，单位同党建栏目（ParentOrgID）
 */
public class DJSelectListActivitty extends SQSelectListActivitty {
    /**
     * Empty for the first page. It is filled from the first response and sent back with every
     * later page request until the next reset.
     */
    private String NowDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run, so these listeners replace the ones the superclass set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onInitThread();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the thread starts, so the request asks for the next page;
                // after the first page, 1 becomes 2.
                pageIndex++;
                new GetDataThread().start();
            }
        });
    }

    @Override
    void onSelectClick() {
        // Only spaces are stripped, so a query made only of spaces counts as empty.
        if (txtQuery.getText().toString().replace(" ", "").length() == 0) {
            new cn.pedant.SweetAlert.SweetAlertDialog(this)
                    .setTitleText("请输入需要查询的内容")
                    .show();
        } else {
            //隐藏软件盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            onInitThread();
        }
    }

    private void onInitThread() {
        // A new list object, page 1 and an empty NowDate make the search start from the first page
        // with no carried date.
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    // 获取数据的线程，结果交给 SQSelectListActivitty 的 GetDataHandler
    class GetDataThread extends Thread {
        /**
         * Starts at 1 and drops to 0 on a null response or any exception. The finally block always
         * sends the message with whichever value is set.
         */
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Queries under the parent unit's ID and level, with an empty ColumnCode, rowsNum
                // as the page size, the typed title and the article type fixed to "DJ".
                JSONObject jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetArticeleParam(),
                        new String[]{"OrgID", "OrgLevel", "ColumnCode", "PageIndex", "PageSize", "NowDate", "Title", "ParentArticleType"},
                        new String[]{Application.ParentOrgID, Application.ParentOrgLevel, "", String.valueOf(pageIndex), String.valueOf(rowsNum), NowDate, txtQuery.getText().toString(), "DJ"}).ConnectionJSONObject();
                if (jsonObject == null) {
                    what = 0;
                } else {
                    // 下一页带回第 1 页的 NowDate（SQSelectListActivitty 的 NowDate 是私有的）
                    NowDate = jsonObject.optString("NowDate", NowDate);
                }
                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
