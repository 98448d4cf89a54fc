/*
 * Turns a raw string answer into one onComplete call. A failed request passes on its own message,
 * and a JSON body gives its parsed status and msg.
 */
package unnamed;

import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a request that only succeeds or fails ({status, msg}).
 */
public abstract class BaseResponseTask extends RequestCallback<String> {

    public abstract void onComplete(boolean success, String errorMsg);

    @Override
    public void onResponse(boolean isCache, boolean success, String result, String errorMsg) {
        if (!success) {
            onComplete(false, errorMsg);
            return;
        }
        try {
            ResponseStatus status = ResponseParser.parseStatus(new JSONObject(result));
            onComplete(status.isSuccess(), status.msg);
        } catch (JSONException e) {
            // A body that is not JSON counts as a failure, reported with the parser's message.
            onComplete(false, e.getMessage());
        }
    }
}
