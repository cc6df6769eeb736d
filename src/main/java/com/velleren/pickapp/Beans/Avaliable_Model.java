/*
 * Gson reads the availability reply into a numeric success flag and a list named product whose
 * entries hold two text values, matched by field name.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * Whether orders are accepted now, and the current discount percentage.
 */
public class Avaliable_Model {

    int success;

    public static class Avaliable {
        String accept_orders,discount_percentage;

        public String getAccept_orders() {
            return accept_orders;
        }

        public String getDiscount_percentage() {
            return discount_percentage;
        }
    }

    /**
     * Null rather than empty when the reply has no product key, so check before reading the first
     * entry.
     */
    ArrayList<Avaliable> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Avaliable> getProduct() {
        return product;
    }
}
