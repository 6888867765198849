/*
 * Answers whether the device has a connected network right now. getInstance creates one shared
 * object on first call and ignores its context. isOnline asks the connectivity service on every
 * call, so the answer is never cached.
 */
package desi.tadka.stories.beautytipsinhindi.addicon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so the promoted apps are fetched only online.
 */
public class AppStatusBanner {

    private static AppStatusBanner instance;

    public static AppStatusBanner getInstance(Context context) {
        if (instance == null) {
            instance = new AppStatusBanner();
        }
        return instance;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
