package com.velleren.pickapp.Beans;

/**
 * One banner: its image link and the dish (sub category) it opens.
 */
public class slider_model {

    String image,sub_category_id;

    public String getImage() {
        return image;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }
}
