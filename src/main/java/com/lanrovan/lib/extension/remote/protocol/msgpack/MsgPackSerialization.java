/*
 * Serializer that encodes and decodes objects with the shared MessagePack instance from DiskCache
 * and reports the MessagePack content type defined in RemoteClient.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import java.io.IOException;

import unnamed.DiskCache;
import unnamed.Serializer;

public class MsgPackSerialization implements Serializer {

    @Override
    public String type() {
        // This is the same content type that RemoteClient puts on its request bodies.
        return RemoteClient.CONTENT_TYPE_MSGPACK;
    }

    @Override
    public byte[] serialize(Object data) {
        byte[] request;
        try {
            request = DiskCache.getMessagePack().write(data);
        } catch (IOException e) {
            // An encoding failure is reported to the caller instead of sending a body.
            throw new IllegalArgumentException("Unable to encode object as MessagePack", e);
        }
        return request;
    }

    @Override
    public <R> R deSerialize(byte[] content, Class<R> requestClass) {
        // Decoding failures are swallowed here, so a null return covers both an IOException and a
        // decoded null.
        R type = null;
        try {
            type = DiskCache.getMessagePack().read(content, requestClass);
        } catch (IOException e) {
        }
        return type;
    }
}
