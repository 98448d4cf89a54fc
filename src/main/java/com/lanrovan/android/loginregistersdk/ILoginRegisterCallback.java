package com.lanrovan.android.loginregistersdk;

import com.soltabex.aidl.IWeiboData;

import unnamed.ThirdPartyType;

/**
 * Ecommerce 系统回调
 */
public interface ILoginRegisterCallback {

    /**
     * 当前登录服务中用户变更的时候，需要调用该接口去通知用户变更了
     * @param userId AccountId
     * @param userName  用户昵称
     */
    void onUserChange(String userId,String userName);

    /**
     * 当用户登出的时候，第三方需要清除该用户在电商中的相关数据
     */
    void onLogout();

    /**
     * {@link IWeiboData}
     */
    IWeiboData getWeiboData(ThirdPartyType thirdPartyType);
}
