/*
 * Holds an img, a name and an account plus an ArrayList of CalendarBean slots, each with an int
 * state, a time string and a selection flag; state and select have setters, so each slot can be
 * changed in place.
 */
package com.alvenix.app.apply.yygl.bean;

import java.util.ArrayList;
import java.util.List;

public class YuYueTimeBean {
    private String img;
    private String name;
    private String account;
    private ArrayList<CalendarBean> calendar;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Returns the stored list itself, so slot changes made through it are seen by every holder of
     * this bean.
     */
    public ArrayList<CalendarBean> getCalendar() {
        return calendar;
    }

    public static class CalendarBean {
        private int state;
        private String time;
        private boolean select;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
