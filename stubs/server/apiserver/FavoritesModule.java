// Part of the stand-in API server (see ApiServer): m=Favorites, each user's liked goods
// (data/favorites.json: the goods that can be liked, and the seeded likes by user id).
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavoritesModule extends Module {

    /** The goods that can be liked, by goodsId. */
    public final Map<String, JSONObject> goods = new LinkedHashMap<>();
    /** Each user's likes ({collectId, goodsId, specId}), newest first, by userId (the Me tab counts them). */
    public final Map<String, List<JSONObject>> favorites = new LinkedHashMap<>();
    private int nextCollectId;

    /** Back to the seeded state. */
    @Override
    public void init() {
        goods.clear();
        favorites.clear();
        for (Object item : seed.getJSONArray("goods")) {
            goods.put(((JSONObject) item).getString("goodsId"), (JSONObject) item);
        }
        JSONObject seeded = seed.getJSONObject("favorites");
        for (String userId : seeded.keySet()) {
            List<JSONObject> likes = likes(userId);
            for (Object like : seeded.getJSONArray(userId)) {
                likes.add(((JSONObject) like).clone());
                nextCollectId = Math.max(nextCollectId, ((JSONObject) like).getIntValue("collectId"));
            }
        }
    }

    private List<JSONObject> likes(String userId) {
        return favorites.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>());
    }

    private JSONObject like(Request request) {
        for (JSONObject like : likes(request.param("user_id"))) {
            if (like.getString("goodsId").equals(request.param("goods_id"))) {
                return like;
            }
        }
        return null;
    }

    /** 喜欢的商品: the goods of the user's likes as data, newest sale time first. */
    public Object favlist(Request request) {
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject like : likes(request.param("user_id"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(goods.get(like.getString("goodsId")));
            row.put("collectId", like.getString("collectId"));
            data.add(row);
        }
        data.sort(Comparator.comparing((JSONObject row) -> row.getString("saleTime")).reversed());
        JSONObject answer = Request.ok("");
        answer.put("data", data);
        return answer;
    }

    /** 喜欢: result is the new collectId, -604 when the goods is liked already. */
    public Object add(Request request) {
        if (!goods.containsKey(request.param("goods_id"))) {
            return Request.fail("商品不存在");
        }
        if (like(request) != null) {
            JSONObject answer = Request.fail("已经喜欢过了");
            answer.put("result", "-604");
            return answer;
        }
        JSONObject like = new JSONObject(true);
        like.put("collectId", String.valueOf(++nextCollectId));
        like.put("goodsId", request.param("goods_id"));
        like.put("specId", request.param("spec_id"));
        likes(request.param("user_id")).add(0, like);
        JSONObject answer = Request.ok("喜欢成功");
        answer.put("result", like.getString("collectId"));
        return answer;
    }

    /** 取消喜欢 */
    public Object del(Request request) {
        JSONObject like = like(request);
        if (like == null) {
            return Request.fail("没有喜欢这件商品");
        }
        likes(request.param("user_id")).remove(like);
        return Request.ok("已删除");
    }
}
