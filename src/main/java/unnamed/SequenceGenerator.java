package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers that differ within one run of the app, e.g. the ids of the notifications it shows.
 */
public class SequenceGenerator {

    private static final AtomicInteger last = new AtomicInteger();

    public static int nextSequence() {
        return last.incrementAndGet();
    }
}
