/*
 * Adds onCachedData, which AccountApiClient calls with stored data before each request.
 */
package unnamed;

/**
 * @Description: 存在缓存数据的请求回调
 */
public abstract class CachedCallback<T> extends ApiCallback<T>{
    public abstract void onCachedData(T t);
}
