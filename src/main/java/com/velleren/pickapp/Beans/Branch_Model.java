/*
 * Gson reads the branches reply into success plus a product list, each entry holding a branch id
 * and name as text.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * The branches to pick from for takeaway or in-cafe orders.
 */
public class Branch_Model {

    int success;

    public static class Branch {
        String branch_id,name;

        public String getBranch_id() {
            return branch_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Null when the reply has no product key; an empty JSON array gives an empty list instead.
     */
    ArrayList<Branch> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Branch> getProduct() {
        return product;
    }
}
