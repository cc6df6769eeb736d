/*
 * Mutable holder for one phone number string, which stays null until set.
 */
package com.velleren.pickapp.Beans;

public class Phone_Num {

    String phone_number;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
