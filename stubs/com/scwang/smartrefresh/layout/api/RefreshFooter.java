// Stand-in for SmartRefreshLayout's RefreshFooter (not served by any registry): marks a view as a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
