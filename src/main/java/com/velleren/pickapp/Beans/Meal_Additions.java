/*
 * Only Potatos_Model has content; Potato_Drinks and Drinks_Model declare nothing. Potatos_Model is
 * filled by Gson from a dish's JSON and writes its three strings and the check flag to a Parcel in
 * a fixed order that its Parcel constructor reads back in the same order. check is the one value
 * with a setter, so it is the one meant to change on the client.
 */
package com.velleren.pickapp.Beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the meal additions of a dish: Potatos_Model, Potato_Drinks and Drinks_Model.
 */
public class Meal_Additions {

    /**
     * Parcelable, since a Sub_Category carries its additions in a Parcel.
     */
    public static class Potatos_Model implements Parcelable {
        String addition_id,title,addition_price;
        /**
         * 1 while the item is chosen, else 0; it is 0 when never set.
         */
        int check;

        public Potatos_Model() {
        }

        /**
         * Reads fields in the exact order writeToParcel writes them; changing one side alone would
         * put title into addition_id and read check from a string slot.
         */
        protected Potatos_Model(Parcel in) {
            addition_id = in.readString();
            title = in.readString();
            addition_price = in.readString();
            check = in.readInt();
        }

        /**
         * Android requires this static CREATOR for Parcelable; Sub_Category passes it to
         * createTypedArrayList to rebuild its additions list.
         */
        public static final Creator<Potatos_Model> CREATOR = new Creator<Potatos_Model>() {
            @Override
            public Potatos_Model createFromParcel(Parcel in) {
                return new Potatos_Model(in);
            }

            @Override
            public Potatos_Model[] newArray(int size) {
                return new Potatos_Model[size];
            }
        };

        /**
         * 0 because no file descriptors are written to the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addition_id);
            dest.writeString(title);
            dest.writeString(addition_price);
            // check travels with the parcel, so a value set through setCheck survives being passed
            // in a Bundle.
            dest.writeInt(check);
        }

        public String getAddition_id() {
            return addition_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddition_price() {
            return addition_price;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }

    public static class Potato_Drinks {
    }

    public static class Drinks_Model {
    }
}
