package unnamed;

/**
 * A list that asks its LoadMoreHandler for the next page when scrolled to its end.
 */
public interface LoadMoreContainer {
    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * The page asked for arrived; emptyResult when it held nothing, hasMore when another follows.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /**
     * The page asked for could not be loaded; a tap on the footer asks again.
     */
    void loadMoreError(int errorCode, String errorMessage);
}
