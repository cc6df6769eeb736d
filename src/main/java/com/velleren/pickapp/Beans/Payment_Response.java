/*
 * Mutable holder pairing an integer success flag with a list of nested Payment records, each
 * carrying a single payment identifier string.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

public class Payment_Response {

    int success;


    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public static class Payment {
        String PaymentID;


        public String getPaymentID() {
            return PaymentID;
        }

        public void setPaymentID(String paymentID) {
            PaymentID = paymentID;
        }
    }

    /**
     * Stays null until setProduct runs; getProduct hands back this same list instance rather than
     * a copy.
     */
    ArrayList<Payment> product;

    public ArrayList<Payment> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Payment> product) {
        this.product = product;
    }
}
