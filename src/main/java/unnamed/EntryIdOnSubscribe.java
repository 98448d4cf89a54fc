/*
 * Lets callers watch actuators by entry id. On the first request from downstream, it adds the
 * subscriber to the manager's entryIdSubscribers list for that id and starts the manager's loops.
 * On unsubscribe, it removes the subscriber and re-evaluates the loops. entryId and manager must
 * be set before subscription.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

class EntryIdOnSubscribe implements Observable.OnSubscribe<LoginActuator> {
    long entryId;
    BindAssetManager manager;

    @Override
    public void call(final Subscriber<? super LoginActuator> subscriber) {
        subscriber.setProducer(new Producer() {
            @Override
            public void request(long n) {
                List<Subscriber<? super LoginActuator>> subscribers = manager.entryIdSubscribers.get(entryId);
                if (subscribers == null) {
                    subscribers = new ArrayList<>();
                    manager.entryIdSubscribers.put(entryId, subscribers);
                }
                if (!subscribers.contains(subscriber)) {
                    subscribers.add(subscriber);
                    manager.startImportLoops();
                }
            }
        });
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                List<Subscriber<? super LoginActuator>> subscribers = manager.entryIdSubscribers.get(entryId);
                if (subscribers != null) {
                    subscribers.remove(subscriber);
                    // Dropping the empty list keeps the map's size a count of watched ids, which
                    // the manager's hasSubscribers relies on.
                    if (subscribers.size() <= 0) {
                        manager.entryIdSubscribers.remove(entryId);
                    }
                    manager.startImportLoops();
                }
            }
        }));
    }
}
