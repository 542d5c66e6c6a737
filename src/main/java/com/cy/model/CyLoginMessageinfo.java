/*
 * The login result handed to the game's listener. CYApi's wrapper checks result for "success". The
 * own account screens fill all six fields, with time as Unix seconds and the platform's sign in
 * sessid.
 */
package com.cy.model;

public class CyLoginMessageinfo {
    private String result;
    private String msg;
    private String gametoken;
    /**
     * Seconds, not milliseconds, held as text.
     */
    private String time;
    private String uid;
    private String sessid;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }
}
