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
    public static String packageName = "", cfg1 = "", cfg2 = "", cfg3 = "", cfg5 = "", cfg6 = "",
            cfg8 = "", cfg9 = "", cfg10 = "", cfg11 = "", cfg13 = "", cfg14 = "", cfg15 = "",
            cfg16 = "", cfg18 = "", cfg19 = "", cfg20 = "", cfg21 = "", cfg22 = "", cfg23 = "",
            cfg24 = "", cfg25 = "", cfg26 = "", cfg27 = "", cfg28 = "";
    public static String s1Item1 = "", s1Item4 = "", s2Item1 = "", s2Item2 = "", s2Item3 = "",
            s2Item4 = "", s2Item6 = "", s2Item7 = "", s3Item1 = "", s3Item2 = "", s3Item3 = "",
            s3Item4 = "", s3Item6 = "", s3Item7 = "", s4Item1 = "", s4Item2 = "", s4Item3 = "",
            s4Item4 = "", s4Item6 = "", s5Item1 = "", s5Item2 = "", s5Item3 = "", s5Item4 = "",
            s5Item6 = "", s6Item1 = "", s6Item2 = "", s6Item3 = "", s6Item4 = "", s6Item6 = "",
            s7Item1 = "", s7Item2 = "", s7Item3 = "", s7Item4 = "", s7Item6 = "", s8Item1 = "",
            s8Item2 = "", s8Item3 = "", s8Item4 = "", s8Item6 = "", s9Item1 = "", s9Item2 = "",
            s9Item3 = "", s9Item4 = "", s9Item6 = "", s10Item1 = "", s10Item2 = "", s10Item3 = "",
            s10Item4 = "", s10Item6 = "", s10Item7 = "", s11Item1 = "", s11Item2 = "",
            s11Item3 = "", s11Item6 = "", s11Item7 = "";

    /**
     * Keys of the response: the list of value names, the values, and the screen settings, whose
     * names join "s1".."s11" with the suffixes.
     */
    public final String arrayKey = "keys", objectKey = "values", sectionKey = "screens";
    public final String suffix1 = "Item1", suffix2 = "Item2", suffix3 = "Item3", suffix4 = "Item4",
            suffix5 = "Item5", suffix6 = "Item6", suffix7 = "Item7";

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
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.findViewById(R.id.retry).setOnClickListener(new DismissDialogClickListener(this));
        continueAfterDialog();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Asks the config server for the config, or shows the dialog when there is no network.
     */
    public void continueAfterDialog() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            dialog.show();
            return;
        }
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, getString(R.string.config_url),
                new ConfigResponseListener(this), new EmptyErrorListener(this)));
    }
}
