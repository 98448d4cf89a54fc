package unnamed;

/**
 * A process-wide helper that ServiceLocator builds with its no-argument constructor and keeps.
 */
public interface Service {
}
