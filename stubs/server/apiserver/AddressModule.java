// Part of the stand-in API server (see ApiServer): m=Address, the users' delivery addresses,
// seeded from data/address.json.
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressModule extends Module {

    /** Every address, each with its userId, oldest first. */
    public final List<JSONObject> addresses = new ArrayList<>();
    private int nextId = 1;

    @Override
    protected void init() {
        for (Object address : seed.getJSONArray("addresses")) {
            addresses.add((JSONObject) address);
            nextId = Math.max(nextId, ((JSONObject) address).getIntValue("addressId") + 1);
        }
    }

    /** The addresses of the request's user. */
    public List<JSONObject> of(String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject address : addresses) {
            if (address.getString("userId").equals(userId)) {
                list.add(address);
            }
        }
        return list;
    }

    /** 收货地址列表 */
    public Object list(Request request) {
        if (server.<UsersModule>module("Users").user(request) == null) {
            return Request.fail("请先登录");
        }
        JSONObject answer = Request.ok("");
        answer.put("list", of(request.param("user_id")));
        return answer;
    }

    /** 新增（address_id 为空）或修改收货地址 */
    public Object save(Request request) {
        String userId = request.param("user_id");
        if (server.<UsersModule>module("Users").user(request) == null) {
            return Request.fail("请先登录");
        }
        String mobile = request.param("mobile");
        if (mobile == null || !mobile.matches("1[0-9]{10}")) {
            return Request.fail("手机号码不正确");
        }
        JSONObject address = null;
        String addressId = request.param("address_id");
        if (addressId == null || addressId.isEmpty()) {
            address = new JSONObject(true);
            address.put("addressId", String.valueOf(nextId++));
            address.put("userId", userId);
            addresses.add(address);
        } else {
            for (JSONObject own : of(userId)) {
                if (own.getString("addressId").equals(addressId)) {
                    address = own;
                }
            }
            if (address == null) {
                return Request.fail("地址不存在");
            }
        }
        for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            address.put(key, request.param(key));
        }
        address.put("bestTime", request.param("best_time"));
        address.put("fullAreaName", request.param("province") + " " + request.param("city") + " " + request.param("district"));
        JSONObject answer = Request.ok("保存成功");
        answer.put("data", address);
        return answer;
    }
}
