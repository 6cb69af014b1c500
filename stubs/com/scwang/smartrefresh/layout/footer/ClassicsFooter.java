// Stand-in for SmartRefreshLayout's ClassicsFooter (not served by any registry): a line of text shown while a load-more waits.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        // Fixed text; the library's footer changes its text per state.
        setText("正在加载...");
    }

    /** Puts the progress icon beside the text, size in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        Drawable icon = getResources().getDrawable(android.R.drawable.ic_popup_sync);
        icon.setBounds(0, 0, px, px);
        setCompoundDrawables(icon, null, null, null);
        return this;
    }
}
