// Part of the web API's stand-in (see StubServer): a client's current orders (data "orders", which
// confirm_order appends to), past orders ("last_orders"), an order's complaint messages
// ("complaints"), the branches to pick up from and the delivery ways ("delivery_ways").
package com.velleren.pickapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OrderHistoryRoutes {

    static void register(StubServer s) {
        s.route("current_orders", r -> StubServer.ok(s.where("orders", "client_id", r.param("client_id"))));
        s.route("last_orders", r -> StubServer.ok(s.where("last_orders", "client_id", r.param("client_id"))));
        s.route("complaints", r -> StubServer.ok(s.where("complaints", "order_id", r.param("order_id"))));
        s.route("add_complaint", r -> {
            JsonObject complaint = new JsonObject();
            for (String field : new String[]{"order_id", "client_id", "message"}) {
                complaint.addProperty(field, r.param(field));
            }
            s.list("complaints").add(complaint);
            return StubServer.ok(s.where("complaints", "order_id", r.param("order_id")));
        });
        s.route("branches", r -> {
            JsonArray product = new JsonArray();
            for (JsonElement stored : s.list("branches")) {
                JsonObject branch = new JsonObject();
                branch.add("branch_id", stored.getAsJsonObject().get("branch_id"));
                branch.add("name", stored.getAsJsonObject().get("branch_name"));
                product.add(branch);
            }
            return StubServer.ok(product);
        });
        s.route("delivery_ways", r -> StubServer.ok(s.list("delivery_ways")));
    }
}
