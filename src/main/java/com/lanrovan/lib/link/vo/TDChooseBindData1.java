package com.lanrovan.lib.link.vo;

/**
 * Data of lanrovan://choose_custom: the list to show (1 network platforms, 2 banks, else brokers)
 * and the key a login is tracked under.
 */
public class TDChooseBindData1 {
    public int type;
    public String additionalRequestKey;
}
