package com.selrivik.pksuper.protocol;

import com.selrivik.pksuper.protocol.utils.PKLog;

/**
 * Receives the outcome of a request on the main thread. The subclasses call super, which logs it.
 */
public class PKGameHttpResponseSimpleHandler {
    private static final String TAG = PKGameHttpResponseSimpleHandler.class.getSimpleName();

    /**
     * response is never null here: the engine throws on an empty reply.
     */
    public void onAsyncResponseSuccess(int tag, PKGameResponseResult response) {
        PKLog.w(TAG, "response " + tag + " : " + response.isSuccess() + " " + response.getStateMessage());
    }

    /**
     * e may come from the network, a non-200 status or the JSON parse.
     */
    public void onAsyncException(int tag, Exception e) {
        PKLog.e(TAG, "request " + tag + " failed : " + e);
    }
}
