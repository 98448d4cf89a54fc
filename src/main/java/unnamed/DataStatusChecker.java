package unnamed;

/**
 * Reads the status flags of finance answers, where a missing flag counts as false.
 */
public class DataStatusChecker {

    private DataStatusChecker() {
    }

    public static boolean isValid(Boolean dataStatus) {
        return dataStatus != null && dataStatus;
    }
}
