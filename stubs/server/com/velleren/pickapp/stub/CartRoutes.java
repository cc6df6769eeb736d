// Part of the web API's stand-in (see StubServer): the bag, kept per client id or, for a guest,
// per device uuid. Each line of "cart" holds cart_id, client_id, sub_category_id, size_id,
// quantity and an optional addition_id; prices and totals are computed from "dishes" and
// "settings" whenever the bag is read.
package com.velleren.pickapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

class CartRoutes {

    static void register(StubServer s) {
        s.route("add_cart", r -> {
            JsonObject dish = first(s.where("dishes", "sub_category_id", r.param("sub_category_id")));
            if (dish == null || size(dish, r.param("size_id")) == null || r.param("client_id") == null) {
                return StubServer.fail("This dish can't be added to the bag");
            }
            JsonObject line = new JsonObject();
            line.addProperty("cart_id", String.valueOf(s.data.get("next_cart_id").getAsInt()));
            s.data.addProperty("next_cart_id", s.data.get("next_cart_id").getAsInt() + 1);
            for (String field : new String[]{"client_id", "sub_category_id", "size_id", "quantity", "addition_id"}) {
                if (r.param(field) != null) {
                    line.addProperty(field, r.param(field));
                }
            }
            s.list("cart").add(line);
            return bag(s, r.param("client_id"));
        });
        s.route("cart", r -> r.param("client_id") == null ? StubServer.fail("No bag for this client") : bag(s, r.param("client_id")));
        s.route("edit_cart", r -> {
            JsonObject line = first(s.where("cart", "cart_id", r.param("cart_id")));
            if (line == null || Integer.parseInt(r.param("quantity")) < 1) {
                return StubServer.fail("This line is not in the bag");
            }
            line.addProperty("quantity", r.param("quantity"));
            return bag(s, line.get("client_id").getAsString());
        });
        s.route("delete_cart", r -> {
            JsonObject line = first(s.where("cart", "cart_id", r.param("cart_id")));
            if (line == null || !line.get("client_id").getAsString().equals(r.param("client_id"))) {
                return StubServer.fail("This line is not in the bag");
            }
            s.list("cart").remove(line);
            JsonObject answer = StubServer.ok(new JsonArray());
            answer.addProperty("message", "Removed");
            return answer;
        });
        s.route("empty_cart", r -> {
            for (JsonElement line : s.where("cart", "client_id", r.param("client_id"))) {
                s.list("cart").remove(line);
            }
            return StubServer.ok(new JsonArray());
        });
        s.route("aval", r -> {
            JsonObject settings = s.data.getAsJsonObject("settings");
            JsonObject state = new JsonObject();
            state.add("accept_orders", settings.get("accept_orders"));
            state.add("discount_percentage", settings.get("discount_percentage"));
            JsonArray product = new JsonArray();
            product.add(state);
            return StubServer.ok(product);
        });
    }

    /** The client's bag as Cart_Response2: its lines, the number of dishes and the totals. */
    static JsonObject bag(StubServer s, String clientId) {
        JsonArray product = new JsonArray();
        int count = 0;
        double total = 0;
        for (JsonElement element : s.where("cart", "client_id", clientId)) {
            JsonObject line = line(s, element.getAsJsonObject());
            count += line.get("quantity").getAsInt();
            total += line.get("price").getAsDouble();
            product.add(line);
        }
        JsonObject settings = s.data.getAsJsonObject("settings");
        double afterDiscount = afterDiscount(s, total);
        JsonObject summary = new JsonObject();
        summary.addProperty("total_amount", money(total));
        summary.addProperty("discount_percentage", settings.get("discount_percentage").getAsString());
        summary.addProperty("total_amount_after_disc", money(afterDiscount));
        summary.addProperty("vat", settings.get("vat").getAsString());
        summary.addProperty("summary", money(withVat(s, afterDiscount)));
        JsonObject answer = StubServer.ok(product);
        answer.addProperty("count_all", count);
        answer.add("summary", summary);
        return answer;
    }

    /** A bag line as CartModel2: the size's price (after its discount) plus the addition's, times the quantity. */
    static JsonObject line(StubServer s, JsonObject stored) {
        JsonObject dish = first(s.where("dishes", "sub_category_id", stored.get("sub_category_id").getAsString()));
        JsonObject size = size(dish, stored.get("size_id").getAsString());
        double unit = size.get(size.get("discount").getAsString().equals("1")
                ? "sub_category_size_price_after_disc" : "sub_category_size_price").getAsDouble();
        JsonArray additions = new JsonArray();
        double additionPrice = 0;
        if (stored.has("addition_id")) {
            for (JsonElement addition : dish.getAsJsonArray("additions")) {
                if (addition.getAsJsonObject().get("addition_id").getAsString().equals(stored.get("addition_id").getAsString())) {
                    JsonObject named = new JsonObject();
                    named.add("addition_name", addition.getAsJsonObject().get("title"));
                    additions.add(named);
                    additionPrice = addition.getAsJsonObject().get("addition_price").getAsDouble();
                }
            }
        }
        int quantity = stored.get("quantity").getAsInt();
        JsonObject branch = first(s.where("branches", "branch_id", dish.get("branch_id").getAsString()));
        JsonObject line = new JsonObject();
        line.add("cart_id", stored.get("cart_id"));
        line.add("branch_id", dish.get("branch_id"));
        line.add("branch_details", branch);
        line.addProperty("quantity", String.valueOf(quantity));
        line.addProperty("size_price", money(unit));
        line.addProperty("price", money((unit + additionPrice) * quantity));
        line.add("sub_category_name", dish.get("sub_category_name"));
        line.add("sub_category_image", dish.get("sub_category_image_name"));
        line.add("addition", additions);
        line.add("remove", new JsonArray());
        return line;
    }

    /** The amount less the settings' discount percentage. */
    static double afterDiscount(StubServer s, double amount) {
        return amount - amount * s.data.getAsJsonObject("settings").get("discount_percentage").getAsDouble() / 100;
    }

    /** The amount with the settings' VAT rate added. */
    static double withVat(StubServer s, double amount) {
        return amount + amount * s.data.getAsJsonObject("settings").get("vat").getAsDouble() / 100;
    }

    static JsonObject size(JsonObject dish, String sizeId) {
        return dish == null ? null : first(StubServer.filter(dish.getAsJsonArray("sizes"), "sub_category_size_price_id", sizeId));
    }

    static JsonObject first(JsonArray items) {
        return items.size() > 0 ? items.get(0).getAsJsonObject() : null;
    }

    static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.3f", amount);
    }
}
