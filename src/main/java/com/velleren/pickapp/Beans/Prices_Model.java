/*
 * Price is one entry of a dish's sizes list, read by Gson and made Parcelable. All four values are
 * strings, discount and both prices included, so any price arithmetic needs parsing first. The
 * parcel form is the four strings in declaration order, written by writeToParcel and read back in
 * the same order by the Parcel constructor.
 */
package com.velleren.pickapp.Beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds Price, one size of a dish with its price.
 */
public class Prices_Model {

    /**
     * Parcelable, since a Sub_Category carries its sizes in a Parcel.
     */
    public static class Price implements Parcelable {
        /**
         * sub_category_size_price_after_disc is kept as sent; nothing here computes it from the
         * price and discount.
         */
        String sub_category_size_price_id,sub_category_size_price,discount,sub_category_size_price_after_disc;

        public Price() {
        }

        /**
         * Reads in the same order writeToParcel writes; swapping two lines would silently swap two
         * prices, since all are strings.
         */
        protected Price(Parcel in) {
            sub_category_size_price_id = in.readString();
            sub_category_size_price = in.readString();
            discount = in.readString();
            sub_category_size_price_after_disc = in.readString();
        }

        /**
         * Sub_Category passes this CREATOR to createTypedArrayList to rebuild its sizes list.
         */
        public static final Creator<Price> CREATOR = new Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel in) {
                return new Price(in);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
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
            dest.writeString(sub_category_size_price_id);
            dest.writeString(sub_category_size_price);
            dest.writeString(discount);
            dest.writeString(sub_category_size_price_after_disc);
        }

        public String getSub_category_size_price_id() {
            return sub_category_size_price_id;
        }

        public String getSub_category_size_price() {
            return sub_category_size_price;
        }

        public String getDiscount() {
            return discount;
        }

        public String getSub_category_size_price_after_disc() {
            return sub_category_size_price_after_disc;
        }
    }
}
