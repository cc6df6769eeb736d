package com.velleren.pickapp.Beans;

/**
 * Holds Removes, one item left out of a dish (also the removed items of a cart line).
 */
public class Remove_Response {

    public static class Removes {
        String remove_name;

        public String getRemove_name() {
            return remove_name;
        }
    }
}
