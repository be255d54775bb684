package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.quaveren.csmwat.unity.me.MEApp;

/**
 * The app as the device starts it: with Google Play services installed unless -Dgms=false, and
 * with the Facebook app installed when -Dfacebook=true.
 */
public class StartApp extends MEApp {
    @Override
    public void onCreate() {
        // a new process starts with the flag as MEApp declares it
        isSupportGoogleServer = true;
        if (!"false".equals(System.getProperty("gms"))) install(this, "com.google.android.gms");
        if (Boolean.getBoolean("facebook")) install(this, "com.facebook.katana");
        super.onCreate();
    }

    /** Installs an app of that package on the device. */
    static void install(Context context, String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(app);
    }
}
