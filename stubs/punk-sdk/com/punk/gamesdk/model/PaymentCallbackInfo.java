/* Stand-in for the Punk channel SDK's payment result (see PunkSdkManager). */
package com.punk.gamesdk.model;

public class PaymentCallbackInfo {
    public String msg;
}
