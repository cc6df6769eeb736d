/*
 * Reads the check_client reply into success plus a product list of entries with one integer exist
 * value.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * Whether the client still exists (exist 0 means no).
 */
public class Check_client {

    int success;

    public static class Client {
        /**
         * A missing exist key also leaves 0, so an absent value reads the same as a client that
         * does not exist.
         */
        int exist;

        public int getExist() {
            return exist;
        }
    }

    ArrayList<Client> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Client> getProduct() {
        return product;
    }
}
