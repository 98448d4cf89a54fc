// Stand-in for the chat app's SDK (com.tencent.mm.sdk): the content of a shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** The chat app's limit on a thumbnail, in bytes. */
    private static final int MAX_THUMB = 32 * 1024;

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
        boolean checkArgs();
    }

    boolean checkArgs() {
        return mediaObject != null && mediaObject.checkArgs() && (thumbData == null || thumbData.length <= MAX_THUMB);
    }
}
