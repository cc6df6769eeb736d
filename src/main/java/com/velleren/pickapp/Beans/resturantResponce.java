/*
 * Reads the restaurants reply into success, message and a product list of ResturantModel entries.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

public class resturantResponce {

    int success;
    String message;
    /**
     * Null when the reply has no product key.
     */
    ArrayList<ResturantModel> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ResturantModel> getProduct() {
        return product;
    }
}
