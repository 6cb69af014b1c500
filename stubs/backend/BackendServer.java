// Stands in for the app's backend (PhoneService handler, version check, Alipay order, image and APK
// hosting), which can't be had here. Tables live in memory, loaded from a JSON data file. HTTP is served on a
// plain ServerSocket because the JDK's HttpServer refuses "//path" requests, and the app asks for
// PathAddresString + "/Upload/..." on many screens.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {
    /** Reply State of a call that worked; a failed call answers 0 with the Error text and Data "{}". */
    private static final int OK = 1;

    private static final String[] ZY = {"fwlc", "bdzx", "hyxx", "xzgg", "sjyx"};
    private static final String[] SQ = {"fwlc", "wyfw", "hyxx", "xzgg"};
    private static final String[] YEY = {"yey_tj", "yey_lycsd", "yey_agzyjy", "yey_klsg", "yey_jyqsw", "yey_ldtq", "yey_kxtj", "yey_mycx", "yey_shsj"};
    /** Price filter bands: rent (元) and sale (万) by code 1-6, second-hand by code 2-9 (1 = 面议). */
    private static final double[] RENT = {0, 300, 500, 1000, 1500, 2000}, SALE = {0, 10, 20, 30, 40, 50};
    private static final double[] USED_LO = {1, 500, 1500, 2000, 2500, 3000, 3500, 4000}, USED_HI = {500, 1000, 2000, 2500, 3000, 3500, 4000, Double.MAX_VALUE};
    /** Query keys that are not plain column filters. */
    private static final List<String> SPECIAL = Arrays.asList("", "Service", "OrgID", "OrganiseUnitID", "OrgLevel", "UserID", "PageIndex",
            "PageSize", "NowDate", "Price", "Order", "PriceOrder", "Title", "ShopName", "ColumnCodes", "ParentArticleType", "AppID", "ISDN");
    private static final List<String> PUBLIC = Arrays.asList("GetJobList", "GetShopManageList", "GetHousingSaleList", "GetSecondaryMarketList", "GetPeripheryList");
    /** Fields the screens read with getString, answered as "" when a row lacks them. */
    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        String[] k = {
                "users", "ID,UserName,UserPhone,UserSex,MedicalCardNo,GovID,GovName,SubGovID,SubGovName,OrganiseUnitID,OrganiseUnitName,UserPassword,ISDN",
                "dictionary", "ID,Code,Name,DisplayIndex,ParentID,ICON",
                "orgs", "ID,OrgID,Name,ShortName,Corporation,Phone,Logo,Remark,ParentOrgID,IsUsed,DisplayIndex,GovID,SubGovID,SubGovName,OrganiseUnitID,OrganiseUnitName,Level",
                "articles", "ID,Title,ReleaseDate,HomePicUrl,HomePicUrl2,HomePicUrl3,Abstract,ColumnCode",
                "notices", "ID,Title,ReleaseDate,HomePicUrl,HomePicUrl2,HomePicUrl3,Abstract,ColumnCode",
                "jobs", "ID,Title,EnterpriseName,RecruitNumber,WorkAddress,Contact,Phone,Remark,IsExamine,State",
                "housing", "ID,Title,GFA,Total,Address,CommunityName,Contact,Phone,Remark,FaceName,TotalFloorName,IsExamine,State",
                "secondhand", "ID,Title,UserName,Price,OriginalPrice,Address,Phone,Remark,IsExamine,State",
                "shops", "ID,ShopName,Address,Recommend,BusinessHours,Introduce,Telephone,ShopStatus,AuditStatus",
                "shopActivities", "ID,ShopID,ShopName,ActivityContent,AuditStatus,ActivityStatus",
                "comments", "ID,CommentContent,UserName,StarLevel",
                "events", "ID,Title,ReportPerson,Address,Longitude,Latitude,ReportTime,Tel,IDCard,Content,EventState",
                "eventHandles", "PersonnelName,HandleTime,HandleRemarks",
                "scenic", "ID,ChargePhone,Name,Price,CoverPic,SubGovName,OrganiseUnitName,FloorArea,OpenTime,PricePreferential,Hint,BusLine,ParkingLot,SpotProfile,ScenicVideo,ScenicVideoImg",
                "hotlines", "ID,Department,Telephone",
                "payments", "ID,ProjectID,ProjectName,Year,Name,AddrTel,HallName",
                "paymentItems", "ID,ItemName,PayMoney,UnitPrice,Number",
                "links", "ID,LinkUrl,LinkName",
                "buttons", "Param1,Name,PicUrl"};
        for (int i = 0; i < k.length; i += 2) KEYS.put(k[i], k[i + 1]);
    }

    private final ServerSocket server;
    private final String dataFile;
    private final File files;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Random random = new Random();
    /** Host header of the request being answered, for links to this server's own pages. */
    private String host = "";

    private BackendServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        this.files = new File(new File(dataFile).getAbsoluteFile().getParentFile(), "files");
        reset();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        final Socket c = server.accept();
                        thread(new Runnable() {
                            public void run() {
                                serve(c);
                            }
                        });
                    }
                } catch (IOException closed) {
                    // stop()
                }
            }
        });
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        t.start();
    }

    public static BackendServer start(int port, String dataFile) {
        try {
            return new BackendServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Port (0 = any free one) and data file; serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("backend: http://127.0.0.1:" + s.getPort() + " data " + args[1]);
        synchronized (s) {
            while (true) s.wait();
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public synchronized void reset() {
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8));
            tables.clear();
            sms.clear();
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String t = it.next();
                JSONArray a = root.optJSONArray(t);
                for (int i = 0; a != null && i < a.length(); i++) table(t).add(row(a.getJSONObject(i)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException(dataFile + ": " + e.getMessage(), e);
        }
    }

    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    // ------------------------------------------------------------------ HTTP

    /** One request per connection: request line, headers, body (Content-Length or chunked), then the answer and close. */
    private void serve(Socket c) {
        try (Socket sock = c; InputStream in = sock.getInputStream(); OutputStream out = sock.getOutputStream()) {
            sock.setSoTimeout(30000);
            String first = readLine(in), method = first.split(" ")[0];
            Map<String, String> h = new HashMap<>();
            for (String l; !(l = readLine(in)).isEmpty(); ) if (l.indexOf(':') > 0) h.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(), l.substring(l.indexOf(':') + 1).trim());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) copy(in, body, n);
                while (!readLine(in).isEmpty()) ;
            } else if (h.containsKey("content-length")) copy(in, body, Integer.parseInt(h.get("content-length")));
            String target = first.indexOf(' ') < first.lastIndexOf(' ') ? first.substring(first.indexOf(' ') + 1, first.lastIndexOf(' ')) : "/", type = "application/json; charset=utf-8";
            String path = URLDecoder.decode(target.split("\\?")[0].replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
            Map<String, String> q = query(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
            byte[] b;
            synchronized (this) {
                host = h.containsKey("host") ? h.get("host") : "127.0.0.1:" + getPort();
                if (path.equals("/PhoneService/Handler") || path.equals("/Handler.ashx") || path.equals("/AlipayHandler.ashx")) {
                    b = envelope(p(q, "Service"), q);
                } else if (path.equals("/PhoneService/Upload")) {
                    b = reply("Upload", upload(q, body.toByteArray()), OK, "");
                } else if (path.equals("/CMS_Articele/ArticeleShow")) {
                    b = page(p(q, "id"));
                    type = "text/html; charset=utf-8";
                } else {
                    b = file(path);
                    if (b == null && path.matches(".*A\\.\\w+$")) b = file(path.replaceFirst("A(\\.\\w+)$", "$1"));
                    type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g$") ? "image/jpeg"
                            : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                }
            }
            out.write(((b != null ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                    + (b != null ? b.length : 0) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            if (b != null && !"HEAD".equals(method)) out.write(b);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) throw new IOException("connection closed");
            if (ch != '\r') b.append((char) ch);
        }
        return b.toString();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        for (int r; n > 0 && (r = in.read(buf, 0, Math.min(n, buf.length))) > 0; n -= r) out.write(buf, 0, r);
    }

    private byte[] envelope(String service, Map<String, String> q) {
        try {
            Object data = call(service, q);
            if (data != null) return reply(service, data, OK, "");
            return reply(service, new JSONObject(), 0, "未知服务:" + service);
        } catch (Exception e) {
            e.printStackTrace();
            return reply(service, new JSONObject(), 0, String.valueOf(e.getMessage()));
        }
    }

    /** The envelope {"Service","State","Error","Data":"<JSON text>"}, with non-ASCII escaped so any reader charset works. */
    private static byte[] reply(String service, Object data, int state, String error) {
        try {
            String s = new JSONObject().put("Service", service).put("State", state).put("Error", error).put("Data", data.toString()).toString();
            StringBuilder b = new StringBuilder();
            for (char c : s.toCharArray()) b.append(c < 0x7f ? String.valueOf(c) : String.format("\\u%04x", (int) c));
            return b.toString().getBytes(StandardCharsets.US_ASCII);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            if (!k.isEmpty()) q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** Uploaded bytes first, then the files folder next to the data file. */
    private byte[] file(String path) throws IOException {
        for (Map<String, Object> r : table("images"))
            if (path.equals(s(r, "Path")) && r.get("Bytes") instanceof byte[]) return (byte[]) r.get("Bytes");
        File f = new File(files, path);
        return f.getCanonicalPath().startsWith(files.getCanonicalPath() + File.separator) && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private JSONObject upload(Map<String, String> q, byte[] bytes) throws JSONException {
        String code = p(q, "Code"), path = "/Upload/" + code + "/" + new File(p(q, "FileName")).getName().replaceAll("[^\\w.-]", "_");
        for (Iterator<Map<String, Object>> it = table("images").iterator(); it.hasNext(); )
            if (path.equals(s(it.next(), "Path"))) it.remove();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Code", code);
        r.put("Path", path);
        r.put("Bytes", bytes);
        table("images").add(r);
        Map<String, Object> user = find("users", "ID", code);
        if (user != null) user.put("UserHead", path);
        return new JSONObject().put("Path", path);
    }

    private byte[] page(String id) {
        Map<String, Object> r = find("articles", "ID", id);
        if (r == null) r = find("notices", "ID", id);
        if (r == null) return null;
        r.put("ClickNum", String.valueOf((int) num(s(r, "ClickNum")) + 1));
        String t = s(r, "Title").replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>" + t + "</h3><p>"
                + s(r, "ReleaseDate") + "</p><div>" + s(r, "Content") + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ services

    private Object call(String svc, Map<String, String> q) throws Exception {
        switch (svc) {
            case "GetUser":
            case "GetUserModel": return login(q);
            case "SendSMS": return sendSms(q, false);
            case "SendSMSPassWord": return sendSms(q, true);
            case "AddUserModel": return addUser(q);
            case "UpdateUserPassWord": return updatePassword(q);
            case "UpdateUserModel": return updateUser(q);
            case "GetDicListByCode": return list(svc, "dictionary", q, "dictionary_list");
            case "GetOrgIDAllList": return list(svc, "orgs", q, "GetOrgIDAllList");
            case "GetJobList":
            case "GetMyJobList": return list(svc, "jobs", q, svc);
            case "GetJobModelByID": return detail("jobs", q, "BrowseTimes");
            case "GetShopManageList":
            case "GetMyShopManageList": return list(svc, "shops", q, "ShopManageList");
            case "GetShopManageModelByID": return shop(q);
            case "GetShopActivityList": return list(svc, "shopActivities", q, "ShopActivityList");
            case "GetShopCommentManageList": return list(svc, "comments", q, "ShopCommentManageList");
            case "GetShopCommentManageModel": return new JSONObject().put("CommentModel", detail("comments", q, null));
            case "GetCollectManageMyList": return collects(svc, q);
            case "GetHotlineList": return list(svc, "hotlines", q, "HotlineList");
            case "GetScenicSpotList": return list(svc, "scenic", q, "GetScenicSpotList");
            case "GetScenicSpotModelByID": return detail("scenic", q, null);
            case "GetColumnList": return list(svc, "columns", q, "ColumnList");
            case "GetArticele":
            case "GetArticeleEX": return list(svc, "articles", q, "Articeles");
            case "GetArticeleModel": return detail("articles", q, null);
            case "GetNotifyList": return list(svc, "notices", q, "Articeles");
            case "GetLastNotify": return lastNotify(svc, q);
            case "GetHousingSaleList":
            case "GetMyHousingSaleList": return list(svc, "housing", q, svc);
            case "GetHousingSaleModelByID": return detail("housing", q, "BrowseTimes");
            case "GetSecondaryMarketList":
            case "GetMySecondaryMarketList": return list(svc, "secondhand", q, svc);
            case "GetSecondaryMarketByID": return secondhand(q);
            case "GetPaymentManageList":
            case "GetPaymentManageRecordList": return list(svc, "payments", q, svc.substring(3));
            case "GetPaymentManageModelByID": return detail("payments", q, null);
            case "UpdatePaymentManageModel": return updatePayment(q);
            case "GetLinkManageList": return list(svc, "links", q, "LinkManageList");
            case "GetEventAllocationList": return list(svc, "events", q, svc);
            case "GetEventAllocationModelByID": return event(q);
            case "GetAppButtonList": return list(svc, "buttons", q, "AppButtonList");
            case "GetIndelModel": return index(q, "IndexModel", ZY).put("Year", new SimpleDateFormat("yyyy").format(new Date()));
            case "GetIndelModelSQ": return index(q, "IndexModelSQ", SQ);
            case "GetIndelModelChe": return index(q, "IndexModelChe", ZY);
            case "GetIndexYEY": return yey(q);
            case "GetPeripheryList": return periphery(q);
            case "AddJobModel": return add("jobs", q);
            case "AddShopManageModel": return add("shops", q);
            case "AddShopActivityModel": return add("shopActivities", q);
            case "AddShopCommentManageModel": return add("comments", q);
            case "AddHousingSaleModel": return add("housing", q);
            case "AddSecondaryMarketModel": return add("secondhand", q);
            case "AddEventAllocationModel": return add("events", q);
            case "AddNS_RegisterModel": return addRegister(q);
            case "GetNS_RegisterModel": return register(q);
            case "OperateCollectManageModel": return toggle("collects", q, false);
            case "OperateLikedManageModel": return toggle("likes", q, "2".equals(data(q).get("LikedType")));
            case "StateManageModel": return close(q);
            case "VerifyVersion": return version(q);
            case "AliPay": return alipay(q);
            default: return null;
        }
    }

    private JSONObject login(Map<String, String> q) throws JSONException {
        Map<String, Object> u = find("users", "UserPhone", p(q, "UserPhone"));
        if (u == null) return rv("-2");
        if (!s(u, "UserPassword").equals(p(q, "UserPassword"))) return rv("-1");
        JSONObject o = view("users", u, q).put("returnvalue", "1");
        return o.put("UserHead", o.getString("UserHead").isEmpty() ? "None" : o.getString("UserHead"));
    }

    /** Register (forReset false) needs an unknown phone, password reset a known one. */
    private JSONObject sendSms(Map<String, String> q, boolean forReset) throws JSONException {
        String phone = p(q, "Phone");
        if ((find("users", "UserPhone", phone) != null) != forReset || phone.isEmpty()) return rv("0");
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("SMS " + phone + ": 验证码 " + code);
        return rv("1");
    }

    private boolean codeOk(Map<String, String> q) {
        return !p(q, "Code").isEmpty() && p(q, "Code").equals(sms.get(p(q, "Phone")));
    }

    private JSONObject addUser(Map<String, String> q) throws JSONException {
        if (!codeOk(q)) return rv("-1");
        if (find("users", "UserPhone", p(q, "Phone")) != null) return rv("0");
        Map<String, Object> r = data(q);
        r.put("UserPhone", p(q, "Phone"));
        if (s(r, "ID").isEmpty()) r.put("ID", UUID.randomUUID().toString());
        r.put("UserHead", "None");
        table("users").add(r);
        sms.remove(p(q, "Phone"));
        return rv("1");
    }

    private JSONObject updatePassword(Map<String, String> q) throws JSONException {
        if (!codeOk(q)) return rv("-1");
        Map<String, Object> u = find("users", "UserPhone", p(q, "Phone"));
        if (u == null || p(q, "UserPassword").isEmpty()) return rv("0");
        u.put("UserPassword", p(q, "UserPassword"));
        sms.remove(p(q, "Phone"));
        return rv("1");
    }

    private JSONObject updateUser(Map<String, String> q) throws JSONException {
        Map<String, Object> u = find("users", "ID", p(q, "ID"));
        if (u == null) return rv("0");
        for (String k : new String[]{"UserSex", "UserName", "UserPassword", "ISDN", "MedicalCardNo", "UserHead"})
            if (q.containsKey(k) && !(k.startsWith("UserH") || k.startsWith("UserP")) || !p(q, k).isEmpty()) u.put(k, p(q, k));
        return rv("1").put("UserHead", head(u));
    }

    private JSONObject add(String t, Map<String, String> q) throws JSONException {
        Map<String, Object> r = data(q);
        if (s(r, "ID").isEmpty()) r.put("ID", UUID.randomUUID().toString());
        if (!r.containsKey("CreatedDate")) r.put("CreatedDate", now());
        Map<String, Object> old = find(t, "ID", s(r, "ID"));
        if (old != null) old.putAll(r);
        else table(t).add(0, r);
        return rv("1");
    }

    /** "0" when the child's ID card is already signed up, else its place in the sign-up order. */
    private JSONObject addRegister(Map<String, String> q) throws JSONException {
        Map<String, Object> r = data(q);
        if (find("registers", "ISDN", s(r, "ISDN")) != null) return rv("0");
        r.put("CreatedDate", now());
        table("registers").add(r);
        return rv(String.valueOf(table("registers").size()));
    }

    private JSONObject register(Map<String, String> q) throws JSONException {
        List<Map<String, Object>> t = table("registers");
        for (int i = 0; i < t.size(); i++)
            if (s(t.get(i), "ISDN").equals(p(q, "ISDN")) || s(t.get(i), "ID").equals(p(q, "ID")))
                return view("registers", t.get(i), q).put("returnvalue", String.valueOf(i + 1));
        return new JSONObject();
    }

    /** Collect / like: "1" when now set, "2" when removed (a like with LikedType "2" only removes). */
    private JSONObject toggle(String t, Map<String, String> q, boolean removeOnly) throws JSONException {
        for (Iterator<Map<String, Object>> it = table(t).iterator(); it.hasNext(); ) {
            Map<String, Object> r = it.next();
            if (s(r, "BusinessID").equals(p(q, "BusinessID")) && s(r, "UserID").equals(p(q, "UserID"))) {
                it.remove();
                return rv("2");
            }
        }
        if (removeOnly) return rv("2");
        Map<String, Object> r = data(q);
        r.put("BusinessID", p(q, "BusinessID"));
        r.put("UserID", p(q, "UserID"));
        r.put("CreatedDate", now());
        table(t).add(0, r);
        return rv("1");
    }

    /** Closes (take off shelf) the checked records: Type 1 jobs, 2 second-hand, 3 housing, 4 shops, 5 shop posts. */
    private JSONObject close(Map<String, String> q) throws JSONException {
        String[][] m = {{"jobs", "State"}, {"secondhand", "State"}, {"housing", "State"}, {"shops", "ShopStatus"}, {"shopActivities", "ActivityStatus"}};
        int type = (int) num(p(q, "Type")), n = 0;
        if (type < 1 || type > 5) return rv("0");
        for (String id : p(q, "BusinessID").split("ζ")) {
            Map<String, Object> r = find(m[type - 1][0], "ID", id);
            if (r != null) {
                r.put(m[type - 1][1], "2");
                n++;
            }
        }
        return rv(n > 0 ? "1" : "0");
    }

    private JSONObject updatePayment(Map<String, String> q) throws JSONException {
        Map<String, Object> r = find("payments", "ID", p(q, "MainID"));
        if (r == null) return rv("0");
        r.put("ModifiedDate", now());
        return rv("1");
    }

    private JSONObject version(Map<String, String> q) throws JSONException {
        Map<String, Object> best = null;
        for (Map<String, Object> r : table("versions"))
            if (s(r, "AppName").equals(p(q, "appName")) && newer(s(r, "Version"), p(q, "appVersion")) && (best == null || newer(s(r, "Version"), s(best, "Version"))))
                best = r;
        return best == null ? new JSONObject() : new JSONObject().put("result", s(best, "FileName"));
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            double d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d > 0;
        }
        return false;
    }

    /** An unsigned Alipay app-pay order string for the bill; it pays nothing and marks nothing paid. */
    private JSONObject alipay(Map<String, String> q) throws Exception {
        Map<String, Object> bill = find("payments", "ID", p(q, "orderCode"));
        String total = bill != null ? payTotal(bill) : p(q, "price");
        String biz = new JSONObject().put("out_trade_no", p(q, "orderCode")).put("subject", p(q, "subject"))
                .put("total_amount", total).put("product_code", "QUICK_MSECURITY_PAY").toString();
        return rv("biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + URLEncoder.encode(now(), "UTF-8") + "&version=1.0");
    }

    // ------------------------------------------------------------------ queries

    private JSONObject list(String svc, String t, Map<String, String> q, String name) throws JSONException {
        List<Map<String, Object>> rows = rows(svc, t, q);
        int size = (int) num(p(q, "PageSize")), from = ((int) num(p(q, "PageIndex")) - 1) * (size > 0 ? size : 10);
        if (q.containsKey("PageIndex")) rows = rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + (size > 0 ? size : 10), rows.size()));
        if (q.containsKey("PageIndex") && rows.isEmpty()) return new JSONObject();
        JSONObject o = new JSONObject().put(name, views(t, rows, q));
        return q.containsKey("PageIndex") ? o.put("NowDate", p(q, "NowDate").isEmpty() ? now() : p(q, "NowDate")) : o;
    }

    /** The rows a screen asked for: org, user, snapshot time, column filters, search text, price band, then order. */
    private List<Map<String, Object>> rows(String svc, String t, Map<String, String> q) {
        String org = p(q, "OrgID").isEmpty() ? p(q, "OrganiseUnitID") : p(q, "OrgID"), user = p(q, "UserID"), nowDate = p(q, "NowDate");
        boolean comments = svc.equals("GetShopCommentManageList"), pub = PUBLIC.contains(svc);
        List<String> codes = Arrays.asList(p(q, "ColumnCodes").split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(t)) {
            boolean own = !user.isEmpty() && (user.equals(s(r, "UserID")) || user.equals(s(r, "CreatedBy")));
            if (!org.isEmpty() && !orgMatch(r, org)) continue;
            if (t.equals("notices") ? !s(r, "UserID").isEmpty() && !s(r, "UserID").equals(user) : !user.isEmpty() && !comments && !own) continue;
            if (!nowDate.isEmpty() && s(r, "CreatedDate").compareTo(nowDate) > 0) continue;
            if (pub && ("2".equals(s(r, "State")) || "2".equals(s(r, "ShopStatus")))) continue;
            if (t.equals("payments") && (!s(r, "ISDN").equals(p(q, "ISDN")) || "2".equals(s(r, "PayState")) != svc.equals("GetPaymentManageRecordList"))) continue;
            boolean ok = true;
            for (Map.Entry<String, String> e : q.entrySet())
                if (!SPECIAL.contains(e.getKey()) && !e.getValue().isEmpty() && !(comments && own && e.getKey().equals("AuditStatus")))
                    ok &= e.getValue().equals(s(r, e.getKey()));
            ok &= s(r, "Title").contains(p(q, "Title")) && s(r, "ShopName").contains(p(q, "ShopName"));
            if (q.containsKey("ColumnCodes")) ok &= codes.contains(s(r, "ColumnCode"));
            if (!p(q, "ParentArticleType").isEmpty()) ok &= p(q, "ParentArticleType").equals(s(find("columns", "Code", s(r, "ColumnCode")), "ArticleType"));
            if (ok && priceOk(t, r, p(q, "Price"))) out.add(r);
        }
        final String order = p(q, "Order").isEmpty() ? (p(q, "PriceOrder").isEmpty() ? "" : "Price") : p(q, "Order");
        final int dir = p(q, "PriceOrder").equals("ASC") ? 1 : -1;
        if (!order.isEmpty()) Collections.sort(out, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                String x = order.equals("Score") ? score(a) : s(a, order), y = order.equals("Score") ? score(b) : s(b, order);
                return dir * (order.endsWith("DateTime") ? x.compareTo(y) : Double.compare(num(x), num(y)));
            }
        });
        else if (t.equals("articles") || t.equals("notices")) Collections.sort(out, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return s(b, "ReleaseDate").compareTo(s(a, "ReleaseDate"));
            }
        });
        else if (t.equals("buttons") || t.equals("dictionary")) Collections.sort(out, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare(num(s(a, "DisplayIndex")), num(s(b, "DisplayIndex")));
            }
        });
        return out;
    }

    /** A row belongs to the org it names (unit, bureau or government); rows of the parent org show in its units too. */
    private boolean orgMatch(Map<String, Object> r, String id) {
        String unit = s(r, "OrganiseUnitID").isEmpty() ? s(r, "OrgID") : s(r, "OrganiseUnitID"), sub = s(r, "SubGovID"), gov = s(r, "GovID");
        if (unit.isEmpty() && sub.isEmpty() && gov.isEmpty()) return true;
        if (id.equals(unit) || id.equals(sub) || id.equals(gov)) return true;
        String parent = s(find("orgs", "OrgID", id), "ParentOrgID");
        return !parent.isEmpty() && parent.equals(unit.isEmpty() ? sub : unit);
    }

    private static boolean priceOk(String t, Map<String, Object> r, String code) {
        int c = (int) num(code);
        if (c < 1 || !(t.equals("housing") || t.equals("secondhand"))) return true;
        if (t.equals("secondhand")) {
            double p = num(s(r, "Price"));
            return c == 1 ? p <= 0 : c <= 9 && p >= USED_LO[c - 2] && p < USED_HI[c - 2];
        }
        double[] b = "1".equals(s(r, "TradeType")) ? RENT : SALE;
        double v = num(s(r, "Total"));
        return c <= 6 && v >= b[c - 1] && (c == 6 || v < b[c]);
    }

    private JSONObject detail(String t, Map<String, String> q, String counter) throws JSONException {
        Map<String, Object> r = find(t, "ID", p(q, "ID"));
        if (r == null) return new JSONObject();
        if (counter != null) r.put(counter, String.valueOf((int) num(s(r, counter)) + 1));
        return view(t, r, q);
    }

    private JSONObject shop(Map<String, String> q) throws JSONException {
        JSONObject o = detail("shops", q, "Views");
        if (o.length() == 0) return o;
        List<Map<String, Object>> acts = new ArrayList<>();
        for (Map<String, Object> a : where("shopActivities", "ShopID", p(q, "ID"))) if (!"2".equals(s(a, "ActivityStatus"))) acts.add(a);
        return o.put("IsCollect", where("collects", "BusinessID", p(q, "ID"), "UserID", p(q, "UserID")).isEmpty() ? "2" : "1")
                .put("ShopActivityList", views("shopActivities", acts, q))
                .put("CommentList", views("comments", where("comments", "CommentType", "1", "BusinessID", p(q, "ID")), q));
    }

    private JSONObject secondhand(Map<String, String> q) throws JSONException {
        JSONObject o = detail("secondhand", q, "BrowseTimes");
        return o.length() == 0 ? o : o.put("CommentList", views("comments", where("comments", "CommentType", "2", "BusinessID", p(q, "ID")), q));
    }

    private JSONObject event(Map<String, String> q) throws JSONException {
        Map<String, Object> e = find("events", "ID", p(q, "ID")), h = find("eventHandles", "EventID", p(q, "ID"));
        JSONObject o = new JSONObject();
        if (e != null) o.put("EventAllocationModel", view("events", e, q));
        if (h != null) o.put("EventAllocation_HandleModel", view("eventHandles", h, q));
        return o;
    }

    private JSONObject collects(String svc, Map<String, String> q) throws JSONException {
        JSONObject o = list(svc, "collects", q, svc);
        JSONArray a = o.optJSONArray(svc), shops = new JSONArray();
        for (int i = 0; a != null && i < a.length(); i++) {
            Map<String, Object> s = find("shops", "ID", a.getJSONObject(i).getString("BusinessID"));
            if (s != null) shops.put(view("shops", s, q).put("ShopID", s(s, "ID")));
        }
        return a == null ? o : o.put(svc, shops);
    }

    /** GetLastNotify: the next notice this install (AppID) has not had; a new install starts from now. */
    private JSONObject lastNotify(String svc, Map<String, String> q) throws JSONException {
        String app = p(q, "AppID");
        boolean fresh = where("notifyReads", "AppID", app).isEmpty();
        if (fresh) table("notifyReads").add(row(new JSONObject().put("AppID", app).put("NoticeID", "")));
        for (Map<String, Object> n : rows(svc, "notices", q)) {
            if (!where("notifyReads", "AppID", app, "NoticeID", s(n, "ID")).isEmpty()) continue;
            table("notifyReads").add(row(new JSONObject().put("AppID", app).put("NoticeID", s(n, "ID"))));
            if (!fresh) return view("notices", n, q);
        }
        return new JSONObject();
    }

    private JSONArray articles(String code, Map<String, String> q, int max) throws JSONException {
        Map<String, String> c = new HashMap<>();
        c.put("OrgID", p(q, "OrgID").isEmpty() ? p(q, "OrganiseUnitID") : p(q, "OrgID"));
        c.put("ColumnCode", code);
        List<Map<String, Object>> r = rows("GetArticele", "articles", c);
        return views("articles", r.subList(0, Math.min(max, r.size())), q);
    }

    private JSONObject index(Map<String, String> q, String name, String[] codes) throws JSONException {
        JSONObject m = new JSONObject();
        for (String c : codes)
            m.put(c + "_News", new JSONObject().put("Name", s(find("columns", "Code", c), "Name")).put("Code", c).put(c + "_List", articles(c, q, 5)));
        return new JSONObject().put(name, m);
    }

    private JSONObject yey(Map<String, String> q) throws JSONException {
        JSONObject o = new JSONObject();
        for (String c : YEY) o.put(c + "List", articles(c, q, 6));
        return o;
    }

    private JSONObject periphery(Map<String, String> q) throws JSONException {
        String svc = "GetPeripheryList";
        return new JSONObject().put("ShopManageList1", top(svc, "shops", q, 5)).put("ShopManageList2", top(svc, "shops", q, 5))
                .put("ScenicSpotList1", top(svc, "scenic", q, 4)).put("ScenicSpotList2", top(svc, "scenic", q, 3))
                .put("SecondaryMarketList", top(svc, "secondhand", q, 4))
                .put("HousingSaleList1", top(svc, "housing", q, 5)).put("HousingSaleList2", top(svc, "housing", q, 2))
                .put("JobList", top(svc, "jobs", q, 5));
    }

    private JSONArray top(String svc, String t, Map<String, String> q, int n) throws JSONException {
        List<Map<String, Object>> r = rows(svc, t, q);
        return views(t, r.subList(0, Math.min(n, r.size())), q);
    }

    // ------------------------------------------------------------------ replies built from a row

    private JSONArray views(String t, List<Map<String, Object>> rows, Map<String, String> q) throws JSONException {
        JSONArray a = new JSONArray();
        for (Map<String, Object> r : rows) a.put(view(t, r, q));
        return a;
    }

    /** A row as the screens read it: its stored fields, the fields they need, and the fields derived from other tables. */
    private JSONObject view(String t, Map<String, Object> r, Map<String, String> q) throws JSONException {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, Object> e : r.entrySet()) if (!(e.getValue() instanceof byte[])) o.put(e.getKey(), e.getValue());
        if (KEYS.containsKey(t)) for (String k : KEYS.get(t).split(",")) def(o, k, "");
        String id = s(r, "ID");
        switch (t) {
            case "users":
                o.put("UserHead", head(r));
                break;
            case "articles":
            case "notices":
                def(o, "ClickNum", "0");
                def(o, "HomePicSize", "1");
                o.put("DetailPageUrl", "/CMS_Articele/ArticeleShow?id=" + id).put("ColumnName", s(find("columns", "Code", s(r, "ColumnCode")), "Name"));
                break;
            case "jobs":
                def(o, "BrowseTimes", "0");
                names(o, r, "Salary", "Salary", "SalaryName");
                names(o, r, "PositionType", "PositionType", "PositionName");
                names(o, r, "Educational", "Educational", "EducationalName");
                names(o, r, "WorkYear", "WorkYear", "WorkYearName");
                names(o, r, "FringeBenefits", "FringeBenefits", "FringeBenefitsName");
                names(o, r, "TradeType", "JobTradeType", "TradeTypeName");
                break;
            case "housing":
                def(o, "BrowseTimes", "0");
                pics(o, imgs(code(r)), "IGUPic", "ImgList");
                for (String k : new String[]{"Rooms", "Parlors", "Toilets"}) names(o, r, k, k, k);
                names(o, r, "Face", "Face", "FaceName");
                names(o, r, "TradeType", "HousingTradeType", "TradeType");
                place(o, r);
                break;
            case "secondhand":
                Map<String, Object> owner = owner(r);
                def(o, "BrowseTimes", "0");
                def(o, "Price", "None");
                def(o, "UserName", s(owner, "UserName"));
                pics(o, imgs(code(r)), "IGUPic", "ImgList");
                names(o, r, "CommodityType", "SecondaryMarket", "CommodityTypeName");
                o.put("HeadImgUrl", head(owner)).put("LikedNum", String.valueOf(where("likes", "BusinessID", id).size()))
                        .put("IsCliked", where("likes", "BusinessID", id, "UserID", p(q, "UserID")).isEmpty() ? "2" : "1");
                place(o, r);
                break;
            case "shops":
                List<Map<String, Object>> acts = where("shopActivities", "ShopID", id);
                def(o, "Views", "0");
                def(o, "AvgCost", "0");
                o.put("MainPicCode", pic(s(r, "MainPicCode"))).put("ShopPicCode", imgList(imgs(s(r, "ShopPicCode")))).put("Score", score(r))
                        .put("CommentQuantity", String.valueOf(where("comments", "CommentType", "1", "BusinessID", id).size()))
                        .put("ActivitiyContext", acts.isEmpty() ? "" : s(acts.get(0), "ActivityContent"));
                names(o, r, "ShopType", "Shop", "ShopType");
                place(o, r);
                break;
            case "shopActivities":
                o.put("PicCodeList", imgList(imgs(s(r, "PicCode")))).put("LikedNumber", String.valueOf(where("likes", "BusinessID", id).size()))
                        .put("CommentQuantity", String.valueOf(where("comments", "CommentType", "3", "BusinessID", id).size()));
                break;
            case "comments":
                List<String> ci = imgs(s(r, "PicCode"));
                o.put("PicCodeList", imgList(ci)).put("HeadImgUrl", head(owner(r)));
                for (int i = 0; i < 6; i++) o.put("ImgPath" + (i + 1), i < ci.size() ? ci.get(i) : "");
                break;
            case "events":
                pics(o, imgs(code(r)), "ImgUrl", "ImgList");
                names(o, r, "EventState", "EventState", "EventStateName");
                o.put("CategoryName", s(find("dictionary", "ID", s(r, "CategoryID")), "Name")).put("VideoUrl", s(r, "Video"));
                break;
            case "eventHandles":
                o.put("ImgList", imgList(imgs(s(r, "PicCode")))).put("VideoUrl", s(r, "Video"));
                names(o, r, "HandleState", "EventState", "HandleStateName");
                break;
            case "scenic":
                o.put("CoverPic", pic(s(r, "CoverPic"))).put("ProfilePic", imgList(imgs(s(r, "ProfilePicCode")))).put("SpotPic", imgList(imgs(s(r, "SpotPicCode"))));
                break;
            case "links":
                o.put("PicCode", pic(s(r, "PicCode"))).put("LinkUrl", s(r, "LinkUrl").startsWith("/") ? "http://" + host + s(r, "LinkUrl") : s(r, "LinkUrl"));
                break;
            case "payments":
                o.put("PayTotal", payTotal(r)).put("PaymentManageSubList", views("paymentItems", where("paymentItems", "MainID", id), q));
                break;
        }
        return o;
    }

    /** Replaces/sets out with the dictionary names of the (comma-separated) codes in field, under the dictionary entry parent. */
    private void names(JSONObject o, Map<String, Object> r, String field, String parent, String out) throws JSONException {
        String pid = s(find("dictionary", "Code", parent), "ID");
        List<String> n = new ArrayList<>();
        for (String c : s(r, field).split(","))
            for (Map<String, Object> d : table("dictionary"))
                if (!c.isEmpty() && !pid.isEmpty() && pid.equals(s(d, "ParentID")) && c.equals(s(d, "Code"))) n.add(s(d, "Name"));
        if (!n.isEmpty()) o.put(out, join(n));
        else def(o, out, "");
    }

    private static String join(List<String> n) {
        StringBuilder b = new StringBuilder();
        for (String s : n) b.append(b.length() > 0 ? "," : "").append(s);
        return b.toString();
    }

    private static void place(JSONObject o, Map<String, Object> r) throws JSONException {
        def(o, "longitude", s(r, "Longitude"));
        def(o, "latitude", s(r, "Latitude"));
    }

    private static void pics(JSONObject o, List<String> p, String prefix, String list) throws JSONException {
        for (int i = 0; i < 3; i++) o.put(prefix + (i + 1), i < p.size() ? p.get(i) : "");
        o.put(list, imgList(p));
    }

    private static JSONArray imgList(List<String> p) throws JSONException {
        JSONArray a = new JSONArray();
        for (String s : p) a.put(new JSONObject().put("ImgUrl", s));
        return a;
    }

    /** Paths of the images uploaded under a picture code (GUID). */
    private List<String> imgs(String code) {
        List<String> p = new ArrayList<>();
        for (Map<String, Object> r : table("images")) if (!code.isEmpty() && code.equals(s(r, "Code"))) p.add(s(r, "Path"));
        return p;
    }

    /** The first image of a picture code, or the value itself when it already is a path. */
    private String pic(String code) {
        List<String> p = imgs(code);
        return !p.isEmpty() ? p.get(0) : code.startsWith("/") ? code : "";
    }

    private static String code(Map<String, Object> r) {
        for (String k : new String[]{"Image", "PicCode", "IGU"}) if (!s(r, k).isEmpty()) return s(r, k);
        return s(r, "ID");
    }

    private Map<String, Object> owner(Map<String, Object> r) {
        Map<String, Object> u = find("users", "ID", s(r, "UserID"));
        return u != null ? u : find("users", "ID", s(r, "CreatedBy"));
    }

    private static String head(Map<String, Object> u) {
        String h = s(u, "UserHead");
        return h.equals("None") ? "" : h;
    }

    /** A shop's score: the rounded mean star level of its comments, else its stored score. */
    private String score(Map<String, Object> shop) {
        double sum = 0;
        List<Map<String, Object>> c = where("comments", "CommentType", "1", "BusinessID", s(shop, "ID"));
        for (Map<String, Object> r : c) sum += num(s(r, "StarLevel"));
        return c.isEmpty() ? (s(shop, "Score").isEmpty() ? "0" : s(shop, "Score")) : String.valueOf(Math.round(sum / c.size()));
    }

    private String payTotal(Map<String, Object> bill) {
        List<Map<String, Object>> items = where("paymentItems", "MainID", s(bill, "ID"));
        double sum = 0;
        for (Map<String, Object> i : items) sum += num(s(i, "PayMoney"));
        return items.isEmpty() ? s(bill, "PayTotal") : String.format("%.2f", sum);
    }

    // ------------------------------------------------------------------ small helpers

    private Map<String, Object> find(String t, String k, String v) {
        for (Map<String, Object> r : table(t)) if (v != null && v.equals(s(r, k))) return r;
        return null;
    }

    private List<Map<String, Object>> where(String t, String... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(t)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= kv[i + 1].equals(s(r, kv[i]));
            if (ok) out.add(r);
        }
        return out;
    }

    /** The `data` parameter (ListHelper.MapToStringGoService: one JSON object) as a row. */
    private static Map<String, Object> data(Map<String, String> q) throws JSONException {
        return row(new JSONObject(p(q, "data").isEmpty() ? "{}" : p(q, "data")));
    }

    private static Map<String, Object> row(JSONObject o) throws JSONException {
        Map<String, Object> r = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            r.put(k, o.isNull(k) ? "" : String.valueOf(o.get(k)));
        }
        return r;
    }

    private static void def(JSONObject o, String k, String v) throws JSONException {
        if (o.isNull(k) || o.get(k).toString().isEmpty()) o.put(k, v);
    }

    private static JSONObject rv(String v) throws JSONException {
        return new JSONObject().put("returnvalue", v);
    }

    private static String s(Map<String, ?> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? "" : v.toString();
    }

    private static String p(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
