/*
 * Reads replies that carry only success and message, such as delete_cart and check_order.
 */
package com.velleren.pickapp.Beans;

public class Sub_Cat_Images_Model {

    int success;
    String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
