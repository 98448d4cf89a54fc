package unnamed;

import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;

/**
 * For null input, the accessors return 0 or "" and every check returns false.
 */
public class BankLoginTypeUtils {
  public static int getTypeCode(TDNbkBankLoginType loginType) {
    return loginType == null ? 0 : loginType.b;
  }

  public static String getLoginName(TDNbkBankLoginType loginType) {
    return (loginType != null && loginType.f != null ? loginType.f : "");
  }

  public static String getDisplayName(TDNbkBankLoginType loginType) {
    return (loginType != null && loginType.d != null ? loginType.d : "");
  }

  /**
   * loginType must not be null. A null passes both checks and then e is read.
   */
  public static String getAccountDescription(TDNbkBankLoginType loginType) {
    // The identity check runs first, so a type that matches both checks gets only the first
    // suffix.
    if (isIdentityLogin(loginType)) {
      return StringValidator.nullToEmpty(loginType.e) + AppContextHolder.getAppContext().getString(ResourceIds.Strings.baa_account_only_creditcard);
    } else if (isQueryPasswordType(loginType)) {
      return StringValidator.nullToEmpty(loginType.e) + AppContextHolder.getAppContext().getString(ResourceIds.Strings.baa_account_not_pwd);
    }
    return StringValidator.nullToEmpty(loginType.e);
  }

  public static boolean isAccountLogin(TDNbkBankLoginType loginType) {
    return loginType != null && StringValidator.equals("account", loginType.f);
  }

  public static boolean isQueryPasswordType(TDNbkBankLoginType loginType) {
    return loginType != null && StringValidator.equals("查询密码", loginType.e);
  }

  public static boolean isIdentityLogin(TDNbkBankLoginType loginType) {
    // Both conditions are needed: a equal to 3 and f equal to "identity".
    return loginType != null && loginType.a == 3 && StringValidator.equals("identity", loginType.f);
  }
}
