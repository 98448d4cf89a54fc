/*
 * Holds the answer to a version check: the version details, a url and the usual ResponseStatus.
 * toString prints versionInfo and status but leaves out url.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class CheckVersionResult implements IResult{
    public VersionInfo versionInfo;
    public String url;
    public ResponseStatus status;

    @Override
    public String toString() {
        return "CheckVersionResult{"
                + "versionNumber='"
                + versionInfo
                + '\''
                + ", status='"
                + status
                + '\''
                + '}';
    }

    @Override
    public ResponseStatus getResponseStatus() {
        return status;
    }
}
