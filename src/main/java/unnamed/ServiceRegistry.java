/*
 * Holds one client per remote service, each created by ServiceFactory.get when the class is first
 * loaded. The fields are public and not final, and AccountApiClient reads them on every call, so a
 * reassigned field takes effect for later requests.
 */
package unnamed;

import com.lanrovan.finance.advert.client.WacbaoAdvertIService;
import com.lanrovan.finance.advertproduct.client.AdvertProductIService;
import com.lanrovan.finance.checkcode.client.CheckCodeIService;
import com.lanrovan.finance.doorsetting.client.DoorSettingIService;
import com.lanrovan.finance.popupwin.client.PopupWinIService;
import com.lanrovan.finance.position.client.UserPositionIService;
import com.lanrovan.finance.product.client.ProductListIService;
import com.lanrovan.finance.reddot.client.RedDotIService;
import com.lanrovan.finance.shareup.client.ShareUpIService;
import com.lanrovan.finance.startpage.client.StartPageIService;
import com.lanrovan.finance.toprecomm.client.WacbaoTopProIService;
import com.lanrovan.finance.user.client.TokenRefreshIService;
import com.lanrovan.finance.user.client.UserIService;
import com.lanrovan.finance.user.client.UserLoginIService;
import com.lanrovan.finance.useraccount.client.UserAccountIService;
import com.lanrovan.finance.usersourcesystem.client.UserSourceTokenIService;
import com.lanrovan.idl.client.ServiceFactory;
import com.lanrovan.payment.account.client.AccountIService;
import com.lanrovan.payment.bank.client.BindCardIService;

/**
 * @Description: 服务
 */
public class ServiceRegistry {
    /**
     * sendSmsCode reaches its verification-code request through this client.
     */
    public static CheckCodeIService checkCodeService = ServiceFactory.get(CheckCodeIService.class);
    public static WacbaoAdvertIService advertService = ServiceFactory.get(WacbaoAdvertIService.class);
    public static ProductListIService productListService = ServiceFactory.get(ProductListIService.class);
    public static WacbaoTopProIService topProService = ServiceFactory.get(WacbaoTopProIService.class);
    /**
     * bindMobile uses this client, through wacAccountBindMobile.
     */
    public static UserIService userService = ServiceFactory.get(UserIService.class);
    public static UserLoginIService userLoginService = ServiceFactory.get(UserLoginIService.class);
    /**
     * Both bindUserAccount and queryUserAccount in AccountApiClient use this client.
     */
    public static UserAccountIService userAccountService = ServiceFactory.get(UserAccountIService.class);
    /**
     * Serves both uploadSourceToken and querySourceToken in AccountApiClient.
     */
    public static UserSourceTokenIService userSourceTokenService = ServiceFactory.get(UserSourceTokenIService.class);
    public static DoorSettingIService doorSettingService = ServiceFactory.get(DoorSettingIService.class);
    /**
     * positionList, positionSync and tradesList all use this client; the first two carry the md5
     * of the stored position list.
     */
    public static UserPositionIService userPositionService = ServiceFactory.get(UserPositionIService.class);
    /**
     * queryRedDot passes the client date to this service unchanged.
     */
    public static RedDotIService redDotService = ServiceFactory.get(RedDotIService.class);
    public static TokenRefreshIService tokenRefreshService = ServiceFactory.get(TokenRefreshIService.class);
    public static ShareUpIService shareUpService = ServiceFactory.get(ShareUpIService.class);
    public static BindCardIService bindCardService = ServiceFactory.get(BindCardIService.class);
    /**
     * checkPassword calls hasPwd here and returns the raw IMobileResponse.
     */
    public static AccountIService accountService = ServiceFactory.get(AccountIService.class);
    /**
     * loadAdvertProduct sends ParamEncoder.getParams() to this client.
     */
    public static AdvertProductIService advertProductService = ServiceFactory.get(AdvertProductIService.class);
    public static PopupWinIService popupWinService = ServiceFactory.get(PopupWinIService.class);
    public static StartPageIService startPageService = ServiceFactory.get(StartPageIService.class);
}
