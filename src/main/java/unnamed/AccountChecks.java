package unnamed;

import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkEntry;

public class AccountChecks {

    /**
     * A bound entry can be logged in to again while its bank is known and in service.
     */
    public static boolean isBankSupported(BAANbkEntry entry) {
        return entry != null && entry.nbkBank != null && entry.nbkBank.isAvailable;
    }
}
