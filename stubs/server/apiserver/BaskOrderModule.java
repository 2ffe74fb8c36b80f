// Part of the stand-in API server (see ApiServer): m=bask_order, the buyers' reviews ("晒单") of
// data/bask_order.json: a goods' reviews with its impression tags, the hot reviews with their
// category tags, a user's reviews and liked reviews, likes and deletes, and the goods a user can
// still review. Pages start at nowpage=0; nextPage is the next one, "" after the last.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BaskOrderModule extends Module {

    static final int PAGE_SIZE = 5;

    /** The reviews, newest first; each keeps its "userId", "catId", "impressIds" and "likedBy". */
    public final List<JSONObject> basks = new ArrayList<>();
    /** The goods each user has bought and not reviewed yet, by userId. */
    public JSONObject toReview;

    /** Back to the seeded state. */
    @Override
    public void init() {
        basks.clear();
        for (Object bask : (JSONArray) GoodsModule.pictures(server, seed.getJSONArray("basks"))) {
            basks.add(JSON.parseObject(((JSONObject) bask).toJSONString()));
        }
        toReview = JSON.parseObject(seed.getJSONObject("toReview").toJSONString());
    }

    /** The impression tags of a goods. */
    public JSONArray impressions(String goodsId) {
        JSONArray list = seed.getJSONObject("impressions").getJSONArray(goodsId);
        return list == null ? new JSONArray() : list;
    }

    public int countOfGoods(String goodsId) {
        int count = 0;
        for (JSONObject bask : basks) {
            count += goodsId.equals(bask.getString("goodsId")) ? 1 : 0;
        }
        return count;
    }

    /** 晒单列表: type 1 the goods' reviews (by impressId), type 2 the hot reviews (by catId). */
    public Object lists(Request request) {
        boolean ofGoods = "1".equals(request.param("type"));
        String tag = request.param(ofGoods ? "impressId" : "catId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject bask : basks) {
            boolean tagged = tag == null || tag.isEmpty() || (ofGoods
                    ? bask.getJSONArray("impressIds").contains(tag) : tag.equals(bask.getString("catId")));
            if (tagged && (!ofGoods || bask.getString("goodsId").equals(request.param("goods_id")))) {
                found.add(bask);
            }
        }
        JSONObject answer = page(request, found);
        answer.put("impressList", ofGoods ? impressions(request.param("goods_id")) : new JSONArray());
        answer.put("catTypeList", ofGoods ? new JSONArray() : seed.getJSONArray("categories"));
        return answer;
    }

    /** 我的晒单 */
    public Object userList(Request request) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject bask : basks) {
            if (bask.getString("userId").equals(request.param("user_id"))) {
                found.add(bask);
            }
        }
        return page(request, found);
    }

    /** 我赞过的晒单 */
    public Object userLikeList(Request request) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject bask : basks) {
            if (bask.getJSONArray("likedBy").contains(request.param("user_id"))) {
                found.add(bask);
            }
        }
        return page(request, found);
    }

    public Object delete(Request request) {
        JSONObject bask = find(request);
        if (bask == null || !bask.getString("userId").equals(request.param("user_id"))) {
            return Request.fail("删除失败");
        }
        basks.remove(bask);
        JSONObject goods = new JSONObject(true);
        goods.put("goodsId", bask.getString("goodsId"));
        goods.put("goodsName", bask.getString("goodsName"));
        toReview(request.param("user_id")).add(goods);
        return Request.ok("删除成功");
    }

    public Object like(Request request) {
        JSONObject bask = find(request);
        if (bask == null || bask.getJSONArray("likedBy").contains(request.param("user_id"))) {
            return Request.fail(bask == null ? "晒单不存在" : "您已经赞过了");
        }
        bask.getJSONArray("likedBy").add(request.param("user_id"));
        bask.put("like", bask.getIntValue("like") + 1);
        return Request.ok("点赞成功");
    }

    public Object unlike(Request request) {
        JSONObject bask = find(request);
        if (bask == null || !bask.getJSONArray("likedBy").remove(request.param("user_id"))) {
            return Request.fail(bask == null ? "晒单不存在" : "您还没有赞过");
        }
        bask.put("like", bask.getIntValue("like") - 1);
        return Request.ok("已取消点赞");
    }

    /** 可晒单的商品: the user's bought goods not yet reviewed. */
    public Object goods(Request request) {
        JSONArray list = toReview(request.param("user_id"));
        JSONObject answer = Request.ok("");
        answer.put("totals", list.size());
        answer.put("availableCount", list.size());
        answer.put("list", list);
        return answer;
    }

    private JSONArray toReview(String userId) {
        if (!toReview.containsKey(userId)) {
            toReview.put(userId, new JSONArray());
        }
        return toReview.getJSONArray(userId);
    }

    private JSONObject find(Request request) {
        for (JSONObject bask : basks) {
            if (bask.getString("boId").equals(request.param("bo_id"))) {
                return bask;
            }
        }
        return null;
    }

    /** Page nowpage (from 0) of found, each review with praise 1 when the request's user liked it. */
    private JSONObject page(Request request, List<JSONObject> found) {
        int nowpage = request.intParam("nowpage", 0);
        JSONArray list = new JSONArray();
        for (JSONObject bask : Request.page(found, nowpage + 1, PAGE_SIZE)) {
            JSONObject row = new JSONObject(true);
            row.putAll(bask);
            row.put("praise", bask.getJSONArray("likedBy").contains(request.param("user_id")) ? 1 : 0);
            list.add(row);
        }
        JSONObject answer = Request.ok("");
        answer.put("totals", found.size());
        answer.put("nextPage", (nowpage + 1) * PAGE_SIZE < found.size() ? String.valueOf(nowpage + 1) : "");
        answer.put("baskList", list);
        return answer;
    }
}
