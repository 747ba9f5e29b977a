/*
 * Supplies JSON strings that map five roles (init, login, pay, submit and application) to class
 * names. getChannelConfig switches every entry to the com.selrivik.channel classes when
 * com.selrivik.channel.PkInit can be loaded, and otherwise returns the default huo mapping.
 * getSwitchPayConfig makes the same check but keeps the pay entry on PkSwitchPay.
 */
package com.selrivik.pksuper.protocol.model;

public class PkModel {

    /**
     * Every entry points at a huo class in this package, and both other getters start from this
     * string.
     */
    public static String getDefaultConfig() {
        return "{\n" +
                "  \"init_pk\": \"com.selrivik.pksuper.protocol.huo.PkInit\",\n" +
                "  \"login_pk\": \"com.selrivik.pksuper.protocol.huo.PkLogin\",\n" +
                "  \"pay_pk\": \"com.selrivik.pksuper.protocol.huo.PkSwitchPay\",\n" +
                "  \"submit_pk\": \"com.selrivik.pksuper.protocol.huo.PkSubmit\",\n" +
                "  \"application_pk\": \"com.selrivik.pksuper.protocol.huo.PkApplication\"}";
    }

    public static String getChannelConfig() {
        String configStr = getDefaultConfig();
        try {
            // Only the channel PkInit class is probed; the other four channel class names are
            // written in without being checked.
            Class.forName("com.selrivik.channel.PkInit");
            configStr = "{\n" +
                    "  \"init_pk\": \"com.selrivik.channel.PkInit\",\n" +
                    "  \"login_pk\": \"com.selrivik.channel.PkLogin\",\n" +
                    "  \"pay_pk\": \"com.selrivik.channel.PkPay\",\n" +
                    "  \"submit_pk\": \"com.selrivik.channel.PkSubmit\",\n" +
                    "  \"application_pk\": \"com.selrivik.channel.PkApplication\"}";
        } catch (ClassNotFoundException e) {
            // no channel classes present: keep the default config
        }
        return configStr;
    }

    public static String getSwitchPayConfig() {
        String configStr = getDefaultConfig();
        try {
            Class.forName("com.selrivik.channel.PkInit");
            // This string differs from the channel config only in its pay entry.
            configStr = "{\n" +
                    "  \"init_pk\": \"com.selrivik.channel.PkInit\",\n" +
                    "  \"login_pk\": \"com.selrivik.channel.PkLogin\",\n" +
                    "  \"pay_pk\": \"com.selrivik.pksuper.protocol.huo.PkSwitchPay\",\n" +
                    "  \"submit_pk\": \"com.selrivik.channel.PkSubmit\",\n" +
                    "  \"application_pk\": \"com.selrivik.channel.PkApplication\"}";
        } catch (ClassNotFoundException e) {
            // no channel classes present: keep the default config
        }
        // Without the channel classes this returns the default config, whose pay is PkSwitchPay too.
        return configStr;
    }
}
