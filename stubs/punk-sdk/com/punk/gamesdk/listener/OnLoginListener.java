/* Stand-in for the Punk channel SDK's login listener (see PunkSdkManager). */
package com.punk.gamesdk.listener;

public interface OnLoginListener {
    void loginSuccess(String userId, String userToken);

    void loginError(String code, String msg);
}
