package unnamed;

/**
 * The app's cache manager, handed out by ContextHolder.getCacheManager().
 */
public class CacheManager {
}
