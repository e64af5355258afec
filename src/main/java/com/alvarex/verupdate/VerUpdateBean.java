/*
 * Holds one server update response: update fills it from the JSON, and downLoad reads it to name,
 * fetch and describe the APK.
 */
package com.alvarex.verupdate;

public class VerUpdateBean {
    private  String appName;

    /**
     * Compared with the installed version code. It also names the APK file, so 12 becomes 12.apk.
     */
    private int serverVersion;
    private String versionName;
    private String apkUrl;
    private  String updateDescription;
    /**
     * downLoad uses this as the forced-upgrade setting when its flag is 0 and sets it to false
     * otherwise.
     */
    private boolean whetherForce;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(int serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isWhetherForce() {
        return whetherForce;
    }

    public void setWhetherForce(boolean whetherForce) {
        this.whetherForce = whetherForce;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }
}
