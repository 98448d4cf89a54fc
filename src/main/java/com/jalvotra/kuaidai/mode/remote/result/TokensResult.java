/*
 * A status that also carries a token list and returns itself as its own ResponseStatus.
 */
package com.jalvotra.kuaidai.mode.remote.result;

import java.util.List;

public class TokensResult extends ResponseStatus implements IResult{
    List<String> data;

    public List<String> getTokens() {
        return data;
    }

    @Override
    public ResponseStatus getResponseStatus() {
        return this;
    }
}
