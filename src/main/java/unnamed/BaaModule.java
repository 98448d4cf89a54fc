/*
 * Hooks the SDK into a module system. The three-argument init stores the app, the user info and
 * the error handler and registers links through BaaSdk.init. The one-argument init runs
 * BaaSdk.setUp.
 */
package unnamed;

import android.app.Application;

public class BaaModule implements ModuleProvider {
    @Override
    public ModuleInitializer createModule() {
        return new ModuleInitializer() {
            @Override
            public void init(Application app, AppUserInfo appUserInfo, ErrorHandler callback) {
                BaaSdk.init(app, appUserInfo, callback);
            }

            @Override
            public void init(Application app) {
                // The app argument is ignored. setUp reads preferences through the context that
                // BaaSdk.init stored, so the three-argument init must run first.
                BaaSdk.setUp();
            }
        };
    }

}
