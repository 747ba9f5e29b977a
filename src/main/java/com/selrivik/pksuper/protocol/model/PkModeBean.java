/*
 * A Gson target with five class-name strings, one per hook: init, login, pay, submit and
 * application. It has no setters, so only deserialisation fills it, and a key missing from the
 * JSON leaves its getter returning null.
 */
package com.selrivik.pksuper.protocol.model;

/**
 * The class names that PkModel's JSON gives for each hook.
 */
public class PkModeBean {
    private String init_pk;
    private String login_pk;
    private String pay_pk;
    private String submit_pk;
    private String application_pk;

    public String getInit_pk() {
        return init_pk;
    }

    public String getLogin_pk() {
        return login_pk;
    }

    public String getPay_pk() {
        return pay_pk;
    }

    public String getSubmit_pk() {
        return submit_pk;
    }

    public String getApplication_pk() {
        return application_pk;
    }
}
