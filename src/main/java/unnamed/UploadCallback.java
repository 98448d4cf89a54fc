/*
 * Joins Volley's success and error listeners into one onResult call, so that one object can serve
 * as both. A response gives (true, response, null), and an error gives (false, null, the error
 * message).
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public abstract class UploadCallback<T> extends WacErrorListener implements Response.Listener<T> {

  public abstract void onResult(boolean isSuccess, T result, String errorMessage);

  @Override
  public void onErrorResponse(WacError error) {
    onResult(false, null, error.getMessage());
  }

  @Override
  public void onResponse(T response) {
    onResult(true, response, null);
  }
}
