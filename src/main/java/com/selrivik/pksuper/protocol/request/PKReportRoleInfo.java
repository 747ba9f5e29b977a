/*
 * Every field is a string, so any field left null drops out of the sign text. PkSubmit parses
 * role_level and vip as ints, so they must hold decimal integers such as "12" and "3".
 */
package com.selrivik.pksuper.protocol.request;

/**
 * The game's role, reported to the SDK server and then to the channel.
 */
public class PKReportRoleInfo extends CommonObject {
    /**
     * These are the same role fields, with the same string types, as in PKPayInfo, so one set of
     * values can fill both.
     */
    private String role_id;
    private String role_name;
    private String role_level;
    private String vip;
    private String zone_id;
    private String zone_name;
    /**
     * Setter only; the example game leaves it null.
     */
    private String token;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
