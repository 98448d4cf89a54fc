package unnamed;

/**
 * Reads the status flags and values of finance answers, where a missing flag counts as false and
 * a missing value as empty or zero.
 */
public class DataStatusChecker {

    private DataStatusChecker() {
    }

    public static boolean isValid(Boolean dataStatus) {
        return dataStatus != null && dataStatus;
    }

    public static boolean isSuccess(Boolean dataStatus) {
        return isValid(dataStatus);
    }

    public static boolean isTrue(Boolean value) {
        return isValid(value);
    }

    public static int intValue(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeValue(Long value) {
        return value == null ? 0 : value;
    }

    public static double safeValue(Double value) {
        return value == null ? 0 : value;
    }

    public static String safeValue(String value) {
        return value == null ? "" : value;
    }
}
