/*
 * Read-only reply data for a created order, filled by Gson from the response's data. Fields absent
 * from the reply stay null, and amount stays 0. roleInfo is null when the reply carries no role
 * object, so check it before reading the role.
 */
package com.selrivik.pksuper.protocol.response;

/**
 * The order that the server created, handed to the channel's pay.
 */
public class PkCreateOrder {
    private String order_sn;
    private float amount;
    private String product_id;
    private String product_name;
    private String user_token;
    private RoleInfo roleInfo;

    public String getOrder_sn() {
        return order_sn;
    }

    public float getAmount() {
        return amount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getUser_token() {
        return user_token;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    /**
     * role_level and vip stay strings here, while PkSubmit converts the request's copies to ints
     * for the Punk SDK.
     */
    public static class RoleInfo {
        private String role_id;
        private String role_level;
        private String role_name;
        private String vip;
        private String zone_id;
        private String zone_name;

        public String getRole_id() {
            return role_id;
        }

        public String getRole_level() {
            return role_level;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getVip() {
            return vip;
        }

        public String getZone_id() {
            return zone_id;
        }

        public String getZone_name() {
            return zone_name;
        }
    }
}
