/*
 * Parses the config response string as JSON and copies its values into static AppConfig fields
 * that the ad callbacks and controllers read later. One array gives key names by position, and
 * these index a value object. A second section object is keyed by a group prefix plus one of the
 * host's seven suffixes. Package-name checks run first, then cfg1 and cfg2 decide whether the full
 * set is loaded or blanked. Either completed path opens MainActivity2, with or without an ad
 * first. A JSONException stops parsing where it occurs and only prints the stack trace.
 */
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

public class ConfigResponseListener implements Response.Listener<String> {
    /**
     * Supplies arrayKey, objectKey, sectionKey, suffix1 to suffix7, the activity and
     * loadingLayout. The listener holds no other state.
     */
    public final AppConfig host;

    public ConfigResponseListener(AppConfig host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // The whole body is logged before parsing, so it appears in the log even when parsing then
        // fails.
        Log.e("AAVU", response);
        try {
            // A body that is not a JSON object throws JSONException here. That goes to the catch
            // at the end, so no field is set and no activity starts.
            JSONObject jsonObject = new JSONObject(response);
            // Entries are key names, not values, and their position picks the target field. For
            // example, if entry 8 were "b", bannerId would get jsonObject1's "b" value.
            JSONArray jsonArray = jsonObject.getJSONArray(host.arrayKey);
            JSONObject jsonObject1 = jsonObject.getJSONObject(host.objectKey);
            // packageName is stored before it is checked, so it keeps the received value even when
            // the check below throws.
            AppConfig.packageName = jsonObject1.getString(jsonArray.getString(0));
            if (!AppConfig.packageName.equals("com.lanmevel.podbuds")) {
                // RuntimeException is not a JSONException, so the catch below does not handle it
                // and it propagates out of onResponse.
                throw new RuntimeException("Crash");
            }
            // When the running app's package differs from the fixed name, the activity finishes
            // and nothing after this is read.
            if (!host.getActivity().getPackageName().equals("com.lanmevel.podbuds"))
                host.getActivity().finish();
            else {
                if (!host.getActivity().getPackageName().equals(AppConfig.packageName)) {
                    throw new RuntimeException("Crash");
                }
                // cfg1 gates the rest. Any value other than "1" ends the method with no activity
                // started, and the other fields keep their previous values.
                AppConfig.cfg1 = jsonObject1.getString(jsonArray.getString(1));
                if (AppConfig.cfg1.equals("1")) {
                    // cfg2 chooses between reading every key and blanking the fields. cfg1 and
                    // cfg2 themselves are never blanked.
                    AppConfig.cfg2 = jsonObject1.getString(jsonArray.getString(2));
                    if (AppConfig.cfg2.equals("1")) {
                        AppConfig.cfg3 = jsonObject1.getString(jsonArray.getString(3));
                        // The value is discarded, but getString still throws JSONException when
                        // the key is missing or null, so the key must exist for parsing to
                        // continue. The same holds for every discarded read below.
                        jsonObject1.getString(jsonArray.getString(4));
                        AppConfig.cfg5 = jsonObject1.getString(jsonArray.getString(5));
                        AppConfig.cfg6 = jsonObject1.getString(jsonArray.getString(6));
                        jsonObject1.getString(jsonArray.getString(7));
                        // Entries 8 to 22 must be read in this order. A missing key stops parsing
                        // partway, so earlier fields hold new values and later ones keep old
                        // values.
                        AppConfig.bannerId = jsonObject1.getString(jsonArray.getString(8));
                        AppConfig.primarySource = jsonObject1.getString(jsonArray.getString(9));
                        // nativeId and nativeBackupId are the primary and fallback native units,
                        // and interstitialId and interstitialBackupId are those for full-screen
                        // ads. The callbacks swap each pair once on failure.
                        AppConfig.nativeId = jsonObject1.getString(jsonArray.getString(10));
                        AppConfig.interstitialId = jsonObject1.getString(jsonArray.getString(11));
                        jsonObject1.getString(jsonArray.getString(12));
                        AppConfig.bannerBackupId = jsonObject1.getString(jsonArray.getString(13));
                        AppConfig.secondarySource = jsonObject1.getString(jsonArray.getString(14));
                        AppConfig.nativeBackupId = jsonObject1.getString(jsonArray.getString(15));
                        AppConfig.interstitialBackupId = jsonObject1.getString(jsonArray.getString(16));
                        jsonObject1.getString(jsonArray.getString(17));
                        AppConfig.startAppId = jsonObject1.getString(jsonArray.getString(18));
                        AppConfig.facebookBannerId = jsonObject1.getString(jsonArray.getString(19));
                        AppConfig.facebookInterstitialId = jsonObject1.getString(jsonArray.getString(20));
                        AppConfig.facebookNativeId = jsonObject1.getString(jsonArray.getString(21));
                        AppConfig.cfg22 = jsonObject1.getString(jsonArray.getString(22));
                        AppConfig.cfg23 = jsonObject1.getString(jsonArray.getString(23));
                        AppConfig.cfg24 = jsonObject1.getString(jsonArray.getString(24));
                        AppConfig.cfg25 = jsonObject1.getString(jsonArray.getString(25));
                        AppConfig.cfg26 = jsonObject1.getString(jsonArray.getString(26));
                        AppConfig.cfg27 = jsonObject1.getString(jsonArray.getString(27));
                        // linkUrl is the value that LinkClickListener opens.
                        AppConfig.linkUrl = jsonObject1.getString(jsonArray.getString(28));
                        jsonObject1.getString(jsonArray.getString(29));
                        // Keys here are built as prefix plus suffix. For example, if suffix3 were
                        // "c", bannerType comes from "s2c". Each group s1 to s11 reads all seven
                        // suffixes, and the suffix5 value is discarded in every group.
                        JSONObject jsonObject2 = jsonObject.getJSONObject(host.sectionKey);
                        // launchAdsEnabled and launchAdMode are the only s1 values kept, and they
                        // drive the launch decision below.
                        AppConfig.launchAdsEnabled = jsonObject2.getString("s1" + host.suffix1);
                        jsonObject2.getString("s1" + host.suffix2);
                        jsonObject2.getString("s1" + host.suffix3);
                        AppConfig.launchAdMode = jsonObject2.getString("s1" + host.suffix4);
                        jsonObject2.getString("s1" + host.suffix5);
                        jsonObject2.getString("s1" + host.suffix6);
                        jsonObject2.getString("s1" + host.suffix7);
                        // Groups s2 to s11 only store strings here. Nothing in this listener reads
                        // them after assignment.
                        AppConfig.adsEnabled = jsonObject2.getString("s2" + host.suffix1);
                        AppConfig.startAdType = jsonObject2.getString("s2" + host.suffix2);
                        AppConfig.bannerType = jsonObject2.getString("s2" + host.suffix3);
                        AppConfig.nativeType = jsonObject2.getString("s2" + host.suffix4);
                        jsonObject2.getString("s2" + host.suffix5);
                        AppConfig.adPlacement = jsonObject2.getString("s2" + host.suffix6);
                        AppConfig.adType = jsonObject2.getString("s2" + host.suffix7);
                        AppConfig.activity3AdsEnabled = jsonObject2.getString("s3" + host.suffix1);
                        AppConfig.startAdTypeAlt = jsonObject2.getString("s3" + host.suffix2);
                        AppConfig.bannerTypeAlt = jsonObject2.getString("s3" + host.suffix3);
                        AppConfig.nativeTypeAlt = jsonObject2.getString("s3" + host.suffix4);
                        jsonObject2.getString("s3" + host.suffix5);
                        AppConfig.placementAlt = jsonObject2.getString("s3" + host.suffix6);
                        AppConfig.adTypeAlt = jsonObject2.getString("s3" + host.suffix7);
                        AppConfig.exitAdsEnabled = jsonObject2.getString("s4" + host.suffix1);
                        AppConfig.s4Item2 = jsonObject2.getString("s4" + host.suffix2);
                        AppConfig.exitBannerType = jsonObject2.getString("s4" + host.suffix3);
                        AppConfig.exitNativeType = jsonObject2.getString("s4" + host.suffix4);
                        jsonObject2.getString("s4" + host.suffix5);
                        AppConfig.exitPlacement = jsonObject2.getString("s4" + host.suffix6);
                        jsonObject2.getString("s4" + host.suffix7);
                        AppConfig.splashAdsEnabled = jsonObject2.getString("s5" + host.suffix1);
                        AppConfig.splashNavigationMode = jsonObject2.getString("s5" + host.suffix2);
                        AppConfig.splashBannerMode = jsonObject2.getString("s5" + host.suffix3);
                        AppConfig.splashNativeMode = jsonObject2.getString("s5" + host.suffix4);
                        jsonObject2.getString("s5" + host.suffix5);
                        AppConfig.splashBackMode = jsonObject2.getString("s5" + host.suffix6);
                        jsonObject2.getString("s5" + host.suffix7);
                        AppConfig.connectAdsEnabled = jsonObject2.getString("s6" + host.suffix1);
                        AppConfig.connectNavigationMode = jsonObject2.getString("s6" + host.suffix2);
                        AppConfig.connectBannerMode = jsonObject2.getString("s6" + host.suffix3);
                        AppConfig.connectNativeMode = jsonObject2.getString("s6" + host.suffix4);
                        jsonObject2.getString("s6" + host.suffix5);
                        AppConfig.connectBackMode = jsonObject2.getString("s6" + host.suffix6);
                        jsonObject2.getString("s6" + host.suffix7);
                        AppConfig.howToConnectAdsEnabled = jsonObject2.getString("s7" + host.suffix1);
                        AppConfig.s7Item2 = jsonObject2.getString("s7" + host.suffix2);
                        AppConfig.howToConnectBannerMode = jsonObject2.getString("s7" + host.suffix3);
                        AppConfig.howToConnectNativeMode = jsonObject2.getString("s7" + host.suffix4);
                        jsonObject2.getString("s7" + host.suffix5);
                        AppConfig.howToConnectBackMode = jsonObject2.getString("s7" + host.suffix6);
                        jsonObject2.getString("s7" + host.suffix7);
                        AppConfig.introAdsEnabled = jsonObject2.getString("s8" + host.suffix1);
                        AppConfig.introResultAction = jsonObject2.getString("s8" + host.suffix2);
                        AppConfig.introBannerNetwork = jsonObject2.getString("s8" + host.suffix3);
                        AppConfig.introNativeNetwork = jsonObject2.getString("s8" + host.suffix4);
                        jsonObject2.getString("s8" + host.suffix5);
                        AppConfig.introBackAction = jsonObject2.getString("s8" + host.suffix6);
                        jsonObject2.getString("s8" + host.suffix7);
                        AppConfig.bluetoothAdsEnabled = jsonObject2.getString("s9" + host.suffix1);
                        AppConfig.bluetoothResultAction = jsonObject2.getString("s9" + host.suffix2);
                        AppConfig.bluetoothBannerNetwork = jsonObject2.getString("s9" + host.suffix3);
                        AppConfig.bluetoothNativeNetwork = jsonObject2.getString("s9" + host.suffix4);
                        jsonObject2.getString("s9" + host.suffix5);
                        AppConfig.bluetoothBackAction = jsonObject2.getString("s9" + host.suffix6);
                        jsonObject2.getString("s9" + host.suffix7);
                        AppConfig.devicesAdsEnabled = jsonObject2.getString("s10" + host.suffix1);
                        AppConfig.devicesResultAction = jsonObject2.getString("s10" + host.suffix2);
                        AppConfig.devicesBannerNetwork = jsonObject2.getString("s10" + host.suffix3);
                        AppConfig.s10Item4 = jsonObject2.getString("s10" + host.suffix4);
                        jsonObject2.getString("s10" + host.suffix5);
                        AppConfig.devicesBackAction = jsonObject2.getString("s10" + host.suffix6);
                        AppConfig.s10Item7 = jsonObject2.getString("s10" + host.suffix7);
                        // In s11 both the suffix4 and suffix5 values are discarded, unlike the
                        // other groups, which discard only suffix5 or suffix5 and suffix7.
                        AppConfig.s11Item1 = jsonObject2.getString("s11" + host.suffix1);
                        AppConfig.s11Item2 = jsonObject2.getString("s11" + host.suffix2);
                        AppConfig.s11Item3 = jsonObject2.getString("s11" + host.suffix3);
                        jsonObject2.getString("s11" + host.suffix4);
                        jsonObject2.getString("s11" + host.suffix5);
                        AppConfig.s11Item6 = jsonObject2.getString("s11" + host.suffix6);
                        // This is the last key read. StartApp initialisation and navigation happen
                        // only once every key from both objects has parsed.
                        AppConfig.s11Item7 = jsonObject2.getString("s11" + host.suffix7);
                        // StartApp is initialised with startAppId only after every key above has
                        // parsed, so a parse failure leaves the SDK uninitialised.
                        StartAppSDK.init(host.getActivity(), AppConfig.startAppId, new SDKAdPreferences().setAge(35).setGender(SDKAdPreferences.Gender.FEMALE));
                        // The splash is disabled right after init, which runs with fixed
                        // preferences of age 35 and female gender.
                        StartAppAd.disableSplash();
                        // One intent serves all three launch outcomes below, so each targets
                        // MainActivity2 from the host's activity.
                        Intent intent1 = new Intent(host.getActivity(), MainActivity2.class);
                        // When launchAdsEnabled is not "1", no ad is shown and MainActivity2 opens
                        // directly.
                        if (!AppConfig.launchAdsEnabled.equals("1")) {
                            host.getActivity().startActivity(intent1);
                        } else {
                            // launchAdMode picks the ad mode. A value of "1" shows an interstitial
                            // before the intent, "2" uses the app-open ad, and anything else opens
                            // directly.
                            if (AppConfig.launchAdMode.equals("1")) {
                                // loadingLayout is made visible before the ad path runs, and this
                                // listener never hides it again.
                                host.loadingLayout.setVisibility(View.VISIBLE);
                                // The intent is passed to the controller, and this listener does
                                // not start the activity itself on this path.
                                new AdController().showInterstitialOrAppIntent(host.getActivity(), intent1);
                            } else if (AppConfig.launchAdMode.equals("2")) {
                                host.loadingLayout.setVisibility(View.VISIBLE);
                                // The shared app-open manager on App receives the intent and
                                // starts it. The activity is not started here directly.
                                App.appOpenManager.showAdThenStart(intent1);
                            } else {
                                // This covers every other launchAdMode, including an empty string,
                                // by starting without an ad.
                                host.getActivity().startActivity(intent1);
                            }
                        }
                    } else {
                        // This branch blanks the stored fields so that later checks like
                        // interstitialId.isEmpty() && interstitialBackupId.isEmpty() take the path
                        // without ads.
                        AppConfig.cfg3 = "";
                        AppConfig.cfg5 = "";
                        AppConfig.cfg6 = "";
                        AppConfig.bannerId = "";
                        AppConfig.primarySource = "";
                        AppConfig.nativeId = "";
                        AppConfig.interstitialId = "";
                        AppConfig.bannerBackupId = "";
                        AppConfig.secondarySource = "";
                        AppConfig.nativeBackupId = "";
                        AppConfig.interstitialBackupId = "";
                        // startAppId is blanked and StartAppSDK.init is never called on this path.
                        AppConfig.startAppId = "";
                        AppConfig.facebookBannerId = "";
                        AppConfig.facebookInterstitialId = "";
                        AppConfig.facebookNativeId = "";
                        AppConfig.cfg22 = "";
                        AppConfig.cfg23 = "";
                        AppConfig.cfg24 = "";
                        AppConfig.cfg25 = "";
                        AppConfig.cfg26 = "";
                        AppConfig.cfg27 = "";
                        AppConfig.linkUrl = "";
                        // The launch flags are blanked, but this branch does not consult them and
                        // starts MainActivity2 below regardless.
                        AppConfig.launchAdsEnabled = "";
                        AppConfig.launchAdMode = "";
                        AppConfig.adsEnabled = "";
                        AppConfig.startAdType = "";
                        AppConfig.bannerType = "";
                        AppConfig.nativeType = "";
                        AppConfig.adPlacement = "";
                        AppConfig.adType = "";
                        AppConfig.activity3AdsEnabled = "";
                        AppConfig.startAdTypeAlt = "";
                        AppConfig.bannerTypeAlt = "";
                        AppConfig.nativeTypeAlt = "";
                        AppConfig.placementAlt = "";
                        AppConfig.adTypeAlt = "";
                        AppConfig.exitAdsEnabled = "";
                        AppConfig.s4Item2 = "";
                        AppConfig.exitBannerType = "";
                        AppConfig.exitNativeType = "";
                        AppConfig.exitPlacement = "";
                        AppConfig.splashAdsEnabled = "";
                        AppConfig.splashNavigationMode = "";
                        AppConfig.splashBannerMode = "";
                        AppConfig.splashNativeMode = "";
                        AppConfig.splashBackMode = "";
                        AppConfig.connectAdsEnabled = "";
                        AppConfig.connectNavigationMode = "";
                        AppConfig.connectBannerMode = "";
                        AppConfig.connectNativeMode = "";
                        AppConfig.connectBackMode = "";
                        AppConfig.howToConnectAdsEnabled = "";
                        AppConfig.s7Item2 = "";
                        AppConfig.howToConnectBannerMode = "";
                        AppConfig.howToConnectNativeMode = "";
                        AppConfig.howToConnectBackMode = "";
                        AppConfig.introAdsEnabled = "";
                        AppConfig.introResultAction = "";
                        AppConfig.introBannerNetwork = "";
                        AppConfig.introNativeNetwork = "";
                        AppConfig.introBackAction = "";
                        AppConfig.bluetoothAdsEnabled = "";
                        AppConfig.bluetoothResultAction = "";
                        AppConfig.bluetoothBannerNetwork = "";
                        AppConfig.bluetoothNativeNetwork = "";
                        AppConfig.bluetoothBackAction = "";
                        AppConfig.devicesAdsEnabled = "";
                        AppConfig.devicesResultAction = "";
                        AppConfig.devicesBannerNetwork = "";
                        AppConfig.s10Item4 = "";
                        AppConfig.devicesBackAction = "";
                        AppConfig.s10Item7 = "";
                        AppConfig.s11Item1 = "";
                        AppConfig.s11Item2 = "";
                        AppConfig.s11Item3 = "";
                        AppConfig.s11Item6 = "";
                        AppConfig.s11Item7 = "";
                        // The no-ads path starts MainActivity2 immediately and leaves
                        // loadingLayout unchanged.
                        Intent intent1 = new Intent(host.getActivity(), MainActivity2.class);
                        host.getActivity().startActivity(intent1);
                    }
                }
            }
        } catch (JSONException e) {
            // After a JSONException, fields read before the failure keep their new values, no
            // activity starts and loadingLayout stays as it was.
            e.printStackTrace();
        }
    }
}
