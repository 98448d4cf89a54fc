package unnamed;

import com.jalvotra.kuaidai.mode.remote.result.CheckVersionResult;

/**
 * Answer of a version check: success with the newer version's result, or not, with the
 * server's message.
 */
public interface CheckVersionTask {

    void onComplete(boolean success, String desc, CheckVersionResult result);
}
