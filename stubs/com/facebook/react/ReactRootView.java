// Stand-in for React Native (com.facebook.react): the served 0.20.1 lacks the calls the code makes
// and its JavaScript engine cannot load here. No JavaScript runs: the view that shows a JavaScript component; it starts the React
// instance, and stays empty.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        manager.start();
    }
}
