// Stand-in for a vendor base Application class: adds nothing to the framework's Application.
package vendor.app.core;

import android.app.Application;

public class BaseApplication extends Application {
}
