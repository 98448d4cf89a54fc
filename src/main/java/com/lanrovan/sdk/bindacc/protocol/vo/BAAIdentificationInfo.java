/*
 * Sent inside the login requests as a msgpack message, so each field's @Index sets its position on
 * the wire. Only networkType must be present.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * The device a bank login is made from.
 */
@Message
public class BAAIdentificationInfo {

    @Index(0)
    @Optional
    public String version;

    /**
     * A primitive, so it always carries a value; 0 when unset.
     */
    @Index(1)
    @NotNullable
    public int networkType;

    @Index(2)
    @Optional
    public String macAddress;

    @Index(3)
    @Optional
    public String pushId;

    @Index(4)
    @Optional
    public String imsi;

    @Index(5)
    @Optional
    public String sdcardId;

    @Index(6)
    @Optional
    public String serialnumber;

    @Index(7)
    @Optional
    public String androidId;

    @Index(8)
    @Optional
    public String systeminfo;

    @Index(9)
    @Optional
    public String routeMac;
}
