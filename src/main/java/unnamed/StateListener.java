package unnamed;

/**
 * Waits on an AsyncState.
 */
public interface StateListener {
}
