package com.velleren.pickapp.Beans;

/**
 * Holds the meal additions of a dish: Potatos_Model, Potato_Drinks and Drinks_Model.
 */
public class Meal_Additions {

    public static class Potatos_Model {
        String title,addition_price;
        /**
         * 1 while the item is chosen, else 0; it is 0 when never set.
         */
        int check;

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
