package server;

import com.galtatec.bidding.network.BiddingRequestApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Bidding endpoints: for the user whose token the request carries, the unread
 * technical-review records, the unread invitations and whether the user is a company (with its
 * brands). From the "bidding" store; a request without a known token is refused.
 */
final class BiddingEndpoints {
    static void register() {
        StubServer.register(StubServer.path(BiddingRequestApi.API_TECH_COMP_RECORD_RED_DOT),
                req -> String.valueOf(unread("records", UserEndpoints.userId(req))));
        StubServer.register(StubServer.path(BiddingRequestApi.API_ICON_RED_DOT), req -> {
            String userId = UserEndpoints.userId(req);
            return String.valueOf(unread("records", userId) + unread("invitations", userId));
        });
        StubServer.register(StubServer.path(BiddingRequestApi.API_IDENTITY), req -> {
            String userId = UserEndpoints.userId(req);
            JsonObject identity = new JsonObject();
            identity.addProperty("redCount", String.valueOf(unread("invitations", userId)));
            identity.addProperty("isCompany", "0");
            identity.add("brandIds", new JsonArray());
            for (JsonElement e : store().getAsJsonArray("companies")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    identity.addProperty("isCompany", "1");
                    identity.add("brandIds", e.getAsJsonObject().get("brandIds"));
                }
            }
            return identity;
        });
    }

    private static JsonObject store() {
        return Store.area("bidding");
    }

    private static int unread(String area, String userId) {
        int n = 0;
        for (JsonElement e : store().getAsJsonArray(area)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("userId").getAsString().equals(userId) && !item.get("read").getAsBoolean()) n++;
        }
        return n;
    }
}
