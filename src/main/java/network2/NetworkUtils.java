/*
 * Reports connectivity through the application context's connectivity service. Returns false when
 * that service is absent or there is no active network. Otherwise it returns whether the active
 * network is available.
 */
package network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cmp = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cmp == null) {
            return false;
        } else {
            NetworkInfo network = cmp.getActiveNetworkInfo();
            return (network != null && network.isAvailable());
        }
    }
}
