// Part of the stand-in API server (see ApiServer): m=Goods, the goods of data/goods.json with
// their details and specs. Picture paths "/upload/<name>.png|gif" in the seed become pictures of
// one colour that the server serves; "openIn"/"closeIn" of a goods (ms from the server's start)
// set its sale's open and close times.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.imageio.ImageIO;

public class GoodsModule extends Module {

    /** The goods by gsId: {"data": goods, "detail": detail, "norms": specs}. */
    public final Map<String, JSONObject> goods = new LinkedHashMap<>();

    /** Back to the seeded state. */
    @Override
    public void init() {
        goods.clear();
        long now = System.currentTimeMillis();
        for (Object item : seed.getJSONArray("goods")) {
            JSONObject one = JSON.parseObject(((JSONObject) pictures(server, item)).toJSONString());
            JSONObject data = one.getJSONObject("data");
            for (String key : new String[]{"open", "close"}) {
                if (one.containsKey(key + "In")) {
                    String field = "gs" + Character.toUpperCase(key.charAt(0)) + key.substring(1) + "Time";
                    data.put(field, now + one.getLongValue(key + "In"));
                    one.getJSONObject("detail").put(field, data.getLongValue(field));
                }
            }
            goods.put(data.getString("gsId"), one);
        }
    }

    /**
     * 商品详情: the goods, its detail (with the server time, its impressions, its count of likes in
     * m=Favorites and the other goods as picks) and its specs.
     */
    public Object info(Request request) {
        JSONObject one = goods.get(request.param("goods_id"));
        if (one == null) {
            return Request.fail("商品不存在");
        }
        BaskOrderModule bask = server.module("bask_order");
        String gsId = request.param("goods_id");
        JSONObject detail = one.getJSONObject("detail");
        detail.put("currentTime", System.currentTimeMillis());
        detail.put("impressList", bask.impressions(gsId));
        int favCount = 0;
        for (List<JSONObject> likes : server.<FavoritesModule>module("Favorites").favorites.values()) {
            for (JSONObject like : likes) {
                favCount += gsId.equals(like.getString("goodsId")) ? 1 : 0;
            }
        }
        detail.put("favCount", favCount);
        JSONArray picks = new JSONArray();
        for (JSONObject other : goods.values()) {
            JSONObject data = other.getJSONObject("data");
            if (!data.getString("gsId").equals(gsId) && picks.size() < 3) {
                JSONObject pick = new JSONObject(true);
                pick.put("goodsId", data.getString("gsId"));
                pick.put("goodsName", data.getString("gsName"));
                pick.put("imgUrl", data.getString("gsImgUrl2"));
                pick.put("crazyPrice", data.getString("gsLowPrice"));
                pick.put("shopPrice", data.getString("gsHighPrice"));
                pick.put("flashPrice", data.getString("flashPrice"));
                picks.add(pick);
            }
        }
        detail.put("pickGoodsList", picks);
        one.getJSONObject("data").put("entryLabel", bask.countOfGoods(gsId) + "条晒单");
        JSONObject answer = Request.ok("");
        answer.putAll(one);
        return answer;
    }

    /** Replaces the picture paths in value (a seed object, array or string), serving each picture. */
    static Object pictures(ApiServer server, Object value) {
        if (value instanceof JSONObject) {
            for (Entry<String, Object> e : ((JSONObject) value).entrySet()) {
                e.setValue(pictures(server, e.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, pictures(server, array.get(i)));
            }
        } else if (value instanceof String && ((String) value).startsWith("/upload/")) {
            String name = ((String) value).substring("/upload/".length());
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(name.hashCode() & 0xffffff));
            graphics.fillRect(0, 0, 120, 120);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return server.putUpload(name, out.toByteArray());
        }
        return value;
    }
}
