package com.velleren.pickapp.activities;

/**
 * Online payment by credit card: as Payment, with the card and the order's payment "credit".
 */
public class Payment2 extends Payment {

    @Override
    String payment() {
        return "credit";
    }
}
