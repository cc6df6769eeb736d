package com.velleren.pickapp.Beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The client's past orders: each a last, one past order, with its lines Last.
 */
public class Last_order_pojo {

    int success;
    ArrayList<last> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<last> getProduct() {
        return product;
    }

    /**
     * Serializable, since a past order is put in a Bundle for reordering. discount is the
     * order's discount percentage and charge its delivery charge.
     */
    public static class last implements Serializable {
        String order_id,pick_date,net_price,charge;
        double discount;
        ArrayList<Last> items;

        public String getOrder_id() {
            return order_id;
        }

        public String getPick_date() {
            return pick_date;
        }

        public String getNet_price() {
            return net_price;
        }

        public String getCharge() {
            return charge;
        }

        public double getDiscount() {
            return discount;
        }

        public ArrayList<Last> getItems() {
            return items;
        }

        public static class Last implements Serializable {
            String sub_category_name,price,quantity;

            public String getSub_category_name() {
                return sub_category_name;
            }

            public String getPrice() {
                return price;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }
}
