package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanmevel.podbuds.R;

/**
 * Launcher screen and holder of the remote config. It asks the config server for the config,
 * which ConfigResponseListener stores in the static fields below; every field starts empty, as
 * the branch without ads leaves it. With no network a dialog offers to ask again.
 */
public class AppConfig extends AppCompatActivity {
    /**
     * Static, so the values outlive this activity and are shared by the whole process until it
     * ends; tests put every one back to "" before each run.
     */
    public static String packageName = "", cfg1 = "", cfg2 = "", cfg3 = "", cfg5 = "", cfg6 = "",
            bannerId = "", primarySource = "", nativeId = "", interstitialId = "",
            bannerBackupId = "", secondarySource = "", nativeBackupId = "",
            interstitialBackupId = "", startAppId = "", facebookBannerId = "",
            facebookInterstitialId = "", facebookNativeId = "", cfg22 = "", cfg23 = "", cfg24 = "",
            cfg25 = "", cfg26 = "", cfg27 = "", linkUrl = "";
    public static String launchAdsEnabled = "", launchAdMode = "", adsEnabled = "",
            startAdType = "", bannerType = "", nativeType = "", adPlacement = "", adType = "",
            activity3AdsEnabled = "", startAdTypeAlt = "", bannerTypeAlt = "", nativeTypeAlt = "",
            placementAlt = "", adTypeAlt = "", exitAdsEnabled = "", s4Item2 = "",
            exitBannerType = "", exitNativeType = "", exitPlacement = "", splashAdsEnabled = "",
            splashNavigationMode = "", splashBannerMode = "", splashNativeMode = "",
            splashBackMode = "", connectAdsEnabled = "", connectNavigationMode = "",
            connectBannerMode = "", connectNativeMode = "", connectBackMode = "",
            howToConnectAdsEnabled = "", s7Item2 = "", howToConnectBannerMode = "",
            howToConnectNativeMode = "", howToConnectBackMode = "", introAdsEnabled = "",
            introResultAction = "", introBannerNetwork = "", introNativeNetwork = "",
            introBackAction = "", bluetoothAdsEnabled = "", bluetoothResultAction = "",
            bluetoothBannerNetwork = "", bluetoothNativeNetwork = "", bluetoothBackAction = "",
            devicesAdsEnabled = "", devicesResultAction = "", devicesBannerNetwork = "",
            s10Item4 = "", devicesBackAction = "", s10Item7 = "", s11Item1 = "",
            s11Item2 = "", s11Item3 = "", s11Item6 = "", s11Item7 = "";

    /**
     * Keys of the response: the list of value names, the values, and the screen settings, whose
     * names join "s1".."s11" with the suffixes.
     */
    public final String arrayKey = "keys", objectKey = "values", sectionKey = "screens";
    /**
     * A screen setting's name is a screen prefix plus a suffix: "s1" with suffix4 gives "s1Item4".
     */
    public final String suffix1 = "Item1", suffix2 = "Item2", suffix3 = "Item3", suffix4 = "Item4",
            suffix5 = "Item5", suffix6 = "Item6", suffix7 = "Item7";

    /**
     * Built once in onCreate and shown again on each failed retry, so its listeners are only set
     * once.
     */
    public Dialog dialog;
    public View loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_config);
        getSupportActionBar().hide();
        loadingLayout = findViewById(R.id.loading);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_no_network);
        dialog.setCancelable(false);
        // Back on the dialog closes it and finishes the launcher, since the dialog cannot be
        // cancelled otherwise.
        dialog.setOnKeyListener(new BackKeyListener(this));
        // Retry checks the network again; while still offline the dialog stays up.
        dialog.findViewById(R.id.retry).setOnClickListener(new DismissDialogClickListener(this));
        // The first config request goes out from onCreate; retries re-enter the same method.
        continueAfterDialog();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Asks the config server for the config, or shows the dialog when there is no network.
     */
    public void continueAfterDialog() {
        // getActiveNetworkInfo returns null when there is no active network, so the null check is
        // needed before isConnected.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            dialog.show();
            return;
        }
        // A new request queue is made on every call, so each retry builds its own. Volley delivers
        // the response and error callbacks on the main thread.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, getString(R.string.config_url),
                new ConfigResponseListener(this), new EmptyErrorListener(this)));
    }
}
