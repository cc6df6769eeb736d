/*
 * Gson reads the add_cart, edit_cart and cart replies into this class by field name. The top level
 * carries success, message and count_all, product holds one CartModel2 per cart line, and summary
 * holds the totals as a summarycart. Each line nests its branch as RsturantBranches_model and its
 * additions and removed items as lists.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * Cart response: a success flag, message, the count of all items, the cart lines and their summary.
 */
public class Cart_Response2 {

    int success;
    String message;
    /**
     * An int, so a missing key leaves 0, which looks the same as an empty cart.
     */
    int count_all;
    ArrayList<CartModel2> product;
    summarycart summary;

    /**
     * One cart line.
     */
    public static class CartModel2 {
        /**
         * Prices stay text exactly as sent; any sum needs parsing first, and a missing key leaves
         * null.
         */
        String cart_id,branch_id,quantity,price,size_price,sub_category_name,sub_category_image;
        RsturantBranches_model branch_details;
        /**
         * Null rather than empty when the line has no addition key, so check before iterating; the
         * same holds for remove.
         */
        ArrayList<Additions_Model.Addition> addition;
        ArrayList<Remove_Response.Removes> remove;

        public String getCart_id() {
            return cart_id;
        }

        public String getBranch_id() {
            return branch_id;
        }

        public RsturantBranches_model getBranch_details() {
            return branch_details;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public String getSize_price() {
            return size_price;
        }

        public String getSub_category_name() {
            return sub_category_name;
        }

        public String getSub_category_image() {
            return sub_category_image;
        }

        public ArrayList<Additions_Model.Addition> getAddition() {
            return addition;
        }

        public ArrayList<Remove_Response.Removes> getRemove() {
            return remove;
        }
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCount_all() {
        return count_all;
    }

    public ArrayList<CartModel2> getProduct() {
        return product;
    }

    public summarycart getSummary() {
        return summary;
    }
}
