/*
 * Declares a nested Delivery_Model with no fields or methods, so no JSON value can be kept in it.
 */
package com.velleren.pickapp.Beans;

/**
 * Holds Delivery_Model.
 */
public class Delivery_Response {

    public static class Delivery_Model {
    }
}
