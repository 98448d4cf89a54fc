/*
 * Lets callers share one run of an Observable made by the factory while that run is in progress,
 * and builds a new one for any call made after it ends. The loading flag is the shared state: the
 * helper classes set and clear it, and get() throws away the cached Observable whenever the flag
 * is false.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class ObservableCache<T> {

    public  interface Factory<T> {
        Observable<T> create();
    }

    private final Factory<T> factory;
    private Observable<T> cached;
    private final AtomicBoolean loading = new AtomicBoolean(false);

    public ObservableCache(Factory<T> loader) {
        this.factory = loader;
    }

    /**
     * Reuse happens only between connection and termination. For example, if get() is called twice
     * before anyone subscribes to the first result, the second call sees loading as false and
     * builds another Observable.
     */
    public synchronized Observable<T> get() {
        if (!loading.get()) {
            cached = null;
        }

        if (cached == null) {
            // The new Observable counts as not loading until StartAction runs on connection.
            loading.set(false);
            cached = create();
        }
        return cached;
    }

    // StartAction flags loading on start, ResetSubscriber clears it on completion or error
    protected Observable<T> create() {
        // replay() keeps every emitted item, so subscribers that join mid-load still receive all
        // earlier items. autoConnect(2) waits for two subscribers before starting the source.
        Observable<T> observable = factory.create()
                .replay()
                .autoConnect(2, new StartAction(this));
        // This internal subscription is the first of the two that autoConnect waits for, so the
        // source starts when the first caller subscribes.
        observable.subscribe(new ResetSubscriber(this));
        return observable;
    }

    static class ResetSubscriber<T> extends Subscriber<T> {

        /**
         * Held weakly, so a pending subscription does not keep the cache reachable. reset() does
         * nothing once the cache is collected.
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
        public void onCompleted() {
            reset();
        }

        @Override
        public void onError(Throwable e) {
            reset();
        }

        @Override
        public void onNext(T t) {

        }
    }

    static class StartAction implements Action1 {

        public final WeakReference<ObservableCache> owner;

        StartAction(ObservableCache o) {
            owner = new WeakReference<>(o);
        }

        @Override
        public void call(Object o) {
            // autoConnect passes the connection Subscription here. It is cast, but only the
            // owner's flag is used.
            markLoading((Subscription) o);
        }

        public  void markLoading(Subscription s) {
            final ObservableCache cacher = owner.get();
            if (cacher != null) {
                cacher.loading.set(true);
            }
        }
    }

}
