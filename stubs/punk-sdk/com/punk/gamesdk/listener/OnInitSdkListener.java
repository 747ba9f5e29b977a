/* Stand-in for the Punk channel SDK's init listener (see PunkSdkManager). */
package com.punk.gamesdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
