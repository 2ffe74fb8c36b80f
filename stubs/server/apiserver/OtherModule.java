// Part of the stand-in API server (see ApiServer): m=Other, the feedback the users send and the
// phone numbers bound to the customer-service extensions.
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OtherModule extends Module {

    /** The feedback received (its params), oldest first. */
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** Extension code by the user's phone. */
    public final Map<String, String> phoneBinds = new LinkedHashMap<>();

    /** 意见反馈 */
    public Object feedback(Request request) {
        String content = request.param("msg_content");
        if (content == null || content.trim().isEmpty()) {
            return Request.fail("请填写反馈信息");
        }
        feedbacks.add(new LinkedHashMap<>(request.params));
        return Request.ok("感谢您的反馈，我们会尽快处理");
    }

    /** 绑定客服分机: the user's phone to the extension code. */
    public Object bindPhone(Request request) {
        phoneBinds.put(request.param("mobile"), request.param("ext_code"));
        return Request.ok("");
    }
}
