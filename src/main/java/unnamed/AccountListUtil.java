package unnamed;

import java.util.Collection;

/** Counts the account lists of the login screens; a null list counts as empty. */
public class AccountListUtil {

    public static int size(Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    public static int sizeOf(Collection<?> items) {
        return size(items);
    }
}
