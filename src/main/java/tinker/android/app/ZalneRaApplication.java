/*
 * Application class that hands startup to Tinker, naming the class to delegate to and the loader
 * class to use, as TinkerApplication's constructor expects.
 */
package tinker.android.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class ZalneRaApplication extends TinkerApplication {

    public ZalneRaApplication() {
        super(15, "com.dorvinia.cylavik.AppShell", "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
