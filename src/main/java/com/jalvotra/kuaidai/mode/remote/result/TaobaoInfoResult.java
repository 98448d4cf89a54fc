/*
 * Holds a set of page URL strings and two element id strings, which are filled straight into the
 * public fields. toString prints all six.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class TaobaoInfoResult implements IResult{
    public String alipayUrl;
    public String cssUrl;
    public String passwordId;
    public String userNameId;
    public String welcomeUrl;
    public String taobaoUrl;

    @Override
    public String toString() {
        return "TaobaoInfoResult{"
                + "alipayUrl='"
                + alipayUrl
                + '\''
                + ", cssUrl='"
                + cssUrl
                + '\''
                + ", passwordId='"
                + passwordId
                + '\''
                + ", userNameId='"
                + userNameId
                + '\''
                + ", welcomeUrl='"
                + welcomeUrl
                + '\''
                + ", taobaoUrl='"
                + taobaoUrl
                + '\''
                + '}';
    }

    /**
     * The class has no status field, so this returns null, and any caller that checks status must
     * handle null here.
     */
    @Override
    public ResponseStatus getResponseStatus() {
        return null;
    }
}
