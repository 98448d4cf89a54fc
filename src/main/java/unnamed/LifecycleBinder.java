/*
 * Builds RxJava 1 transformers that end an Observable when a lifecycle stream emits a chosen
 * event. bindUntilEvent passes straight to bindUntilEventInternal, which checks its arguments and
 * wraps the source in takeUntil on the first matching lifecycle event. Two static mappers pair
 * each Activity or Fragment event with the event that closes it. Once the lifecycle has ended they
 * throw OutsideLifecycleException, and a filter tells that exception apart from all others.
 */
package unnamed;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public class LifecycleBinder {

    /**
     * A value comes back only for OutsideLifecycleException; any other throwable is rethrown by
     * Exceptions.propagate, which always throws.
     */
    private static final Func1<Throwable, Boolean> outsideLifecycleErrorFilter = new Func1<Throwable, Boolean>() {
        @Override
        public Boolean call(Throwable throwable) {
            if (throwable instanceof OutsideLifecycleException) {
                return true;
            } else {
                Exceptions.propagate(throwable);
                return false;
            }
        }
    };

    /**
     * Passes each Boolean through unchanged.
     */
    private static final Func1<Boolean, Boolean> identityBooleanMapper = new Func1<Boolean, Boolean>() {
        @Override
        public Boolean call(Boolean aBoolean) {
            return aBoolean;
        }
    };

    /**
     * Maps an Activity lifecycle event to the event that ends it.
     */
    private static final Func1<ActivityEvent, ActivityEvent> activityLifecycleMapper = new Func1<ActivityEvent, ActivityEvent>() {
        @Override
        public ActivityEvent call(ActivityEvent lifecycleEvent) {
            // Example: an event seen during RESUME is closed by PAUSE; START and PAUSE both close
            // at STOP, and CREATE and STOP both close at DESTROY.
            switch (lifecycleEvent) {
                case CREATE:
                    return ActivityEvent.DESTROY;

                case START:
                    return ActivityEvent.STOP;

                case RESUME:
                    return ActivityEvent.PAUSE;

                case PAUSE:
                    return ActivityEvent.STOP;

                case STOP:
                    return ActivityEvent.DESTROY;

                // After DESTROY there is nothing left to bind to, so it throws
                // OutsideLifecycleException, the one type outsideLifecycleErrorFilter accepts.
                case DESTROY:
                    throw new OutsideLifecycleException("Cannot bind to Activity lifecycle when outside of it.");

                // Any constant not listed above lands here and throws
                // UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException("Binding to " + lifecycleEvent + " not yet implemented");
            }
        }
    };

    /**
     * Maps a Fragment lifecycle event to the event that ends it.
     */
    private static final Func1<FragmentEvent, FragmentEvent> fragmentLifecycleMapper = new Func1<FragmentEvent, FragmentEvent>() {
        @Override
        public FragmentEvent call(FragmentEvent lifecycleEvent) {
            // Fragment pairs nest from outside in: ATTACH/DETACH, CREATE/DESTROY,
            // CREATE_VIEW/DESTROY_VIEW, START/STOP, RESUME/PAUSE. For example, STOP maps to
            // DESTROY_VIEW and DESTROY maps to DETACH.
            switch (lifecycleEvent) {
                case ATTACH:
                    return FragmentEvent.DETACH;

                case CREATE:
                    return FragmentEvent.DESTROY;

                case CREATE_VIEW:
                    return FragmentEvent.DESTROY_VIEW;

                case START:
                    return FragmentEvent.STOP;

                case RESUME:
                    return FragmentEvent.PAUSE;

                case PAUSE:
                    return FragmentEvent.STOP;

                case STOP:
                    return FragmentEvent.DESTROY_VIEW;

                case DESTROY_VIEW:
                    return FragmentEvent.DESTROY;

                case DESTROY:
                    return FragmentEvent.DETACH;

                // DETACH is the last Fragment event, so no later event can end a binding and
                // OutsideLifecycleException is thrown.
                case DETACH:
                    throw new OutsideLifecycleException("Cannot bind to Fragment lifecycle when outside of it.");

                default:
                    throw new UnsupportedOperationException("Binding to " + lifecycleEvent + " not yet implemented");
            }
        }
    };

    /**
     * Activity-typed entry point; the caller names the ending event directly and no mapper is
     * applied.
     */
    public static <T> Observable.Transformer<T, T> bindUntilEvent(Observable<ActivityEvent> lifecycle, ActivityEvent event) {
       return bindUntilEventInternal(lifecycle, event);
    }

    /**
     * Both arguments are checked when the transformer is created, so a null lifecycle or event
     * fails here rather than at subscription.
     */
    private static <T, R> Observable.Transformer<T, T> bindUntilEventInternal(final Observable<R> lifecycle, final R event) {
        if (lifecycle == null) {
            throw new IllegalArgumentException("Lifecycle must be given");
        } else if (event == null) {
            throw new IllegalArgumentException("Event must be given");
        }
        return new  Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                // takeFirst cuts the lifecycle stream at the first matching event, and takeUntil
                // then unsubscribes from source and completes downstream. Example: with event
                // PAUSE, a lifecycle emitting RESUME then PAUSE lets source run until the PAUSE
                // arrives.
                return source.takeUntil(lifecycle.takeFirst(new Func1<R, Boolean>() {
                    @Override
                    public Boolean call(R lifecycleEvent) {
                        // Reference comparison works for enum constants such as ActivityEvent; for
                        // any other R it matches only the very same instance.
                        return lifecycleEvent == event;
                    }
                }));
            }
        };
    }

    /**
     * A distinct subclass, so outsideLifecycleErrorFilter can tell lifecycle-ended errors from
     * other IllegalStateExceptions by type.
     */
    @SuppressWarnings("serial")
    static class OutsideLifecycleException extends IllegalStateException {
        public OutsideLifecycleException(String detailMessage) {
            super(detailMessage);
        }
    }
}
