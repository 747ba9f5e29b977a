/* Stand-in for the Punk channel SDK's payment error (see PunkSdkManager). */
package com.punk.gamesdk.model;

public class PaymentErrorMsg {
    public String msg;
}
