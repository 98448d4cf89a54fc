package unnamed;

/**
 * A request HttpRequester started.
 */
public interface RequestReference {
}
