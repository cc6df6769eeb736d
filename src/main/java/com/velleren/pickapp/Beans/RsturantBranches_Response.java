package com.velleren.pickapp.Beans;

import java.util.ArrayList;

/**
 * A restaurant's branches: a success flag, a message and the branches.
 */
public class RsturantBranches_Response {

    int success;
    String message;
    ArrayList<RsturantBranches_model> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RsturantBranches_model> getProduct() {
        return product;
    }
}
