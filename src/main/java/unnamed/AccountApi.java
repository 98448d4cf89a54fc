package unnamed;

import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.common.models.IMobileResponse;

import java.util.Date;

/**
 * @Description: 账户相关
 */
public interface AccountApi {
    /** 发送验证码，短信验证码*/
    void sendSmsCode(String phone, ApiCallback<Boolean> callback);

    /** 绑定手机号 */
    void bindMobile(String code, String openId, String phone, ApiCallback<Boolean> callback);

    /** 绑定用户账号，完成创建账号 */
    void bindUserAccount(UserAccountModel userAccountModel, DeviceInfo info, ApiCallback<Boolean> callback);

    /** 查询用户绑定账号信息，得到账号信息 */
    void queryUserAccount(ApiCallback<UserAccountModel> callback);

    /** 查询第三方 token */
    void querySourceToken(Integer sourceType, ApiCallback<UserSourceTokenModel> callback);

    /** 上传 数米 */
    void uploadSourceToken(UserSourceTokenModel tokensModel, ApiCallback<Boolean> listener);

    /** 查询是否存在支付密码 **/
    void checkPassword(PasswordRequest request, ApiCallback<IMobileResponse> callback);

    /** 查询持仓列表，包含缓存数据 */
    void loadPositions(CachedCallback<UserPositions> cached);

    /** 同步服务器最新持仓数据 */
    void syncPositions(ApiCallback<UserPositions> callback);

    /** 查询交易列表，可能包含缓存*/
    void loadTradesList(Integer firstPage, CachedCallback<TradesListInfo> cached);

    /** 查询其他服务的入口是否存在未读消息 */
    void queryRedDot(Date clientServerTime, ApiCallback<RedDotResult> callback);

    /** 查询其他业务列表 */
    void loadAdvertProduct(CachedCallback<AdvertProduct> cached);
}
