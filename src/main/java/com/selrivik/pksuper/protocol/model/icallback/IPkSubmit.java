package com.selrivik.pksuper.protocol.model.icallback;

import com.selrivik.pksuper.protocol.request.PKReportRoleInfo;

/**
 * Reports a role that the server accepted to the channel SDK.
 */
public interface IPkSubmit {
    /**
     * PkSubmit parses role_level and vip as ints, so both must be digit strings.
     */
    void onSubmit(PKReportRoleInfo roleInfo);
}
