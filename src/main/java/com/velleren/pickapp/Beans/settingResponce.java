package com.velleren.pickapp.Beans;

import java.util.ArrayList;

public class settingResponce {

    int success;


    /**
     * Inner rather than static class, so an instance made outside this class needs an existing
     * settingResponce, as in outer.new settingModel().
     */
    public class settingModel {
        String android_version,copyright_name,copyright_link;

        public String getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
        }

        public String getCopyright_name() {
            return copyright_name;
        }

        public void setCopyright_name(String copyright_name) {
            this.copyright_name = copyright_name;
        }

        public String getCopyright_link() {
            return copyright_link;
        }

        public void setCopyright_link(String copyright_link) {
            this.copyright_link = copyright_link;
        }
    }

    /**
     * Null until setProduct runs; the getter returns this same list.
     */
    ArrayList<settingModel> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<settingModel> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<settingModel> product) {
        this.product = product;
    }
}
