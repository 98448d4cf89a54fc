/*
 * Checks a phone number only for emptiness and a length of exactly 11 characters, showing a toast
 * on either failure; any 11-character string passes.
 */
package unnamed;

import android.text.TextUtils;

public class PhoneValidator {

    public static boolean isValidPhone(String phone) {
        boolean checkResult = true;
        if (TextUtils.isEmpty(phone)) {
            FinanceSdk.getToaster().show(FinanceSdk.getAppContext().getString(R2.String.fin_sdk_emptyPhone));
            checkResult = false;
        } else if (phone.length() != 11) {
            FinanceSdk.getToaster().show(FinanceSdk.getAppContext().getString(R2.String.fin_sdk_invalidPhone));
            checkResult = false;
        }
        return checkResult;
    }

}
