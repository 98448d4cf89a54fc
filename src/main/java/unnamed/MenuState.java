/*
 * Stores the host action bar, a context and an empty item list passed in at construction, and does
 * nothing else.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MenuState {

    private ActionBarView host;
    private Context context;
    private List<Object> items = new ArrayList<Object>();

    public MenuState(ActionBarView host,Context ctx){
        this.context=ctx;
        this.host=host;
    }

}
