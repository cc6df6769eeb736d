// Part of the web API's stand-in (see StubServer): the restaurants and the banners.
package com.velleren.pickapp.stub;

import com.google.gson.JsonArray;

class CatalogRoutes {

    static void register(StubServer s) {
        s.route("restaurants", r -> {
            JsonArray found = s.where("restaurants", "section_id", r.param("section_id"));
            return found.size() > 0 ? StubServer.ok(found) : StubServer.fail("No restaurants in this section yet");
        });
        s.route("slider", r -> StubServer.ok(s.where("banners", "section_id", r.param("section_id"))));
    }
}
