package server;

import com.galtatec.common.net.CommonRequestApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsarex.app.technicianlib.TechnicianRequestApi;


/**
 * Pay endpoints: orders placed or looked up, codes for a wallet payment, the signed-in
 * user's wallet. Billing is not rebuilt, so every order answers unpaid. From the "pay" store.
 */
final class PayEndpoints {

    static void register() {
        StubServer.register(StubServer.path(CommonRequestApi.API_PAY_INFO), PayEndpoints::payInfo);
        StubServer.register(StubServer.path(CommonRequestApi.API_AIYI_WALLET_CODE), req -> {
            JsonObject order = order(req.require("orderId"));
            store().getAsJsonObject("codes").addProperty(order.get("orderNo").getAsString(), store().get("smsCode").getAsString());
            return "";
        });
        StubServer.register(StubServer.path(TechnicianRequestApi.API_USER_WALLET), req -> {
            if (req.token == null || !req.token.startsWith("token-")) throw new Refused("请先登录");
            JsonElement balance = store().getAsJsonObject("balances").get(req.token.substring("token-".length()));
            JsonObject wallet = new JsonObject();
            wallet.addProperty("aiyiBalance", balance == null ? "0.00" : balance.getAsString());
            return wallet;
        });
    }

    private static JsonObject store() {
        return Store.area("pay");
    }

    /** Pays the order orderId, or places a new one for goodsId when orderId is empty; answers unpaid. */
    private static Object payInfo(Request req) throws Refused {
        String orderId = req.get("orderId");
        JsonObject order;
        if (orderId == null || orderId.isEmpty()) {
            order = new JsonObject();
            int no = store().get("nextOrderNo").getAsInt();
            store().addProperty("nextOrderNo", no + 1);
            order.addProperty("orderNo", String.valueOf(no));
            order.addProperty("goodsId", req.require("goodsId"));
            order.addProperty("moduleType", req.get("moduleType"));
            order.addProperty("amount", req.get("amount"));
            store().getAsJsonArray("orders").add(order);
        } else {
            order = order(orderId);
        }
        if ("6".equals(req.get("payType"))) {
            JsonElement code = store().getAsJsonObject("codes").get(order.get("orderNo").getAsString());
            if (code == null || !code.getAsString().equals(req.get("payPwd"))) throw new Refused("验证码错误");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNo", order.get("orderNo").getAsString());
        answer.addProperty("payCompleteSuccess", false);
        return answer;
    }

    private static JsonObject order(String orderNo) throws Refused {
        for (JsonElement o : store().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) return o.getAsJsonObject();
        }
        throw new Refused("订单不存在");
    }
}
