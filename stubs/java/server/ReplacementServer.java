// Replaces the vendor's servers (a working replacement): the user centre (AjaxValidator.aspx), the signed REST
// server (port 520), the portal (hot keywords, payment) and the contact book service, on 127.0.0.1 ports 80 and 520.
// Users, synced customers and search counts are kept in -Dserver.data (default target/server-data), the companies
// come from the seed file -Dserver.seed (default stubs/data/companies.json). No SMS goes out: issued codes are
// written to stdout and <server.data>/server.log. Wire formats: gaps/server-api.md.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

public class ReplacementServer implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String PRICES = "[{\"FWFS_ID\":\"1\",\"FWFS_Name\":\"月度会员\",\"JHPrice\":\"30\",\"NormalSalePrice\":\"50\"},"
            + "{\"FWFS_ID\":\"2\",\"FWFS_Name\":\"季度会员\",\"JHPrice\":\"80\",\"NormalSalePrice\":\"150\"},"
            + "{\"FWFS_ID\":\"3\",\"FWFS_Name\":\"年度会员\",\"JHPrice\":\"298\",\"NormalSalePrice\":\"598\"},{}]";
    static File dataDir;
    static JsonObject state; // accounts, profiles, sync, hot, codes
    static final List<JsonObject> companies = new ArrayList<>();

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /**
     * Starts once per JVM (the flag is a system property, so it holds across class loaders). While another JVM holds
     * the ports, the flag stays unset and the next call tries again.
     */
    public static synchronized void start() {
        if (System.getProperty("server.running") != null) return;
        try {
            if (state == null) {
                dataDir = new File(System.getProperty("server.data", "target/server-data"));
                dataDir.mkdirs();
                File st = new File(dataDir, "state.json");
                state = st.exists() ? parse(read(st)).getAsJsonObject() : new JsonObject();
                for (String k : new String[]{"accounts", "profiles", "sync", "hot", "codes"})
                    if (!state.has(k)) state.add(k, new JsonObject());
                for (JsonElement e : parse(read(new File(System.getProperty("server.seed", "stubs/data/companies.json")))).getAsJsonArray())
                    companies.add(company(e.getAsJsonObject()));
            }
            boolean[] bound = {false};
            // keep idle keep-alive connections open: the app's network interceptor turns a reused, server-closed
            // connection into a failed call instead of letting OkHttp retry
            System.setProperty("sun.net.httpserver.idleInterval", "3600");
            // created from a daemon thread so that the servers' threads are daemons too
            Thread t = new Thread(() -> {
                List<HttpServer> started = new ArrayList<>();
                try {
                    for (int port : new int[]{80, 520}) {
                        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                        s.createContext("/", new ReplacementServer());
                        s.start();
                        started.add(s);
                    }
                    bound[0] = true;
                } catch (IOException e) {
                    // both ports or none: a JVM holding only one would split the data between two servers
                    for (HttpServer s : started) s.stop(0);
                    System.out.println("[server] ports taken: " + e);
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
            if (!bound[0]) return;
            System.setProperty("server.running", "1");
            log("listening on 127.0.0.1:80 and :520, data in " + dataDir.getAbsolutePath());
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), out;
        int code = 200;
        try {
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            synchronized (ReplacementServer.class) {
                if (path.endsWith("/AjaxValidator.aspx")) out = userCentre(q);
                else if (path.endsWith("/hotkeyword.ashx")) out = hotKeywords();
                else if (path.endsWith("/xkpay.aspx")) out = "0"; // billing: nothing is ever paid here
                else if (path.endsWith("/contactbook/search")) out = bookSearch(q);
                else if (path.endsWith("/contactbook/detail")) out = bookDetail(q.get("Name"));
                else if (path.equals("/") && "POST".equals(ex.getRequestMethod()))
                    out = rest(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                else {
                    out = "";
                    code = 404;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope("9000", String.valueOf(e), "{}");
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (out.startsWith("{") || out.startsWith("[") ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    // ---- user centre: AjaxValidator.aspx?ValidatorType=... (plain text replies)

    static String userCentre(Map<String, String> q) throws IOException {
        JsonObject acc = state.getAsJsonObject("accounts"), codes = state.getAsJsonObject("codes"), a;
        String mobile = get(q, "Mobile"), authCode = get(q, "AuthCode");
        switch (get(q, "ValidatorType")) {
            case "0816": // send code
                if (mobile.isEmpty()) return "0";
                String c = String.valueOf(100000 + new Random().nextInt(900000));
                codes.addProperty(mobile, c);
                save();
                log("SMS code for " + mobile + ": " + c);
                return "1";
            case "0817": // check code
                return bit(!mobile.isEmpty() && authCode.equals(s(codes, mobile)));
            case "0801": // is the name registered
                String n = get(q, "form1_UserName");
                return n.isEmpty() ? "3" : bit(acc.has(key(n)));
            case "0805": { // register
                String name = key(first(get(q, "UserName"), get(q, "Telephone"), get(q, "Phone"))), pw = get(q, "Password");
                if (name.isEmpty() || pw.isEmpty() || acc.has(name)) return "0";
                a = new JsonObject();
                a.addProperty("UserName", name);
                a.addProperty("Mobile", first(get(q, "Telephone"), name));
                a.addProperty("PassWord", pw);
                a.addProperty("Created", day(0));
                a.addProperty("VipEnd", "");
                acc.add(name, a);
                save();
                return "1";
            }
            case "0818": // reset password with a code
                a = acc.getAsJsonObject(key(first(get(q, "UserName"), mobile)));
                if (a == null || mobile.isEmpty() || !authCode.equals(s(codes, mobile)) || get(q, "PassWord").isEmpty()) return "0";
                a.addProperty("PassWord", get(q, "PassWord"));
                save();
                return "1";
            case "0806": // log in
                return bit(pwOk(acc.getAsJsonObject(key(get(q, "UserName"))), get(q, "PassWord")));
            case "0809": // check password
                return bit(pwOk(acc.getAsJsonObject(key(get(q, "ID"))), get(q, "PassWord")));
            case "0810": // change password
                a = acc.getAsJsonObject(key(get(q, "ID")));
                if (!pwOk(a, get(q, "OldPassWord")) || get(q, "PassWord").isEmpty()) return "0";
                a.addProperty("PassWord", get(q, "PassWord"));
                save();
                return "1";
            case "0820": // VIP parameters: only what a recorded payment set
                return GSON.toJson(vip(acc.getAsJsonObject(key(get(q, "UserName")))));
            case "0821":
                return PRICES;
            case "0824": // share history: no invited user registers through this server
                return "[]";
            case "0825": // open VIP by shares: none recorded
                return "0";
            default:
                return "3";
        }
    }

    static JsonObject vip(JsonObject account) {
        String end = account == null ? "" : s(account, "VipEnd");
        JsonObject r = new JsonObject();
        r.addProperty("UserType", end.isEmpty() ? "0" : "1");
        r.addProperty("EndDate", end);
        return r;
    }

    static boolean pwOk(JsonObject a, String pw) {
        return a != null && !pw.isEmpty() && pw.equalsIgnoreCase(s(a, "PassWord"));
    }

    // ---- signed REST: POST / with app_key, method, body, sign

    static String rest(Map<String, String> f) throws Exception {
        String method = get(f, "method"), body = get(f, "body");
        String sign = md5("app_key" + get(f, "app_key") + "body" + body + "method" + method + System.getProperty("server.appSecret", "YOUR_APP_SECRET"));
        if (!"false".equals(System.getProperty("server.checkSign")) && !sign.equalsIgnoreCase(get(f, "sign")))
            return envelope("0002", "sign error", "{}");
        JsonElement b = body.isEmpty() ? new JsonObject() : parse(body);
        JsonObject dic = b.isJsonObject() ? b.getAsJsonObject() : new JsonObject(), p;
        if (obj(dic, "Dic") != null) dic = obj(dic, "Dic");
        int[] pg = page(b, 30);
        switch (method) {
            case "XunKeYun.Data.LoginNew":
                return ok(login(dic));
            case "XunKeYun.Data.AddUser":
            case "XunKeYun.Data.UpdateUser": {
                String k = key(s(dic, "UserName"));
                if (k.isEmpty()) return ok(d("0", "用户名为空", null, null));
                for (String x : new String[]{"vip", "vipEndTime", "vipEndData", "contectName", "contentPostion"}) dic.remove(x);
                JsonObject old = profiles().getAsJsonObject(k);
                if (old != null && obj(dic, "Company") == null && old.has("Company")) dic.add("Company", old.get("Company"));
                profiles().add(k, dic);
                save();
                return ok(d("1", "", dic, null));
            }
            case "XunKeYun.Data.GetUser":
            case "XunKeYun.Data.GetUserById": {
                String id = first(s(dic, "UserName"), s(dic, "Id"), s(dic, "UserId"), s(dic, "ID"));
                p = profiles().getAsJsonObject(key(id));
                for (Map.Entry<String, JsonElement> e : profiles().entrySet())
                    if (p == null && !id.isEmpty() && id.equals(s(e.getValue().getAsJsonObject(), "NickName"))) p = e.getValue().getAsJsonObject();
                return ok(d("1", "", p, null));
            }
            case "XunKeYun.Data.AddUserCompany":
                p = profiles().getAsJsonObject(key(s(dic, "UserName")));
                if (p == null) return ok(d("0", "用户不存在", null, null));
                dic.addProperty("CompanyId", UUID.randomUUID().toString());
                dic.remove("validContact");
                arr(dic, "Contacts");
                p.add("Company", dic);
                save();
                return ok(d("1", "", dic, null));
            case "XunKeYun.Data.AddCompanyContact":
            case "XunKeYun.Data.UpdateContact": {
                JsonObject comp = null;
                for (JsonObject c : flat(b.isJsonArray() ? b : dic, new ArrayList<JsonObject>())) {
                    if ((p = ownerOf(s(c, "CompanyId"))) == null) continue;
                    comp = p.getAsJsonObject("Company");
                    if (s(c, "ContactId").isEmpty()) c.addProperty("ContactId", UUID.randomUUID().toString());
                    upsert(arr(comp, "Contacts"), c, "ContactId");
                }
                save();
                return ok(comp == null ? d("0", "公司不存在", null, null) : d("1", "", comp.get("Contacts"), null));
            }
            case "XunKeYun.Data.UpdateCompany": {
                p = ownerOf(s(dic, "CompanyId"));
                if (p == null) p = profiles().getAsJsonObject(key(s(dic, "UserName")));
                if (p == null) return ok(d("0", "公司不存在", null, null));
                JsonObject old = obj(p, "Company");
                dic.remove("validContact");
                if (!dic.has("Contacts") || !dic.get("Contacts").isJsonArray()) dic.add("Contacts", old != null ? arr(old, "Contacts") : new JsonArray());
                if (s(dic, "CompanyId").isEmpty()) dic.addProperty("CompanyId", old != null ? s(old, "CompanyId") : UUID.randomUUID().toString());
                p.add("Company", dic);
                save();
                return ok(d("1", "", dic, null));
            }
            case "XunKeYun.Data.DeleteCompany":
                if ((p = ownerOf(s(dic, "CompanyId"))) != null) p.remove("Company");
                save();
                return ok(d("1", "", null, null));
            case "XunKeYun.Data.DeleteContact":
                for (JsonObject c : flat(b.isJsonArray() ? b : dic, new ArrayList<JsonObject>()))
                    for (Map.Entry<String, JsonElement> e : profiles().entrySet()) {
                        JsonObject comp = obj(e.getValue().getAsJsonObject(), "Company");
                        JsonArray cs = comp == null ? new JsonArray() : arr(comp, "Contacts");
                        for (int i = cs.size() - 1; i >= 0; i--)
                            if (s(cs.get(i).getAsJsonObject(), "ContactId").equals(s(c, "ContactId"))) cs.remove(i);
                    }
                save();
                return ok(d("1", "", null, null));
            case "XunKeYun.Sync.Update":
                syncUpdate(dic);
                return ok(d("1", "", null, null));
            case "XunKeYun.Sync.Get":
                return ok(syncGet(dic));
            case "ZhuoHi.EnterpriseBasicInfo.EsGets": {
                Map<String, String> q = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : dic.entrySet()) q.put(e.getKey(), s(dic, e.getKey()));
                // searches typed on the search screen (pages of 30) count for the hot keywords
                if (!get(q, "All").isEmpty() && pg[0] == 1 && pg[1] == 30) countKeyword(q.get("All"));
                return ok(list(search(q), pg));
            }
            case "ZhuoHi.EnterpriseBasicInfo.Gets": {
                Map<String, String> q = new HashMap<>();
                q.put("Sort", "RegistrationDate,1");
                return ok(list(search(q), pg));
            }
            case "ZhuoHi.EnterpriseBasicInfo.Report":
                return ok(report());
            case "XunKeYun.Data.GetsNearByJWD": {
                final double lng = dbl(dic, "JingDu"), lat = dbl(dic, "WeiDu"), range = dic.has("Range") ? dbl(dic, "Range") : 250;
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject c : companies) if (metres(lat, lng, c) <= range) r.add(c);
                r.sort(Comparator.comparingDouble(c -> metres(lat, lng, c)));
                JsonArray infos = new JsonArray();
                for (JsonObject c : slice(r, pg)) infos.add(mobileInfo(c));
                JsonObject o = new JsonObject();
                o.add("MobileInfos", infos);
                o.add("Paging", paging(pg, r.size()));
                return ok(o);
            }
            case "ZhuoHi.Similar.Get": {
                JsonObject names = obj(dic, "names");
                JsonArray t = names != null && names.has("templates") ? names.getAsJsonArray("templates") : new JsonArray();
                return ok(list(similar(t), new int[]{1, names == null ? 20 : (int) dbl(names, "pageSize", 20)}));
            }
            default:
                return envelope("0005", "unknown method " + method, "{}");
        }
    }

    static JsonObject login(JsonObject dic) {
        String name = s(dic, "UserName"), type = s(dic, "ClientType");
        JsonObject a = state.getAsJsonObject("accounts").getAsJsonObject(key(name)), p;
        if ("qq".equals(type) || "weixin".equals(type)) p = profiles().getAsJsonObject(key(name + ("qq".equals(type) ? "_QQ" : "_WX")));
        else if (!pwOk(a, s(dic, "PassWord"))) return d("0", "用户名或密码错误", null, new JsonObject());
        else p = profiles().getAsJsonObject(key(name));
        JsonObject r = vip(a), dd = new JsonObject();
        r.addProperty("IsTip", p == null ? "0" : String.valueOf((int) dbl(p, "UniqueId")));
        dd.add("loginResult", r);
        if (p == null) return d("2", "", null, dd);
        dd.add("XunkeUser", p);
        return d("1", "", null, dd);
    }

    static JsonObject ownerOf(String companyId) {
        for (Map.Entry<String, JsonElement> e : profiles().entrySet()) {
            JsonObject c = obj(e.getValue().getAsJsonObject(), "Company");
            if (c != null && !companyId.isEmpty() && companyId.equals(s(c, "CompanyId"))) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    // Sync.Update: upsert customers (per user), their contacts and records
    static void syncUpdate(JsonObject dic) throws IOException {
        if (!"Custom".equals(s(dic, "TypeName"))) return;
        String part = s(dic, "PartName");
        for (JsonObject e : flat(parse(s(dic, "Entity")), new ArrayList<JsonObject>())) {
            clean(e);
            String custId = s(e, "cust_id");
            if (part.equals("Contact") || part.equals("Record")) {
                String id = part.equals("Contact") ? "contact_id" : "recordId";
                for (Map.Entry<String, JsonElement> u : state.getAsJsonObject("sync").entrySet()) {
                    JsonObject cust = u.getValue().getAsJsonObject().getAsJsonObject(custId);
                    if (cust != null && !s(e, id).isEmpty()) upsert(arr(cust, part + "s"), e, id);
                }
            } else if (!custId.isEmpty() && !s(e, "user_id").isEmpty()) {
                String user = key(s(e, "user_id"));
                if (!state.getAsJsonObject("sync").has(user)) state.getAsJsonObject("sync").add(user, new JsonObject());
                JsonObject custs = state.getAsJsonObject("sync").getAsJsonObject(user), old = custs.getAsJsonObject(custId);
                JsonArray cs = old == null ? new JsonArray() : arr(old, "Contacts"), rs = old == null ? new JsonArray() : arr(old, "Records");
                JsonElement sc = e.remove("Contacts"), sr = e.remove("Records");
                for (JsonObject c : flat(sc, new ArrayList<JsonObject>())) if (!s(c, "contact_id").isEmpty()) upsert(cs, clean(c), "contact_id");
                for (JsonObject r : flat(sr, new ArrayList<JsonObject>())) if (!s(r, "recordId").isEmpty()) upsert(rs, clean(r), "recordId");
                e.add("Contacts", cs);
                e.add("Records", rs);
                custs.add(custId, e);
            }
        }
        save();
    }

    static JsonObject syncGet(JsonObject dic) {
        String user = key(s(dic, "UserName"));
        JsonObject custs = state.getAsJsonObject("sync").getAsJsonObject(user), data = new JsonObject();
        JsonArray out = new JsonArray();
        if (custs != null) for (Map.Entry<String, JsonElement> e : custs.entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject().deepCopy();
            if (deleted(c)) continue;
            c.addProperty("user_id", user);
            for (String k : new String[]{"Contacts", "Records"}) {
                JsonArray alive = new JsonArray();
                for (JsonElement x : arr(c, k)) if (!deleted(x.getAsJsonObject())) alive.add(x);
                c.add(k, alive);
            }
            out.add(c);
        }
        data.add("Customs", out);
        JsonObject pg = paging(new int[]{0, 200}, out.size());
        pg.addProperty("PageCount", out.size() > 0 ? 1 : 0); // every customer comes in this one page
        JsonObject r = d("1", "", data, null);
        r.add("Paging", pg);
        return r;
    }

    static boolean deleted(JsonObject o) {
        return "0".equals(s(o, "delete_flag"));
    }

    static JsonObject clean(JsonObject o) {
        for (String k : new String[]{"id", "ClientId", "sysUtil", "isImported", "isClicked", "belowContact", "belowRecord", "recordCount"}) o.remove(k);
        return o;
    }

    static JsonObject report() {
        String today = day(0);
        int reg = 0, upd = 0, users = 0;
        for (JsonObject c : companies) {
            if (s(c, "RegistrationDate").startsWith(today)) reg++;
            if (s(c, "TimeStamp").startsWith(today)) upd++;
        }
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("accounts").entrySet())
            if (today.equals(s(e.getValue().getAsJsonObject(), "Created"))) users++;
        JsonObject o = new JsonObject();
        o.addProperty("Date", today);
        o.addProperty("PlatformTotality", companies.size());
        o.addProperty("IdentificationTotality", state.getAsJsonObject("accounts").size());
        o.addProperty("TodayNewCome", reg);
        o.addProperty("TodayUpdateCount", upd);
        o.addProperty("IdentificationToday", users);
        return o;
    }

    // ---- company search

    /** Filters of EsGets: All, Address, TimeStamp, RegistrationDate, MainIndustry, LegalPerson, Mobile, CoNames, Sort. */
    static List<JsonObject> search(Map<String, String> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : companies) {
            String v;
            if (!(v = get(f, "CoNames")).isEmpty() && !Arrays.asList(v.split(",")).contains(s(c, "Name"))) continue;
            if (!(v = get(f, "All")).isEmpty()) {
                String text = s(c, "Name") + String.join(" ", strs(c, "MainProducts")) + String.join(" ", strs(c, "MainIndustry")) + s(c, "Introduction");
                boolean all = true;
                for (String w : v.trim().split("\\s+")) all &= text.contains(w);
                if (!all) continue;
            }
            if (!(v = get(f, "Address")).isEmpty() && !inRegion(c, v)) continue;
            if (!(v = get(f, "TimeStamp")).isEmpty() && !inRange(s(c, "TimeStamp"), v)) continue;
            if (!(v = get(f, "RegistrationDate")).isEmpty() && !inRange(s(c, "RegistrationDate"), v)) continue;
            if (!(v = get(f, "MainIndustry")).isEmpty() && !inIndustry(c, v)) continue;
            if (!(v = get(f, "LegalPerson")).isEmpty() && !matches(s(c, "LegalPerson"), v)) continue;
            if (!(v = get(f, "Mobile")).isEmpty() && !matches(mobileOf(c), v)) continue;
            r.add(c);
        }
        String[] sort = first(get(f, "Sort"), "TimeStamp,1").split(",");
        final String field = sort[0];
        final boolean desc = sort.length < 2 || "1".equals(sort[1]);
        r.sort((a, b) -> desc ? s(b, field).compareTo(s(a, field)) : s(a, field).compareTo(s(b, field)));
        return r;
    }

    /** "null" asks for a non-empty field, anything else for a field containing it. */
    static boolean matches(String field, String v) {
        return "null".equals(v) ? !field.isEmpty() : field.contains(v);
    }

    /** Province + city as the app sends it ("广东省深圳市", "北京市北京市", "广东省", "深圳"). */
    static boolean inRegion(JsonObject c, String a) {
        String full = norm(s(c, "Address")), q = norm(a), p = norm(s(c, "Province"));
        return full.contains(q) || (!p.isEmpty() && q.startsWith(p) && full.contains(q.substring(p.length())));
    }

    static String norm(String x) {
        return x.replaceAll("省|市|自治区|特别行政区|\\s", "");
    }

    static boolean inIndustry(JsonObject c, String v) {
        for (String i : strs(c, "MainIndustry")) if (i.contains(v) || v.contains(i)) return true;
        return false;
    }

    /** "yyyy-MM-dd,yyyy-MM-dd" (both inclusive) or "yyyy-MM-dd" (from that day on). */
    static boolean inRange(String v, String range) {
        String[] p = range.split(",");
        String d = v.length() > 10 ? v.substring(0, 10) : v;
        return !d.isEmpty() && d.compareTo(p[0].trim()) >= 0 && (p.length < 2 || d.compareTo(p[1].trim()) <= 0);
    }

    static List<JsonObject> similar(JsonArray templates) {
        Map<String, List<String>> known = new HashMap<>(); // template name -> industries of the company of that name
        for (JsonElement t : templates) {
            List<String> l = new ArrayList<>();
            for (JsonObject c : companies) if (s(c, "Name").equals(s(t.getAsJsonObject(), "name"))) l = strs(c, "MainIndustry");
            known.put(s(t.getAsJsonObject(), "name"), l);
        }
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : companies) {
            if (known.containsKey(s(c, "Name"))) continue;
            double best = 0;
            for (JsonElement te : templates) {
                JsonObject t = te.getAsJsonObject();
                double score = 0;
                for (String i : strs(c, "MainIndustry")) if (s(t, "name").contains(i) || known.get(s(t, "name")).contains(i)) score = 0.6;
                if (score > 0 && !s(t, "address").isEmpty() && inRegion(c, s(t, "address"))) score += 0.3;
                best = Math.max(best, score);
            }
            if (best == 0) continue;
            JsonObject x = c.deepCopy();
            x.addProperty("_score", String.format(Locale.US, "%.2f", best + (mobileOf(c).isEmpty() ? 0 : 0.05)));
            r.add(x);
        }
        r.sort((a, b) -> s(b, "_score").compareTo(s(a, "_score")));
        return r;
    }

    /** The contact the app shows: the first with a name, a phone and a position, else the first with a name and a phone. */
    static JsonObject mainContact(JsonObject c) {
        JsonObject any = null;
        for (JsonObject k : flat(c.get("Contacts"), new ArrayList<JsonObject>())) {
            if (s(k, "Name").isEmpty() || (s(k, "MobliePhone").isEmpty() && s(k, "Phone").isEmpty())) continue;
            if (!s(k, "Position").isEmpty()) return k;
            if (any == null) any = k;
        }
        return any;
    }

    static String mobileOf(JsonObject c) {
        for (JsonObject k : flat(c.get("Contacts"), new ArrayList<JsonObject>())) if (!s(k, "MobliePhone").isEmpty()) return s(k, "MobliePhone");
        return "";
    }

    static JsonObject mobileInfo(JsonObject c) {
        JsonObject m = new JsonObject(), k = mainContact(c);
        if (k == null) k = new JsonObject();
        List<String> phones = strs(c, "Phone"), emails = strs(c, "Email");
        m.add("JingDu", c.get("JingDu"));
        m.add("WeiDu", c.get("WeiDu"));
        m.addProperty("Name", s(c, "Name"));
        m.addProperty("Address", s(c, "Address"));
        m.addProperty("Phone", first(s(k, "Phone"), phones.isEmpty() ? "" : phones.get(0)));
        m.addProperty("MobilePhone", s(k, "MobliePhone"));
        m.addProperty("Email", first(s(k, "Email"), emails.isEmpty() ? "" : emails.get(0)));
        m.addProperty("ContactName", s(k, "Name"));
        m.addProperty("Position", s(k, "Position"));
        m.addProperty("TimeStamp", s(c, "TimeStamp"));
        m.addProperty("Products", String.join(" ", strs(c, "MainProducts")));
        return m;
    }

    static double metres(double lat, double lng, JsonObject c) {
        double la = Math.toRadians(dbl(c, "WeiDu")), lb = Math.toRadians(lat), dl = Math.toRadians(dbl(c, "JingDu") - lng);
        double h = Math.pow(Math.sin((la - lb) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static void countKeyword(String w) throws IOException {
        w = w.replaceAll("[,\\[\\]\"]", "").trim();
        if (w.isEmpty()) return;
        JsonObject h = state.getAsJsonObject("hot");
        h.addProperty(w, (int) dbl(h, w) + 1);
        save();
    }

    static String hotKeywords() {
        List<Map.Entry<String, JsonElement>> l = new ArrayList<>(state.getAsJsonObject("hot").entrySet());
        l.sort((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : l.subList(0, Math.min(10, l.size()))) a.add(e.getKey());
        return GSON.toJson(a);
    }

    // ---- contact book service (format: /tmp/contactbook-api.md)

    static String bookSearch(Map<String, String> q) {
        Map<String, String> f = new HashMap<>();
        f.put("Address", get(q, "Address"));
        f.put("All", get(q, "Keyword"));
        f.put("TimeStamp", get(q, "TimeStamp"));
        f.put("MainIndustry", first(get(q, "Industry"), "All".equals(get(q, "Category")) ? "" : get(q, "Category")));
        f.put("Mobile", "null");
        int[] pg = {Math.max(1, (int) Double.parseDouble(first(get(q, "PageIndex"), "1"))), (int) Double.parseDouble(first(get(q, "PageSize"), "10"))};
        List<JsonObject> r = search(f);
        JsonArray infos = new JsonArray();
        for (JsonObject c : slice(r, pg)) infos.add(mobileInfo(c));
        JsonObject body = new JsonObject();
        body.add("MobileInfos", infos);
        body.add("Paging", paging(pg, r.size()));
        return bookEnvelope(body);
    }

    static String bookDetail(String name) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : companies) if (s(c, "Name").equals(name)) r.add(c);
        JsonObject body = list(r, new int[]{1, 1});
        body.remove("Data");
        return bookEnvelope(body);
    }

    static String bookEnvelope(JsonObject body) {
        JsonObject e = new JsonObject();
        e.addProperty("ErrCode", "1000");
        e.addProperty("ErrMsg", "");
        e.add("Body", body);
        return GSON.toJson(e);
    }

    // ---- replies

    static String envelope(String code, String msg, String body) {
        JsonObject e = new JsonObject();
        e.addProperty("ErrCode", code);
        e.addProperty("ErrMsg", msg);
        e.addProperty("Body", body);
        return GSON.toJson(e);
    }

    static String ok(JsonObject body) {
        return envelope("1000", "", GSON.toJson(body));
    }

    /** Result body: all five keys. */
    static JsonObject d(String status, String msg, JsonElement data, JsonObject dicData) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", msg);
        o.add("Data", data);
        o.add("DicData", dicData == null ? new JsonObject() : dicData);
        o.add("Paging", new JsonObject());
        return o;
    }

    /** List body: the page in both BasicInfos and Data. */
    static JsonObject list(List<JsonObject> all, int[] pg) {
        JsonArray a = new JsonArray();
        for (JsonObject c : slice(all, pg)) a.add(c);
        JsonObject o = new JsonObject();
        o.add("BasicInfos", a);
        o.add("Data", a);
        o.add("Paging", paging(pg, all.size()));
        o.addProperty("Message", "");
        o.addProperty("Status", "1");
        return o;
    }

    /** {page index (0 read as 1), page size} of a request body. */
    static int[] page(JsonElement b, int size) {
        JsonObject p = b.isJsonObject() ? obj(b.getAsJsonObject(), "Paging") : null;
        int s = p == null ? size : (int) dbl(p, "PageSize", size);
        return new int[]{Math.max(1, p == null ? 1 : (int) dbl(p, "PageIndex", 1)), s > 0 ? s : size};
    }

    static JsonObject paging(int[] pg, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("PageIndex", pg[0]);
        o.addProperty("PageSize", pg[1]);
        o.addProperty("PageCount", pg[1] > 0 ? (total + pg[1] - 1) / pg[1] : 0);
        o.addProperty("TotalRecords", total);
        return o;
    }

    static List<JsonObject> slice(List<JsonObject> l, int[] pg) {
        int from = Math.max(0, pg[0] - 1) * pg[1];
        return from >= l.size() ? new ArrayList<JsonObject>() : l.subList(from, Math.min(l.size(), from + pg[1]));
    }

    // ---- seed

    static JsonObject company(JsonObject c) {
        fill(c, new JsonPrimitive(""), "Name", "Introduction", "Type", "BusinessModel", "Employees", "AnnualTurnover", "LeadingMarket",
                "PostCode", "Address", "WebSite", "Domicile", "RegistrationDate", "LegalPerson", "Profil", "Form", "TimeStamp", "_pr", "Province", "City");
        fill(c, new JsonArray(), "MainIndustry", "MainProducts", "Phone", "Fax", "Email", "Contacts");
        fill(c, new JsonPrimitive(0), "RegisteredCapital", "ZhuoHiIndex", "JingDu", "WeiDu");
        fill(c, new JsonPrimitive("0"), "_score");
        for (JsonObject k : flat(c.get("Contacts"), new ArrayList<JsonObject>()))
            fill(k, new JsonPrimitive(""), "Name", "Sex", "Age", "Position", "Address", "MobliePhone", "Phone", "Email", "QQ");
        // a number of days before today instead of a date
        if (s(c, "RegistrationDate").matches("-?\\d+")) c.addProperty("RegistrationDate", day(Math.abs(Integer.parseInt(s(c, "RegistrationDate")))));
        if (s(c, "TimeStamp").matches("-?\\d+")) c.addProperty("TimeStamp", day(Math.abs(Integer.parseInt(s(c, "TimeStamp")))) + " 09:30:00");
        return c;
    }

    static void fill(JsonObject o, JsonElement v, String... keys) {
        for (String k : keys) if (!o.has(k) || o.get(k).isJsonNull()) o.add(k, v.deepCopy());
    }

    // ---- helpers

    static JsonObject profiles() {
        return state.getAsJsonObject("profiles");
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) {
        return dbl(o, k, 0);
    }

    static double dbl(JsonObject o, String k, double d) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return d;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(o, k)) if (e.isJsonPrimitive()) l.add(e.getAsString());
        return l;
    }

    /** The objects of a (nested) array, or the object itself. */
    static List<JsonObject> flat(JsonElement e, List<JsonObject> out) {
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) flat(x, out);
        else if (e != null && e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static void upsert(JsonArray a, JsonObject o, String id) {
        for (int i = 0; i < a.size(); i++)
            if (a.get(i).isJsonObject() && s(a.get(i).getAsJsonObject(), id).equals(s(o, id))) {
                a.set(i, o);
                return;
            }
        a.add(o);
    }

    static String key(String name) {
        return name == null ? "" : name.replaceFirst("XK_", "");
    }

    static String first(String... v) {
        for (String x : v) if (x != null && !x.isEmpty()) return x;
        return "";
    }

    static String get(Map<String, String> m, String k) {
        String v = m.get(k);
        return v == null ? "" : v;
    }

    static String bit(boolean b) {
        return b ? "1" : "0";
    }

    static String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(new Date().getTime() - daysAgo * 86400000L));
    }

    static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static void save() throws IOException {
        Files.write(new File(dataDir, "state.json").toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
    }

    static void log(String msg) throws IOException {
        System.out.println("[server] " + msg);
        Files.write(new File(dataDir, "server.log").toPath(), (new Date() + " " + msg + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
