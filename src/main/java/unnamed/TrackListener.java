/*
 * Receives tracking results as a code, a message, a message with parameters, or both.
 */
package unnamed;

import java.util.Map;

public interface TrackListener {
    void onCode(int code);
    void onMessage(String message);
    void onMessageParams(String message, Map<String, String> params);
    void onCodeMessage(int code, String message);
}
