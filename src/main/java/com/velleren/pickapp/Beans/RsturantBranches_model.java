package com.velleren.pickapp.Beans;

/**
 * One branch of a restaurant; also the branch details of a cart line, a current order and a
 * favourite.
 */
public class RsturantBranches_model {

    String branch_id,branch_name,description,cover_image,address,delivery_period,long_loca,lat_loca,restaurant_id;

    public String getBranch_id() {
        return branch_id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getDescription() {
        return description;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getAddress() {
        return address;
    }

    public String getDelivery_period() {
        return delivery_period;
    }

    public String getLong_loca() {
        return long_loca;
    }

    public String getLat_loca() {
        return lat_loca;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }
}
