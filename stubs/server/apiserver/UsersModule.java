// Part of the stand-in API server (see ApiServer): m=Users, the users of data/users.json, their
// logins (phone and password, or a third-party account), phone binding and avatars.
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UsersModule extends Module {

    /** The users by userId. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Third-party accounts ("<other_login>:<account>") to userId. */
    public final Map<String, String> accounts = new LinkedHashMap<>();
    /** The last verification code sent to each mobile (no SMS here: tests read it). */
    public final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 20001;

    @Override
    protected void init() {
        for (Object user : seed.getJSONArray("users")) {
            users.put(((JSONObject) user).getString("userId"), (JSONObject) user);
        }
    }

    /** The user of the request's user_id, or null. */
    public JSONObject user(Request request) {
        return users.get(request.param("user_id"));
    }

    private JSONObject byName(String userName) {
        for (JSONObject user : users.values()) {
            if (userName != null && userName.equals(user.getString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject newUser(String userName, String headIcon) {
        JSONObject user = new JSONObject(true);
        user.put("userId", String.valueOf(nextId++));
        user.put("userName", userName);
        user.put("nickName", "");
        user.put("headIcon", headIcon == null ? "" : headIcon);
        user.put("memberType", 0);
        users.put(user.getString("userId"), user);
        return user;
    }

    /** The login answer: the user as LoginResponce (binding = has a mobile). */
    private JSONObject loggedIn(JSONObject user, String message) {
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"userId", "userName", "nickName", "memberType"}) {
            data.put(key, user.get(key));
        }
        data.put("binding", user.containsKey("mobile"));
        JSONObject answer = Request.ok(message);
        answer.put("data", data);
        return answer;
    }

    /** 手机号 + 密码登录 */
    public Object login(Request request) {
        JSONObject user = byName(request.param("user_name"));
        if (user == null || !user.getString("password").equals(request.param("password"))) {
            return Request.fail("账号或密码错误");
        }
        return loggedIn(user, "登录成功");
    }

    /** 手机号注册，注册即登录 */
    public Object register(Request request) {
        String mobile = request.param("user_name");
        if (byName(mobile) != null) {
            return Request.fail("该手机号已注册");
        }
        JSONObject user = newUser(mobile, "");
        user.put("mobile", mobile);
        user.put("password", request.param("password"));
        return loggedIn(user, "注册成功");
    }

    /** 第三方登录：新账号建一个未绑定手机的用户 */
    public Object otherlogin(Request request) {
        String key = request.param("other_login") + ":" + request.param("account");
        JSONObject user = users.get(accounts.get(key));
        if (user == null) {
            user = newUser(request.param("user_name"), request.param("avatar"));
            user.put("nickName", request.param("user_name"));
            accounts.put(key, user.getString("userId"));
        }
        return loggedIn(user, "登录成功");
    }

    /** 发送验证码 */
    public Object sendCode(Request request) {
        String mobile = request.param("mobile");
        if (mobile == null || !mobile.matches("1[0-9]{10}")) {
            return Request.fail("手机号不正确");
        }
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return Request.ok("验证码已发送");
    }

    /**
     * 第三方账号绑定手机：手机号已是某个用户的，第三方账号并到那个用户；否则这个用户得到手机号和密码。
     * 推荐人手机号记为该用户的推荐人（还没有时）。
     */
    public Object bindPhone(Request request) {
        JSONObject user = user(request);
        String mobile = request.param("mobile");
        if (user == null) {
            return Request.fail("请先登录");
        }
        String code = mobile == null ? null : codes.get(mobile);
        if (code == null || !code.equals(request.param("code"))) {
            return Request.fail("验证码错误");
        }
        codes.remove(mobile);
        JSONObject owner = byName(mobile);
        if (owner != null && owner != user) {
            for (Map.Entry<String, String> account : accounts.entrySet()) {
                if (account.getValue().equals(user.getString("userId"))) {
                    account.setValue(owner.getString("userId"));
                }
            }
            users.remove(user.getString("userId"));
            user = owner;
        } else {
            user.put("mobile", mobile);
            user.put("password", request.param("password"));
        }
        String referrer = request.param("recommend_phone");
        if (referrer != null && !referrer.isEmpty() && !user.containsKey("referrerPhone")) {
            user.put("referrerPhone", referrer);
        }
        return loggedIn(user, "绑定成功");
    }

    /** 绑定推荐人：推荐人须是另一个已注册的手机号，只能绑定一次 */
    public Object bindReferrer(Request request) {
        JSONObject user = user(request);
        String mobile = request.param("mobile");
        if (user == null) {
            return Request.fail("请先登录");
        }
        if (user.containsKey("referrerPhone")) {
            return Request.fail("已绑定推荐人");
        }
        if (mobile == null || mobile.equals(user.getString("mobile"))) {
            return Request.fail("不能绑定自己为推荐人");
        }
        if (byName(mobile) == null) {
            return Request.fail("推荐人不存在");
        }
        user.put("referrerPhone", mobile);
        return Request.ok("绑定成功");
    }

    /** 个人中心的入口（data/users.json 的 links）；已绑定推荐人的用户没有推荐人入口 */
    public Object centerConf(Request request) {
        JSONObject user = user(request);
        List<JSONObject> links = new ArrayList<>();
        for (Object item : seed.getJSONArray("links")) {
            JSONObject link = ((JSONObject) item).clone();
            if (!("referees".equals(link.getString("tag")) && user != null && user.containsKey("referrerPhone"))) {
                link.put("url", absolute(link.getString("url")));
                links.add(link);
            }
        }
        JSONObject answer = Request.ok("");
        answer.put("links", links);
        return answer;
    }

    /** A path of this server ("/wap/…") as a full URL. */
    private String absolute(String url) {
        return url != null && url.startsWith("/") ? server.url() + url : url;
    }

    /** 推荐清零：忘掉用户浏览记下的偏好 */
    public Object resetPreference(Request request) {
        JSONObject user = user(request);
        if (user == null) {
            return Request.fail("请先登录");
        }
        user.remove("preferences");
        return Request.ok("推荐已清零");
    }

    /**
     * 个人中心: the user's avatar, promo entry and member type, with the counts computed from the
     * other modules' state: likes of Favorites; orders waiting for payment, for sending and on their
     * way (each of these also a logistics card), and returns of Safe.
     */
    public Object center(Request request) {
        JSONObject user = user(request);
        if (user == null) {
            return Request.fail("请先登录");
        }
        String userId = user.getString("userId");
        JSONObject data = new JSONObject(true);
        data.put("headIcon", user.getString("headIcon"));
        data.put("entryUrl", absolute(user.getString("entryUrl")));
        data.put("memberType", user.getIntValue("memberType"));
        List<JSONObject> likes = server.<FavoritesModule>module("Favorites").favorites.get(userId);
        data.put("likeCount", likes == null ? 0 : likes.size());
        data.put("brandCount", 0);
        data.put("historyCount", 0);
        SafeModule safe = server.module("Safe");
        boolean owner = userId.equals(safe.seed.getString("userId"));
        int[] byState = new int[3];
        List<JSONObject> logistics = new ArrayList<>();
        for (JSONObject order : owner ? safe.orders : new ArrayList<JSONObject>()) {
            String state = order.getString("orderState");
            int kind = "0".equals(state) ? 0 : "1".equals(state) ? 1 : "5".equals(state) || "9".equals(state) ? 2 : -1;
            if (kind >= 0) {
                byState[kind]++;
            }
            if (kind == 2) {
                JSONObject card = new JSONObject(true);
                card.put("orderCode", order.getString("orderNo"));
                card.put("orderStatus", safe.seed.getJSONObject("states").getJSONArray(state).getString(0));
                card.put("logisticsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getLongValue("orderTime") * 1000L)));
                card.put("logisticsStepLog", safe.seed.getString("delivery"));
                card.put("imageUrl", "");
                logistics.add(card);
            }
        }
        data.put("nopayCount", String.valueOf(byState[0]));
        data.put("waitSendCount", String.valueOf(byState[1]));
        data.put("waitgoodsCount", byState[2]);
        data.put("reGoodsCount", owner ? safe.seed.getJSONArray("returns").size() : 0);
        data.put("logistics", logistics);
        JSONObject answer = Request.ok("");
        answer.put("data", data);
        return answer;
    }

    /** 上传头像: the file "head" becomes the user's headIcon. */
    public Object imageHead(Request request) {
        JSONObject user = user(request);
        byte[] head = request.files.get("head");
        if (user == null || head == null) {
            return Request.fail(user == null ? "请先登录" : "请选择头像");
        }
        user.put("headIcon", server.putUpload("head_" + user.getString("userId") + "_" + System.nanoTime() + ".jpg", head));
        JSONObject answer = Request.ok("上传成功");
        answer.put("headIcon", user.getString("headIcon"));
        return answer;
    }
}
