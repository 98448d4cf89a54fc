/*
 * Listener with four callbacks: a change action, a change status, a WacError, or a result message.
 * Its two nested enums name the actions and statuses.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

public interface ChangeListener {
    public void onChangeAction(ChangeAction changeAction);

    public void onChangeStatus(ChangeStatus changeStatus);

    public void onError(WacError wacError);

    public void onResult(String message);

    public enum ChangeAction {

        change, set
    }

    public enum ChangeStatus {
        chande, set
    }
}
