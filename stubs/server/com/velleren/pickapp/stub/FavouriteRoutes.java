// Part of the web API's stand-in (see StubServer): a client's favourites and the team.
// Each item of "favorites" holds client_id, restaurant_name, branch_id and the ids of its dishes
// (product); the answer carries the branch as branch_data and the dishes whole, from "branches"
// and "dishes".
package com.velleren.pickapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class FavouriteRoutes {

    static void register(StubServer s) {
        s.route("favorites", r -> {
            if (r.param("client_id") == null || r.param("client_id").isEmpty()) {
                return StubServer.fail("Sign in to see your favourites");
            }
            JsonArray found = new JsonArray();
            for (JsonElement item : s.where("favorites", "client_id", r.param("client_id"))) {
                JsonObject stored = item.getAsJsonObject();
                JsonObject fav = new JsonObject();
                fav.add("restaurant_name", stored.get("restaurant_name"));
                fav.add("branch_data", s.where("branches", "branch_id", stored.get("branch_id").getAsString()).get(0));
                JsonArray dishes = new JsonArray();
                for (JsonElement id : stored.getAsJsonArray("product")) {
                    dishes.addAll(s.where("dishes", "sub_category_id", id.getAsString()));
                }
                fav.add("product", dishes);
                found.add(fav);
            }
            return found.size() > 0 ? StubServer.ok(found) : StubServer.fail("You have no favourites yet");
        });
        s.route("staff", r -> StubServer.ok(s.list("staff")));
    }
}
