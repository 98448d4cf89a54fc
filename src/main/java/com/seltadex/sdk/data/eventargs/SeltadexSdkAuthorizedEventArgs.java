package com.seltadex.sdk.data.eventargs;

/**
 * The user authorized the host: the access token and its secret the SDK's server issued.
 */
public class SeltadexSdkAuthorizedEventArgs extends SeltadexSdkEventArgs {
    private final String accessToken;
    private final String accessTokenSecret;

    public SeltadexSdkAuthorizedEventArgs(String notificationTag, String accessToken, String accessTokenSecret) {
        super(notificationTag);
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessTokenSecret() {
        return accessTokenSecret;
    }
}
