/*
 * Uploads every stored BI action in one request, one upload at a time, and deletes the uploaded
 * rows once the reply carries code 200. ActivityLifecycleTracker triggers it whenever the app
 * comes to the foreground. pendingRequest blocks overlapping uploads, and lastId carries the
 * highest row id sent from buildRequest to the delete.
 */
package unnamed;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

public class UserActionUploader {

  private static UserActionUploader instance;

  private UserActionUploader() {
  }


  public static synchronized UserActionUploader getInstance() {
    if (instance == null) {
      instance = new UserActionUploader();
    }
    return instance;
  }


  private Request pendingRequest;

  private long lastId;


  public synchronized void upload() {
    // While a request is still running, the call is ignored; the callback clears pendingRequest
    // when that request finishes.
    if (pendingRequest != null) {
      return;
    } else if (!BiEventTracker.getInstance().isEnabled()) {
      return;
    }

    UserActionRequest request = buildRequest();
    // Copied after buildRequest so that the delete uses this batch's bound, even if a later build
    // changes the field.
    final long uploadedId = lastId;
    // An empty table builds no request and leaves pendingRequest null.
    if (request != null) {
      pendingRequest = PointSdk.getApi().uploadUserActions(request, new UploadCallback<UserActionResponse>() {
        @Override
        public void onResult(boolean success, UserActionResponse result, String error) {
          pendingRequest = null;
          // The uploaded rows are deleted only on response code 200. On other codes or network
          // errors they stay for the next foreground upload.
          if (success && result != null && result.status != null) {
            if (result.status.responseCode == 200) {
              LogUtils.debug("PointSDK", "Update log succeed!!");
              PointSdk.getDatabase().deleteAll(uploadedId);
              return;
            } else {
              LogUtils.debug("PointSDK", StringValidator.nullToEmpty(result.status.responseInfo));
              return;
            }
          }
          LogUtils.debug("PointSDK", "error: " + StringValidator.nullToEmpty(error));
        }
      });
    }
  }


  private UserActionRequest buildRequest() {
    List<UserActionRecord> list = PointSdk.getDatabase().queryAll();
    UserActionRequest request = null;
    if (list != null && list.size() > 0) {
      request = new UserActionRequest();
      List<UserActionLog> logs = new ArrayList<UserActionLog>();
      for (UserActionRecord action : list) {
        UserActionLog log = new UserActionLog();
        log.info = action.parameter;
        log.time = action.time;
        log.type = action.key;
        log.uid = action.uid;
        // The last row returned sets the bound, so rows with ids 3, 4 and 7 give lastId 7.
        lastId = action.id;
        logs.add(log);
      }

      request.logs = logs;
    }

    return request;
  }

}
