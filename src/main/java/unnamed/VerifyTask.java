package unnamed;

import android.os.AsyncTask;

/**
 * The account-password dialog's check of the entered password, run off the main thread; the
 * dialog cancels it when it closes.
 */
public abstract class VerifyTask extends AsyncTask<String, Void, Boolean> {
}
