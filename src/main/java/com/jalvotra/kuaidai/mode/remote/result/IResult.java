/*
 * Gives every result its status. The return type is inferred at each call site, so a wrong target
 * type fails at runtime with a ClassCastException.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public interface IResult {
    <T extends ResponseStatus> T getResponseStatus();
}
