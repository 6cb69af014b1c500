/*
 * Splits a raw payment result string into its resultStatus, result and memo values. The
 * constructor does all the parsing, and the getters only return what it found, or null for a key
 * that was absent.
 */
package kt.Base.Alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果：解析 resultStatus={…};result={…};memo={…}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // The lazy (.*?) stops only where ";word={" follows or the string ends, so a value may
        // itself contain braces or semicolons, and DOTALL lets it span lines;
        // resultStatus={x};memo={} yields "x" and "".
        Matcher m = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL).matcher(rawResult);
        while (m.find()) {
            if (m.group(1).equals("resultStatus")) resultStatus = m.group(2);
            else if (m.group(1).equals("result")) result = m.group(2);
            else if (m.group(1).equals("memo")) memo = m.group(2);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
