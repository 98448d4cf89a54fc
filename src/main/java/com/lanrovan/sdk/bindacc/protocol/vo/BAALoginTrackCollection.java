package com.lanrovan.sdk.bindacc.protocol.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * The cached login records, newest first, and the newest logonTime.
 */
@Message
public class BAALoginTrackCollection {

    @Index(0)
    @Optional
    public List<BAAUserLogonRecord> loginTracks;

    @Index(1)
    @NotNullable
    public long lastUpdateTime;
}
