/* Stand-in for the Punk channel SDK's payment listener (see PunkSdkManager). */
package com.punk.gamesdk.listener;

import com.punk.gamesdk.model.PaymentCallbackInfo;
import com.punk.gamesdk.model.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
