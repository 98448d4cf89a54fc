package com.lanrovan.android.messagecentersdk.model;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * The message center's banners as the banner server answers them: none when they haven't changed
 * since the time asked for, and the time they last changed.
 */
@Message
public class DaoBannerResult {
    @Index(0)
    @Optional
    public Long lastModTime;
    @Index(1)
    @Optional
    public List<DaoBannerInfo> banners;
}
