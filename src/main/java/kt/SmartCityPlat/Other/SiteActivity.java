/*
 * Shows a web page in a WebView: onCreate reads the URL from the "ColumnCode" extra and the title
 * from "ColumnName", and WebViewBind configures the view and loads that URL. Links with an http or
 * https scheme stay inside the WebView. Any other scheme goes to the system as an ACTION_VIEW
 * intent that carries the page's cookies and user agent. Location requests from a page go through
 * a confirmation dialog before the permission is answered.
 */
package kt.SmartCityPlat.Other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

public class SiteActivity extends ParentActivity {
    @BindView(R.id.webView)
    public WebView webView;
    /**
     * onResume sets this back to false whenever the activity returns to the foreground with it
     * set.
     */
    boolean isWeiXinPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content);
        ButterKnife.bind(this);
        // getExtras() returns null when the intent has no extras, so callers must pass both
        // strings.
        Bundle b = getIntent().getExtras();
        String ColumnCode = b.getString("ColumnCode");
        WebViewBind(ColumnCode);
        initBack(b.getString("ColumnName"));
    }

    void WebViewBind(String href) {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//自适应
        //其他细节操作
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // SINGLE_COLUMN together with a wide viewport and overview mode fits pages built for
        // desktop widths to the screen. Zoom stays available through gestures, but the on-screen
        // zoom buttons are hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        //开启地理位置许可
        webView.getSettings().setGeolocationEnabled(true);
        //加载需要显示的网页
        webView.loadUrl(href);
        // This client replaces the plain chrome client set at the top of the method so that
        // geolocation requests can be answered. The dialog cannot be cancelled, so one of its two
        // buttons always invokes the callback. The third argument, false, means the decision is
        // not retained.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(SiteActivity.this)
                        .setMessage("是否允许 " + origin + " 获取您的位置信息？")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        };
        webView.setWebChromeClient(wvcc);
        // Third-party cookies can only be enabled per WebView from API 21 (Lollipop) onward, so
        // older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // 非 http/https 链接交给外部应用打开
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Bundle bundle = new Bundle();
                        CookieManager cookieManager = CookieManager.getInstance();
                        String cookies = cookieManager.getCookie(url);
                        bundle.putString("cookie", cookies);
                        bundle.putString("User-Agent", view.getSettings().getUserAgentString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.putExtra("com.android.browser.headers", bundle);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // http and https URLs load in this same WebView, and returning true tells it the
                // load has been handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isWeiXinPay) {
            isWeiXinPay = false;
        }
    }
}
