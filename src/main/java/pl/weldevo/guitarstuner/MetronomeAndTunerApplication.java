/*
 * Keeps the application context in a static field, set in onCreate, so other code can reach it
 * through getAppContext.
 */
package pl.weldevo.guitarstuner;

import android.app.Application;
import android.content.Context;

public class MetronomeAndTunerApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
