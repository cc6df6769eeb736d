package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * Payment methods or delivery ways: each has a name and a display flag ("1" shows it).
 */
public class PaymentMethods {

    int success;

    public static class Method {
        String name,display;

        public String getName() {
            return name;
        }

        public String getDisplay() {
            return display;
        }
    }

    ArrayList<Method> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Method> getProduct() {
        return product;
    }
}
