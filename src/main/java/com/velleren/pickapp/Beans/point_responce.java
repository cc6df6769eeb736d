/*
 * Mutable holder for a points and discount reply: an integer success flag plus nine string fields.
 * Each field has a plain getter and setter that store or return the value unchanged, with no
 * parsing or checks.
 */
package com.velleren.pickapp.Beans;

public class point_responce {

    /**
     * The only non-string field; it reads 0 until setSuccess is called.
     */
    int success;
    /**
     * Values that look numeric, such as the discount percentage, are still kept as text, and every
     * string field starts as null.
     */
    String client_points_show_pop,client_points,message,summary,check_discount,membership_discount_percentage,points_status;
    String points_text,total_amount;

    public String getPoints_status() {
        return points_status;
    }

    public void setPoints_status(String points_status) {
        this.points_status = points_status;
    }

    /**
     * Returns the raw text; a caller passing it to Float.parseFloat gets an exception when it is
     * null or not a number.
     */
    public String getMembership_discount_percentage() {
        return membership_discount_percentage;
    }

    public void setMembership_discount_percentage(String membership_discount_percentage) {
        this.membership_discount_percentage = membership_discount_percentage;
    }

    public String getCheck_discount() {
        return check_discount;
    }

    public void setCheck_discount(String check_discount) {
        this.check_discount = check_discount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPoints_text() {
        return points_text;
    }

    public void setPoints_text(String points_text) {
        this.points_text = points_text;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Stores the amount exactly as given, so decimal places and other formatting are left to
     * whoever sets or reads it.
     */
    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getClient_points_show_pop() {
        return client_points_show_pop;
    }

    public void setClient_points_show_pop(String client_points_show_pop) {
        this.client_points_show_pop = client_points_show_pop;
    }

    public String getClient_points() {
        return client_points;
    }

    public void setClient_points(String client_points) {
        this.client_points = client_points;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
