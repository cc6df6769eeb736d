/*
 * Reads the complaints and add_complaint replies into success plus a product list whose entries
 * each hold one message string.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * The complaint messages of an order.
 */
public class Complain_Response {

    int success;
    /**
     * Null when the reply has no product key, so a caller must check before iterating.
     */
    ArrayList<Complain> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Complain> getProduct() {
        return product;
    }

    public static class Complain {
        String message;

        public String getMessage() {
            return message;
        }
    }
}
