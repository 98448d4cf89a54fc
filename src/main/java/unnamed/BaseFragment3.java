/*
 * Base fragment that does not consume back presses by default and exposes the app-wide
 * RemoteClient2 through getNavigator.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment3 extends Fragment {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public boolean onBackPressed() {
        return false;
    }

    public RemoteClient2 getNavigator()
    {
        return App.getRemoteClient();
    }
}
