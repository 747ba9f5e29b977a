/*
 * The request body for creating an order. It carries the product, the game's own order number
 * cp_order_sn, the role and zone the purchase is for, and a token. CommonObject signs all of these
 * together with the common fields. role_level, vip and token have setters but no getters.
 */
package com.selrivik.pksuper.protocol.request;

/**
 * The game's order, created at the SDK server before the channel pays it.
 */
public class PKPayInfo extends CommonObject {
    private String product_id;
    private String product_name;
    /**
     * A primitive, so it is never null and always enters the sign and the JSON: 0.0 when unset,
     * 6.0 after setAmount(6f).
     */
    private float amount;
    private String cp_order_sn;
    private String role_id;
    private String role_name;
    private String role_level;
    private String vip;
    private String zone_id;
    private String zone_name;
    /**
     * The example game never sets it, and a null token is left out of the sign text.
     */
    private String token;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCp_order_sn() {
        return cp_order_sn;
    }

    public void setCp_order_sn(String cp_order_sn) {
        this.cp_order_sn = cp_order_sn;
    }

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

    public void setRole_level(String role_level) {
        this.role_level = role_level;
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
