/*
 * Reads the sub_category reply into success plus a product list of Sub_Category dishes.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

public class Sub_Category_Model {

    int success;
    ArrayList<Sub_Category> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Sub_Category> getProduct() {
        return product;
    }
}
