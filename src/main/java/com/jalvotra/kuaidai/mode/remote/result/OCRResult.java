/*
 * Result in the code/error format that adds an errorMax string to the inherited status.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class OCRResult extends BaseMicroResult {
    public String errorMax;

    public OCRResult() {
        super();
    }
}
