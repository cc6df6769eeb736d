package com.velleren.pickapp.Beans;

/**
 * Holds Addition, one addition to a dish (also the additions of a cart line).
 */
public class Additions_Model {

    public static class Addition {
        String addition_name;

        public String getAddition_name() {
            return addition_name;
        }
    }
}
