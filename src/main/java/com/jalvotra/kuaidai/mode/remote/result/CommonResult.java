/*
 * Shared envelope fields. A code of 0, which is also the default when the field is absent, counts
 * as success.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class CommonResult {
    public int code;
    public long lastModTime;
    public String error;
    public boolean isSuccess() {
        return code == 0;
    }
}
