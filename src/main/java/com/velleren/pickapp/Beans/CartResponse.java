/*
 * Wraps CartModel, the object Api_Service sends as the JSON body of add_cart and edit_cart.
 * Callers fill only the fields a request needs through the setters, and under Gson's default
 * settings any field still null is left out of the body. price, addition_name and
 * sub_category_name have getters but no setters.
 */
package com.velleren.pickapp.Beans;

/**
 * Holds CartModel, the body of add-to-cart and edit-cart requests.
 */
public class CartResponse {

    /**
     * Static nested, so a CartModel can be created without an enclosing CartResponse.
     */
    public static class CartModel {
        /**
         * Every value is a String, quantity included, so numbers go out as JSON strings, e.g.
         * quantity "2" rather than 2.
         */
        String quantity,cart_id,lang,sub_category_id,is_guest,client_id,size_id,type,addition_id;
        /**
         * No setter fills these, so on a CartModel built in code they stay null and are left out
         * of the sent JSON.
         */
        String price,addition_name,sub_category_name;

        public String getQuantity() {
            return quantity;
        }

        /**
         * The only field with both a getter and a setter, so a caller can read the count back and
         * change it on the same object.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setSub_category_id(String sub_category_id) {
            this.sub_category_id = sub_category_id;
        }

        public void setIs_guest(String is_guest) {
            this.is_guest = is_guest;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setSize_id(String size_id) {
            this.size_id = size_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The chosen meal addition, if any.
         */
        public void setAddition_id(String addition_id) {
            this.addition_id = addition_id;
        }

        public String getPrice() {
            return price;
        }

        public String getAddition_name() {
            return addition_name;
        }

        public String getSub_category_name() {
            return sub_category_name;
        }
    }
}
