/*
 * Wraps a list of MldzGKCFDTO records, each carrying two int counts (num and num1) and seven
 * strings, all read through getters only.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.util.ArrayList;

public class MldzGKCFModel1 {
    private ArrayList<MldzGKCFDTO> list;

    /**
     * Returns the stored list itself, not a copy; it is null until the field is written, so
     * callers that iterate it need a null check.
     */
    public ArrayList<MldzGKCFDTO> getList() {
        return list;
    }

    public static class MldzGKCFDTO {
        private String time;
        private int num;
        private int num1;
        private String zt;
        private String name;
        private String jis_name;
        private String ordernum;
        private String presentation;
        private String proposal;

        public String getTime() {
            return time;
        }

        public int getNum() {
            return num;
        }

        public int getNum1() {
            return num1;
        }

        public String getZt() {
            return zt;
        }

        public String getName() {
            return name;
        }

        public String getJis_name() {
            return jis_name;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getPresentation() {
            return presentation;
        }

        public String getProposal() {
            return proposal;
        }
    }
}
