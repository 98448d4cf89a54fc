package unnamed;

/**
 * Loads the next page when a load-more list reaches its end.
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer container);
}
