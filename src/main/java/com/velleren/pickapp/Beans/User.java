package com.velleren.pickapp.Beans;

/**
 * The signed-in client; both fields are null while nobody is signed in.
 */
public class User {

    String client_id, client_name;

    public User(String client_id, String client_name) {
        this.client_id = client_id;
        this.client_name = client_name;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_name() {
        return client_name;
    }
}
