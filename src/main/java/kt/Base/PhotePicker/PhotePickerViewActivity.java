/*
 * Lets the user tick up to PhotoNumber images from the device gallery and returns their paths; it
 * also offers static helpers that POST a file to the service. list holds one map per gallery image
 * and is shared with the grid adapter, and selected holds the chosen paths in pick order; each tap
 * keeps the two in step. A preselected path starts checked only if it is still in the gallery, but
 * it stays in selected either way.
 */
package kt.Base.PhotePicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片选择器：extras filePaths（已选路径以 δ 分隔）、PhotoNumber（最多张数）；
 * 确定后以结果码 1 返回 filePaths（同样以 δ 分隔）
 */
public class PhotePickerViewActivity extends Activity {

    /**
     * One map per gallery image: _name is the file path and _check marks selection; the adapter
     * reads this same list.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    /**
     * Chosen paths in pick order; btnSave returns them in this order.
     */
    private List<String> selected = new ArrayList<String>();
    /**
     * Selection cap, 9 when the intent gives none.
     */
    private int PhotoNumber;
    private PhotePickerGridItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_photepicker);

        String filePaths = getIntent().getStringExtra("filePaths");
        PhotoNumber = getIntent().getIntExtra("PhotoNumber", 9);
        if (filePaths != null && filePaths.length() > 0) {
            // Paths must not contain δ, the separator used both here and on return; if more paths
            // arrive than PhotoNumber, all are kept and new picks are refused until some are
            // removed.
            selected.addAll(Arrays.asList(filePaths.split("δ")));
        }

        //设备中的图片，新的在前
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        // The query can return null, which simply leaves the grid empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("_name", cursor.getString(0));
                // A row starts checked only when its exact path string was passed in.
                map.put("_check", selected.contains(cursor.getString(0)));
                list.add(map);
            }
            cursor.close();
        }

        adapter = new PhotePickerGridItemAdapter(this, list);
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = list.get(position);
                String path = map.get("_name").toString();
                // remove returns true only for a selected path, so one call both tests and
                // unselects it.
                if (selected.remove(path)) {
                    map.put("_check", false);
                } else if (selected.size() < PhotoNumber) {
                    selected.add(path);
                    map.put("_check", true);
                } else {
                    Toast.makeText(PhotePickerViewActivity.this, "最多选择" + PhotoNumber + "张图片", Toast.LENGTH_SHORT).show();
                }
                // Redraws the grid so the check marks follow the changed _check values.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult returns RESULT_CANCELED with no extras.
                finish();
            }
        });

        //返回所选路径
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Joined in pick order; an empty selection returns an empty string.
                intent.putExtra("filePaths", TextUtils.join("δ", selected));
                setResult(Application.RESULT_OK, intent);
                finish();
            }
        });
    }

    //上传图片，picCode 为所属记录的图片编码
    public static boolean ImageUpload(String localPath, String picCode) throws IOException, JSONException {
        return Upload(localPath, picCode);
    }

    //上传用户头像
    public static boolean ImageUploadUserHead(String localPath, String userId) throws IOException, JSONException {
        // Both public upload methods differ only in what they pass as Code.
        return Upload(localPath, userId);
    }

    //以 POST 发送文件原始字节，HTTP 200 且回复的 Error 为空即成功
    private static boolean Upload(String localPath, String code) throws IOException, JSONException {
        File file = new File(localPath);
        // The file opens before any request, so a missing file throws FileNotFoundException
        // without contacting the service.
        InputStream in = new FileInputStream(file);
        // Code and FileName are URL-encoded as UTF-8 so spaces and non-ASCII names survive in the
        // query; the body carries only the file bytes.
        HttpURLConnection con = (HttpURLConnection) new URL(HandlerServiceConfig.uRLAddresString + "/PhoneService/Upload?Code="
                + URLEncoder.encode(code, "UTF-8") + "&FileName=" + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
        try {
            con.setConnectTimeout(20000);
            con.setReadTimeout(20000);
            con.setRequestMethod("POST");
            // Output must be enabled before getOutputStream, or that call throws.
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = con.getOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing the body ends the upload; getResponseCode then waits for the reply.
            out.close();
            // A non-200 status returns false without reading the body, and finally still closes
            // the file and disconnects.
            if (con.getResponseCode() != 200) return false;
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            // readLine drops the line breaks, and the joined reply is parsed as a single JSON
            // text.
            while ((line = reader.readLine()) != null) {
                reply.append(line);
            }
            reader.close();
            // Success means Error exists and is empty; a reply without Error, or one that is not
            // JSON, throws JSONException.
            return new JSONObject(reply.toString()).getString("Error").length() == 0;
        } finally {
            // Releases the file and the connection on every exit, including the early false and
            // any exception.
            in.close();
            con.disconnect();
        }
    }
}
