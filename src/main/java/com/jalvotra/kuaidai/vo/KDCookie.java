/*
 * Holds a token, a refresh token and a platform and formats them as a cookie string. The token and
 * refresh token can be replaced; the platform is fixed at construction.
 */
package com.jalvotra.kuaidai.vo;

public class KDCookie {

    private String mToken;
    
    private String mRefreshToken;
    
    private String mPlatform;
    
    public KDCookie(String token, String refreshToken, String platform) {
        this.mToken = token;
        this.mRefreshToken = refreshToken;
        this.mPlatform = platform;
    }
    
    public void setToken(String token) {
        this.mToken = token;
    }
    
    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }
    
    @Override
    public String toString() {
        StringBuilder cookieInfo = new StringBuilder();
        // For tokens "a" and "b" and platform "p1" this gives kdtoken=a;kdrToken=b;p=p1, and a
        // null value prints as "null".
        cookieInfo.append("kdtoken=").append(mToken).append(";")
            .append("kdrToken=").append(mRefreshToken).append(";")
            .append("p=").append(mPlatform);
        return cookieInfo.toString();
    }
}
