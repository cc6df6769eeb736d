/*
 * Reads a reply that carries only an integer success flag, as empty_cart returns.
 */
package com.velleren.pickapp.Beans;

public class Check {

    int success;

    public int getSuccess() {
        return success;
    }
}
