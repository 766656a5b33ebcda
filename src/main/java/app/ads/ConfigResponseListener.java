package app.ads;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lanmevel.podbuds.allmain.App;
import com.lanmevel.podbuds.allmain.MainActivity2;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the string response of the config request. It reads the key list and values, fills the
 * static AppConfig fields, initialises StartApp and starts MainActivity2.
 */
public class ConfigResponseListener implements Response.Listener<String> {
    public final AppConfig host;

    public ConfigResponseListener(AppConfig host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // The full response body is logged at error level.
        Log.e("AAVU", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // jsonArray holds key names. Each entry at index i is the key used to read value i
            // from jsonObject1.
            JSONArray jsonArray = jsonObject.getJSONArray(host.arrayKey);
            JSONObject jsonObject1 = jsonObject.getJSONObject(host.objectKey);
            // Index 0 gives the package name. If the value differs from the expected literal, a
            // RuntimeException is thrown, and it is not caught by the JSONException handler.
            AppConfig.packageName = jsonObject1.getString(jsonArray.getString(0));
            if (!AppConfig.packageName.equals("com.lanmevel.podbuds")) {
                throw new RuntimeException("Crash");
            }
            // If the installed package name differs, the activity finishes and no further config
            // is read.
            if (!host.getActivity().getPackageName().equals("com.lanmevel.podbuds"))
                host.getActivity().finish();
            else {
                if (!host.getActivity().getPackageName().equals(AppConfig.packageName)) {
                    throw new RuntimeException("Crash");
                }
                // The cfg1 value gates all further config reading. Any value other than "1" leaves
                // the other fields unchanged and starts no activity.
                AppConfig.cfg1 = jsonObject1.getString(jsonArray.getString(1));
                if (AppConfig.cfg1.equals("1")) {
                    AppConfig.cfg2 = jsonObject1.getString(jsonArray.getString(2));
                    // When cfg2 is "1", the full config is read. Any other value blanks every
                    // field and goes straight to MainActivity2.
                    if (AppConfig.cfg2.equals("1")) {
                        AppConfig.cfg3 = jsonObject1.getString(jsonArray.getString(3));
                        // Indices 4, 7, 12, 17 and 29 are read but not stored. Each read still
                        // throws JSONException if its key is missing, which aborts the whole
                        // parse.
                        jsonObject1.getString(jsonArray.getString(4));
                        String packageName = AppConfig.packageName;
                        AppConfig.cfg5 = jsonObject1.getString(jsonArray.getString(5));
                        AppConfig.cfg6 = jsonObject1.getString(jsonArray.getString(6));
                        jsonObject1.getString(jsonArray.getString(7));
                        AppConfig.cfg8 = jsonObject1.getString(jsonArray.getString(8));
                        AppConfig.cfg9 = jsonObject1.getString(jsonArray.getString(9));
                        // cfg10 and cfg15 are the primary and fallback native units, and cfg11 and
                        // cfg16 are those for full-screen ads. The callbacks swap each pair once
                        // on failure.
                        AppConfig.cfg10 = jsonObject1.getString(jsonArray.getString(10));
                        AppConfig.cfg11 = jsonObject1.getString(jsonArray.getString(11));
                        jsonObject1.getString(jsonArray.getString(12));
                        AppConfig.cfg13 = jsonObject1.getString(jsonArray.getString(13));
                        AppConfig.cfg14 = jsonObject1.getString(jsonArray.getString(14));
                        AppConfig.cfg15 = jsonObject1.getString(jsonArray.getString(15));
                        AppConfig.cfg16 = jsonObject1.getString(jsonArray.getString(16));
                        jsonObject1.getString(jsonArray.getString(17));
                        AppConfig.cfg18 = jsonObject1.getString(jsonArray.getString(18));
                        AppConfig.cfg19 = jsonObject1.getString(jsonArray.getString(19));
                        AppConfig.cfg20 = jsonObject1.getString(jsonArray.getString(20));
                        AppConfig.cfg21 = jsonObject1.getString(jsonArray.getString(21));
                        AppConfig.cfg22 = jsonObject1.getString(jsonArray.getString(22));
                        AppConfig.cfg23 = jsonObject1.getString(jsonArray.getString(23));
                        AppConfig.cfg24 = jsonObject1.getString(jsonArray.getString(24));
                        AppConfig.cfg25 = jsonObject1.getString(jsonArray.getString(25));
                        AppConfig.cfg26 = jsonObject1.getString(jsonArray.getString(26));
                        AppConfig.cfg27 = jsonObject1.getString(jsonArray.getString(27));
                        AppConfig.cfg28 = jsonObject1.getString(jsonArray.getString(28));
                        jsonObject1.getString(jsonArray.getString(29));
                        // Section keys are built by joining "s1" to "s11" with suffix1 to suffix7.
                        // For example, "s3" with suffix4 gives s3Item4.
                        JSONObject jsonObject2 = jsonObject.getJSONObject(host.sectionKey);
                        AppConfig.s1Item1 = jsonObject2.getString("s1" + host.suffix1);
                        // Unstored reads still require their keys to exist. A missing key throws
                        // JSONException and skips the SDK init and navigation below.
                        jsonObject2.getString("s1" + host.suffix2);
                        jsonObject2.getString("s1" + host.suffix3);
                        AppConfig.s1Item4 = jsonObject2.getString("s1" + host.suffix4);
                        jsonObject2.getString("s1" + host.suffix5);
                        jsonObject2.getString("s1" + host.suffix6);
                        jsonObject2.getString("s1" + host.suffix7);
                        AppConfig.s2Item1 = jsonObject2.getString("s2" + host.suffix1);
                        AppConfig.s2Item2 = jsonObject2.getString("s2" + host.suffix2);
                        AppConfig.s2Item3 = jsonObject2.getString("s2" + host.suffix3);
                        AppConfig.s2Item4 = jsonObject2.getString("s2" + host.suffix4);
                        jsonObject2.getString("s2" + host.suffix5);
                        AppConfig.s2Item6 = jsonObject2.getString("s2" + host.suffix6);
                        AppConfig.s2Item7 = jsonObject2.getString("s2" + host.suffix7);
                        AppConfig.s3Item1 = jsonObject2.getString("s3" + host.suffix1);
                        AppConfig.s3Item2 = jsonObject2.getString("s3" + host.suffix2);
                        AppConfig.s3Item3 = jsonObject2.getString("s3" + host.suffix3);
                        AppConfig.s3Item4 = jsonObject2.getString("s3" + host.suffix4);
                        jsonObject2.getString("s3" + host.suffix5);
                        AppConfig.s3Item6 = jsonObject2.getString("s3" + host.suffix6);
                        AppConfig.s3Item7 = jsonObject2.getString("s3" + host.suffix7);
                        AppConfig.s4Item1 = jsonObject2.getString("s4" + host.suffix1);
                        AppConfig.s4Item2 = jsonObject2.getString("s4" + host.suffix2);
                        AppConfig.s4Item3 = jsonObject2.getString("s4" + host.suffix3);
                        AppConfig.s4Item4 = jsonObject2.getString("s4" + host.suffix4);
                        jsonObject2.getString("s4" + host.suffix5);
                        AppConfig.s4Item6 = jsonObject2.getString("s4" + host.suffix6);
                        jsonObject2.getString("s4" + host.suffix7);
                        AppConfig.s5Item1 = jsonObject2.getString("s5" + host.suffix1);
                        AppConfig.s5Item2 = jsonObject2.getString("s5" + host.suffix2);
                        AppConfig.s5Item3 = jsonObject2.getString("s5" + host.suffix3);
                        AppConfig.s5Item4 = jsonObject2.getString("s5" + host.suffix4);
                        jsonObject2.getString("s5" + host.suffix5);
                        AppConfig.s5Item6 = jsonObject2.getString("s5" + host.suffix6);
                        jsonObject2.getString("s5" + host.suffix7);
                        AppConfig.s6Item1 = jsonObject2.getString("s6" + host.suffix1);
                        AppConfig.s6Item2 = jsonObject2.getString("s6" + host.suffix2);
                        AppConfig.s6Item3 = jsonObject2.getString("s6" + host.suffix3);
                        AppConfig.s6Item4 = jsonObject2.getString("s6" + host.suffix4);
                        jsonObject2.getString("s6" + host.suffix5);
                        AppConfig.s6Item6 = jsonObject2.getString("s6" + host.suffix6);
                        jsonObject2.getString("s6" + host.suffix7);
                        AppConfig.s7Item1 = jsonObject2.getString("s7" + host.suffix1);
                        AppConfig.s7Item2 = jsonObject2.getString("s7" + host.suffix2);
                        AppConfig.s7Item3 = jsonObject2.getString("s7" + host.suffix3);
                        AppConfig.s7Item4 = jsonObject2.getString("s7" + host.suffix4);
                        jsonObject2.getString("s7" + host.suffix5);
                        AppConfig.s7Item6 = jsonObject2.getString("s7" + host.suffix6);
                        jsonObject2.getString("s7" + host.suffix7);
                        AppConfig.s8Item1 = jsonObject2.getString("s8" + host.suffix1);
                        AppConfig.s8Item2 = jsonObject2.getString("s8" + host.suffix2);
                        AppConfig.s8Item3 = jsonObject2.getString("s8" + host.suffix3);
                        AppConfig.s8Item4 = jsonObject2.getString("s8" + host.suffix4);
                        jsonObject2.getString("s8" + host.suffix5);
                        AppConfig.s8Item6 = jsonObject2.getString("s8" + host.suffix6);
                        jsonObject2.getString("s8" + host.suffix7);
                        AppConfig.s9Item1 = jsonObject2.getString("s9" + host.suffix1);
                        AppConfig.s9Item2 = jsonObject2.getString("s9" + host.suffix2);
                        AppConfig.s9Item3 = jsonObject2.getString("s9" + host.suffix3);
                        AppConfig.s9Item4 = jsonObject2.getString("s9" + host.suffix4);
                        jsonObject2.getString("s9" + host.suffix5);
                        AppConfig.s9Item6 = jsonObject2.getString("s9" + host.suffix6);
                        jsonObject2.getString("s9" + host.suffix7);
                        AppConfig.s10Item1 = jsonObject2.getString("s10" + host.suffix1);
                        AppConfig.s10Item2 = jsonObject2.getString("s10" + host.suffix2);
                        AppConfig.s10Item3 = jsonObject2.getString("s10" + host.suffix3);
                        AppConfig.s10Item4 = jsonObject2.getString("s10" + host.suffix4);
                        jsonObject2.getString("s10" + host.suffix5);
                        AppConfig.s10Item6 = jsonObject2.getString("s10" + host.suffix6);
                        AppConfig.s10Item7 = jsonObject2.getString("s10" + host.suffix7);
                        AppConfig.s11Item1 = jsonObject2.getString("s11" + host.suffix1);
                        AppConfig.s11Item2 = jsonObject2.getString("s11" + host.suffix2);
                        AppConfig.s11Item3 = jsonObject2.getString("s11" + host.suffix3);
                        jsonObject2.getString("s11" + host.suffix4);
                        jsonObject2.getString("s11" + host.suffix5);
                        AppConfig.s11Item6 = jsonObject2.getString("s11" + host.suffix6);
                        AppConfig.s11Item7 = jsonObject2.getString("s11" + host.suffix7);
                        // StartApp is initialised with cfg18 only after every key above has
                        // parsed, so a parse failure leaves the SDK uninitialised.
                        StartAppSDK.init(host.getActivity(), AppConfig.cfg18, new SDKAdPreferences().setAge(35).setGender(SDKAdPreferences.Gender.FEMALE));
                        StartAppAd.disableSplash();
                        Intent intent1 = new Intent(host.getActivity(), MainActivity2.class);
                        // When s1Item1 is not "1", no ad is shown and MainActivity2 opens
                        // directly.
                        if (!AppConfig.s1Item1.equals("1")) {
                            host.getActivity().startActivity(intent1);
                        } else {
                            // s1Item4 picks the ad mode. A value of "1" shows an interstitial
                            // before the intent, "2" uses the app-open ad, and anything else opens
                            // directly.
                            if (AppConfig.s1Item4.equals("1")) {
                                // The loading layout is made visible before the ad flow starts,
                                // because that flow takes over the navigation.
                                host.loadingLayout.setVisibility(View.VISIBLE);
                                new AdController().showInterstitialOrAppIntent(host.getActivity(), intent1);
                            } else if (AppConfig.s1Item4.equals("2")) {
                                host.loadingLayout.setVisibility(View.VISIBLE);
                                // These locals and the getActivity() call have no effect. Only
                                // startAppOpenAd acts.
                                String cfg11 = AppConfig.cfg11;
                                String cfg9 = AppConfig.cfg9;
                                String cfg10 = AppConfig.cfg10;
                                host.getActivity();
                                App.appOpenManager.showAdThenStart(intent1);
                            } else {
                                host.getActivity().startActivity(intent1);
                            }
                        }
                    } else {
                        // This branch blanks the stored fields so that later checks like
                        // cfg11.isEmpty() && cfg16.isEmpty() take the path without ads.
                        AppConfig.cfg3 = "";
                        String packageName = AppConfig.packageName;
                        AppConfig.cfg5 = "";
                        AppConfig.cfg6 = "";
                        AppConfig.cfg8 = "";
                        AppConfig.cfg9 = "";
                        AppConfig.cfg10 = "";
                        AppConfig.cfg11 = "";
                        AppConfig.cfg13 = "";
                        AppConfig.cfg14 = "";
                        AppConfig.cfg15 = "";
                        AppConfig.cfg16 = "";
                        AppConfig.cfg18 = "";
                        AppConfig.cfg19 = "";
                        AppConfig.cfg20 = "";
                        AppConfig.cfg21 = "";
                        AppConfig.cfg22 = "";
                        AppConfig.cfg23 = "";
                        AppConfig.cfg24 = "";
                        AppConfig.cfg25 = "";
                        AppConfig.cfg26 = "";
                        AppConfig.cfg27 = "";
                        AppConfig.cfg28 = "";
                        AppConfig.s1Item1 = "";
                        AppConfig.s1Item4 = "";
                        AppConfig.s2Item1 = "";
                        AppConfig.s2Item2 = "";
                        AppConfig.s2Item3 = "";
                        AppConfig.s2Item4 = "";
                        AppConfig.s2Item6 = "";
                        AppConfig.s2Item7 = "";
                        AppConfig.s3Item1 = "";
                        AppConfig.s3Item2 = "";
                        AppConfig.s3Item3 = "";
                        AppConfig.s3Item4 = "";
                        AppConfig.s3Item6 = "";
                        AppConfig.s3Item7 = "";
                        AppConfig.s4Item1 = "";
                        AppConfig.s4Item2 = "";
                        AppConfig.s4Item3 = "";
                        AppConfig.s4Item4 = "";
                        AppConfig.s4Item6 = "";
                        AppConfig.s5Item1 = "";
                        AppConfig.s5Item2 = "";
                        AppConfig.s5Item3 = "";
                        AppConfig.s5Item4 = "";
                        AppConfig.s5Item6 = "";
                        AppConfig.s6Item1 = "";
                        AppConfig.s6Item2 = "";
                        AppConfig.s6Item3 = "";
                        AppConfig.s6Item4 = "";
                        AppConfig.s6Item6 = "";
                        AppConfig.s7Item1 = "";
                        AppConfig.s7Item2 = "";
                        AppConfig.s7Item3 = "";
                        AppConfig.s7Item4 = "";
                        AppConfig.s7Item6 = "";
                        AppConfig.s8Item1 = "";
                        AppConfig.s8Item2 = "";
                        AppConfig.s8Item3 = "";
                        AppConfig.s8Item4 = "";
                        AppConfig.s8Item6 = "";
                        AppConfig.s9Item1 = "";
                        AppConfig.s9Item2 = "";
                        AppConfig.s9Item3 = "";
                        AppConfig.s9Item4 = "";
                        AppConfig.s9Item6 = "";
                        AppConfig.s10Item1 = "";
                        AppConfig.s10Item2 = "";
                        AppConfig.s10Item3 = "";
                        AppConfig.s10Item4 = "";
                        AppConfig.s10Item6 = "";
                        AppConfig.s10Item7 = "";
                        AppConfig.s11Item1 = "";
                        AppConfig.s11Item2 = "";
                        AppConfig.s11Item3 = "";
                        AppConfig.s11Item6 = "";
                        AppConfig.s11Item7 = "";
                        Intent intent1 = new Intent(host.getActivity(), MainActivity2.class);
                        host.getActivity().startActivity(intent1);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON failure only prints the stack trace. No activity is started, so the current
            // screen stays open.
            e.printStackTrace();
        }
    }
}
