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

    /** Column codes of the home (ZY) and community (SQ) indexes, and of the kindergarten (YEY) index's lists. */
    private static final String[] ZY_COLUMNS = {"fwlc", "bdzx", "hyxx", "xzgg", "sjyx"};
    private static final String[] SQ_COLUMNS = {"fwlc", "wyfw", "hyxx", "xzgg"};
    private static final String[] YEY_COLUMNS = {"yey_tj", "yey_lycsd", "yey_agzyjy", "yey_klsg", "yey_jyqsw", "yey_ldtq", "yey_kxtj", "yey_mycx", "yey_shsj"};
    /** Price filter bands: rent (元) and sale (万) by code 1-6, second-hand by code 2-10 (1 = 面议). */
    private static final double[] RENT_BANDS = {0, 300, 500, 1000, 1500, 2000};
    private static final double[] SALE_BANDS = {0, 10, 20, 30, 40, 50};
    private static final double[] USED_LOWER = {1, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000};
    private static final double[] USED_UPPER = {500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, Double.MAX_VALUE};
    /** Query keys that are not plain column filters. */
    private static final List<String> SPECIAL_KEYS = Arrays.asList("", "Service", "OrgID", "OrganiseUnitID", "OrgLevel", "UserID", "PageIndex",
            "PageSize", "NowDate", "Price", "Order", "PriceOrder", "Title", "ShopName", "ColumnCodes", "ParentArticleType", "AppID", "ISDN");
    /** Lists that leave out closed records. */
    private static final List<String> PUBLIC_LISTS = Arrays.asList("GetJobList", "GetShopManageList", "GetHousingSaleList", "GetSecondaryMarketList", "GetPeripheryList");
    /** Fields the screens read with getString, answered as "" when a row lacks them. */
    private static final Map<String, String> READ_FIELDS = new HashMap<>();

    static {
        String[] tablesAndFields = {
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
        for (int i = 0; i < tablesAndFields.length; i += 2)
            READ_FIELDS.put(tablesAndFields[i], tablesAndFields[i + 1]);
    }

    private final ServerSocket server;
    private final String dataFile;
    private final File filesFolder;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /** Host header of the request being answered, for links to this server's own pages. */
    private String host = "";

    private BackendServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        this.filesFolder = new File(new File(dataFile).getAbsoluteFile().getParentFile(), "files");
        reset();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        startDaemon(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        final Socket connection = server.accept();
                        startDaemon(new Runnable() {
                            public void run() {
                                serve(connection);
                            }
                        });
                    }
                } catch (IOException closed) {
                    // accept failed: no more connections are served
                }
            }
        });
    }

    private static void startDaemon(Runnable task) {
        Thread thread = new Thread(task, "backend");
        thread.setDaemon(true);
        thread.start();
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
        BackendServer backend = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("backend: http://127.0.0.1:" + backend.getPort() + " data " + args[1]);
        synchronized (backend) {
            while (true)
                backend.wait();
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public synchronized void reset() {
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8));
            tables.clear();
            smsCodes.clear();
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String tableName = names.next();
                JSONArray rows = root.optJSONArray(tableName);
                for (int i = 0; rows != null && i < rows.length(); i++)
                    table(tableName).add(toRow(rows.getJSONObject(i)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException(dataFile + ": " + e.getMessage(), e);
        }
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    // ------------------------------------------------------------------ HTTP

    /** One request per connection: request line, headers, body (Content-Length or chunked), then the answer and close. */
    private void serve(Socket connection) {
        try (Socket socket = connection; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            socket.setSoTimeout(30000);
            String requestLine = readLine(in);
            String method = requestLine.split(" ")[0];
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                for (int size = chunkSize(in); size > 0; size = chunkSize(in)) {
                    copy(in, body, size);
                    readLine(in);
                }
                String trailer = readLine(in);
                while (!trailer.isEmpty())
                    trailer = readLine(in);
            } else if (headers.containsKey("content-length")) {
                copy(in, body, Integer.parseInt(headers.get("content-length")));
            }
            int firstSpace = requestLine.indexOf(' ');
            int lastSpace = requestLine.lastIndexOf(' ');
            String target = firstSpace < lastSpace ? requestLine.substring(firstSpace + 1, lastSpace) : "/";
            String type = "application/json; charset=utf-8";
            String path = URLDecoder.decode(target.split("\\?")[0].replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
            Map<String, String> query = parseQuery(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
            byte[] answer;
            synchronized (this) {
                host = headers.containsKey("host") ? headers.get("host") : "127.0.0.1:" + getPort();
                if (path.equals("/PhoneService/Handler") || path.equals("/Handler.ashx") || path.equals("/AlipayHandler.ashx")) {
                    answer = envelope(param(query, "Service"), query);
                } else if (path.equals("/PhoneService/Upload")) {
                    answer = reply("Upload", upload(query, body.toByteArray()), OK, "");
                } else if (path.equals("/CMS_Articele/ArticeleShow")) {
                    answer = page(param(query, "id"));
                    type = "text/html; charset=utf-8";
                } else {
                    answer = fileBytes(path);
                    if (answer == null && path.matches(".*A\\.\\w+$")) answer = fileBytes(path.replaceFirst("A(\\.\\w+)$", "$1"));
                    type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g$") ? "image/jpeg"
                            : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                }
            }
            out.write(((answer != null ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                    + (answer != null ? answer.length : 0) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            if (answer != null && !"HEAD".equals(method)) out.write(answer);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int ch = in.read(); ch != '\n'; ch = in.read()) {
            if (ch < 0) throw new IOException("connection closed");
            if (ch != '\r') line.append((char) ch);
        }
        return line.toString();
    }

    /** The size line of a chunked body (hexadecimal, extensions after ';' left out). */
    private static int chunkSize(InputStream in) throws IOException {
        return Integer.parseInt(readLine(in).split(";")[0].trim(), 16);
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int length) throws IOException {
        byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(buffer, 0, Math.min(remaining, buffer.length));
            if (read <= 0) break;
            out.write(buffer, 0, read);
            remaining -= read;
        }
    }

    private byte[] envelope(String service, Map<String, String> query) {
        try {
            Object data = call(service, query);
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
            String json = new JSONObject().put("Service", service).put("State", state).put("Error", error).put("Data", data.toString()).toString();
            StringBuilder ascii = new StringBuilder();
            for (char ch : json.toCharArray())
                ascii.append(ch < 0x7f ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
            return ascii.toString().getBytes(StandardCharsets.US_ASCII);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            if (!key.isEmpty()) query.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return query;
    }

    /** Uploaded bytes first, then the files folder next to the data file. */
    private byte[] fileBytes(String path) throws IOException {
        for (Map<String, Object> image : table("images"))
            if (path.equals(field(image, "Path")) && image.get("Bytes") instanceof byte[]) return (byte[]) image.get("Bytes");
        File file = new File(filesFolder, path);
        boolean inFolder = file.getCanonicalPath().startsWith(filesFolder.getCanonicalPath() + File.separator);
        return inFolder && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private JSONObject upload(Map<String, String> query, byte[] bytes) throws JSONException {
        String code = param(query, "Code");
        String path = "/Upload/" + code + "/" + new File(param(query, "FileName")).getName().replaceAll("[^\\w.-]", "_");
        for (Iterator<Map<String, Object>> images = table("images").iterator(); images.hasNext(); )
            if (path.equals(field(images.next(), "Path"))) images.remove();
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("Code", code);
        image.put("Path", path);
        image.put("Bytes", bytes);
        table("images").add(image);
        Map<String, Object> user = find("users", "ID", code);
        if (user != null) user.put("UserHead", path);
        return new JSONObject().put("Path", path);
    }

    private byte[] page(String id) {
        Map<String, Object> article = find("articles", "ID", id);
        if (article == null) article = find("notices", "ID", id);
        if (article == null) return null;
        article.put("ClickNum", String.valueOf((int) number(field(article, "ClickNum")) + 1));
        String title = field(article, "Title").replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + field(article, "ReleaseDate") + "</p><div>" + field(article, "Content") + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ services

    private Object call(String service, Map<String, String> query) throws Exception {
        switch (service) {
            case "GetUserModel": return login(query);
            case "SendSMS": return sendSms(query, false);
            case "SendSMSPassWord": return sendSms(query, true);
            case "AddUserModel": return addUser(query);
            case "UpdateUserPassWord": return updatePassword(query);
            case "UpdateUserModel": return updateUser(query);
            case "GetDicListByCode": return list(service, "dictionary", query, "dictionary_list");
            case "GetOrgIDAllList": return list(service, "orgs", query, "GetOrgIDAllList");
            case "GetJobList":
            case "GetMyJobList": return list(service, "jobs", query, service);
            case "GetJobModelByID": return detail("jobs", query, "BrowseTimes");
            case "GetShopManageList":
            case "GetMyShopManageList": return list(service, "shops", query, "ShopManageList");
            case "GetShopManageModelByID": return shop(query);
            case "GetShopActivityList": return list(service, "shopActivities", query, "ShopActivityList");
            case "GetShopCommentManageList": return list(service, "comments", query, "ShopCommentManageList");
            case "GetShopCommentManageModel": return new JSONObject().put("CommentModel", detail("comments", query, null));
            case "GetCollectManageMyList": return collects(service, query);
            case "GetHotlineList": return list(service, "hotlines", query, "HotlineList");
            case "GetScenicSpotList": return list(service, "scenic", query, "GetScenicSpotList");
            case "GetScenicSpotModelByID": return detail("scenic", query, null);
            case "GetColumnList": return list(service, "columns", query, "ColumnList");
            case "GetArticele":
            case "GetArticeleEX": return list(service, "articles", query, "Articeles");
            case "GetNotifyList": return list(service, "notices", query, "Articeles");
            case "GetLastNotify": return lastNotify(service, query);
            case "GetHousingSaleList":
            case "GetMyHousingSaleList": return list(service, "housing", query, service);
            case "GetHousingSaleModelByID": return detail("housing", query, "BrowseTimes");
            case "GetSecondaryMarketList":
            case "GetMySecondaryMarketList": return list(service, "secondhand", query, service);
            case "GetSecondaryMarketByID": return secondhand(query);
            case "GetPaymentManageList":
            case "GetPaymentManageRecordList": return list(service, "payments", query, service.substring(3));
            case "GetPaymentManageModelByID": return detail("payments", query, null);
            case "UpdatePaymentManageModel": return updatePayment(query);
            case "GetLinkManageList": return list(service, "links", query, "LinkManageList");
            case "GetEventAllocationList": return list(service, "events", query, service);
            case "GetEventAllocationModelByID": return event(query);
            case "GetAppButtonList": return list(service, "buttons", query, "AppButtonList");
            case "GetIndelModel": return index(query, "IndexModel", ZY_COLUMNS).put("Year", new SimpleDateFormat("yyyy").format(new Date()));
            case "GetIndelModelSQ": return index(query, "IndexModelSQ", SQ_COLUMNS);
            case "GetIndexYEY": return kindergarten(query);
            case "GetPeripheryList": return periphery(query);
            case "AddJobModel": return add("jobs", query);
            case "AddShopManageModel": return add("shops", query);
            case "AddShopActivityModel": return add("shopActivities", query);
            case "AddShopCommentManageModel": return add("comments", query);
            case "AddHousingSaleModel": return add("housing", query);
            case "AddSecondaryMarketModel": return add("secondhand", query);
            case "AddEventAllocationModel": return add("events", query);
            case "AddNS_RegisterModel": return addRegister(query);
            case "GetNS_RegisterModel": return register(query);
            case "OperateCollectManageModel": return toggle("collects", query, false);
            case "OperateLikedManageModel": return toggle("likes", query, "2".equals(data(query).get("LikedType")));
            case "StateManageModel": return close(query);
            case "VerifyVersion": return version(query);
            case "AliPay": return alipay(query);
            default: return null;
        }
    }

    private JSONObject login(Map<String, String> query) throws JSONException {
        Map<String, Object> user = find("users", "UserPhone", param(query, "UserPhone"));
        if (user == null) return returnValue("-2");
        if (!field(user, "UserPassword").equals(param(query, "UserPassword"))) return returnValue("-1");
        JSONObject json = view("users", user, query).put("returnvalue", "1");
        return json.put("UserHead", json.getString("UserHead").isEmpty() ? "None" : json.getString("UserHead"));
    }

    /** Register (forReset false) needs an unknown phone, password reset a known one. */
    private JSONObject sendSms(Map<String, String> query, boolean forReset) throws JSONException {
        String phone = param(query, "Phone");
        if ((find("users", "UserPhone", phone) != null) != forReset || phone.isEmpty()) return returnValue("0");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS " + phone + ": 验证码 " + code);
        return returnValue("1");
    }

    private boolean smsCodeMatches(Map<String, String> query) {
        return !param(query, "Code").isEmpty() && param(query, "Code").equals(smsCodes.get(param(query, "Phone")));
    }

    private JSONObject addUser(Map<String, String> query) throws JSONException {
        if (!smsCodeMatches(query)) return returnValue("-1");
        if (find("users", "UserPhone", param(query, "Phone")) != null) return returnValue("0");
        Map<String, Object> user = data(query);
        user.put("UserPhone", param(query, "Phone"));
        if (field(user, "ID").isEmpty()) user.put("ID", UUID.randomUUID().toString());
        user.put("UserHead", "None");
        table("users").add(user);
        smsCodes.remove(param(query, "Phone"));
        return returnValue("1");
    }

    private JSONObject updatePassword(Map<String, String> query) throws JSONException {
        if (!smsCodeMatches(query)) return returnValue("-1");
        Map<String, Object> user = find("users", "UserPhone", param(query, "Phone"));
        if (user == null || param(query, "UserPassword").isEmpty()) return returnValue("0");
        user.put("UserPassword", param(query, "UserPassword"));
        smsCodes.remove(param(query, "Phone"));
        return returnValue("1");
    }

    /** Sets the fields sent; an empty value clears a field, except the head picture and the password. */
    private JSONObject updateUser(Map<String, String> query) throws JSONException {
        Map<String, Object> user = find("users", "ID", param(query, "ID"));
        if (user == null) return returnValue("0");
        for (String key : new String[]{"UserSex", "UserName", "UserPassword", "ISDN", "MedicalCardNo", "UserHead"}) {
            boolean clearable = !(key.startsWith("UserH") || key.startsWith("UserP"));
            if (query.containsKey(key) && clearable || !param(query, key).isEmpty()) user.put(key, param(query, key));
        }
        return returnValue("1").put("UserHead", userHead(user));
    }

    private JSONObject add(String tableName, Map<String, String> query) throws JSONException {
        Map<String, Object> record = data(query);
        if (field(record, "ID").isEmpty()) record.put("ID", UUID.randomUUID().toString());
        if (!record.containsKey("CreatedDate")) record.put("CreatedDate", now());
        Map<String, Object> existing = find(tableName, "ID", field(record, "ID"));
        if (existing != null) existing.putAll(record);
        else table(tableName).add(0, record);
        return returnValue("1");
    }

    /** "0" when the child's ID card is already signed up, else its place in the sign-up order. */
    private JSONObject addRegister(Map<String, String> query) throws JSONException {
        Map<String, Object> record = data(query);
        if (find("registers", "ISDN", field(record, "ISDN")) != null) return returnValue("0");
        record.put("CreatedDate", now());
        table("registers").add(record);
        return returnValue(String.valueOf(table("registers").size()));
    }

    private JSONObject register(Map<String, String> query) throws JSONException {
        List<Map<String, Object>> registers = table("registers");
        for (int i = 0; i < registers.size(); i++)
            if (field(registers.get(i), "ISDN").equals(param(query, "ISDN")) || field(registers.get(i), "ID").equals(param(query, "ID")))
                return view("registers", registers.get(i), query).put("returnvalue", String.valueOf(i + 1));
        return new JSONObject();
    }

    /** Collect / like: "1" when now set, "2" when removed (a like with LikedType "2" only removes). */
    private JSONObject toggle(String tableName, Map<String, String> query, boolean removeOnly) throws JSONException {
        for (Iterator<Map<String, Object>> rows = table(tableName).iterator(); rows.hasNext(); ) {
            Map<String, Object> row = rows.next();
            if (field(row, "BusinessID").equals(param(query, "BusinessID")) && field(row, "UserID").equals(param(query, "UserID"))) {
                rows.remove();
                return returnValue("2");
            }
        }
        if (removeOnly) return returnValue("2");
        Map<String, Object> record = data(query);
        record.put("BusinessID", param(query, "BusinessID"));
        record.put("UserID", param(query, "UserID"));
        record.put("CreatedDate", now());
        table(tableName).add(0, record);
        return returnValue("1");
    }

    /** Closes (take off shelf) the checked records: Type 1 jobs, 2 second-hand, 3 housing, 4 shops, 5 shop posts. */
    private JSONObject close(Map<String, String> query) throws JSONException {
        String[][] tableAndStateField = {{"jobs", "State"}, {"secondhand", "State"}, {"housing", "State"}, {"shops", "ShopStatus"}, {"shopActivities", "ActivityStatus"}};
        int type = (int) number(param(query, "Type"));
        int closed = 0;
        if (type < 1 || type > 5) return returnValue("0");
        for (String id : param(query, "BusinessID").split("ζ")) {
            Map<String, Object> record = find(tableAndStateField[type - 1][0], "ID", id);
            if (record != null) {
                record.put(tableAndStateField[type - 1][1], "2");
                closed++;
            }
        }
        return returnValue(closed > 0 ? "1" : "0");
    }

    private JSONObject updatePayment(Map<String, String> query) throws JSONException {
        Map<String, Object> bill = find("payments", "ID", param(query, "MainID"));
        if (bill == null) return returnValue("0");
        bill.put("ModifiedDate", now());
        return returnValue("1");
    }

    private JSONObject version(Map<String, String> query) throws JSONException {
        Map<String, Object> best = null;
        for (Map<String, Object> version : table("versions"))
            if (field(version, "AppName").equals(param(query, "appName")) && newer(field(version, "Version"), param(query, "appVersion"))
                    && (best == null || newer(field(version, "Version"), field(best, "Version"))))
                best = version;
        return best == null ? new JSONObject() : new JSONObject().put("result", field(best, "FileName"));
    }

    private static boolean newer(String version, String than) {
        String[] parts = version.split("\\.");
        String[] thanParts = than.split("\\.");
        for (int i = 0; i < Math.max(parts.length, thanParts.length); i++) {
            double difference = number(i < parts.length ? parts[i] : "0") - number(i < thanParts.length ? thanParts[i] : "0");
            if (difference != 0) return difference > 0;
        }
        return false;
    }

    /** An unsigned Alipay app-pay order string for the bill; it pays nothing and marks nothing paid. */
    private JSONObject alipay(Map<String, String> query) throws Exception {
        Map<String, Object> bill = find("payments", "ID", param(query, "orderCode"));
        String total = bill != null ? payTotal(bill) : param(query, "price");
        String bizContent = new JSONObject().put("out_trade_no", param(query, "orderCode")).put("subject", param(query, "subject"))
                .put("total_amount", total).put("product_code", "QUICK_MSECURITY_PAY").toString();
        // Unlike Alipay's app-pay order string, which also carries app_id, sign_type and sign,
        // this string has none of the three.
        return returnValue("biz_content=" + URLEncoder.encode(bizContent, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + URLEncoder.encode(now(), "UTF-8") + "&version=1.0");
    }

    // ------------------------------------------------------------------ queries

    private JSONObject list(String service, String tableName, Map<String, String> query, String listName) throws JSONException {
        List<Map<String, Object>> rows = rows(service, tableName, query);
        boolean paged = query.containsKey("PageIndex");
        int pageSize = (int) number(param(query, "PageSize"));
        int size = pageSize > 0 ? pageSize : 10;
        int first = Math.max(((int) number(param(query, "PageIndex")) - 1) * size, 0);
        if (paged) rows = rows.subList(Math.min(first, rows.size()), Math.min(first + size, rows.size()));
        if (paged && rows.isEmpty()) return new JSONObject();
        JSONObject json = new JSONObject().put(listName, views(tableName, rows, query));
        return paged ? json.put("NowDate", param(query, "NowDate").isEmpty() ? now() : param(query, "NowDate")) : json;
    }

    /** The rows a screen asked for: org, user, snapshot time, column filters, search text, price band, then order. */
    private List<Map<String, Object>> rows(String service, String tableName, Map<String, String> query) {
        String org = param(query, "OrgID").isEmpty() ? param(query, "OrganiseUnitID") : param(query, "OrgID");
        String user = param(query, "UserID");
        String nowDate = param(query, "NowDate");
        boolean commentList = service.equals("GetShopCommentManageList");
        boolean publicList = PUBLIC_LISTS.contains(service);
        List<String> columnCodes = Arrays.asList(param(query, "ColumnCodes").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(tableName)) {
            boolean own = !user.isEmpty() && (user.equals(field(row, "UserID")) || user.equals(field(row, "CreatedBy")));
            if (!org.isEmpty() && !orgMatch(row, org)) continue;
            if (tableName.equals("notices") ? !field(row, "UserID").isEmpty() && !field(row, "UserID").equals(user) : !user.isEmpty() && !commentList && !own) continue;
            if (!nowDate.isEmpty() && field(row, "CreatedDate").compareTo(nowDate) > 0) continue;
            if (publicList && ("2".equals(field(row, "State")) || "2".equals(field(row, "ShopStatus")))) continue;
            if (tableName.equals("payments") && (!field(row, "ISDN").equals(param(query, "ISDN"))
                    || "2".equals(field(row, "PayState")) != service.equals("GetPaymentManageRecordList"))) continue;
            boolean matches = true;
            for (Map.Entry<String, String> entry : query.entrySet())
                if (!SPECIAL_KEYS.contains(entry.getKey()) && !entry.getValue().isEmpty() && !(commentList && own && entry.getKey().equals("AuditStatus")))
                    matches &= entry.getValue().equals(field(row, entry.getKey()));
            matches &= field(row, "Title").contains(param(query, "Title")) && field(row, "ShopName").contains(param(query, "ShopName"));
            if (query.containsKey("ColumnCodes")) matches &= columnCodes.contains(field(row, "ColumnCode"));
            if (!param(query, "ParentArticleType").isEmpty())
                matches &= param(query, "ParentArticleType").equals(field(find("columns", "Code", field(row, "ColumnCode")), "ArticleType"));
            if (matches && priceMatch(tableName, row, param(query, "Price"))) found.add(row);
        }
        final String order = param(query, "Order").isEmpty() ? (param(query, "PriceOrder").isEmpty() ? "" : "Price") : param(query, "Order");
        final int direction = param(query, "PriceOrder").equals("ASC") ? 1 : -1;
        if (!order.isEmpty()) {
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> left, Map<String, Object> right) {
                    String leftValue = order.equals("Score") ? score(left) : field(left, order);
                    String rightValue = order.equals("Score") ? score(right) : field(right, order);
                    return direction * (order.endsWith("DateTime") ? leftValue.compareTo(rightValue) : Double.compare(number(leftValue), number(rightValue)));
                }
            });
        } else if (tableName.equals("articles") || tableName.equals("notices")) {
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> left, Map<String, Object> right) {
                    return field(right, "ReleaseDate").compareTo(field(left, "ReleaseDate"));
                }
            });
        } else if (tableName.equals("buttons") || tableName.equals("dictionary")) {
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> left, Map<String, Object> right) {
                    return Double.compare(number(field(left, "DisplayIndex")), number(field(right, "DisplayIndex")));
                }
            });
        }
        return found;
    }

    /** A row belongs to the org it names (unit, bureau or government); rows of the parent org show in its units too. */
    private boolean orgMatch(Map<String, Object> row, String id) {
        String unit = field(row, "OrganiseUnitID").isEmpty() ? field(row, "OrgID") : field(row, "OrganiseUnitID");
        String subGov = field(row, "SubGovID");
        String gov = field(row, "GovID");
        if (unit.isEmpty() && subGov.isEmpty() && gov.isEmpty()) return true;
        if (id.equals(unit) || id.equals(subGov) || id.equals(gov)) return true;
        String parent = field(find("orgs", "OrgID", id), "ParentOrgID");
        return !parent.isEmpty() && parent.equals(unit.isEmpty() ? subGov : unit);
    }

    private static boolean priceMatch(String tableName, Map<String, Object> row, String code) {
        int band = (int) number(code);
        if (band < 1 || !(tableName.equals("housing") || tableName.equals("secondhand"))) return true;
        if (tableName.equals("secondhand")) {
            double price = number(field(row, "Price"));
            return band == 1 ? price <= 0 : band <= 10 && price >= USED_LOWER[band - 2] && price < USED_UPPER[band - 2];
        }
        double[] bands = "1".equals(field(row, "TradeType")) ? RENT_BANDS : SALE_BANDS;
        double total = number(field(row, "Total"));
        return band <= 6 && total >= bands[band - 1] && (band == 6 || total < bands[band]);
    }

    private JSONObject detail(String tableName, Map<String, String> query, String counter) throws JSONException {
        Map<String, Object> row = find(tableName, "ID", param(query, "ID"));
        if (row == null) return new JSONObject();
        if (counter != null) row.put(counter, String.valueOf((int) number(field(row, counter)) + 1));
        return view(tableName, row, query);
    }

    private JSONObject shop(Map<String, String> query) throws JSONException {
        JSONObject json = detail("shops", query, "Views");
        if (json.length() == 0) return json;
        List<Map<String, Object>> activities = new ArrayList<>();
        for (Map<String, Object> activity : where("shopActivities", "ShopID", param(query, "ID")))
            if (!"2".equals(field(activity, "ActivityStatus"))) activities.add(activity);
        return json.put("IsCollect", where("collects", "BusinessID", param(query, "ID"), "UserID", param(query, "UserID")).isEmpty() ? "2" : "1")
                .put("ShopActivityList", views("shopActivities", activities, query))
                .put("CommentList", views("comments", where("comments", "CommentType", "1", "BusinessID", param(query, "ID")), query));
    }

    private JSONObject secondhand(Map<String, String> query) throws JSONException {
        JSONObject json = detail("secondhand", query, "BrowseTimes");
        if (json.length() == 0) return json;
        return json.put("CommentList", views("comments", where("comments", "CommentType", "2", "BusinessID", param(query, "ID")), query));
    }

    private JSONObject event(Map<String, String> query) throws JSONException {
        Map<String, Object> event = find("events", "ID", param(query, "ID"));
        Map<String, Object> handle = find("eventHandles", "EventID", param(query, "ID"));
        JSONObject json = new JSONObject();
        if (event != null) json.put("EventAllocationModel", view("events", event, query));
        if (handle != null) json.put("EventAllocation_HandleModel", view("eventHandles", handle, query));
        return json;
    }

    private JSONObject collects(String service, Map<String, String> query) throws JSONException {
        JSONObject json = list(service, "collects", query, service);
        JSONArray collected = json.optJSONArray(service);
        JSONArray shops = new JSONArray();
        for (int i = 0; collected != null && i < collected.length(); i++) {
            Map<String, Object> shop = find("shops", "ID", collected.getJSONObject(i).getString("BusinessID"));
            if (shop != null) shops.put(view("shops", shop, query).put("ShopID", field(shop, "ID")));
        }
        return collected == null ? json : json.put(service, shops);
    }

    /** GetLastNotify: the next notice this install (AppID) has not had; a new install starts from now. */
    private JSONObject lastNotify(String service, Map<String, String> query) throws JSONException {
        String app = param(query, "AppID");
        boolean fresh = where("notifyReads", "AppID", app).isEmpty();
        if (fresh) table("notifyReads").add(toRow(new JSONObject().put("AppID", app).put("NoticeID", "")));
        for (Map<String, Object> notice : rows(service, "notices", query)) {
            if (!where("notifyReads", "AppID", app, "NoticeID", field(notice, "ID")).isEmpty()) continue;
            table("notifyReads").add(toRow(new JSONObject().put("AppID", app).put("NoticeID", field(notice, "ID"))));
            if (!fresh) return view("notices", notice, query);
        }
        return new JSONObject();
    }

    private JSONArray articles(String code, Map<String, String> query, int max) throws JSONException {
        Map<String, String> filter = new HashMap<>();
        filter.put("OrgID", param(query, "OrgID").isEmpty() ? param(query, "OrganiseUnitID") : param(query, "OrgID"));
        filter.put("ColumnCode", code);
        List<Map<String, Object>> found = rows("GetArticele", "articles", filter);
        return views("articles", found.subList(0, Math.min(max, found.size())), query);
    }

    private JSONObject index(Map<String, String> query, String name, String[] codes) throws JSONException {
        JSONObject columns = new JSONObject();
        for (String code : codes)
            columns.put(code + "_News", new JSONObject().put("Name", field(find("columns", "Code", code), "Name")).put("Code", code).put(code + "_List", articles(code, query, 5)));
        return new JSONObject().put(name, columns);
    }

    private JSONObject kindergarten(Map<String, String> query) throws JSONException {
        JSONObject json = new JSONObject();
        for (String code : YEY_COLUMNS)
            json.put(code + "List", articles(code, query, 6));
        return json;
    }

    private JSONObject periphery(Map<String, String> query) throws JSONException {
        String service = "GetPeripheryList";
        return new JSONObject().put("ShopManageList1", top(service, "shops", query, 5)).put("ShopManageList2", top(service, "shops", query, 5))
                .put("ScenicSpotList1", top(service, "scenic", query, 4)).put("ScenicSpotList2", top(service, "scenic", query, 3))
                .put("SecondaryMarketList", top(service, "secondhand", query, 4))
                .put("HousingSaleList1", top(service, "housing", query, 5)).put("HousingSaleList2", top(service, "housing", query, 2))
                .put("JobList", top(service, "jobs", query, 5));
    }

    private JSONArray top(String service, String tableName, Map<String, String> query, int count) throws JSONException {
        List<Map<String, Object>> found = rows(service, tableName, query);
        return views(tableName, found.subList(0, Math.min(count, found.size())), query);
    }

    // ------------------------------------------------------------------ replies built from a row

    private JSONArray views(String tableName, List<Map<String, Object>> rows, Map<String, String> query) throws JSONException {
        JSONArray array = new JSONArray();
        for (Map<String, Object> row : rows)
            array.put(view(tableName, row, query));
        return array;
    }

    /** A row as the screens read it: its stored fields, the fields they need, and the fields derived from other tables. */
    private JSONObject view(String tableName, Map<String, Object> row, Map<String, String> query) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : row.entrySet())
            if (!(entry.getValue() instanceof byte[])) json.put(entry.getKey(), entry.getValue());
        if (READ_FIELDS.containsKey(tableName)) {
            for (String key : READ_FIELDS.get(tableName).split(","))
                defaultTo(json, key, "");
        }
        String id = field(row, "ID");
        switch (tableName) {
            case "users":
                json.put("UserHead", userHead(row));
                break;
            case "articles":
            case "notices":
                defaultTo(json, "ClickNum", "0");
                defaultTo(json, "HomePicSize", "1");
                json.put("DetailPageUrl", "/CMS_Articele/ArticeleShow?id=" + id).put("ColumnName", field(find("columns", "Code", field(row, "ColumnCode")), "Name"));
                break;
            case "jobs":
                defaultTo(json, "BrowseTimes", "0");
                names(json, row, "Salary", "Salary", "SalaryName");
                names(json, row, "PositionType", "PositionType", "PositionName");
                names(json, row, "Educational", "Educational", "EducationalName");
                names(json, row, "WorkYear", "WorkYear", "WorkYearName");
                names(json, row, "FringeBenefits", "FringeBenefits", "FringeBenefitsName");
                names(json, row, "TradeType", "JobTradeType", "TradeTypeName");
                break;
            case "housing":
                defaultTo(json, "BrowseTimes", "0");
                pictures(json, images(pictureCode(row)), "IGUPic", "ImgList");
                for (String key : new String[]{"Rooms", "Parlors", "Toilets"})
                    names(json, row, key, key, key);
                names(json, row, "Face", "Face", "FaceName");
                names(json, row, "TradeType", "HousingTradeType", "TradeType");
                place(json, row);
                break;
            case "secondhand":
                Map<String, Object> owner = owner(row);
                defaultTo(json, "BrowseTimes", "0");
                defaultTo(json, "Price", "None");
                defaultTo(json, "UserName", field(owner, "UserName"));
                pictures(json, images(pictureCode(row)), "IGUPic", "ImgList");
                names(json, row, "CommodityType", "SecondaryMarket", "CommodityTypeName");
                json.put("HeadImgUrl", userHead(owner)).put("LikedNum", String.valueOf(where("likes", "BusinessID", id).size()))
                        .put("IsCliked", where("likes", "BusinessID", id, "UserID", param(query, "UserID")).isEmpty() ? "2" : "1");
                place(json, row);
                break;
            case "shops":
                List<Map<String, Object>> activities = where("shopActivities", "ShopID", id);
                defaultTo(json, "Views", "0");
                defaultTo(json, "AvgCost", "0");
                json.put("MainPicCode", picture(field(row, "MainPicCode"))).put("ShopPicCode", imageList(images(field(row, "ShopPicCode")))).put("Score", score(row))
                        .put("CommentQuantity", String.valueOf(where("comments", "CommentType", "1", "BusinessID", id).size()))
                        .put("ActivitiyContext", activities.isEmpty() ? "" : field(activities.get(0), "ActivityContent"));
                names(json, row, "ShopType", "Shop", "ShopType");
                place(json, row);
                break;
            case "shopActivities":
                json.put("PicCodeList", imageList(images(field(row, "PicCode")))).put("LikedNumber", String.valueOf(where("likes", "BusinessID", id).size()))
                        .put("CommentQuantity", String.valueOf(where("comments", "CommentType", "3", "BusinessID", id).size()));
                break;
            case "comments":
                List<String> commentImages = images(field(row, "PicCode"));
                json.put("PicCodeList", imageList(commentImages)).put("HeadImgUrl", userHead(owner(row)));
                for (int i = 0; i < 6; i++)
                    json.put("ImgPath" + (i + 1), i < commentImages.size() ? commentImages.get(i) : "");
                break;
            case "events":
                pictures(json, images(pictureCode(row)), "ImgUrl", "ImgList");
                names(json, row, "EventState", "EventState", "EventStateName");
                json.put("CategoryName", field(find("dictionary", "ID", field(row, "CategoryID")), "Name")).put("VideoUrl", field(row, "Video"));
                break;
            case "eventHandles":
                json.put("ImgList", imageList(images(field(row, "PicCode")))).put("VideoUrl", field(row, "Video"));
                names(json, row, "HandleState", "EventState", "HandleStateName");
                break;
            case "scenic":
                json.put("CoverPic", picture(field(row, "CoverPic"))).put("ProfilePic", imageList(images(field(row, "ProfilePicCode"))))
                        .put("SpotPic", imageList(images(field(row, "SpotPicCode"))));
                break;
            case "links":
                String linkUrl = field(row, "LinkUrl");
                json.put("PicCode", picture(field(row, "PicCode"))).put("LinkUrl", linkUrl.startsWith("/") ? "http://" + host + linkUrl : linkUrl);
                break;
            case "payments":
                json.put("PayTotal", payTotal(row)).put("PaymentManageSubList", views("paymentItems", where("paymentItems", "MainID", id), query));
                break;
        }
        return json;
    }

    /** Replaces/sets nameField with the dictionary names of the (comma-separated) codes in codesKey, under the dictionary entry parent. */
    private void names(JSONObject json, Map<String, Object> row, String codesKey, String parent, String nameField) throws JSONException {
        String parentId = field(find("dictionary", "Code", parent), "ID");
        List<String> found = new ArrayList<>();
        for (String code : field(row, codesKey).split(","))
            for (Map<String, Object> entry : table("dictionary"))
                if (!code.isEmpty() && !parentId.isEmpty() && parentId.equals(field(entry, "ParentID")) && code.equals(field(entry, "Code")))
                    found.add(field(entry, "Name"));
        if (!found.isEmpty()) json.put(nameField, join(found));
        else defaultTo(json, nameField, "");
    }

    private static String join(List<String> names) {
        StringBuilder joined = new StringBuilder();
        for (String name : names)
            joined.append(joined.length() > 0 ? "," : "").append(name);
        return joined.toString();
    }

    private static void place(JSONObject json, Map<String, Object> row) throws JSONException {
        defaultTo(json, "longitude", field(row, "Longitude"));
        defaultTo(json, "latitude", field(row, "Latitude"));
    }

    private static void pictures(JSONObject json, List<String> paths, String prefix, String listName) throws JSONException {
        for (int i = 0; i < 3; i++)
            json.put(prefix + (i + 1), i < paths.size() ? paths.get(i) : "");
        json.put(listName, imageList(paths));
    }

    private static JSONArray imageList(List<String> paths) throws JSONException {
        JSONArray array = new JSONArray();
        for (String path : paths)
            array.put(new JSONObject().put("ImgUrl", path));
        return array;
    }

    /** Paths of the images uploaded under a picture code (GUID). */
    private List<String> images(String code) {
        List<String> paths = new ArrayList<>();
        for (Map<String, Object> image : table("images"))
            if (!code.isEmpty() && code.equals(field(image, "Code"))) paths.add(field(image, "Path"));
        return paths;
    }

    /** The first image of a picture code, or the value itself when it already is a path. */
    private String picture(String code) {
        List<String> paths = images(code);
        if (!paths.isEmpty()) return paths.get(0);
        return code.startsWith("/") ? code : "";
    }

    private static String pictureCode(Map<String, Object> row) {
        for (String key : new String[]{"Image", "PicCode", "IGU"})
            if (!field(row, key).isEmpty()) return field(row, key);
        return field(row, "ID");
    }

    private Map<String, Object> owner(Map<String, Object> row) {
        Map<String, Object> user = find("users", "ID", field(row, "UserID"));
        return user != null ? user : find("users", "ID", field(row, "CreatedBy"));
    }

    private static String userHead(Map<String, Object> user) {
        String path = field(user, "UserHead");
        return path.equals("None") ? "" : path;
    }

    /** A shop's score: the rounded mean star level of its comments, else its stored score. */
    private String score(Map<String, Object> shop) {
        double sum = 0;
        List<Map<String, Object>> comments = where("comments", "CommentType", "1", "BusinessID", field(shop, "ID"));
        for (Map<String, Object> comment : comments)
            sum += number(field(comment, "StarLevel"));
        if (!comments.isEmpty()) return String.valueOf(Math.round(sum / comments.size()));
        return field(shop, "Score").isEmpty() ? "0" : field(shop, "Score");
    }

    private String payTotal(Map<String, Object> bill) {
        List<Map<String, Object>> items = where("paymentItems", "MainID", field(bill, "ID"));
        double sum = 0;
        for (Map<String, Object> item : items)
            sum += number(field(item, "PayMoney"));
        return items.isEmpty() ? field(bill, "PayTotal") : String.format("%.2f", sum);
    }

    // ------------------------------------------------------------------ small helpers

    private Map<String, Object> find(String tableName, String key, String value) {
        for (Map<String, Object> row : table(tableName))
            if (value != null && value.equals(field(row, key))) return row;
        return null;
    }

    private List<Map<String, Object>> where(String tableName, String... keysAndValues) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(tableName)) {
            boolean matches = true;
            for (int i = 0; i < keysAndValues.length; i += 2)
                matches &= keysAndValues[i + 1].equals(field(row, keysAndValues[i]));
            if (matches) found.add(row);
        }
        return found;
    }

    /** The `data` parameter (ListHelper.MapToStringGoService: one JSON object) as a row. */
    private static Map<String, Object> data(Map<String, String> query) throws JSONException {
        return toRow(new JSONObject(param(query, "data").isEmpty() ? "{}" : param(query, "data")));
    }

    private static Map<String, Object> toRow(JSONObject json) throws JSONException {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, json.isNull(key) ? "" : String.valueOf(json.get(key)));
        }
        return row;
    }

    /** Sets key to value when the reply lacks it or holds "". */
    private static void defaultTo(JSONObject json, String key, String value) throws JSONException {
        if (json.isNull(key) || json.get(key).toString().isEmpty()) json.put(key, value);
    }

    private static JSONObject returnValue(String value) throws JSONException {
        return new JSONObject().put("returnvalue", value);
    }

    /** A row's field as text, "" when the row or the field is missing. */
    private static String field(Map<String, ?> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : value.toString();
    }

    /** A query parameter, "" when not sent. */
    private static String param(Map<String, String> query, String name) {
        String value = query.get(name);
        return value == null ? "" : value;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
