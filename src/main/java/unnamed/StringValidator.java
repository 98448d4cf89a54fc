/*
 * Validates and rewrites strings: format checks for numbers, email, mobile numbers, bank cards and
 * ID numbers, masking of sensitive values, and small null-tolerant text helpers. maskSensitive
 * tries the format checks in a fixed order and masks with the first one that matches, so a string
 * matching several formats gets the earliest. The format checks return false for null input.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringValidator {

    /**
     * isIdCard indexes this table with the weighted sum mod 11; index 2 is a lowercase x, and the
     * comparison ignores case.
     */
    private static final String[] ID_CHECK_CODES = new String[] {
        "1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"
    };
    /**
     * One weight for each of the first 17 digits, parsed with Integer.parseInt each time it is
     * used.
     */
    private static final String[] ID_WEIGHTS = new String[] {
        "7", "9", "10", "5", "8", "4", "2", "1", "6", "3", "7", "9", "10", "5", "8",
        "4", "2"
    };
    
    /**
     * 仅由数字、点和减号组成
     */
    public static boolean isNumeric(String str){
        if (StringValidator.isEmpty(str)) {
            return false;
        }
        // Only the characters are checked, not their order, so "1.2.3" and "-" both match; the
        // empty string was already rejected above.
        Pattern pattern = Pattern.compile("[0-9.-]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 是否是邮箱
     */
    public static boolean isEmail(String str){
        if (StringValidator.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        return pattern.matcher(str).matches();
    }

    /**
     * 是否是合法的手机号码
     */
    public static boolean isPhoneNumber(String str){
        if (StringValidator.isEmpty(str)) {
            return false;
        }
        // The prefix must be 13x, 15x other than 154, one of the listed 17x, or 18x, followed by
        // exactly eight more digits.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[0,6,8])|(18[0-9]))\\d{8}$");
        return pattern.matcher(str).matches();
    }
    
    /**
     * 脱敏 Auto mask sensitive data based on pattern
     */
    public static String maskSensitive(String str) {
        // Null and empty strings come back as they are.
        if (isEmpty(str)) {
            return str;
        }
        
        // Email is tried first, then phone, then ID, then bank card, so an 18-digit string that
        // passes both the ID and Luhn checks is masked as an ID.
        if (isEmail(str)) {
            // Mask email: keep first 2 and last 2 chars of a username longer than 4
            return maskEmail(str);
        } else if (isPhoneNumber(str)) {
            // Mask phone: keep first 3 and last 4 digits
            return maskPhone(str);
        } else if (isIdCard(str)) {
            // Mask ID card: keep first and last char
            return maskName(str);
        } else if (isBankCard(str)) {
            // Mask bank card: keep last 4 digits
            return maskBankCard(str);
        } else {
            // Default: mask middle portion
            return maskGeneric(str);
        }
    }
    
    /**
     * Mask email addresses
     */
    private static String maskEmail(String email) {
        int atIndex = email.indexOf('@');
        // An address with no @, or with @ at index 0, comes back unmasked.
        if (atIndex <= 0) {
            return email;
        }
        String domain = atIndex > email.length() ? "" : email.substring(atIndex, email.length());
        String username = email.substring(0, atIndex);
        if (username.length() <= 4) {
            char[] chars = username.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = '*';
            }
            username = new String(chars);
        } else {
            char[] chars = username.toCharArray();
            for (int i = 2; i < chars.length - 2; i++) {
                chars[i] = '*';
            }
            username = new String(chars);
        }
        
        return username + domain;
    }
    
    /**
     * Mask phone numbers
     */
    public static String maskPhone(String phone) {
        // Keeps the first 3 and last 4 characters, so 13812345678 becomes 138****5678; strings of
        // 7 or fewer characters come back unchanged.
        char[] chars = phone.toCharArray();
        for (int i = 3; i < chars.length - 4; i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }
    
    /**
     * Mask names and ID cards
     */
    private static String maskName(String name) {
        // Keeps only the first and last characters; an 18-character ID gets 16 stars.
        char[] chars = name.toCharArray();
        for (int i = 1; i < chars.length - 1; i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }
    
    /**
     * Mask bank card numbers
     */
    private static String maskBankCard(String card) {
        // Everything except the last 4 characters is starred, so a 16-digit card shows 12 stars
        // and then its last 4.
        char[] chars = card.toCharArray();
        for (int i = 0; i < chars.length - 4; i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }
    
    /**
     * Generic masking
     */
    private static String maskGeneric(String str) {
        // Up to four characters keep only the first, as in "abcd" to "a***"; longer strings keep
        // two at each end, as in "abcdef" to "ab**ef".
        if (str.length() <= 4) {
            char[] chars = str.toCharArray();
            for (int i = 1; i < chars.length; i++) {
                chars[i] = '*';
            }
            return new String(chars);
        } else {
            char[] chars = str.toCharArray();
            for (int i = 2; i < chars.length - 2; i++) {
                chars[i] = '*';
            }
            return new String(chars);
        }
    }

    public static boolean isBankCard(String str) {
        // Luhn check over a number of at least 15 digits
        if (str == null) {
            return false;
        }

        // The length counts every character, and a non-digit anywhere ends the check with false.
        final int length = str.length();
        if (length < 15) {
            return false;
        }
        // First digit must be non-zero
        if (!hasValidLeadingDigit(str)) {
            return false;
        }
        // Positions are counted from the right starting at 1; sums[0] collects the doubled digits
        // at even positions and sums[1] the odd ones, and only their total matters.
        int sums[] = new int[2];
        int bit = 0;
        boolean isCard = true;
        for (int i = length - 1; i >= 0; i--) {
            // Get the ith digit
            int num = str.charAt(i) - '0';
            if (num >= 0 && num < 10) {
                bit = length - i;
                if ((bit & 1) == 0) {
                    // Doubling and then subtracting 9 when the result is above 9 adds the digit
                    // sum of the product, so 7 doubles to 14 and counts as 5.
                    num <<= 1;
                    if (num > 9) {
                        num -= 9;
                    }
                }
                sums[bit & 1] += num;
                continue;
            }
            // Non-numeric character
            isCard = false;
            break;
        }
        // Valid when the total is a multiple of 10; for 4111111111111111 the doubled 4 gives 8,
        // seven doubled 1s give 14 and eight plain 1s give 8, for a total of 30.
        isCard = isCard && (sums[0] + sums[1]) % 10 == 0;
        return isCard;
    }

    public static boolean hasValidLeadingDigit(String str) {
        // Repeats the 15-character minimum, so shorter strings fail whatever their first
        // character.
        if (str == null || str.length() < 15) {
            return false;
        }
        int leadingDigit = str.charAt(0) - '0';
        return leadingDigit > 0 && leadingDigit < 10;
    }

    /**
     * 验证身份证号码是否合法
     */
    public static boolean isIdCard(String str) {
        if (str == null) {
            return false;
        }

        try {
            String v = null;
            // A 15-character number gets 19 inserted after its first 6 characters, giving the same
            // 17-character body that an 18-character number has before its check character.
            if (str.length() == 15) {
                // 补全15位身份证到18位
                v = str.substring(0, 6) + "19" + str.substring(6, 15);
            } else if (str.length() == 18) {
                // 去除最后一位校验码
                v = str.substring(0, 17);
            } else {
                return false;
            }
            // 验证基本格式
            if (!isNumeric(v)) {
                return false;
            }
            // In the 17-character body, characters 6 to 9 are the year, 10 and 11 the month, and
            // 12 and 13 the day.
            String y = v.substring(6, 10);
            String m = v.substring(10, 12);
            String d = v.substring(12, 14);
            if (!isNumeric(y) || !isNumeric(m) || !isNumeric(d)) {
                return false;
            }
            int year = Integer.parseInt(y);
            int month = Integer.parseInt(m);
            int day = Integer.parseInt(d);
            // 验证日期合法性
            if (month == 0 || month > 12) {
                return false;
            }
            if (day == 0 || day > 31) {
                return false;
            }
            // Thirty-day months reject day 31; every other month was already capped at 31 above.
            if (month == 4 || month == 6 || month == 9 || month == 11) {
                if (day > 30) {
                    return false;
                }
            }
            // February allows 29 days only in leap years: century years must divide by 400, so
            // 1900 rejects day 29 and 2000 allows it.
            if (month == 2) {
                if (day > 29) {
                    return false;
                } else {
                    // 验证闰年
                    if ((year % 100 == 0 && year % 400 != 0) || (year % 4 != 0)) {
                        if (day > 28) {
                            return false;
                        }
                    }
                }
            }
            // 验证最后一位校验码
            if (str.length() == 18) {
                // Each of the 17 digits is multiplied by its weight and summed; the sum mod 11
                // picks the expected check character, which the input's last character must match,
                // case ignored.
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    sum += (v.charAt(i) - '0') * Integer.parseInt(ID_WEIGHTS[i]);
                }
                int m1 = sum % 11;
                v = v + ID_CHECK_CODES[m1];
                return str.equalsIgnoreCase(v);
            }
            return true;
        } catch (final Exception exception) {
            return false;
        }
    }

    /**
     * 去除所有空格
     */
    public static String removeSpaces(String str) {
        // Null or empty input gives ""; only the plain space character is removed, while tabs and
        // other whitespace stay.
        if (StringValidator.isEmpty(str)) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();
        for (final char c : str.toCharArray()) {
            if (c != ' ') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * The text as a String; null gives "".
     */
    public static String asString(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    /**
     * Trimmed, or null when nothing is left, so a blank value is sent as absent.
     */
    public static String normalize(String str) {
        // "  a " gives "a", while "   " and null both give null.
        return isEmpty(str) || str.trim().isEmpty() ? null : str.trim();
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Escapes text for a single- or double-quoted JavaScript string literal. */
    public static String encodeForJs(String str) {
        if (str == null) {
            return "";
        }
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again.
        return str.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
