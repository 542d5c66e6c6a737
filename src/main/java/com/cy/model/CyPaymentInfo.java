/*
 * The game's payment order, which CYApi.payment passes to the channel as given. Apart from
 * subject, its fields are the ones CySDK.startFusionPay sends, and all of them are text except
 * appid.
 */
package com.cy.model;

/**
 * Fields stay null, and appid 0, until set; CySDK's form sends a null value as an empty string and
 * keeps the pair.
 */
public class CyPaymentInfo {
    /**
     * An int here, while CySDK's pay form sends appid as text through String.valueOf.
     */
    private int appid;
    private String appKey;
    /**
     * Kept as given; nothing in this class parses or checks the amount.
     */
    private String amount;
    private String billno;
    private String extrainfo;
    private String subject;
    private String istest;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String serverid;
    private String agent;
    private String uid;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIstest() {
        return istest;
    }

    public void setIstest(String istest) {
        this.istest = istest;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
