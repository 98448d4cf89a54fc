/*
 * Publishes each activity lifecycle callback as an ActivityEvent on a BehaviorSubject so that
 * RxJava sequences can be cut off at a chosen event. CREATE, START and RESUME are emitted after
 * the superclass callback, while PAUSE, STOP and DESTROY are emitted before it, so bound streams
 * see teardown before the framework performs it. bindToLifecycle is the DESTROY shortcut over
 * bindUntilEvent.
 */
package com.lanrovan.lib.extension.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.LifecycleBinder;
import com.trello.rxlifecycle.ActivityEvent;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a sequence bound partway
     * through the lifecycle still sees the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public final <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event) {
        return LifecycleBinder.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Binds the given source sequence to this activity until onDestroy.
     *
     * @param <T>    the value type of the sequence
     * @param source the observable sequence to bind
     * @return the bound observable sequence
     */
    public <T> Observable<T> bindToLifecycle(Observable<T> source) {
        return source.compose(bindUntilEvent(ActivityEvent.DESTROY));
    }
}
