/*
 * Volley error listener that shows each error's message in the module's shared toast; subclasses
 * can override showError to change how errors appear.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ToastErrorListener extends WacErrorListener {

    public void showError(WacError error) {
        LoginRegisterManager.showToast(error.getMessage());
    }

    @Override
    public void onErrorResponse(WacError error) {
        showError(error);
    }
}
