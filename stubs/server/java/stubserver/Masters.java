// Part of the stand-in for the app's server: master lists (states, districts/talukas, categories, crops, remarks, banks, depots).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Masters extends Area {
    Masters(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("get_state", r -> el(db.table("states")));
        routes.put("get_district_taluka", this::districts);
        routes.put("get_person_category", r -> el(db.table("personCategories")));
        routes.put("getCropAndIrigationDetails", this::crops);
        routes.put("getRemarkList", r -> ok("Remarks", db.table("remarks")));
        routes.put("getBankDetails", r -> ok("Banks", db.table("banks")));
        routes.put("getAccountDetails", r -> ok("Accounts", db.table("accounts")));
        routes.put("getAssignedPlaceOfWorking", this::placesOfWorking);
    }

    /** Raw array of the state's districts, each with its "taluka" array. */
    private JsonElement districts(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : db.all("districts", "fld_state_id", r.s("state_id"))) {
            out.add(o("fld_dist_id", s(d, "fld_dist_id"), "fld_dist_name", s(d, "fld_dist_name"), "taluka", d.get("taluka")));
        }
        return out;
    }

    /** Raw object: crops, irrigation types and the products (id as string, name) for the farmer form. */
    private JsonElement crops(Req r) {
        JsonArray products = new JsonArray();
        for (JsonObject p : db.table("products")) {
            products.add(o("fld_product_id", s(p, "fld_product_id"), "fld_product_name", s(p, "fld_product_name")));
        }
        return o("cropDetailsData", el(db.table("crops")), "irrigationDetailsData", el(db.table("irrigation")),
                "productDetailsData", products);
    }

    private JsonElement placesOfWorking(Req r) {
        if (user(r.s("employeeId")) == null) return fail("Invalid employee");
        return ok("Places of working", db.table("placesOfWorking"));
    }
}
