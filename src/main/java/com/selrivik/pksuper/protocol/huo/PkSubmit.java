package com.selrivik.pksuper.protocol.huo;

import android.app.Activity;

import com.selrivik.pksuper.protocol.model.icallback.IPkSubmit;
import com.selrivik.pksuper.protocol.request.PKReportRoleInfo;
import com.punk.gamesdk.PunkSdkManager;
import com.punk.gamesdk.model.RoleInfo;

/**
 * Reports the role that the server accepted to PunkSdkManager, filled as PkSwitchPay fills it.
 */
public class PkSubmit implements IPkSubmit {

    /** Built like the other channel classes; the report needs no activity. */
    public PkSubmit(Activity activity) {
    }

    @Override
    public void onSubmit(PKReportRoleInfo reportRoleInfo) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(reportRoleInfo.getRole_id());
        // Integer.parseInt throws NumberFormatException on null or non-digits, so role_level and
        // vip must be decimal integers, e.g. "12" to 12.
        roleInfo.setRole_level(Integer.parseInt(reportRoleInfo.getRole_level()));
        roleInfo.setRole_name(reportRoleInfo.getRole_name());
        roleInfo.setRole_vip(Integer.parseInt(reportRoleInfo.getVip()));
        // The game's zone becomes the channel's server.
        roleInfo.setServer_id(reportRoleInfo.getZone_id());
        roleInfo.setServer_name(reportRoleInfo.getZone_name());
        PunkSdkManager.getInstance().submitRoleInfo(roleInfo);
    }
}
