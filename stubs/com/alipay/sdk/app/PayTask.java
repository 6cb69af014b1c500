// Stand-in for Alipay's PayTask (not served by any registry): a billing stand-in with no payment service behind it. It
// answers unpaid (resultStatus 6001, cancelled) in the "resultStatus={..};memo={..};result={..}" form; only a test may
// set testResultStatus (e.g. "9000", paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static String testResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "stand-in";
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String memo = "9000".equals(testResultStatus) ? "" : "未支付";
        return "resultStatus={" + testResultStatus + "};memo={" + memo + "};result={}";
    }
}
