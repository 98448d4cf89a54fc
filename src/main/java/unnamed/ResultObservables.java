/*
 * Turns a BAABaseResult into a one-item Observable so server replies can be chained with flatMap.
 * Both converters handle failure the same way: a null result or a failed result becomes a
 * VolleyError. The error uses the result's own error text when there is some, and a resource
 * message otherwise. toObservable adds a data check that toObservableStrict skips.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lanrovan.sdk.bindacc.protocol.result.BAABaseResult;

import rx.Observable;
import rx.Subscriber;

public class ResultObservables {
  /**
   * Emits the result only if it succeeded and carries data, otherwise emits an error.
   */
  public static <T extends BAABaseResult> Observable<T> toObservable(final T result) {
    return Observable.create(
        new Observable.OnSubscribe<T>() {
          @Override
          public void call(Subscriber<? super T> subscriber) {
            if (result != null) {
              if (result.isSuccess()) {
                // A success with null data is reported with the generic response-code message, the
                // same text used when the server gives no error text.
                if (result.getData() != null) {
                  subscriber.onNext(result);
                } else {
                  subscriber.onError(new VolleyError(AppContextHolder.getAppContext().
                      getString(ResourceIds.Strings.server_response_code_error)));
                }
              } else {
                String message;
                // A null or empty error string falls back to the resource message, so an empty
                // server message is not passed on.
                if (!TextUtils.isEmpty(result.getError())) {
                  message = result.getError();
                } else {
                  message = AppContextHolder.getAppContext().getString(ResourceIds.Strings.server_response_code_error);
                }
                subscriber.onError(new VolleyError(message));
              }
            } else {
              subscriber.onError(new VolleyError(AppContextHolder.getAppContext().
                  getString(ResourceIds.Strings.server_response_is_null)));
            }
            // Completion is signalled on every path, including after onError, since the result is
            // a single value.
            subscriber.onCompleted();
          }
        });
  }

  /**
   * Emits a successful result even if it carries no data, otherwise emits an error.
   */
  public static <T extends BAABaseResult> Observable<T> toObservableStrict(final T result) {
    return Observable.create(
        new Observable.OnSubscribe<T>() {
          @Override
          public void call(Subscriber<? super T> subscriber) {
            if (result != null) {
              if (result.isSuccess()) {
                // No data check here, so callers that need only the success flag, such as account
                // removal, pass even when the reply has no data.
                subscriber.onNext(result);
              } else {
                String message;
                if (!TextUtils.isEmpty(result.getError())) {
                  message = result.getError();
                } else {
                  message = AppContextHolder.getAppContext().getString(ResourceIds.Strings.server_response_code_error);
                }
                subscriber.onError(new VolleyError(message));
              }
            } else {
              subscriber.onError(new VolleyError(AppContextHolder.getAppContext().
                  getString(ResourceIds.Strings.server_response_is_null)));
            }
            subscriber.onCompleted();
          }
        });
  }
}
