// Part of the stand-in API server (see ApiServer): m=Favorites, each user's liked goods. The goods
// are those of the Goods module; data/favorites.json seeds the likes by user id, each with the
// sale time it was liked in.
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavoritesModule extends Module {

    /** Each user's likes ({collectId, goodsId, specId, saleTime}), newest first, by userId (the Me tab counts them). */
    public final Map<String, List<JSONObject>> favorites = new LinkedHashMap<>();
    private int nextCollectId;

    /** Back to the seeded likes. */
    @Override
    public void init() {
        favorites.clear();
        for (Map.Entry<String, Object> seeded : seed.getJSONObject("favorites").entrySet()) {
            for (Object like : (List<?>) seeded.getValue()) {
                likes(seeded.getKey()).add(((JSONObject) like).clone());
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

    private JSONObject goods(String goodsId) {
        return server.<GoodsModule>module("Goods").goods.get(goodsId);
    }

    /** 喜欢的商品: the user's liked goods as data, newest sale time first; state 2 is off the shelf. */
    public Object favlist(Request request) {
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject like : likes(request.param("user_id"))) {
            JSONObject goods = goods(like.getString("goodsId"));
            JSONObject row = new JSONObject(true);
            row.put("saleTime", like.getString("saleTime"));
            row.put("collectId", like.getString("collectId"));
            row.put("goodsId", like.getString("goodsId"));
            row.put("name", goods.getJSONObject("data").getString("gsName"));
            row.put("crazyPrice", goods.getJSONObject("data").getString("gsLowPrice"));
            row.put("imgUrl", goods.getJSONObject("data").getString("gsImgUrl2"));
            row.put("status", goods.getJSONObject("detail").getString("state"));
            row.put("statusText", goods.getJSONObject("detail").getIntValue("state") == 2 ? "已下架" : "热卖中");
            for (Object norms : goods.getJSONArray("norms")) {
                for (Object attr : ((JSONObject) norms).getJSONArray("attrs")) {
                    if (((JSONObject) attr).getString("specId").equals(like.getString("specId"))) {
                        row.put("color", ((JSONObject) attr).getString("color"));
                        row.put("skuSize", ((JSONObject) attr).getString("size"));
                    }
                }
            }
            data.add(row);
        }
        data.sort(Comparator.comparing((JSONObject row) -> row.getString("saleTime")).reversed());
        JSONObject answer = Request.ok("");
        answer.put("data", data);
        return answer;
    }

    /** 喜欢: result is the new collectId, -604 when the goods is liked already; liked in its sale, or now. */
    public Object add(Request request) {
        JSONObject goods = goods(request.param("goods_id"));
        if (goods == null) {
            return Request.fail("商品不存在");
        }
        if (like(request) != null) {
            JSONObject answer = Request.fail("已经喜欢过了");
            answer.put("result", "-604");
            return answer;
        }
        long open = goods.getJSONObject("data").getLongValue("gsOpenTime");
        JSONObject like = new JSONObject(true);
        like.put("collectId", String.valueOf(++nextCollectId));
        like.put("goodsId", request.param("goods_id"));
        like.put("specId", request.param("spec_id"));
        like.put("saleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(open > 0 ? open : System.currentTimeMillis())));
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
