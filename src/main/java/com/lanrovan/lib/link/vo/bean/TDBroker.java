package com.lanrovan.lib.link.vo.bean;

/**
 * A broker as the broker bind screen needs it.
 */
public class TDBroker {
    public String id;
    public String name;
}
