package com.velleren.pickapp.Beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category of a branch. Parcelable, since the list goes into a Bundle.
 */
public class Parent_Category implements Parcelable {

    public Parent_Category() {
    }

    protected Parent_Category(Parcel in) {
    }

    public static final Creator<Parent_Category> CREATOR = new Creator<Parent_Category>() {
        @Override
        public Parent_Category createFromParcel(Parcel in) {
            return new Parent_Category(in);
        }

        @Override
        public Parent_Category[] newArray(int size) {
            return new Parent_Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
