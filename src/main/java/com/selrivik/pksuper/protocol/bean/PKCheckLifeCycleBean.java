/*
 * A plain holder with a getter and setter per marker and no logic of its own. The markers cover
 * two application hooks and six activity hooks, onCreate through onStop. onDestroy, onTerminate,
 * onNewIntent and the other hooks have none. Setting a marker back to null returns it to unseen.
 */
package com.selrivik.pksuper.protocol.bean;

/**
 * One marker per lifecycle hook and the role report; null until that call was seen.
 */
public class PKCheckLifeCycleBean {
    /**
     * Application markers: appOnCreate is the Application's onCreate, while onCreate below is the
     * activity's.
     */
    private String appAttachBaseContext;
    private String appOnCreate;
    private String onCreate;
    private String onStart;
    /**
     * The platform calls onRestart only when a stopped activity starts again, never on a first
     * launch.
     */
    private String onRestart;
    private String onResume;
    private String onPause;
    private String onStop;
    private String reportedRoleInfo;

    public String getAppAttachBaseContext() {
        return appAttachBaseContext;
    }

    public void setAppAttachBaseContext(String appAttachBaseContext) {
        this.appAttachBaseContext = appAttachBaseContext;
    }

    public String getAppOnCreate() {
        return appOnCreate;
    }

    public void setAppOnCreate(String appOnCreate) {
        this.appOnCreate = appOnCreate;
    }

    public String getOnCreate() {
        return onCreate;
    }

    public void setOnCreate(String onCreate) {
        this.onCreate = onCreate;
    }

    public String getOnStart() {
        return onStart;
    }

    public void setOnStart(String onStart) {
        this.onStart = onStart;
    }

    public String getOnRestart() {
        return onRestart;
    }

    public void setOnRestart(String onRestart) {
        this.onRestart = onRestart;
    }

    public String getOnResume() {
        return onResume;
    }

    public void setOnResume(String onResume) {
        this.onResume = onResume;
    }

    public String getOnPause() {
        return onPause;
    }

    public void setOnPause(String onPause) {
        this.onPause = onPause;
    }

    public String getOnStop() {
        return onStop;
    }

    public void setOnStop(String onStop) {
        this.onStop = onStop;
    }

    public String getReportedRoleInfo() {
        return reportedRoleInfo;
    }

    public void setReportedRoleInfo(String reportedRoleInfo) {
        this.reportedRoleInfo = reportedRoleInfo;
    }
}
