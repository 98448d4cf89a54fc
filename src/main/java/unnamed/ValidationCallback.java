package unnamed;

import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.vo.ValidationParameter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a validation page's settings ({status, msg, data}). A good answer is kept in the
 * preferences under "Validation_" + type + aid, where the validation screen looks first the next
 * time, then goes to onResult.
 */
public abstract class ValidationCallback extends RequestCallback<String> {

    private final String type;
    private final String aid;

    public ValidationCallback(String type, String aid) {
        this.type = type;
        this.aid = aid;
    }

    protected abstract void onResult(boolean isSuccess, ValidationParameter result, String errorMessage);

    @Override
    public void onResponse(boolean isCache, boolean success, String result, String errorMsg) {
        if (!success) {
            onResult(false, null, errorMsg);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            ValidationParameter parameter = ResponseParser.parseValidationInfo(json);
            if (parameter == null || !parameter.getResponseStatus().isSuccess()) {
                onResult(false, null, json.optString("msg"));
                return;
            }
            AppFacade.getPreferences().edit().putString("Validation_" + type + aid, result).apply();
            onResult(true, parameter, null);
        } catch (JSONException e) {
            onResult(false, null, e.getMessage());
        }
    }
}
