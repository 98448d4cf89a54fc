package unnamed;

/**
 * A long-lived manager that ServiceLocator hands out.
 */
public interface Manager extends Service {
}
