/*
 * Supplies PatchManager with a Context, an app id, a base URL and an error sink.
 */
package unnamed;

import android.content.Context;

public interface PatchConfig {

    public Context getContext();

    public int getAppId();

    public String getBaseUrl();

    public void onError(Throwable e);
}
