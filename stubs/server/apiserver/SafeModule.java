// Part of the stand-in API server (see ApiServer): m=Safe, the orders and returns of the user of
// data/safe.json: the lists by type and page, and the order actions changing the orders' states.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SafeModule extends Module {

    /** The orders, newest first; actions change them in place. */
    public final List<JSONObject> orders = new ArrayList<>();
    private int pageSize;
    /** The next this many list requests fail (HTTP 500), for the failure paths. */
    public int failNext;
    /** The next this many order lists are answered with result "0", for the unsuccessful answers. */
    public int refuseNext;

    @Override
    protected void init() {
        pageSize = seed.getIntValue("pageSize");
        reset();
    }

    /** Back to the seeded orders. */
    public synchronized void reset() {
        failNext = 0;
        refuseNext = 0;
        orders.clear();
        for (Object order : seed.getJSONArray("orders")) {
            orders.add(JSON.parseObject(JSON.toJSONString(order)));
        }
    }

    public JSONObject order(String orderNo) {
        for (JSONObject order : orders) {
            if (order.getString("orderNo").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    private boolean isOwner(Request request) {
        return seed.getString("userId").equals(request.param("user_id"));
    }

    /** 订单列表: type 1 all, 2-4 the states of seed "types"; nextPage 0 on the last page. */
    public Object orderList(Request request) {
        failIfAsked();
        if (refuseNext > 0) {
            refuseNext--;
            return Request.fail("服务器繁忙");
        }
        JSONArray states = seed.getJSONObject("types").getJSONArray(request.param("type"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : isOwner(request) ? orders : new ArrayList<JSONObject>()) {
            if (states == null || states.contains(order.getString("orderState"))) {
                list.add(view(order));
            }
        }
        int page = request.intParam("nowpage", 1);
        JSONObject answer = Request.ok("");
        answer.put("orders", Request.page(list, page, pageSize));
        answer.put("nextPage", page * pageSize < list.size() ? page + 1 : 0);
        return answer;
    }

    /** An order as the list shows it: goods filled in, amount, count, state text and delivery. */
    private JSONObject view(JSONObject order) {
        JSONObject view = new JSONObject(true);
        view.putAll(order);
        view.putAll(seed.getJSONObject("service"));
        view.putIfAbsent("isProxyPay", "0");
        view.putIfAbsent("payState", "0");
        BigDecimal amount = BigDecimal.ZERO;
        int num = 0;
        JSONArray goods = new JSONArray();
        for (Object line : order.getJSONArray("goods")) {
            JSONObject item = goods(((JSONObject) line).getString("goodsId"));
            item.putAll((JSONObject) line);
            item.put("orderNo", order.getString("orderNo"));
            item.putIfAbsent("isBask", "1");
            amount = amount.add(new BigDecimal(item.getString("price")).multiply(new BigDecimal(item.getString("num"))));
            num += item.getIntValue("num");
            goods.add(item);
        }
        view.put("goods", goods);
        view.put("orderAmount", amount.setScale(2).toPlainString());
        view.put("num", String.valueOf(num));
        JSONArray state = seed.getJSONObject("states").getJSONArray(order.getString("orderState"));
        JSONObject stateText = new JSONObject();
        stateText.put("text", state.getString(0));
        stateText.put("color", state.getString(1));
        view.put("stateText", stateText);
        if (Arrays.asList("5", "9").contains(order.getString("orderState"))) {
            JSONObject delivery = new JSONObject();
            delivery.put("text", seed.getString("delivery"));
            view.put("delivery", delivery);
        }
        return view;
    }

    private JSONObject goods(String goodsId) {
        JSONObject goods = new JSONObject(true);
        goods.put("goodsId", goodsId);
        goods.putAll(seed.getJSONObject("goods").getJSONObject(goodsId));
        return goods;
    }

    /** 退款/售后: the returned goods; nextPage "" on the last page. */
    public Object returnGoodsList(Request request) {
        failIfAsked();
        List<JSONObject> list = new ArrayList<>();
        for (Object line : isOwner(request) ? seed.getJSONArray("returns") : new JSONArray()) {
            JSONObject item = goods(((JSONObject) line).getString("goodsId"));
            item.putAll((JSONObject) line);
            list.add(item);
        }
        int page = request.intParam("nowpage", 1);
        JSONObject answer = Request.ok("");
        answer.put("orders", Request.page(list, page, pageSize));
        answer.put("nextPage", page * pageSize < list.size() ? String.valueOf(page + 1) : "");
        return answer;
    }

    /** 取消订单: a wait-pay order becomes cancelled by the user. */
    public Object cancel(Request request) {
        return change(request, Arrays.asList("0"), "21", "订单已取消");
    }

    /** 确认收货: a sent order becomes complete, its goods open for review. */
    public Object confirm(Request request) {
        Object answer = change(request, Arrays.asList("5", "9"), "10", "已确认收货");
        JSONObject order = order(request.param("order_no"));
        if (order != null && "10".equals(order.getString("orderState"))) {
            for (Object line : order.getJSONArray("goods")) {
                ((JSONObject) line).putIfAbsent("isBask", "0");
            }
        }
        return answer;
    }

    /** 删除订单: only closed, cancelled or complete orders. */
    public Object delete(Request request) {
        JSONObject order = order(request.param("order_no"));
        if (!isOwner(request) || order == null || !Arrays.asList("2", "10", "20", "21").contains(order.getString("orderState"))) {
            return Request.fail("该订单不能删除");
        }
        orders.remove(order);
        return Request.ok("订单已删除");
    }

    /** 代付结果: success once the friend has paid (payState "1"). */
    public Object proxyPayState(Request request) {
        JSONObject order = order(request.param("order_no"));
        if (!isOwner(request) || order == null || !"1".equals(order.getString("payState"))) {
            return Request.fail("好友还未付款");
        }
        return Request.ok("好友已付款");
    }

    private void failIfAsked() {
        if (failNext > 0) {
            failNext--;
            throw new IllegalStateException("服务器繁忙");
        }
    }

    private Object change(Request request, List<String> from, String to, String message) {
        JSONObject order = order(request.param("order_no"));
        if (!isOwner(request) || order == null || !from.contains(order.getString("orderState"))) {
            return Request.fail("订单状态已变化，请刷新");
        }
        order.put("orderState", to);
        return Request.ok(message);
    }
}
