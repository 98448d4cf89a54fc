// Stand-in for the chat app's SDK (com.tencent.mm.sdk): a page opened in the chat app's web view.
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class OpenWebview {
    private OpenWebview() {
    }

    public static class Req extends BaseReq {
        public String url;

        @Override
        public boolean checkArgs() {
            return url != null && (url.startsWith("https://") || url.startsWith("http://"));
        }
    }
}
