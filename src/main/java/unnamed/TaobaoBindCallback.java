/*
 * Turns the bind request's answer into one onResult call. A failed request passes its error on. A
 * good body is parsed as JSON, and its status gives the success flag and the message.
 */
package unnamed;

import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of binding a shopping account to a loan ({status, msg}).
 */
public abstract class TaobaoBindCallback extends RequestCallback<String> {

    public abstract void onResult(boolean success, String errorMsg);

    @Override
    public void onResponse(boolean isCache, boolean success, String result, String errorMsg) {
        if (!success) {
            onResult(false, errorMsg);
            return;
        }
        try {
            ResponseStatus status = ResponseParser.parseStatus(new JSONObject(result));
            onResult(status.isSuccess(), status.msg);
        } catch (JSONException e) {
            // A body that isn't JSON counts as a failure, with the parse error's message.
            onResult(false, e.getMessage());
        }
    }
}
