/*
 * Sends a GET request to a service URL with encoded query parameters and unwraps the JSON envelope
 * around the result. A constructor fixes the URL; ConnectionJSONObject or ConnectionJSONArray then
 * runs Connection and parses its text. state and error record the outcome. On a failure they hold
 * -1 and a local message; after a parse they hold the reply's State and Error. Any non-empty error
 * makes later Connection calls return null without a request.
 */
package kt.Base.HandlerService;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandlerServiceConnection
{
	private String service = "";
	public int state = 0;
	public String error = "";

	public HandlerServiceConnection(String url)
	{
		try
		{
			service = url;
			Log.e("~ERROR", service);
		} catch (Exception e)
		{
			state = -1;
			error = "传参异常";
		}
	}

	public HandlerServiceConnection(String url, String[] names, String[] values)
	{
		try
		{
			// Example: names {"appName","appVersion"} and values {"X","1.0"} append
			// "&appName=X&appVersion=1.0", so the base URL must already contain '?'. A null value
			// or a shorter values array is caught and sets state -1.
			for (int i = 0; i < names.length; i++)
			{
				url += "&" + names[i] + "="
						+ URLEncoder.encode(values[i], "UTF-8");
			}
			service = url;
			// 只记服务地址，参数值（如密码、验证码）不写入日志
			Log.e("~ERROR", service.split("&", 2)[0]);
		} catch (Exception e)
		{
			state = -1;
			error = "传参异常";
		}
	}

	public JSONArray ConnectionJSONArray()
	{
		String jsonStr = Connection();
		if (jsonStr != null)
			return ConvertToJSONArray(jsonStr);
		else
			return null;
	}

	public JSONObject ConnectionJSONObject()
	{
		String jsonStr = Connection();
		if (jsonStr != null)
			return ConvertToJSONObject(jsonStr);
		else
			return null;
	}

	private String Connection()
	{
		if (error.length() == 0)
		{
			String[] strs = service.split("\\?", -1);

			String jsonStr = "";
			HttpURLConnection con = null;
			InputStreamReader isr = null;
			BufferedReader br = null;
			try
			{
				con = (HttpURLConnection) new URL(service).openConnection();
				
				con.setReadTimeout(20000);
				con.setConnectTimeout(20000);

				con.connect();
				isr = new InputStreamReader(con.getInputStream());
				br = new BufferedReader(isr);
				String line;
				// Lines are joined without separators, and each "&quot;" becomes a double quote
				// before parsing.
				while ((line = br.readLine()) != null)
				{
					line = line.replace("&quot;", "\"");
					jsonStr += line;
				}
			} catch (Exception ee)
			{
				jsonStr = null;
				state = -1;
				error = "URL连接异常";
				// 异常信息可能带完整地址，同样去掉参数值再记
				Log.e("~HSError", error + ":" + String.valueOf(ee.getMessage()).split("&", 2)[0]);
			} finally
			{
				try
				{
					{
						if (isr != null)
							isr.close();
						if (br != null)
							br.close();
						if (con != null)
							con.disconnect();
					}
				} catch (IOException e)
				{
				}
			}
			return jsonStr;
		}
		else
		  return null;
	}

	protected JSONArray ConvertToJSONArray(String jsonStr)
	{
		JSONArray jsonArray = null;
		try
		{
			if (jsonStr.length() > 0)
			{
				JSONObject json = new JSONObject(jsonStr);
				// The reply's Service value replaces the URL, so another call on this instance
				// requests that value.
				service = json.getString("Service");
				state = Integer.valueOf(json.getString("State"));
				error = json.getString("Error");
				// Data may be a nested array or a string holding one; getString yields text that
				// is then parsed again.
				jsonArray = new JSONArray(json.getString("Data"));
			}
		} catch (JSONException e)
		{
			state = -1;
			error = "JSON格式异常";
		}
		return jsonArray;
	}

	protected JSONObject ConvertToJSONObject(String jsonStr)
	{
		JSONObject jsonObject = null;
		try
		{
			if (jsonStr.length() > 0)
			{
				JSONObject json = new JSONObject(jsonStr);
				service = json.getString("Service");
				state = Integer.valueOf(json.getString("State"));
				error = json.getString("Error");
				jsonObject = new JSONObject(json.getString("Data"));
			}
		} catch (JSONException e)
		{
			state = -1;
			error = "JSON格式异常";
		}
		return jsonObject;
	}
}
