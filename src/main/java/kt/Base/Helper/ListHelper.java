/*
 * Flattens maps into text for service calls, either as a JSON object of string values or as
 * comma-joined values.
 */
package kt.Base.Helper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ListHelper {

    //表单 map 转为服务参数 data：一个 JSON 对象，每个值写成其文本（Editable、Integer、Double 等）
    public static String MapToStringGoService(Map<String, ?> map) {
        // LinkedHashMap keeps the caller's key order in the JSON; String.valueOf writes a null
        // value as the text "null".
        Map<String, String> data = new LinkedHashMap<String, String>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            data.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new JSONObject(data).toString();
    }

    //多选结果的值以 "," 连接
    public static String MapToStringSelect(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Object value : map.values()) {
            // A comma goes before every value except the first; a null value appends "null".
            sb.append(sb.length() > 0 ? "," : "").append(value);
        }
        return sb.toString();
    }
}
