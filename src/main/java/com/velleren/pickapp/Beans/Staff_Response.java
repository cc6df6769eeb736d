/*
 * Reads the staff reply into success, message and a product list of members, each holding three
 * plain strings.
 */
package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * The team; Staff_member is one member: photo, name and position.
 */
public class Staff_Response {

    int success;
    String message;
    /**
     * Null when the reply has no product key, so check before iterating.
     */
    ArrayList<Staff_member> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Staff_member> getProduct() {
        return product;
    }

    public static class Staff_member {
        String image,name,position;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }
    }
}
