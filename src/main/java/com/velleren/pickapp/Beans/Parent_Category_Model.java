/*
 * Reads the parent_categories reply into success plus a product list of Parent_Category, each
 * carrying its dishes.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

public class Parent_Category_Model {

    int success;
    ArrayList<Parent_Category> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Parent_Category> getProduct() {
        return product;
    }
}
