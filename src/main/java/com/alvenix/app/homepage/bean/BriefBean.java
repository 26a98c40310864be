/*
 * Holds six string fields (img, name, post, skill, user and work) read through getters only; each
 * stays null until outside code fills it.
 */
package com.alvenix.app.homepage.bean;

public class BriefBean {
    private String img;
    private String name;
    private String post;
    private String skill;
    private String user;
    private String work;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPost() {
        return post;
    }

    public String getSkill() {
        return skill;
    }

    public String getUser() {
        return user;
    }

    public String getWork() {
        return work;
    }
}
