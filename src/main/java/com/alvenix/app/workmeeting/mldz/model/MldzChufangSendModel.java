/*
 * Collects the values for one outgoing request through setters only: eleven string fields, a list
 * of time strings and a plan map. No getter exists, so Java code can fill an instance but cannot
 * read it back; reading it takes code that inspects private fields. The nested ValueKey pairs a
 * key string with a value string and can likewise only be written.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.util.ArrayList;
import java.util.HashMap;

public class MldzChufangSendModel {
    private String jis;
    private String join_code;
    private String store_code;
    private String day;
    private String name;
    private String symptom;
    private String target;
    private String token;
    private String user_id;
    private String type;
    private String inper;
    private ArrayList<String> time;
    private HashMap<String,Object> plan;

    public void setJis(String jis) {
        this.jis = jis;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInper(String inper) {
        this.inper = inper;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    /**
     * Stores the caller's map reference as is; values are typed Object, so any kind of value can
     * sit under a key.
     */
    public void setPlan(HashMap<String,Object> plan) {
        this.plan = plan;
    }

    public static class ValueKey {
        private String key;
        private String value;

        public ValueKey(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
