// Stand-in for SmartRefreshLayout's ClassicsHeader (not served by any registry): a line of text shown while a refresh waits.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        // Fixed text; the library's varies by state.
        setText("正在刷新...");
    }
}
