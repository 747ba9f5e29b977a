package com.selrivik.pksuper.protocol.response;

/**
 * The user that the server confirmed at login.
 */
public class PkUserInfo {
    /**
     * Only user_id is read; Gson ignores other keys in the data.
     */
    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
