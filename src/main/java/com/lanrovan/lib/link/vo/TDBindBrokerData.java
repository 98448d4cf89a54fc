package com.lanrovan.lib.link.vo;

import com.lanrovan.lib.link.vo.bean.TDBroker;

/**
 * Data of lanrovan://bind_broker, which the host app serves.
 */
public class TDBindBrokerData {
    public boolean needResult;
    public TDBroker broker;
    public String brokerId;
}
