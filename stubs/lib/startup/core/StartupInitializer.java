// Stand-in for a startup toolkit: hands the application to the toolkit parts that need a context.
package lib.startup.core;

import android.app.Application;

import sdk.ui.toast.ToastUtil;

public class StartupInitializer {
    public static void init(Application application) {
        ToastUtil.init(application);
    }
}
