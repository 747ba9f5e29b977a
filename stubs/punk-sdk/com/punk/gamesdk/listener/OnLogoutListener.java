/* Stand-in for the Punk channel SDK's logout listener (see PunkSdkManager). */
package com.punk.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess();

    void logoutError(String code, String msg);
}
