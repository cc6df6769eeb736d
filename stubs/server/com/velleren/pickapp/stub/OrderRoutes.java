// Part of the web API's stand-in (see StubServer): confirming an order. The payment methods and
// each client's loyalty points come from the data file; check_client, check_order and
// confirm_order look at "clients" and the bag, and confirm_order turns the listed bag lines into
// one of "orders" (in the shape current_orders serves), at the branch the app names, and takes
// them out of the bag. An empty bag (no cart ids) is refused.
package com.velleren.pickapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OrderRoutes {

    static void register(StubServer s) {
        s.route("payment_methods", r -> StubServer.ok(s.list("payment_methods")));
        s.route("points", r -> {
            JsonObject points = CartRoutes.first(s.where("points", "client_id", r.param("client_id")));
            if (points == null) {
                return StubServer.fail("No points for this client");
            }
            // summary: the bag's total once the points are taken off
            double summary = CartRoutes.bag(s, r.param("client_id")).getAsJsonObject("summary").get("summary").getAsDouble();
            JsonObject answer = points.deepCopy();
            answer.addProperty("success", 1);
            answer.addProperty("summary", CartRoutes.money(afterPoints(summary, points)));
            return answer;
        });
        s.route("check_client", r -> {
            JsonObject client = new JsonObject();
            client.addProperty("exist", s.where("clients", "client_id", r.param("client_id")).size() > 0 ? 1 : 0);
            JsonArray product = new JsonArray();
            product.add(client);
            return StubServer.ok(product);
        });
        s.route("check_order", r -> {
            if (r.param("cart_ids") == null) {
                return StubServer.fail("Your bag is empty");
            }
            for (String cartId : r.param("cart_ids").split(",")) {
                JsonObject line = CartRoutes.first(s.where("cart", "cart_id", cartId));
                if (line == null) {
                    return StubServer.fail("Some items are no longer in your bag, please review it");
                }
                JsonObject dish = CartRoutes.first(s.where("dishes", "sub_category_id", line.get("sub_category_id").getAsString()));
                if (dish.has("available") && dish.get("available").getAsString().equals("0")) {
                    return StubServer.fail(dish.get("sub_category_name").getAsString() + " is not available now");
                }
            }
            return StubServer.ok(new JsonArray());
        });
        s.route("confirm_order", r -> {
            if (r.param("cart_id") == null) {
                return StubServer.fail("Your bag is empty");
            }
            JsonArray lines = new JsonArray();
            for (String cartId : r.param("cart_id").split(",")) {
                lines.addAll(StubServer.filter(s.where("cart", "cart_id", cartId), "client_id", r.param("client_id")));
            }
            if (lines.size() == 0) {
                return StubServer.fail("These items are no longer in your bag");
            }
            JsonArray items = new JsonArray();
            double total = 0;
            for (JsonElement stored : lines) {
                JsonObject line = CartRoutes.line(s, stored.getAsJsonObject());
                JsonObject item = new JsonObject();
                item.add("sub_category_name", line.get("sub_category_name"));
                item.add("quantity", line.get("quantity"));
                item.add("price", line.get("price"));
                items.add(item);
                total += line.get("price").getAsDouble();
                s.list("cart").remove(stored);
            }
            double net = CartRoutes.withVat(s, CartRoutes.afterDiscount(s, total));
            JsonObject points = CartRoutes.first(s.where("points", "client_id", r.param("client_id")));
            if ("1".equals(r.param("use_points")) && points != null) {
                net = afterPoints(net, points);
            }
            int orderId = 1;
            for (JsonElement order : s.list("orders")) {
                orderId = Math.max(orderId, order.getAsJsonObject().get("order_id").getAsInt() + 1);
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_id", String.valueOf(orderId));
            order.addProperty("client_id", r.param("client_id"));
            order.addProperty("payment", r.param("payment"));
            order.addProperty("use_points", r.param("use_points"));
            order.addProperty("pick_date", r.param("pick_date"));
            order.addProperty("pick_time", r.param("pick_time"));
            order.addProperty("order_follow", "1");
            order.addProperty("net_price", CartRoutes.money(net));
            order.add("items", items);
            order.add("branch_details", CartRoutes.first(s.where("branches", "branch_id", r.param("branch_id"))));
            s.list("orders").add(order);
            return StubServer.ok(order);
        });
    }

    static double afterPoints(double amount, JsonObject points) {
        return Math.max(0, amount - points.get("points_discount").getAsDouble());
    }
}
