package com.selrivik.pksuper.protocol.request;

/**
 * The channel's login, which the SDK server confirms.
 */
public class PKLoginInfo extends CommonObject {
    /**
     * Both fields enter the sign only when set; a failed login sets neither.
     */
    private String user_id;
    private String user_token;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
