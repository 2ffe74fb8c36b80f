// Part of the stand-in API server (see ApiServer): m=Index, the app's start data
// (data/index.json).
package apiserver;

import com.alibaba.fastjson.JSONObject;

public class IndexModule extends Module {

    /** 启动配置 */
    public Object start(Request request) {
        JSONObject answer = Request.ok("");
        answer.putAll(seed.getJSONObject("start"));
        return answer;
    }
}
