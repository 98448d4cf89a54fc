package unnamed;

/**
 * A face found on a prestart frame. The prestart validator builds none and passes null.
 */
public class FaceFrame {
}
