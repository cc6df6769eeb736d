/*
 * Reads the slider reply into success plus a product list of slider_model banners.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

public class slider_responce {

    int success;
    ArrayList<slider_model> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<slider_model> getProduct() {
        return product;
    }
}
