package kt.SmartCityPlat.Other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.DangJian.ViewActivity;
import kt.SmartCityPlat.R;

import org.json.JSONObject;

public class HisSiteActivity  extends ParentActivity
{

	@BindView(R.id.webView) public WebView webView;

	boolean isWeiXinPay = false;

	/**
	 * Captured from the payment page's query string and sent by `GetDataThread` as the order
	 * lookup key.
	 */
	String out_trade_no="";

	/**
	 * Captured alongside `out_trade_no` and appended to the order-paid page address once payment
	 * is confirmed.
	 */
	String CardNo="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        setContentView(R.layout.news_content);
		ButterKnife.bind(this);

		// `ColumnCode` carries the address to load and `ColumnName` the title text shown by
		// `initBack`.
		Bundle bundle = getIntent().getExtras();
		WebViewBind(bundle.getString("ColumnCode"));
		initBack(bundle.getString("ColumnName"));
	}

    void WebViewBind(String url)
    {


        webView.loadUrl(url);
        //设置Web视图
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings w=webView.getSettings();
        w.setJavaScriptEnabled(true);
        w.setCacheMode(WebSettings.LOAD_DEFAULT);
        w.setBuiltInZoomControls(true); //设置支持缩放
        w.setSupportZoom(true);
        w.setDisplayZoomControls(false);
        w.setLayoutAlgorithm(  WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        w.setUseWideViewPort(true);
        w.setLoadWithOverviewMode(true);
        w.setDomStorageEnabled(true);

        webView.getSettings().setGeolocationEnabled(true);

        WebChromeClient wvcc = new WebChromeClient()
        {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                //询问用户，只对本次请求有效
                DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing `false` as the retain flag means the answer is not remembered,
                        // so the page prompts again on its next location request.
                        callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                    }
                };
                new AlertDialog.Builder(HisSiteActivity.this).setMessage("是否允许 " + origin + " 获取您的位置信息？")
                        .setCancelable(false).setPositiveButton(android.R.string.ok, answer)
                        .setNegativeButton(android.R.string.cancel, answer).show();
            }
        };
        webView.setWebChromeClient(wvcc);

        // `setAcceptThirdPartyCookies` exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("dj://index")==0) {
                    startActivity(new Intent(view.getContext(), ViewActivity.class));
                    return true;
                }
                else if (url.indexOf("weixin://")==0)
                {
                    // The flag is raised before leaving the app, so the resume that follows the
                    // external payment app starts the order query.
                    isWeiXinPay=true;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    HisSiteActivity.this.startActivity(intent);
                    return true;
                }
               else if (url.indexOf("https://wx")==0)
                {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://his.example");
                    view.loadUrl(url,extraHeaders);
                    return true;
                }
                else if (url.indexOf("H5PayPageYY.aspx")>0)
                {
                    // Query parsing example: `...H5PayPageYY.aspx?out_trade_no=A1&CardNo=9&x`
                    // splits on `?` into path and `out_trade_no=A1&CardNo=9&x`. It then splits on
                    // `&` into three params, giving `out_trade_no`→`A1`, `CardNo`→`9` and `x`→"".
                    // The limit of 2 keeps any later `=` inside the value.
                    Map<String,String> urlParameters=new HashMap();
                    String[] urls=url.split("\\?",-1);
                    String[] params=urls[1].split("&",-1);
                   for(String param:params)
                   {
                       String[] names=param.split("=",2);
                       urlParameters.put(names[0],names.length>1?names[1]:"");
                   }
                   out_trade_no=urlParameters.get("out_trade_no");
                   CardNo=urlParameters.get("CardNo");
                }

                // Every branch that did not return above, including the payment page, ends here
                // and loads the URL in this WebView, so navigation stays inside the app.
                view.loadUrl(url);
                return true;
            }
        });
    }

	@Override
    public void onResume()
    {
        super.onResume();
        if (isWeiXinPay)
        {
              isWeiXinPay=false;
            onStartThread();

        }
    }
	
	public void onStartThread() {
		// The loading dialog opened here is closed in `GetDataHandler`, which always receives a
		// message from the thread's `finally` block.
		LoadingDialog.Show(this,true);
		GetDataThread thread = new GetDataThread();
		thread.start();
	}

	Handler GetDataHandler = new Handler()
	{
        @Override
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            // The dialog is closed before checking `what`, so a failed query (`what` 0) just
            // dismisses it silently.
            LoadingDialog.Close();
            if (msg.what == 1)
            {
                try
                {

                  JSONObject object=(JSONObject)msg.obj;
                    // `return_code`, `result_code` and `trade_state` must all equal SUCCESS; a
                    // missing key throws `JSONException`, which is caught below, and the page
                    // stays as it is.
                    if (object.getString( "return_code").equals("SUCCESS")) {
                        if (object.getString("result_code").equals("SUCCESS")) {
                            if (object.getString("trade_state").equals("SUCCESS")) {
                                String urlStr="http://his.example/orderPayed.aspx?cardid="+CardNo;

                                webView.loadUrl(urlStr);

                            }

                        }
                    }


                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    };
    class GetDataThread extends Thread
    {
        JSONObject jsonObject;

        @Override
        public void run()
        {
            Message msg = new Message();
            // `what` stays 0 unless a non-null JSON object arrives, which tells the handler to
            // skip the status checks.
            msg.what = 0;
            HandlerServiceConnection lib;
            String url="http://his.example/example/OrderQueryPageYY.aspx?out_trade_no="+out_trade_no;

            try
            {
                lib = new HandlerServiceConnection(url);
                jsonObject = lib.ConnectionJSONObject();
                if (jsonObject != null)
                {
                    msg.obj = jsonObject;
                    msg.what = 1;
                }

            } catch (Exception e)
			{
                e.printStackTrace();
			}
			finally {
                // Sent from `finally` so the UI thread hears back even when the connection throws.
                GetDataHandler.sendMessage(msg);
            }
        }
    }

}
