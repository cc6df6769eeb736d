/*
 * Pairs the confirm_order reply, success and message, with Order_model, which
 * Api_Service.confirm_order2 sends as the JSON body. Order_model is filled only through setters
 * and has no getters; Gson serializes its fields by name and, under default settings, leaves out
 * any still null.
 */
package com.velleren.pickapp.Beans;

/**
 * Answer to placing an order; Order_model is the request body.
 */
public class Order_respose {

    int success;
    String message;

    /**
     * Static nested, so an Order_model can be created without an enclosing Order_respose.
     */
    public static class Order_model {
        /**
         * Every field is a String, use_points and the pick date and time included, so they reach
         * the server as JSON strings in whatever format the caller set.
         */
        String cart_id,client_id,payment,lang,restaurant_id,branch_id,mobile_type,notes,pick_date,pick_time,mobile_version,use_points;

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setRestaurant_id(String restaurant_id) {
            this.restaurant_id = restaurant_id;
        }

        public void setBranch_id(String branch_id) {
            this.branch_id = branch_id;
        }

        public void setMobile_type(String mobile_type) {
            this.mobile_type = mobile_type;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPick_date(String pick_date) {
            this.pick_date = pick_date;
        }

        public void setPick_time(String pick_time) {
            this.pick_time = pick_time;
        }

        public void setMobile_version(String mobile_version) {
            this.mobile_version = mobile_version;
        }

        public void setUse_points(String use_points) {
            this.use_points = use_points;
        }
    }

    /**
     * 0 when the reply has no success key, the same as a failed order.
     */
    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
