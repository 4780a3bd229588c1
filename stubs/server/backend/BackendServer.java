// Stand-in for the short-drama SDK's backend (stubs/server, README "Backend stand-in"); data file: backend-data.json beside it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the short-drama SDK's backend (stubs/server), written from the client's calls
 * (network.ApiService): an HTTP server on 127.0.0.1 that answers POST /<call> with
 * {code, msg, data, request_id}. Request bodies and the data of each answer are encoded as
 * common.CryptoUtils does (AES-GCM, the key of its data file). Its catalogue (apps, SDK config,
 * dramas, recommend materials, drama menus, goods) comes from a data file; users, follows, likes,
 * play records, orders, reward tasks and unlocks are kept in memory.
 * It is the billing stand-in too: an order stays unpaid until {@link #markPaid} is called, and a
 * reward task is verified once the ad network's reward callback, {@link #rewardVerified}, came.
 */
public final class BackendServer {

    public static final String DEFAULT_DATA = "stubs/server/backend/backend-data.json";

    private static final int TOKEN_INVALID = 401;
    private static final int BAD_REQUEST = 4000;
    private static final int SIGN_ERROR = 4001;
    private static final int NOT_ALLOWED = 4003;
    private static final int NOT_FOUND = 4004;
    // calls whose data is a list; the others answer an object
    private static final Set<String> LIST_CALLS =
            new HashSet<>(Arrays.asList("getVideoDetailList", "getAppGoodsList", "getGoodsList"));

    private final HttpServer http;
    private final SecretKeySpec key;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> tokens = new HashMap<>(); // token -> user id
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<String, Integer> likeCounts = new HashMap<>(); // like key -> likes from users
    private final Map<Integer, Integer> followCounts = new HashMap<>();
    private int serial;

    private BackendServer(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        key = new SecretKeySpec(Base64.getDecoder().decode(data.get("body_key").getAsString()), "AES");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
    }

    /**
     * Starts a server over the given data file on a free port of 127.0.0.1.
     */
    public static BackendServer start(String dataFile) throws IOException {
        BackendServer server = new BackendServer(dataFile);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The billing stand-in's only way to pay: marks the order paid and grants what it bought.
     */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) throw new IllegalArgumentException("no order " + orderNo);
        if (order.payState == 1) return;
        order.payState = 1;
        order.payTime = System.currentTimeMillis() / 1000;
        User user = user(order.userId);
        int type = order.goods.get("goods_type").getAsInt();
        if (type == 1) {
            user.memberUntil = Math.max(user.memberUntil, order.payTime)
                    + order.goods.get("vip_valid_days").getAsLong() * 86400;
        } else {
            JsonObject drama = drama(order.videoId);
            int count = type == 2 ? order.goods.get("unlock_episode_num").getAsInt() : Integer.MAX_VALUE;
            int start = type == 2 ? order.episodeNo : 1;
            order.unlocked.addAll(unlock(user, drama, start, count));
        }
    }

    /**
     * The ad network's reward callback for a task: its ad was watched to the reward.
     */
    public synchronized void rewardVerified(String taskId) {
        Task task = tasks.get(taskId);
        if (task == null) throw new IllegalArgumentException("no task " + taskId);
        task.rewarded = true;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        JsonObject answer;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String plain = decrypt(body);
            Reply reply;
            if (!"POST".equals(exchange.getRequestMethod()) || plain == null) {
                reply = Reply.error(BAD_REQUEST, "请求无法解析");
            } else {
                synchronized (this) {
                    reply = answer(call, JsonParser.parseString(plain).getAsJsonObject());
                }
            }
            if (reply == null) {
                status = 404;
                reply = Reply.error(404, "没有此接口: " + call);
            }
            answer = new JsonObject();
            answer.addProperty("code", reply.code);
            answer.addProperty("msg", reply.msg);
            JsonElement replyData = reply.data != null ? reply.data
                    : LIST_CALLS.contains(call) ? new JsonArray() : new JsonObject();
            answer.addProperty("data", encrypt(replyData.toString()));
            answer.addProperty("request_id", UUID.randomUUID().toString());
        } catch (RuntimeException e) {
            status = 500;
            answer = new JsonObject();
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
            answer.addProperty("data", "");
            answer.addProperty("request_id", UUID.randomUUID().toString());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The answer to one call, or null for a call there is none of.
     */
    private Reply answer(String call, JsonObject request) {
        if (call.equals("login")) return login(request);
        String userId = tokens.get(text(request, "token"));
        if (userId == null) return Reply.error(TOKEN_INVALID, "登录已失效，请重新登录");
        User user = user(userId);
        switch (call) {
            case "getSDKConfig":
                return Reply.ok(data.get("sdk_config"));
            case "getUserInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("user_id", userId);
                info.addProperty("expire_time", user.isMember() ? user.memberUntil : 0);
                return Reply.ok(info);
            }
            case "getFavoriteList":
            case "getChasingList":
                return Reply.ok(page(request, videoCards(user, reversed(user.follows))));
            case "getVideoHistoryList":
            case "getVideoUnlockList":
                return history(request, user, call.equals("getVideoUnlockList"));
            case "getOrderList":
                return orderList(request, user);
            case "getRecommendList": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement material : data.getAsJsonArray("materials")) {
                    JsonObject m = material.getAsJsonObject();
                    JsonObject drama = drama(m.get("video_id").getAsInt());
                    JsonObject item = episode(user, drama, m.get("episode_no").getAsInt());
                    int materialId = m.get("recommend_material_id").getAsInt();
                    item.addProperty("recommend_material_id", materialId);
                    item.addProperty("is_like", user.likes.contains("m:" + materialId) ? 1 : 0);
                    item.addProperty("like_count", likes("m:" + materialId, 0));
                    list.add(item);
                }
                return Reply.ok(page(request, list));
            }
            case "getTvList": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement menu : data.getAsJsonArray("menus")) {
                    JsonObject m = menu.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("menu_id", m.get("menu_id").getAsInt());
                    row.addProperty("menu_name", m.get("menu_name").getAsString());
                    JsonArray videos = new JsonArray();
                    for (JsonElement card : videoCards(user, ids(m.getAsJsonArray("video_ids")))) videos.add(card);
                    row.add("video_list", videos);
                    list.add(row);
                }
                return Reply.ok(page(request, list));
            }
            case "getTvDetailList":
                return menuDetail(request, user);
            case "getVideoList":
                return search(request, user);
            case "getVideoDetail": {
                JsonObject drama = drama(number(request, "video_id"));
                if (drama == null) return Reply.error(NOT_FOUND, "短剧不存在");
                int last = user.lastEpisode.getOrDefault(videoId(drama), 1);
                return Reply.ok(episode(user, drama, last));
            }
            case "getVideoDetailList": {
                JsonObject drama = drama(number(request, "video_id"));
                if (drama == null) return Reply.error(NOT_FOUND, "短剧不存在");
                JsonArray list = new JsonArray();
                for (int e = 1; e <= total(drama); e++) list.add(episode(user, drama, e));
                return Reply.ok(list);
            }
            case "getVideoPlayRecord": {
                JsonObject drama = drama(number(request, "video_id"));
                int episode = number(request, "episode_no");
                if (drama == null || episode < 1 || episode > total(drama)) {
                    return Reply.error(NOT_FOUND, "剧集不存在");
                }
                user.lastEpisode.remove(videoId(drama));
                user.lastEpisode.put(videoId(drama), episode);
                user.lastPlayTime.put(videoId(drama), System.currentTimeMillis() / 1000);
                return Reply.ok(null);
            }
            case "setVideoSetFavorites":
                return setFavorites(request, user);
            case "setMaterialClick":
                return material(number(request, "recommend_material_id")) == null
                        ? Reply.error(NOT_FOUND, "推荐素材不存在") : Reply.ok(null);
            case "postAdExposure":
                return placementExists(text(request, "medium_id"), text(request, "placement_id"))
                        ? Reply.ok(null) : Reply.error(NOT_FOUND, "广告位不存在");
            case "getAppGoodsList":
            case "getGoodsList":
                return goodsList(request, call.equals("getAppGoodsList"));
            case "createOrder":
                return createOrder(request, userId);
            case "createPay":
            case "checkOrder":
                return payment(request, userId, call.equals("createPay"));
            case "motivationCreateTask":
            case "motivationCreateLastEpisodeTask":
                return createTask(request, user, userId, call.equals("motivationCreateLastEpisodeTask"));
            case "updateMotivationEcpm":
            case "motivationCheckTask":
                return task(request, user, userId, call.equals("motivationCheckTask"));
            default:
                return null;
        }
    }

    private Reply login(JsonObject request) {
        String appId = text(request, "app_id");
        String userId = text(request, "user_id");
        JsonObject app = null;
        for (JsonElement a : data.getAsJsonArray("apps")) {
            if (a.getAsJsonObject().get("app_id").getAsString().equals(appId)) app = a.getAsJsonObject();
        }
        if (app == null) return Reply.error(NOT_FOUND, "应用不存在");
        String content = "app_id=" + appId + "&package_name=" + text(request, "package_name")
                + "&timestamp=" + text(request, "timestamp") + "&user_id=" + userId
                + "&app_secret=" + app.get("app_secret").getAsString();
        if (!md5Hex(content).equals(text(request, "sign"))) return Reply.error(SIGN_ERROR, "签名错误");
        if (userId.isEmpty()) return Reply.error(BAD_REQUEST, "用户ID不能为空");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return Reply.ok(answer);
    }

    // As the plugin signs: the MD5 digest as a positive number in hex, without leading zeros.
    private static String md5Hex(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return new BigInteger(1, md5.digest(content.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply history(JsonObject request, User user, boolean unlockedOnly) {
        List<JsonElement> list = new ArrayList<>();
        List<Integer> ids = reversed(user.lastEpisode.keySet());
        if (unlockedOnly) {
            ids = new ArrayList<>();
            for (Map.Entry<Integer, TreeSet<Integer>> e : user.unlocked.entrySet()) {
                if (!e.getValue().isEmpty()) ids.add(e.getKey());
            }
        }
        for (int id : ids) {
            JsonObject drama = drama(id);
            JsonObject item = new JsonObject();
            item.addProperty("video_id", id);
            item.addProperty("video_title", drama.get("video_title").getAsString());
            item.addProperty("logo_img", drama.get("logo_img").getAsString());
            item.addProperty("video_total", total(drama));
            Integer last = user.lastEpisode.get(id);
            item.addProperty("episode_no", last == null ? "" : String.valueOf(last));
            Long time = user.lastPlayTime.get(id);
            item.addProperty("last_play_time", time == null ? "" : format(time));
            if (unlockedOnly) {
                item.addProperty("max_unlock_episode_no", String.valueOf(user.unlocked.get(id).last()));
            }
            list.add(item);
        }
        return Reply.ok(page(request, list));
    }

    private Reply orderList(JsonObject request, User user) {
        List<JsonElement> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (user(order.userId) != user) continue;
            JsonObject item = new JsonObject();
            item.addProperty("order_no", order.orderNo);
            item.addProperty("goods_name", order.goods.get("goods_title").getAsString());
            item.addProperty("paid_fee", order.payState == 1 ? order.goods.get("goods_price").getAsInt() / 100f : 0f);
            item.addProperty("pay_state", order.payState);
            item.addProperty("pay_time", order.payState == 1 ? format(order.payTime) : "");
            item.addProperty("refund_fee", 0);
            list.add(0, item);
        }
        return Reply.ok(page(request, list));
    }

    private Reply menuDetail(JsonObject request, User user) {
        int menuId = number(request, "menu_id");
        for (JsonElement menu : data.getAsJsonArray("menus")) {
            JsonObject m = menu.getAsJsonObject();
            if (m.get("menu_id").getAsInt() != menuId) continue;
            List<JsonElement> list = new ArrayList<>();
            for (int id : ids(m.getAsJsonArray("video_ids"))) list.add(listItem(user, drama(id)));
            JsonObject answer = page(request, list);
            answer.addProperty("nemu_id", menuId);
            answer.addProperty("nemu_name", m.get("menu_name").getAsString());
            answer.addProperty("guide_writing", m.get("guide_writing").getAsString());
            return Reply.ok(answer);
        }
        return Reply.error(NOT_FOUND, "剧单不存在");
    }

    private Reply search(JsonObject request, User user) {
        String keyword = text(request, "keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement d : data.getAsJsonArray("dramas")) {
            JsonObject drama = d.getAsJsonObject();
            String text = (drama.get("video_title").getAsString() + " " + drama.get("performer").getAsString()
                    + " " + drama.get("tag_list")).toLowerCase(Locale.ROOT);
            if (keyword.isEmpty() || !text.contains(keyword)) continue;
            JsonObject item = listItem(user, drama);
            item.addProperty("performer", drama.get("performer").getAsString());
            item.addProperty("is_new_video", drama.get("is_new_video").getAsInt());
            list.add(item);
        }
        return Reply.ok(page(request, list));
    }

    /**
     * type "1" likes an episode, "2" follows the drama, "4" likes a recommend material (its id in
     * episode_no); each call turns the one it names over.
     */
    private Reply setFavorites(JsonObject request, User user) {
        JsonObject drama = drama(number(request, "video_id"));
        if (drama == null) return Reply.error(NOT_FOUND, "短剧不存在");
        int videoId = videoId(drama);
        String type = text(request, "type");
        String likeKey = type.equals("4") ? "m:" + text(request, "episode_no")
                : videoId + ":" + text(request, "episode_no");
        if (type.equals("2")) {
            boolean follow = !user.follows.remove(videoId);
            if (follow) user.follows.add(videoId);
            followCounts.merge(videoId, follow ? 1 : -1, Integer::sum);
        } else if (type.equals("1") || type.equals("4")) {
            boolean like = !user.likes.remove(likeKey);
            if (like) user.likes.add(likeKey);
            likeCounts.merge(likeKey, like ? 1 : -1, Integer::sum);
        } else {
            return Reply.error(BAD_REQUEST, "操作类型错误");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_like", user.likes.contains(likeKey) ? 1 : 0);
        answer.addProperty("is_favorites", user.follows.contains(videoId) ? 1 : 0);
        return Reply.ok(answer);
    }

    // App goods are the memberships; an episode is offered every kind.
    private Reply goodsList(JsonObject request, boolean appGoods) {
        if (!appGoods && drama(number(request, "video_id")) == null) return Reply.error(NOT_FOUND, "短剧不存在");
        JsonArray list = new JsonArray();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (!appGoods || goods.getAsJsonObject().get("goods_type").getAsInt() == 1) list.add(goods);
        }
        return Reply.ok(list);
    }

    private Reply createOrder(JsonObject request, String userId) {
        JsonObject goods = null;
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goods_id").getAsInt() == number(request, "goods_id")) goods = g.getAsJsonObject();
        }
        if (goods == null) return Reply.error(NOT_FOUND, "商品不存在");
        int videoId = number(request, "video_id");
        int episodeNo = number(request, "episode_no");
        if (goods.get("goods_type").getAsInt() != 1) {
            JsonObject drama = drama(videoId);
            if (drama == null || episodeNo < 1 || episodeNo > total(drama)) return Reply.error(NOT_FOUND, "剧集不存在");
        }
        Order order = new Order("SO" + System.currentTimeMillis() + (++serial), userId, goods, videoId, episodeNo);
        orders.put(order.orderNo, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("order_no", order.orderNo);
        return Reply.ok(answer);
    }

    private Reply payment(JsonObject request, String userId, boolean pay) {
        Order order = orders.get(text(request, "order_no"));
        if (order == null || !order.userId.equals(userId)) return Reply.error(NOT_FOUND, "订单不存在");
        JsonObject answer = new JsonObject();
        if (pay) {
            // the payment data a payment app would take; here nothing takes it and the order stays unpaid
            JsonObject orderInfo = new JsonObject();
            orderInfo.addProperty("order_no", order.orderNo);
            orderInfo.addProperty("pay_order_no", "PAY" + order.orderNo);
            JsonObject paymentInfo = new JsonObject();
            paymentInfo.addProperty("body", "backend-standin://pay?order_no=" + order.orderNo
                    + "&pay_method=" + number(request, "pay_method"));
            answer.add("orderInfo", orderInfo);
            answer.add("paymentInfo", paymentInfo);
        } else {
            answer.addProperty("pay_state", order.payState);
            answer.addProperty("goods_type", order.goods.get("goods_type").getAsInt());
            JsonArray episodes = new JsonArray();
            for (int e : order.unlocked) episodes.add(e);
            answer.add("episode_no_list", episodes);
        }
        return Reply.ok(answer);
    }

    private Reply createTask(JsonObject request, User user, String userId, boolean firstLocked) {
        JsonObject drama = drama(number(request, "video_id"));
        if (drama == null) return Reply.error(NOT_FOUND, "短剧不存在");
        if (drama.get("is_iaa").getAsInt() != 1) return Reply.error(NOT_ALLOWED, "本剧不支持看广告解锁");
        int episode = firstLocked ? 0 : number(request, "episode_no");
        for (int e = 1; firstLocked && episode == 0 && e <= total(drama); e++) {
            if (user.isLocked(drama, e)) episode = e;
        }
        JsonObject answer = new JsonObject();
        if (episode < 1 || !user.isLocked(drama, episode)) {
            answer.addProperty("task_id", "");
            answer.addProperty("is_unlock", 1);
            return Reply.ok(answer);
        }
        Task task = new Task("T" + System.currentTimeMillis() + (++serial), userId, videoId(drama), episode);
        tasks.put(task.taskId, task);
        answer.addProperty("task_id", task.taskId);
        answer.addProperty("is_unlock", 0);
        return Reply.ok(answer);
    }

    // The reward unlocks the SDK config's motivation_unlock_num episodes from the task's one.
    private Reply task(JsonObject request, User user, String userId, boolean check) {
        Task task = tasks.get(text(request, "task_id"));
        if (task == null || !task.userId.equals(userId)) return Reply.error(NOT_FOUND, "任务不存在");
        if (!check) return Reply.ok(null);
        if (task.rewarded && task.unlocked == null) {
            int count = data.getAsJsonObject("sdk_config").get("motivation_unlock_num").getAsInt();
            task.unlocked = unlock(user, drama(task.videoId), task.episodeNo, count);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("state", task.unlocked != null ? 1 : 0);
        JsonArray episodes = new JsonArray();
        if (task.unlocked != null) {
            for (int e : task.unlocked) episodes.add(String.valueOf(e));
        }
        answer.add("unlock_episode_list", episodes);
        return Reply.ok(answer);
    }

    // Unlocks up to count locked episodes from start on; answers the ones it unlocked.
    private static List<Integer> unlock(User user, JsonObject drama, int start, int count) {
        List<Integer> done = new ArrayList<>();
        for (int e = Math.max(start, 1); e <= total(drama) && done.size() < count; e++) {
            if (user.isLocked(drama, e)) {
                user.unlocked.computeIfAbsent(videoId(drama), k -> new TreeSet<>()).add(e);
                done.add(e);
            }
        }
        return done;
    }

    // One episode (or the drama at that episode) as VideoDetailBean has it.
    private JsonObject episode(User user, JsonObject drama, int episode) {
        int id = videoId(drama);
        JsonObject item = new JsonObject();
        item.addProperty("video_id", id);
        item.addProperty("video_title", drama.get("video_title").getAsString());
        item.addProperty("introduce", drama.get("introduce").getAsString());
        item.addProperty("video_total", total(drama));
        item.addProperty("episode_no", String.valueOf(episode));
        item.addProperty("last_episode_no", user.lastEpisode.getOrDefault(id, 1));
        item.addProperty("is_lock", user.isLocked(drama, episode) ? 1 : 0);
        item.addProperty("is_favorites", user.follows.contains(id) ? 1 : 0);
        item.addProperty("favorites_count", drama.get("favorites_count").getAsInt() + followCounts.getOrDefault(id, 0));
        String likeKey = id + ":" + episode;
        item.addProperty("is_like", user.likes.contains(likeKey) ? 1 : 0);
        item.addProperty("like_count", likes(likeKey, drama.get("like_count").getAsInt()));
        item.addProperty("is_iaa", drama.get("is_iaa").getAsInt());
        item.addProperty("is_iap", drama.get("is_iap").getAsInt());
        item.addProperty("wx_registration_number", drama.get("wx_registration_number").getAsString());
        item.addProperty("recommend_material_id", 0);
        item.addProperty("video_app_id", drama.get("video_app_id").getAsInt());
        item.addProperty("tcplayer_file_id", "vod-" + id + "-" + episode);
        item.addProperty("tcplayer_sign", "sign-" + id + "-" + episode);
        item.addProperty("tcplayer_sign_264", "sign264-" + id + "-" + episode);
        item.addProperty("episode_img", drama.get("logo_img").getAsString());
        return item;
    }

    // A drama card of the follow list and the drama menus (BaseVideoBean).
    private List<JsonElement> videoCards(User user, List<Integer> ids) {
        List<JsonElement> list = new ArrayList<>();
        for (int id : ids) {
            JsonObject drama = drama(id);
            JsonObject card = new JsonObject();
            card.addProperty("logo_img", drama.get("logo_img").getAsString());
            card.addProperty("video_id", id);
            card.addProperty("video_title", drama.get("video_title").getAsString());
            card.addProperty("last_episode_no", String.valueOf(user.lastEpisode.getOrDefault(id, 1)));
            card.addProperty("video_total", String.valueOf(total(drama)));
            list.add(card);
        }
        return list;
    }

    // A drama row of a menu's list and of the search results.
    private JsonObject listItem(User user, JsonObject drama) {
        JsonObject item = new JsonObject();
        item.addProperty("video_id", videoId(drama));
        item.addProperty("is_favorites", user.follows.contains(videoId(drama)) ? 1 : 0);
        item.addProperty("video_title", drama.get("video_title").getAsString());
        item.addProperty("logo_img", drama.get("logo_img").getAsString());
        item.addProperty("video_total", String.valueOf(total(drama)));
        item.add("tag_list", drama.get("tag_list"));
        item.addProperty("introduce", drama.get("introduce").getAsString());
        return item;
    }

    // One page of a list as the client's paged beans read it.
    private static JsonObject page(JsonObject request, List<JsonElement> all) {
        int page = Math.max(number(request, "page"), 1);
        int size = number(request, "page_size") > 0 ? number(request, "page_size") : 15;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("page_size", size);
        answer.addProperty("pages", (all.size() + size - 1) / size);
        answer.addProperty("total", all.size());
        answer.add("list", list);
        return answer;
    }

    private JsonObject drama(int videoId) {
        for (JsonElement d : data.getAsJsonArray("dramas")) {
            if (d.getAsJsonObject().get("video_id").getAsInt() == videoId) return d.getAsJsonObject();
        }
        return null;
    }

    private JsonObject material(int materialId) {
        for (JsonElement m : data.getAsJsonArray("materials")) {
            if (m.getAsJsonObject().get("recommend_material_id").getAsInt() == materialId) return m.getAsJsonObject();
        }
        return null;
    }

    private boolean placementExists(String mediumId, String placementId) {
        for (JsonElement m : data.getAsJsonObject("sdk_config").getAsJsonArray("mediums")) {
            JsonObject medium = m.getAsJsonObject();
            if (!medium.get("medium_id").getAsString().equals(mediumId)) continue;
            for (Map.Entry<String, JsonElement> field : medium.entrySet()) {
                if (field.getKey().endsWith("placement_id") && field.getValue().getAsString().equals(placementId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int likes(String likeKey, int base) {
        return base + likeCounts.getOrDefault(likeKey, 0);
    }

    private User user(String userId) {
        return users.computeIfAbsent(userId, id -> new User());
    }

    private static int videoId(JsonObject drama) {
        return drama.get("video_id").getAsInt();
    }

    private static int total(JsonObject drama) {
        return drama.get("episodes").getAsInt();
    }

    private static List<Integer> ids(JsonArray array) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : array) ids.add(e.getAsInt());
        return ids;
    }

    private static List<Integer> reversed(Set<Integer> set) {
        List<Integer> list = new ArrayList<>(set);
        java.util.Collections.reverse(list);
        return list;
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // A number the client sends as a JSON number or as text; 0 when absent or not a number.
    private static int number(JsonObject request, String name) {
        try {
            return (int) Double.parseDouble(text(request, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private String encrypt(String text) {
        try {
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(nonce, nonce.length + sealed.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String text) {
        try {
            byte[] sealed = Base64.getDecoder().decode(text.trim());
            if (sealed.length <= 12) return null;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, sealed, 0, 12));
            return new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    private static final class Reply {
        final int code;
        final String msg;
        final JsonElement data;

        private Reply(int code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(JsonElement data) {
            return new Reply(0, "success", data);
        }

        static Reply error(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    private static final class User {
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<String> likes = new HashSet<>();
        final Map<Integer, Integer> lastEpisode = new LinkedHashMap<>(); // in the order last played
        final Map<Integer, Long> lastPlayTime = new HashMap<>();
        final Map<Integer, TreeSet<Integer>> unlocked = new LinkedHashMap<>();
        long memberUntil; // seconds

        boolean isMember() {
            return memberUntil > System.currentTimeMillis() / 1000;
        }

        boolean isLocked(JsonObject drama, int episode) {
            if (episode <= drama.get("free_episodes").getAsInt() || isMember()) return false;
            TreeSet<Integer> open = unlocked.get(videoId(drama));
            return open == null || !open.contains(episode);
        }
    }

    private static final class Order {
        final String orderNo;
        final String userId;
        final JsonObject goods;
        final int videoId;
        final int episodeNo;
        final List<Integer> unlocked = new ArrayList<>();
        int payState; // 0 unpaid, 1 paid
        long payTime;

        Order(String orderNo, String userId, JsonObject goods, int videoId, int episodeNo) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.goods = goods;
            this.videoId = videoId;
            this.episodeNo = episodeNo;
        }
    }

    private static final class Task {
        final String taskId;
        final String userId;
        final int videoId;
        final int episodeNo;
        boolean rewarded;
        List<Integer> unlocked; // set once the verified reward has unlocked its episodes

        Task(String taskId, String userId, int videoId, int episodeNo) {
            this.taskId = taskId;
            this.userId = userId;
            this.videoId = videoId;
            this.episodeNo = episodeNo;
        }
    }
}
