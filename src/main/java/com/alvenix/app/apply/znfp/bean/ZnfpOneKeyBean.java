/*
 * Carries one allocation entry: a member user_id, a technician jis and a join_code, all as
 * Strings.
 */
package com.alvenix.app.apply.znfp.bean;

/*
* 智能分配的一键分配用户的bean
* */
public class ZnfpOneKeyBean {

    /**
     * user_id :
     * jis :
     * join_code :
     */

    private String user_id;
    private String jis;
    private String join_code;

    public String getJoin_code() {
        return join_code;
    }

    public void setJoin_code(String join_code) {
        this.join_code = join_code;
    }

    /**
     * There is no no-argument constructor, so each instance is built with all three values. An int
     * user_id from ListBean must be turned into a String first.
     */
    public ZnfpOneKeyBean(String user_id, String jis, String join_code) {
        this.user_id = user_id;
        this.jis = jis;
        this.join_code = join_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getJis() {
        return jis;
    }

    public void setJis(String jis) {
        this.jis = jis;
    }
}
