/*
 * Null-tolerant helpers for looking up a list index, parsing a long with a fallback, and checking
 * for an empty collection.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    /**
     * Returns null for a null list or an out-of-range index. Callers can't tell that apart from a
     * stored null.
     */
    public static <E> E getOrNull(List<E> es, int index) {
        if (es != null && index >= 0 && index < es.size()) {
            return es.get(index);
        }
        return null;
    }

    /**
     * Empty input or any parse failure returns fallback. For example, "12a" or a value past
     * Long.MAX_VALUE both give fallback.
     */
    public static long parseLongOr(String target, long fallback) {
        long value = fallback;
        if (!StringValidator.isEmpty(target)) {
            try {
                value = Long.parseLong(target);
            } catch (Exception ignored) {

            }
        }
        return value;
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

}
