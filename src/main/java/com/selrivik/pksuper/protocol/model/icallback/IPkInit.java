package com.selrivik.pksuper.protocol.model.icallback;

/**
 * Inits the channel SDK; the outcome goes to PKGameSDK.setInitState.
 */
public interface IPkInit {
    /**
     * Takes no arguments and returns nothing; only setInitState carries the result.
     */
    void onInit();
}
