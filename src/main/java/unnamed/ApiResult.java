/*
 * Plain holder that parseEnvelope fills; fields it does not set stay 0 or null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * ApiClient result
 */
public class ApiResult {

    int code;
    String message;
    JSONObject data;

}
