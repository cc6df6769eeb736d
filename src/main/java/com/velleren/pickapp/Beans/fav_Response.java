package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * The favourites of a client; Fav is one favourite: the restaurant's name, its branch and its dishes.
 */
public class fav_Response {

    int success;
    String message;
    ArrayList<Fav> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Fav> getProduct() {
        return product;
    }

    public static class Fav {
        String restaurant_name;
        RsturantBranches_model branch_data;
        ArrayList<Sub_Category> product;

        public String getRestaurant_name() {
            return restaurant_name;
        }

        public RsturantBranches_model getBranch_data() {
            return branch_data;
        }

        public ArrayList<Sub_Category> getProduct() {
            return product;
        }
    }
}
