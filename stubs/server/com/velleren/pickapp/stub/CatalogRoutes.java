// Part of the web API's stand-in (see StubServer): the restaurants and the banners, a
// restaurant's branches, a branch's categories with their dishes, and a dish by its id.
package com.velleren.pickapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CatalogRoutes {

    static void register(StubServer s) {
        s.route("restaurants", r -> {
            JsonArray found = s.where("restaurants", "section_id", r.param("section_id"));
            return found.size() > 0 ? StubServer.ok(found) : StubServer.fail("No restaurants in this section yet");
        });
        s.route("slider", r -> StubServer.ok(s.where("banners", "section_id", r.param("section_id"))));
        s.route("restaurant_branches", r -> {
            JsonArray found = s.where("branches", "restaurant_id", r.param("restaurant_id"));
            return found.size() > 0 ? StubServer.ok(found) : StubServer.fail("No branches for this restaurant yet");
        });
        // A branch without categories answers success 1 with an empty list: the app stays put.
        s.route("parent_categories", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement stored : s.where("categories", "branch_id", r.param("branch_id"))) {
                JsonObject category = stored.getAsJsonObject().deepCopy();
                category.add("sub_categories", s.where("dishes", "parent_category_id", category.get("parent_category_id").getAsString()));
                categories.add(category);
            }
            return StubServer.ok(categories);
        });
        s.route("sub_category", r -> {
            JsonArray found = s.where("dishes", "sub_category_id", r.param("sub_category_id"));
            return found.size() > 0 ? StubServer.ok(found) : StubServer.fail("This dish is no longer served");
        });
    }
}
