/*
 * Static helpers that read fields of a TDNbkBankLoginType, turning a null type or null field into
 * 0 or an empty string, except getAccountDescription, which needs a non-null argument. The
 * predicates isIdentityLogin and isQueryPasswordType decide which resource text
 * getAccountDescription appends to pwdHint.
 */
package unnamed;

import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;

public class BankLoginTypeUtils {
  public static int getTypeCode(TDNbkBankLoginType loginType) {
    // A null type gives 0, but so does a type whose id is 0, so 0 alone does not mean null.
    return loginType == null ? 0 : loginType.id;
  }

  public static String getLoginName(TDNbkBankLoginType loginType) {
    // Returns parseRule, the same field isAccountLogin and isIdentityLogin test; a null type or
    // null parseRule gives an empty string.
    return (loginType != null && loginType.parseRule != null ? loginType.parseRule : "");
  }

  public static String getDisplayName(TDNbkBankLoginType loginType) {
    return (loginType != null && loginType.accHint != null ? loginType.accHint : "");
  }

  /**
   * loginType must not be null. A null passes both checks and then pwdHint is read.
   */
  public static String getAccountDescription(TDNbkBankLoginType loginType) {
    // Identity is tested first, so a type that also carries the query-password hint gets the
    // credit-card text, not the no-password text.
    if (isIdentityLogin(loginType)) {
      return StringValidator.nullToEmpty(loginType.pwdHint) + AppContextHolder.getAppContext().getString(ResourceIds.Strings.baa_account_only_creditcard);
    } else if (isQueryPasswordType(loginType)) {
      return StringValidator.nullToEmpty(loginType.pwdHint) + AppContextHolder.getAppContext().getString(ResourceIds.Strings.baa_account_not_pwd);
    }
    return StringValidator.nullToEmpty(loginType.pwdHint);
  }

  public static boolean isAccountLogin(TDNbkBankLoginType loginType) {
    return loginType != null && StringValidator.equals("account", loginType.parseRule);
  }

  public static boolean isQueryPasswordType(TDNbkBankLoginType loginType) {
    return loginType != null && StringValidator.equals("查询密码", loginType.pwdHint);
  }

  public static boolean isIdentityLogin(TDNbkBankLoginType loginType) {
    // Both conditions are needed: id equal to 3 and parseRule equal to "identity".
    return loginType != null && loginType.id == 3 && StringValidator.equals("identity", loginType.parseRule);
  }
}
