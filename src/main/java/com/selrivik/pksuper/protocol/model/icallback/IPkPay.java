package com.selrivik.pksuper.protocol.model.icallback;

import com.selrivik.pksuper.protocol.response.PkCreateOrder;

/**
 * Pays a server order through the channel SDK; the outcome goes to PKGameSDK.setPayState.
 */
public interface IPkPay {
    /**
     * orderInfo is the server's order, carrying its order_sn, not the game's PKPayInfo.
     */
    void onPay(PkCreateOrder orderInfo);
}
