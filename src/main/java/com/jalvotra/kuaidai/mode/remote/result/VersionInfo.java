/*
 * Version details for CheckVersionResult. The fields start as null and false, and Gson keeps these
 * values when the JSON lacks them.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class VersionInfo {
    public String updateInfo = null;
    public String versionNumber = null;
    public boolean isForcedUpdate = false;

    @Override
    public String toString() {
        return "VersionInfo{" + ", updateInfo='" + updateInfo + '\'' + ", versionNumber='" + versionNumber + '\'' + ", isForcedUpdate='" + isForcedUpdate + '\'' + '}';
    }
}
