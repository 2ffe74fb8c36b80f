// Part of the stand-in API server (see ApiServer): m=Users, the users of data/users.json.
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UsersModule extends Module {

    /** The users by userId. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();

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

    /** 个人中心: the user as data. */
    public Object center(Request request) {
        JSONObject user = user(request);
        if (user == null) {
            return Request.fail("请先登录");
        }
        JSONObject answer = Request.ok("");
        answer.put("data", user);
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
