/*
 * Holds a code string and a list of AwardBean entries. Every AwardBean field has both a getter and
 * a setter, so entries can be built and edited field by field.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.ArrayList;
import java.util.List;

public class ShowApprovalBean {
    private String code;
    /**
     * Starts as an empty ArrayList rather than null, so callers can iterate or add to the list
     * from getAward right away.
     */
    private List<AwardBean> award = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<AwardBean> getAward() {
        return award;
    }

    public static class AwardBean {
        private String id;
        private String code;
        private String name;
        /**
         * price is a double while num stays a string, so a line total needs num parsed first.
         */
        private double price;
        private String num;
        private String unit;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
