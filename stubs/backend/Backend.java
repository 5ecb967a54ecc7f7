// Stands in for the app's servers (app API of RetrofitApi, JuMeng UrlAPI, JLJZApi track tags): an okhttp3
// MockWebServer on 127.0.0.1 with in-memory state; lists and reward sizes come from stubs/backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend extends Dispatcher {
    public static class User {
        public int id, gold, boxes, circles, adShows;
        public String device, nickName, headImg, wxOpenid, alipayOpenid, createTime, day = "";
        public boolean newUserClaimed, realName;
        public long boxAt, walletAt;
        public final Map<Integer, Integer> claims = new HashMap<>(), optionUsed = new HashMap<>(), unlocks = new HashMap<>();
        public final Map<Integer, Long> claimAt = new HashMap<>();
        public final Set<Integer> tasksDone = new HashSet<>();
        public final Set<String> episodes = new HashSet<>();
        public final List<String> checkIns = new ArrayList<>();
        public final Map<Integer, String> pending = new HashMap<>();
        public final List<JsonObject> records = new ArrayList<>();
        public final Map<Integer, JsonObject> history = new LinkedHashMap<>();
    }

    /** Milliseconds added to the clock, so a test can move to another day or past a cooldown. */
    public static long clockOffset;
    public static final List<JsonObject> feedback = new ArrayList<>();
    static final Map<String, User> tokens = new HashMap<>();
    static final List<User> users = new ArrayList<>();
    static MockWebServer server;
    static String url;
    static JsonObject data;
    static int nextId, nextOrder;

    public static synchronized String start() {
        if (server == null) {
            try {
                server = new MockWebServer();
                server.setDispatcher(new Backend());
                server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            url = "http://127.0.0.1:" + server.getPort() + "/";
            reset();
        }
        return url;
    }

    public static synchronized void reset() {
        try {
            String path = System.getProperty("backend.data", "stubs/backend/data.json");
            data = JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        tokens.clear();
        users.clear();
        feedback.clear();
        clockOffset = 0;
        nextId = 10001;
        nextOrder = 1000;
    }

    /** The user a token belongs to, or null. */
    public static synchronized User user(String token) {
        return tokens.get(token);
    }

    static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static int num(String key) {
        return data.get(key).getAsInt();
    }

    @Override
    public MockResponse dispatch(RecordedRequest r) {
        synchronized (Backend.class) {
            String body = r.getBody().readUtf8();
            JsonObject in = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            HttpUrl u = r.getRequestUrl();
            for (String name : u.queryParameterNames()) in.addProperty(name, u.queryParameter(name));
            String token = r.getHeader("Authorization");
            if (token == null || token.isEmpty() || token.equals("Bearer null")) token = r.getHeader("token");
            if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
            try {
                return route(u.encodedPath().substring(1), in, tokens.get(token));
            } catch (RuntimeException e) {
                return fail(400, "参数错误");
            }
        }
    }

    static MockResponse json(int http, Object o) {
        return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(o instanceof String ? (String) o : new Gson().toJson((JsonElement) o));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    static MockResponse ok(Object d) {
        return json(200, obj("status", 200, "message", "ok", "data", d));
    }

    static MockResponse fail(int status, String msg) {
        return json(200, obj("status", status, "message", msg));
    }

    static MockResponse jm(int code, String msg, Object d) {
        return json(code == 401 || code == 404 ? code : 200, obj("code", code, "msg", msg, "data", d));
    }

    static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    MockResponse route(String path, JsonObject in, User u) {
        switch (path) {
            case "agreement/user.html":
            case "agreement/privacy.html":
                JsonArray page = data.getAsJsonObject("agreements").getAsJsonArray(path.contains("user") ? "user" : "privacy");
                return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody("<html><head><title>"
                        + page.get(0).getAsString() + "</title></head><body><h1>" + page.get(0).getAsString() + "</h1><p>" + page.get(1).getAsString() + "</p></body></html>");
            case "jm/loginById": {
                String token = UUID.randomUUID().toString();
                tokens.put(token, login(in));
                return json(200, obj("token", token, "userId", tokens.get(token).id));
            }
            case "jm/app_v1_protocolConfig_list":
                JsonArray list = new JsonArray();
                list.add(obj("protocolType", 1, "protocolUrl", url + "agreement/privacy.html"));
                list.add(obj("protocolType", 2, "protocolUrl", url + "agreement/user.html"));
                return json(200, list);
            case "jm/zero_luck_load":
                String sw = new Gson().toJson(obj("channelSwitchReview", data.get("channel_switch")));
                return json(200, Base64.getEncoder().encodeToString(sw.getBytes(StandardCharsets.UTF_8)));
            case "ad/config": {
                JsonArray ads = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ad_slots")) {
                    JsonArray a = e.getAsJsonArray();
                    String id = a.get(0).getAsString(), type = a.get(1).getAsString(), name = a.get(2).getAsString();
                    ads.add(obj("ad_config_id", id, "mPlacementId", "b" + id + "topon", "ad_type", type, "ad_type_name", type,
                            "ad_scenes_name", name, "adpos_name", type + "-" + name, "on_off", 1, "preload", type.equals("rewardvideo") ? 1 : 0));
                }
                return ok(obj("ad_config", ads));
            }
            case "jljz/getTrackTags":
                return json(200, obj("code", 200, "data", data.get("track_tags")));
        }
        if (u == null) return path.startsWith("jm/") ? jm(401, "未登录", null) : fail(401, "未登录");
        String today = date(now()).toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.claims.clear();
            u.claimAt.clear();
            u.tasksDone.clear();
            u.episodes.clear();
            u.boxes = 0;
            u.circles = 0;
        }
        switch (path) {
            case "jm/user_account_getUserAccount":
                return json(200, obj("createTime", u.createTime, "userId", u.id, "nickName", u.nickName, "headImg", u.headImg));
            case "jm/app_v1_feedback_submit":
                if (str(in, "content").isEmpty()) return jm(400, "反馈内容不能为空", null);
                feedback.add(in);
                return jm(200, "提交成功", obj("id", feedback.size()));
            case "jm/v1_logOff":
                users.remove(u);
                tokens.values().removeIf(x -> x == u);
                return jm(200, "注销成功", new JsonObject());
            case "jm/v1_bindWx":
                if (str(in, "code").isEmpty()) return jm(400, "授权失败", null);
                u.wxOpenid = "wx_" + Integer.toHexString(str(in, "code").hashCode());
                return jm(200, "绑定成功", obj("openid", u.wxOpenid, "nickname", u.nickName));
            case "jm/v1_realName":
                if (str(in, "name").isEmpty() || !str(in, "cardId").matches("\\d{17}[\\dXx]")) return jm(400, "身份信息有误", null);
                u.realName = true;
                return jm(200, "认证成功", new JsonObject());
            case "jm/pay_v1_pay":
                return jm(200, "待支付", obj("order_id", nextOrder++, "config_id", in.get("config_id"), "pay_status", "unpaid"));
            case "jm/update_user_ad_watch":
                if (in.size() > 0) u.adShows++;
                return jm(200, "ok", null);
            case "jm/get_user_ad_risk":
                return jm(u.adShows >= num("ad_risk_threshold") ? 403 : 200, "ok", null);
            case "user/info":
                return ok(obj("user_id", u.id, "gold", u.gold, "new_user_reward", u.newUserClaimed, "wx_openid", u.wxOpenid,
                        "alipay_openid", u.alipayOpenid, "head_img", u.headImg, "nick_name", u.nickName));
            case "user/newUserReward":
                if (u.newUserClaimed) return fail(400, "新人奖励已领取");
                u.newUserClaimed = true;
                u.gold += num("new_user_gold");
                return ok(obj("gold_coins", num("new_user_gold")));
            case "box/reward":
                if (now() - u.boxAt < num("box_cooldown") * 1000L) return fail(400, "休息一会儿再领吧");
                u.boxAt = now();
                u.boxes++;
                return reward(u, num("box_gold"));
            case "video/goldInfo":
                return ok(goldBean(u, num("wallet_gold"), num("wallet_gold")));
            case "video/walletReward":
                if (now() - u.walletAt < num("wallet_cooldown") * 1000L) return fail(400, "钱袋还没准备好");
                u.walletAt = now();
                return reward(u, num("wallet_gold"));
            case "video/circleReward":
                if (u.circles >= num("circle_limit")) return fail(400, "今日转圈红包已领完");
                u.circles++;
                return reward(u, num("circle_gold"));
            case "play/hbInfo":
                return ok(goldBean(u, num("drama_hb_gold"), num("drama_hb_gold")));
            case "play/hbReward":
                boolean multiple = !in.has("flag") || in.get("flag").getAsBoolean();
                return reward(u, num("drama_hb_gold") * (multiple ? num("drama_hb_multiple") : 1));
            case "play/info": {
                int id = in.get("play_id").getAsInt();
                JsonObject h = u.history.get(id);
                return ok(obj("unlock_num", u.unlocks.getOrDefault(id, num("free_episodes")), "play_num", h == null ? 0 : h.get("index").getAsInt()));
            }
            case "play/record": {
                int id = in.get("drama_id").getAsInt();
                u.history.remove(id);
                u.history.put(id, obj("drama_id", id, "title", str(in, "title"), "cover_image", str(in, "cover_image"),
                        "total", in.get("total").getAsInt(), "index", in.get("index").getAsInt(), "time", now() / 1000));
                u.episodes.add(id + ":" + in.get("index").getAsInt());
                return ok(null);
            }
            case "play/unlock": {
                int id = in.get("play_id").getAsInt();
                u.unlocks.put(id, u.unlocks.getOrDefault(id, num("free_episodes")) + num("unlock_step"));
                return ok(goldBean(u, 0, 0));
            }
            case "play/history": {
                JsonObject groups = obj("today_list", new JsonArray(), "yesterday_list", new JsonArray(), "earlier_list", new JsonArray());
                List<JsonObject> items = new ArrayList<>(u.history.values());
                items.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
                for (JsonObject h : items) {
                    long days = date(now()).toEpochDay() - date(h.get("time").getAsLong() * 1000).toEpochDay();
                    groups.getAsJsonArray(days <= 0 ? "today_list" : days == 1 ? "yesterday_list" : "earlier_list").add(h);
                }
                return ok(groups);
            }
            case "task/list": {
                JsonArray tasks = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("tasks")) tasks.add(task(u, e.getAsJsonObject()));
                return ok(obj("task_lists", tasks, "amount", option(u, -1).get("amount").getAsString()));
            }
            case "task/get": {
                if (str(in, "st").isEmpty()) return fail(400, "参数错误");
                for (JsonElement e : data.getAsJsonArray("tasks")) {
                    JsonObject t = task(u, e.getAsJsonObject());
                    if (t.get("id").getAsInt() != in.get("task_id").getAsInt()) continue;
                    int id = t.get("id").getAsInt(), status = t.get("status").getAsInt();
                    if (status == 2) return fail(400, "今日次数已用完");
                    if (t.get("limit_time").getAsLong() > 0) return fail(400, t.get("limit_time").getAsLong() + "秒后再试");
                    if (status == 0) return fail(400, "任务未完成");
                    if (t.get("type").getAsInt() == 1) {
                        u.claims.merge(id, 1, Integer::sum);
                        u.claimAt.put(id, now());
                    } else {
                        u.tasksDone.add(id);
                    }
                    return reward(u, t.get("rewad").getAsInt());
                }
                return fail(404, "任务不存在");
            }
            case "task/alipayList": {
                JsonArray days = new JsonArray();
                int claimed = u.checkIns.size();
                boolean claimedToday = u.checkIns.contains(today);
                for (int d = 1; d <= 7; d++) days.add(obj("day", d, "status", d <= claimed ? 0 : d == claimed + 1 && !claimedToday ? 1 : 2));
                return ok(obj("is_show", claimed < 7, "list", days));
            }
            case "task/alipayTask": {
                if (u.checkIns.contains(today)) return fail(400, "今日已领取，明天再来");
                if (u.checkIns.size() >= 7) return fail(400, "已全部领取");
                u.checkIns.add(today);
                String amount = data.getAsJsonArray("check_in_amounts").get(u.checkIns.size() - 1).getAsString();
                u.pending.put(nextOrder, amount);
                return ok(obj("today", u.checkIns.size(), "amount", amount, "withdraw_id", nextOrder++));
            }
            case "withdraw/list": {
                JsonArray options = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("withdraw_options")) options.add(option(u, e.getAsJsonObject().get("id").getAsInt()));
                return ok(obj("golden_list", options));
            }
            case "withdraw/alipayAuth":
                if (str(in, "auth_code").isEmpty()) return fail(400, "支付宝授权失败");
                u.alipayOpenid = "ali_" + Integer.toHexString(str(in, "auth_code").hashCode());
                return ok(obj("alipay_openid", u.alipayOpenid));
            case "withdraw/wx":
            case "withdraw/alipay": {
                boolean wx = path.endsWith("wx");
                if (wx ? u.wxOpenid == null : u.alipayOpenid == null) return fail(400, wx ? "请先绑定微信" : "请先授权支付宝");
                int id = in.get("withdraw_id").getAsInt();
                if (!wx && u.pending.containsKey(id)) {
                    String amount = u.pending.get(id);
                    if (!pay(u, "每日提现", amount)) return fail(400, "今日提现额度已满");
                    u.pending.remove(id);
                    return ok(obj("amount", amount));
                }
                JsonObject o = option(u, id);
                if (o == null) return fail(404, "提现档位不存在");
                if (o.get("remain_times").getAsInt() <= 0) return fail(400, "提现次数已用完");
                int cost = o.get("limit_golen").getAsInt();
                if (u.gold < cost) return fail(400, "金币不足");
                if (!pay(u, wx ? "微信提现" : "支付宝提现", o.get("amount").getAsString())) return fail(400, "今日提现额度已满");
                u.gold -= cost;
                u.optionUsed.merge(id, 1, Integer::sum);
                return ok(goldBean(u, cost, 0));
            }
            case "withdraw/record": {
                JsonArray records = new JsonArray();
                for (int i = u.records.size() - 1; i >= 0; i--) records.add(u.records.get(i));
                return ok(records);
            }
        }
        return path.startsWith("jm/") ? jm(404, "not found", null) : fail(404, "接口不存在");
    }

    static User login(JsonObject in) {
        String device = str(in, "deviceId") + "|" + str(in, "fingerprint") + "|" + str(in, "oaid");
        User u = null;
        for (User x : users) if (x.device.equals(device)) u = x;
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.device = device;
            u.day = date(now()).toString();
            u.nickName = "用户" + u.id;
            u.headImg = url + "avatar/" + u.id + ".png";
            u.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now()));
            users.add(u);
        }
        return u;
    }

    /** Records a payout; a day's payouts past daily_cash_limit yuan are recorded as failed. */
    static boolean pay(User u, String tag, String amount) {
        double paid = 0;
        for (JsonObject r : u.records)
            if (r.get("status").getAsString().equals("success_payment") && date(r.get("order_time").getAsLong() * 1000).equals(date(now())))
                paid += r.get("amount").getAsDouble();
        boolean ok = paid + Double.parseDouble(amount) <= num("daily_cash_limit");
        u.records.add(obj("stage_tag", tag, "order_time", now() / 1000, "amount", amount, "status", ok ? "success_payment" : "fail_payment",
                "result_msg", ok ? "" : "今日提现额度已满，金币未扣除"));
        return ok;
    }

    static MockResponse reward(User u, int gold) {
        u.gold += gold;
        return ok(goldBean(u, gold, 0));
    }

    /** golden, and the next withdrawal amount with the gold still missing for it (balance + extra). */
    static JsonObject goldBean(User u, int golden, int extra) {
        int balance = u.gold + extra;
        JsonObject next = null;
        for (JsonElement e : data.getAsJsonArray("withdraw_options")) {
            JsonObject o = option(u, e.getAsJsonObject().get("id").getAsInt());
            if (next == null && o.get("remain_times").getAsInt() > 0 && o.get("limit_golen").getAsInt() > balance) next = o;
        }
        if (next == null) return obj("golden", golden, "amount", option(u, -1).get("amount").getAsString(), "limit_golden", 0);
        return obj("golden", golden, "amount", next.get("amount").getAsString(), "limit_golden", next.get("limit_golen").getAsInt() - balance);
    }

    /** Withdrawal option by id with its remaining times; id -1 = the first one with times left (else the last). */
    static JsonObject option(User u, int id) {
        JsonObject found = null;
        for (JsonElement e : data.getAsJsonArray("withdraw_options")) {
            JsonObject d = e.getAsJsonObject();
            int oid = d.get("id").getAsInt();
            JsonObject o = obj("id", oid, "amount", d.get("amount").getAsString(), "limit_golen", d.get("limit_golen").getAsInt(),
                    "remain_times", d.get("times").getAsInt() - u.optionUsed.getOrDefault(oid, 0));
            if (oid == id) return o;
            if (id == -1 && (found == null || found.get("remain_times").getAsInt() <= 0)) found = o;
        }
        return found;
    }

    static JsonObject task(User u, JsonObject t) {
        int id = t.get("id").getAsInt(), limit = t.get("limit_count").getAsInt(), count, status;
        long left = 0;
        if (t.get("type").getAsInt() == 1) {
            count = u.claims.getOrDefault(id, 0);
            if (u.claimAt.containsKey(id)) left = Math.max(0, (t.get("cooldown").getAsLong() * 1000 - (now() - u.claimAt.get(id)) + 999) / 1000);
            status = count >= limit ? 2 : left > 0 ? 0 : 1;
        } else {
            int progress = t.get("source").getAsString().equals("box") ? u.boxes : u.episodes.size();
            count = Math.min(progress, limit);
            status = u.tasksDone.contains(id) ? 2 : progress >= limit ? 1 : 0;
        }
        return obj("id", id, "type", t.get("type").getAsInt(), "task_name", t.get("task_name").getAsString(), "rewad", t.get("rewad").getAsInt(),
                "limit_count", limit, "recieve_counts", count, "status", status, "limit_time", left);
    }
}
