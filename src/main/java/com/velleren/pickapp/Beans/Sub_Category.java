/*
 * Gson fills each dish from the sub_category reply and from the dish lists inside Parent_Category
 * and fav_Response. writeToParcel writes six strings and then the sizes and additions lists, and
 * the Parcel constructor reads them back in that exact order using the nested CREATOR fields. The
 * additions carry their check flags through the parcel, so any value set with setCheck survives
 * the trip.
 */
package com.velleren.pickapp.Beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One dish. Parcelable, so it can be passed to the dish screen in a Bundle.
 */
public class Sub_Category implements Parcelable {

    /**
     * sub_category_fav and show_options stay text flags as sent; nothing here turns them into
     * booleans.
     */
    String sub_category_id,sub_category_name,sub_category_image_name,sub_category_fav,show_options,type;
    ArrayList<Prices_Model.Price> sizes;
    ArrayList<Meal_Additions.Potatos_Model> additions;

    public Sub_Category() {
    }

    /**
     * Order must mirror writeToParcel field by field; each typed list needs the matching element
     * CREATOR, and a list written as null comes back null.
     */
    protected Sub_Category(Parcel in) {
        sub_category_id = in.readString();
        sub_category_name = in.readString();
        sub_category_image_name = in.readString();
        sub_category_fav = in.readString();
        show_options = in.readString();
        type = in.readString();
        sizes = in.createTypedArrayList(Prices_Model.Price.CREATOR);
        additions = in.createTypedArrayList(Meal_Additions.Potatos_Model.CREATOR);
    }

    /**
     * Parent_Category passes this CREATOR to createTypedArrayList to rebuild its dish list.
     */
    public static final Creator<Sub_Category> CREATOR = new Creator<Sub_Category>() {
        @Override
        public Sub_Category createFromParcel(Parcel in) {
            return new Sub_Category(in);
        }

        @Override
        public Sub_Category[] newArray(int size) {
            return new Sub_Category[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sub_category_id);
        dest.writeString(sub_category_name);
        dest.writeString(sub_category_image_name);
        dest.writeString(sub_category_fav);
        dest.writeString(show_options);
        dest.writeString(type);
        dest.writeTypedList(sizes);
        dest.writeTypedList(additions);
    }

    /**
     * Summer_Meal_Model declares no fields or methods.
     */
    public static class Summer_Meal_Model {
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getSub_category_image_name() {
        return sub_category_image_name;
    }

    public String getSub_category_fav() {
        return sub_category_fav;
    }

    public String getShow_options() {
        return show_options;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Prices_Model.Price> getSizes() {
        return sizes;
    }

    /**
     * The meal additions the dish can come with, at most one chosen.
     */
    public ArrayList<Meal_Additions.Potatos_Model> getAdditions() {
        // Returns the list itself, not a copy, so setCheck on an element changes this dish's own
        // additions.
        return additions;
    }
}
