/*
 * Gson writes the first three fields into the restaurants request body and fills the other six
 * from each entry of the reply. Only request fields have setters and only reply fields have
 * getters, so an object built for a request reads null from every getter. Under Gson's default
 * settings those null reply fields are left out of the sent body.
 */
package com.velleren.pickapp.Beans;

/**
 * Both the restaurant list request (section_id, lang, type) and one restaurant of the answer.
 */
public class ResturantModel {

    String section_id,lang,type;
    /**
     * rate and rates_number are text as sent, so any numeric display needs parsing.
     */
    String restaurant_id,restaurant_name,restaurant_description,image,rate,rates_number;

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public String getRestaurant_description() {
        return restaurant_description;
    }

    public String getImage() {
        return image;
    }

    public String getRate() {
        return rate;
    }

    public String getRates_number() {
        return rates_number;
    }
}
