package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.quaveren.csmwat.unity.me.MEApp;

/**
 * The app as the device starts it: with Google Play services installed unless -Dgms=false.
 */
public class StartApp extends MEApp {
    @Override
    public void onCreate() {
        // a new process starts with the flag as MEApp declares it
        isSupportGoogleServer = true;
        if (!"false".equals(System.getProperty("gms"))) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            gms.applicationInfo = new ApplicationInfo();
            gms.applicationInfo.packageName = gms.packageName;
            shadowOf(getPackageManager()).installPackage(gms);
        }
        super.onCreate();
    }
}
