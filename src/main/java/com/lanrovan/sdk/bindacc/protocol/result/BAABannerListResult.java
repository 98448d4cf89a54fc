package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;

import java.util.List;

/**
 * Reply of list_banners.
 */
public class BAABannerListResult extends BAABaseResult<List<BAABannerInfo>> {
}
