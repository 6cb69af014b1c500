/*
 * Opens an article in SiteActivity: before the parent's onCreate runs, it joins PathAddresString
 * with the "url" extra and stores the result under "ColumnCode".
 */
package kt.SmartCityPlat.News;

import android.os.Bundle;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Other.SiteActivity;

/**
 * 文章详情：SiteActivity 的网页，地址为 PathAddresString + url（文章的 DetailPageUrl），标题为 ColumnName
 */
public class ContentActivity extends SiteActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, which reads the extra; a missing url extra makes
        // the concatenation end in "null".
        getIntent().putExtra("ColumnCode", HandlerServiceConfig.PathAddresString + getIntent().getStringExtra("url"));
        super.onCreate(savedInstanceState);
    }
}
