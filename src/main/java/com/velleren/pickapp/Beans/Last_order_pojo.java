package com.velleren.pickapp.Beans;

import java.io.Serializable;

/**
 * Holds last, one past order, and its lines Last.
 */
public class Last_order_pojo {

    /**
     * Serializable, since a past order is put in a Bundle for reordering.
     */
    public static class last implements Serializable {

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
