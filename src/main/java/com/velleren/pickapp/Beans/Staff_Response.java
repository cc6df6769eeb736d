package com.velleren.pickapp.Beans;

/**
 * Holds Staff_member, one member of the team.
 */
public class Staff_Response {

    public static class Staff_member {
        String image,name,position;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }
    }
}
