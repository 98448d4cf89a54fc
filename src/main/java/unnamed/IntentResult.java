/*
 * Link result carrying the Intent that a provider wants started. The dialog links in BaaSdk pass
 * null because they do their work in place.
 */
package unnamed;

import android.content.Intent;

public class IntentResult implements LinkResult {

    public final Intent intent;

    public IntentResult(Intent intent) {
        this.intent = intent;
    }
}
