/*
 * Reads the current_orders reply into success and a product list of orders, each with its pick
 * date and time, order_follow, net price, its lines as Order_item entries and its branch as
 * RsturantBranches_model. Every value but success is text as sent, so a caller parses net_price or
 * quantity itself.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * The client's current orders.
 */
public class Current_order_model {

    int success;

    public static class Current_order {
        /**
         * A missing key leaves the field null, not an empty string, so display code must handle
         * null.
         */
        String order_id,pick_date,pick_time,order_follow,net_price;
        ArrayList<Order_item> items;
        RsturantBranches_model branch_details;

        public String getOrder_id() {
            return order_id;
        }

        public ArrayList<Order_item> getItems() {
            return items;
        }

        public RsturantBranches_model getBranch_details() {
            return branch_details;
        }

        public String getPick_date() {
            return pick_date;
        }

        public String getPick_time() {
            return pick_time;
        }

        public String getOrder_follow() {
            return order_follow;
        }

        public String getNet_price() {
            return net_price;
        }
    }

    /**
     * One line of a current order.
     */
    public static class Order_item {
        String sub_category_name,quantity,price;

        public String getSub_category_name() {
            return sub_category_name;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Null when the reply has no product key; an empty JSON array gives an empty list instead.
     */
    ArrayList<Current_order> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Current_order> getProduct() {
        return product;
    }
}
