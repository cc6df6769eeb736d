/*
 * Callbacks by which a list's adapter hands a pick back to the screen that holds it: the get_
 * methods pass the picked item, some with an amount, and the remove_ methods clear an earlier
 * pick. A screen that implements it must implement every method, even ones it has no use for.
 */
package com.velleren.pickapp;

import com.velleren.pickapp.Beans.Additions_Model;
import com.velleren.pickapp.Beans.Branch_Model;
import com.velleren.pickapp.Beans.Meal_Additions;
import com.velleren.pickapp.Beans.Prices_Model;
import com.velleren.pickapp.Beans.Remove_Response;
import com.velleren.pickapp.Beans.Sub_Category;
import com.velleren.pickapp.Beans.options_model;

import java.util.ArrayList;

/**
 * What the pickers of a dish or an order report back to their screen.
 */
public interface GET_DATA {

    void getOption_Sandwich(Sub_Category.Summer_Meal_Model option, int id);

    void get_op(options_model option);

    void get_add(Additions_Model.Addition option, int amount);

    void get_without(Remove_Response.Removes option, int amount);

    void getSize(Prices_Model.Price price);

    void get_potato(Meal_Additions.Potatos_Model option);

    void get_Meal_additiona(Meal_Additions.Potato_Drinks option);

    void get_drink(Meal_Additions.Drinks_Model option);

    void get_Price(ArrayList<Prices_Model.Price> option);

    void remove_drink();

    void remove_potato();

    /**
     * Branches_Adapter pairs this with remove_ID, calling one or the other on each tap.
     */
    void get_ID(Branch_Model.Branch option);

    void remove_ID();
}
