/*
 * Null-safe emptiness checks: null counts as empty for character sequences and collections alike.
 */
package unnamed;

import java.util.Collection;

public class EmptyChecks {

    public static boolean isEmpty(CharSequence s) {
        return isNull(s) || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return isNull(c) || c.isEmpty();
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
