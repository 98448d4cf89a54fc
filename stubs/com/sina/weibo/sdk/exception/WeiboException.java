// Stand-in for the Sina microblog SDK (com.sina.weibo.sdk), which no registry reached here
// serves: a sign-in the microblog app refused.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
