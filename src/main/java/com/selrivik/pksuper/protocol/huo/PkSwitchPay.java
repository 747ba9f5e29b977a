/*
 * Pays an order through the Punk SDK, and starts that SDK on first use. onPay checks the isInitSdk
 * flag: when it is false, onPay calls initSdk, and on success sets the flag and calls itself again
 * with the same order, which then takes the pay branch. The pay branch copies the order and its
 * role data into a CustomPayParam and opens the SDK pay flow. A failed init or a failed or
 * successful payment is reported through PKGameSDK's pay state.
 */
package com.selrivik.pksuper.protocol.huo;

import android.app.Activity;
import android.text.TextUtils;

import com.selrivik.pksuper.protocol.model.icallback.IPkPay;
import com.selrivik.pksuper.protocol.response.PkCreateOrder;
import com.selrivik.pksuper.protocol.sdk.PKGameSDK;
import com.selrivik.pksuper.protocol.utils.PKLog;
import com.punk.gamesdk.PunkSdkManager;
import com.punk.gamesdk.listener.OnInitSdkListener;
import com.punk.gamesdk.listener.OnPaymentListener;
import com.punk.gamesdk.model.CustomPayParam;
import com.punk.gamesdk.model.PaymentCallbackInfo;
import com.punk.gamesdk.model.PaymentErrorMsg;
import com.punk.gamesdk.model.RoleInfo;

public class PkSwitchPay implements IPkPay {
    private Activity mActivity;
    /**
     * The flag belongs to one instance, so a new PkSwitchPay starts with it false and calls
     * initSdk again on its first onPay.
     */
    private boolean isInitSdk = false;

    public PkSwitchPay(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onPay(PkCreateOrder orderInfo) {
        PKLog.w("pkgame", "onPay() : " + mActivity);
        if (!isInitSdk) {
            // Initialize the SDK first, then retry the payment
            PunkSdkManager.getInstance().initSdk(mActivity, new OnInitSdkListener() {
                @Override
                public void initSuccess(String code, String msg) {
                    isInitSdk = true;
                    // The flag is now true, so this second call goes straight to the pay branch
                    // and does not recurse further.
                    onPay(orderInfo);
                }

                @Override
                public void initError(String code, String msg) {
                    // The pending order fails: pay failure is reported, and the next onPay call
                    // starts init again.
                    isInitSdk = false;
                    PKGameSDK.getInstance().setPayState(false);
                }
            });
        }else{
            PKLog.w("pkgame", "orderInfo() : " + orderInfo.toString());
            CustomPayParam customPayParam = new CustomPayParam();
            customPayParam.setCp_order_id(orderInfo.getOrder_sn());
            customPayParam.setProduct_price(orderInfo.getAmount());
            customPayParam.setProduct_id(orderInfo.getProduct_id());
            customPayParam.setProduct_name(orderInfo.getProduct_name());

            customPayParam.setProduct_desc(orderInfo.getProduct_name());
            //token
            if (!TextUtils.isEmpty(orderInfo.getUser_token())) {
                // A null or empty token leaves the user token unset instead of sending an empty
                // value.
                customPayParam.setUser_token(orderInfo.getUser_token());
            }
            customPayParam.setCurrency("CNY");
            customPayParam.setExt(orderInfo.getOrder_sn());
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setRole_id(orderInfo.getRoleInfo().getRole_id());
            // Level and VIP arrive as strings. Integer.parseInt throws NumberFormatException on a
            // non-numeric value, so onPay stops before showPay and reports no pay state.
            roleInfo.setRole_level(Integer.parseInt(orderInfo.getRoleInfo().getRole_level()));
            roleInfo.setRole_name(orderInfo.getRoleInfo().getRole_name());
            roleInfo.setRole_vip(Integer.parseInt(orderInfo.getRoleInfo().getVip()));
            roleInfo.setServer_id(orderInfo.getRoleInfo().getZone_id());
            roleInfo.setServer_name(orderInfo.getRoleInfo().getZone_name());
            roleInfo.setEvent(5);
            customPayParam.setRole(roleInfo);
            PunkSdkManager.getInstance().showPay(customPayParam, new OnPaymentListener() {
                @Override
                public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                    PKGameSDK.getInstance().setPayState(true);
                    PKLog.w("pkgame", "paymentSuccess : " + paymentCallbackInfo.msg);
                }

                @Override
                public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                    PKLog.w("pkgame", "paymentError : " + paymentErrorMsg.msg);
                    PKGameSDK.getInstance().setPayState(false);
                }
            });
        }

    }
}
