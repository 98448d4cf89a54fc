package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shares one stream while it is loading. A get() made before any load started, or after one
 * finished or failed, builds a new stream.
 */
public class ObservableCache<T> {

    public  interface Factory<T> {
        bgp<T> create();
    }

    private final Factory<T> factory;
    private bgp<T> cached;
    private final AtomicBoolean loading = new AtomicBoolean(false);

    public ObservableCache(Factory<T> loader) {
        this.factory = loader;
    }

    /**
     * Outside a load, the old stream is dropped so the next load starts afresh. During a load,
     * every caller gets the same stream.
     */
    public synchronized bgp<T> get() {
        if (!loading.get()) {
            cached = null;
        }

        if (cached == null) {
            loading.set(false);
            cached = create();
        }
        return cached;
    }

    // StartAction flags loading on start, ResetSubscriber clears it on completion or error
    protected bgp<T> create() {
        bgp<T> observable = factory.create()
                .d()
                .a(2, new StartAction(this));
        observable.b(new ResetSubscriber(this));
        return observable;
    }

    static class ResetSubscriber<T> extends bgt<T> {

        /**
         * Held weakly so these callbacks do not keep the cache alive. A collected owner is
         * skipped.
         */
        public final WeakReference<ObservableCache> owner;

        ResetSubscriber(ObservableCache o) {
            owner = new WeakReference<>(o);
        }

        private void reset() {
            final ObservableCache cacher = owner.get();
            if (cacher != null) {
                cacher.loading.set(false);
            }
        }

        @Override
        public void b_() {
            reset();
        }

        @Override
        public void a(Throwable e) {
            reset();
        }

        @Override
        public void a(T t) {

        }
    }

    static class StartAction implements bhi {

        public final WeakReference<ObservableCache> owner;

        StartAction(ObservableCache o) {
            owner = new WeakReference<>(o);
        }

        @Override
        public void call(Object o) {
            markLoading((bgu) o);
        }

        public  void markLoading(bgu s) {
            final ObservableCache cacher = owner.get();
            if (cacher != null) {
                cacher.loading.set(true);
            }
        }
    }

}
