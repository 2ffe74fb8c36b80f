// Part of the stand-in API server (see ApiServer): m=Message, the messages and customer-service
// sessions of data/message.json. Every count is computed from the same lists, so the message
// centre, the trade tabs and the Me tab agree.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageModule extends Module {

    /** Every message; "kind" is the trade tab (LOGISTICS, RETURN, COMPENSATE), "userId" its owner. */
    public final List<JSONObject> messages = new ArrayList<>();
    /** Every session; "userId" its owner. */
    public final List<JSONObject> sessions = new ArrayList<>();

    @Override
    protected void init() {
        seed.getJSONArray("messages").forEach(m -> messages.add((JSONObject) m));
        seed.getJSONArray("sessions").forEach(s -> sessions.add((JSONObject) s));
    }

    private static List<JSONObject> of(List<JSONObject> all, Request request, String kind) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject item : all) {
            if (item.getString("userId").equals(request.param("user_id")) && (kind == null || kind.equals(item.getString("kind")))) {
                mine.add(item);
            }
        }
        return mine;
    }

    /** The user's unread messages of kind (any kind when null). */
    public int unread(Request request, String kind) {
        int number = 0;
        for (JSONObject message : of(messages, request, kind)) {
            number += message.getBooleanValue("read") ? 0 : 1;
        }
        return number;
    }

    private static JSONObject items(List<?> items) {
        JSONObject answer = Request.ok("");
        answer.put("items", items);
        return answer;
    }

    /** 消息类型: each type of the seed with the user's unread number of its kind. */
    public Object messageType(Request request) {
        JSONArray types = new JSONArray();
        for (Object seedType : seed.getJSONArray("types")) {
            JSONObject type = new JSONObject((JSONObject) seedType);
            type.put("number", unread(request, type.getString("type")));
            types.add(type);
        }
        return items(types);
    }

    /** 物流消息 */
    public Object OrderMessage(Request request) {
        return items(of(messages, request, "LOGISTICS"));
    }

    /** 退货消息 */
    public Object ReturnMessage(Request request) {
        return items(of(messages, request, "RETURN"));
    }

    /** 赔付消息 */
    public Object CompensateMessage(Request request) {
        return items(of(messages, request, "COMPENSATE"));
    }

    /** 标记已读: the user's message message_id. */
    public Object readMessage(Request request) {
        for (JSONObject message : of(messages, request, null)) {
            if (message.getString("messageId").equals(request.param("message_id"))) {
                message.put("read", true);
                return Request.ok("");
            }
        }
        return Request.fail("消息不存在");
    }

    /** 客服会话列表 */
    public Object sessionList(Request request) {
        return items(of(sessions, request, null));
    }

    private JSONObject session(Request request) {
        for (JSONObject session : of(sessions, request, null)) {
            if (session.getString("shopId").equals(request.param("shop_id"))) {
                return session;
            }
        }
        return null;
    }

    /** 会话已读: the session of shop_id has no unread message left. */
    public Object readSession(Request request) {
        JSONObject session = session(request);
        if (session == null) {
            return Request.fail("会话不存在");
        }
        session.put("unReadCount", 0);
        return Request.ok("");
    }

    /** 删除会话 */
    public Object delSession(Request request) {
        JSONObject session = session(request);
        if (session == null) {
            return Request.fail("会话不存在");
        }
        sessions.remove(session);
        return Request.ok("删除成功");
    }

    /** 未读总数 (the Me tab's badge): {"result":"1","message":"","total":unread messages + unread session messages}. */
    public Object noReadNumber(Request request) {
        int total = unread(request, null);
        for (JSONObject session : of(sessions, request, null)) {
            total += session.getIntValue("unReadCount");
        }
        JSONObject answer = Request.ok("");
        answer.put("total", total);
        return answer;
    }
}
