/*
 * Gson fills the five totals of a cart reply by field name.
 */
package com.velleren.pickapp.Beans;

/**
 * Cart totals, all sent as text.
 */
public class summarycart {

    /**
     * All five stay strings as sent; vat and discount_percentage need parsing before any
     * arithmetic, and a missing key leaves null.
     */
    String summary,total_amount,total_amount_after_disc,discount_percentage,vat;

    public String getSummary() {
        return summary;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_amount_after_disc() {
        return total_amount_after_disc;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getVat() {
        return vat;
    }
}
