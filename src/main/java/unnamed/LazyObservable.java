/*
 * Base for services whose Observable is built on demand through an ObservableCache. get() returns
 * the shared in-flight Observable while one is loading, and a newly created one otherwise.
 */
package unnamed;

import rx.Observable;

public abstract class LazyObservable<T> implements Service {

    private final ObservableCache<T> loader = new ObservableCache<>(new ObservableCache.Factory<T>() {
        @Override
        public Observable<T> create() {
            return createObservable();
        }
    });

    protected abstract Observable<T> createObservable();

    public synchronized Observable<T> get() {
        return loader.get();
    }

}
