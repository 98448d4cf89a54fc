package unnamed;

public abstract class LazyObservable<T> implements Service {

    private final ObservableCache<T> loader = new ObservableCache<>(new ObservableCache.Factory<T>() {
        @Override
        public bgp<T> create() {
            return createObservable();
        }
    });

    /**
     * Called each time the cache needs a new stream, so it must build a fresh one.
     */
    protected abstract bgp<T> createObservable();

    public synchronized bgp<T> get() {
        return loader.get();
    }

}
