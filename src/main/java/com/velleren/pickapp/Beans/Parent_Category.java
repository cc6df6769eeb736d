/*
 * Gson fills it from the parent_categories reply, and Parcelable lets it be written into a Parcel
 * and rebuilt. writeToParcel writes the id, the name and then the typed dish list, and the Parcel
 * constructor reads them back in that same order using Sub_Category.CREATOR.
 */
package com.velleren.pickapp.Beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One category of a branch with its dishes. Parcelable, since the list goes into a Bundle.
 */
public class Parent_Category implements Parcelable {

    /**
     * parent_category_id has no getter here but is still written to and read from the parcel.
     */
    String parent_category_id,parent_category_name;
    ArrayList<Sub_Category> sub_categories;

    public Parent_Category() {
    }

    /**
     * Order must mirror writeToParcel; a null sub_categories list written by writeTypedList comes
     * back as null from createTypedArrayList.
     */
    protected Parent_Category(Parcel in) {
        parent_category_id = in.readString();
        parent_category_name = in.readString();
        sub_categories = in.createTypedArrayList(Sub_Category.CREATOR);
    }

    /**
     * Android finds this static CREATOR by name to rebuild Parent_Category objects and arrays from
     * a Parcel.
     */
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

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parent_category_id);
        dest.writeString(parent_category_name);
        dest.writeTypedList(sub_categories);
    }

    public String getParent_category_name() {
        return parent_category_name;
    }

    public ArrayList<Sub_Category> getSub_categories() {
        return sub_categories;
    }
}
