package com.selrivik.pksuper.protocol.sdk;

import com.selrivik.pksuper.protocol.response.PkUserInfo;

/**
 * Implemented by the game: init 1/0, login 1000/1001, pay 2000/2001, logout 3000/3001.
 */
public interface IPKGameCallBack {
    void onInitState(int code, String msg);

    /**
     * The capitalized name is what games implement; renaming it breaks every implementer.
     */
    void LoginState(int code, PkUserInfo userInfo);

    void onPayState(int code);

    void onLogout(int code);
}
