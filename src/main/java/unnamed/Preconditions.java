package unnamed;

/** Argument checks that fail at once with the caller's message. */
public class Preconditions {

    public static void checkArgument(boolean argument, String message) {
        if (!argument) {
            throw new IllegalArgumentException(message);
        }
    }
}
