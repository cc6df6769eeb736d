// Stand-in for the payment gateway, the billing service that the Payment (debit) and Payment2
// (credit) screens ask to charge an order's total. It charges nothing: "pay" answers unpaid
// (success 0) unless a test sets StubServer.gatewayPays itself; then it answers paid, with a
// payment id, as Payment_Response.
package com.velleren.pickapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class PaymentGateway {

    static void register(StubServer s) {
        s.route("pay", r -> {
            if (!s.gatewayPays) {
                return StubServer.fail("Not paid");
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("PaymentID", "TEST-" + r.param("card") + "-" + r.param("amount"));
            JsonArray product = new JsonArray();
            product.add(payment);
            return StubServer.ok(product);
        });
    }
}
