/*
 * Compound view that inflates charge_layout into itself, sets an icon and title from XML
 * attributes, and then shows one battery level through its image, spinner and percent text.
 * Callers move it between states: reset restores full opacity and can show the spinner, disable
 * hides the text and spinner and dims the view to 0.4 alpha, and setCharge hides the spinner and
 * shows the value with a matching icon.
 */
package com.lanmevel.podbuds.activity.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmevel.podbuds.R;

import app.shared.core.Styleables;

public class ChargeLayout extends LinearLayout {

    public ImageView batteryImage;
    public ProgressBar chargeProgress;
    public TextView valueText;

    @SuppressLint("ResourceType")
    public ChargeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.charge_layout, this);
        // Attribute index 0 is read as the icon resource, with 0 when it is unset, and index 1 as
        // the title text; the array is recycled only after the three child views are found.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.CHARGE_LAYOUT, 0, 0);
        ((ImageView) findViewById(R.id.image)).setImageResource(array.getResourceId(0, 0));
        ((TextView) findViewById(R.id.title)).setText(array.getText(1));
        batteryImage = findViewById(R.id.charge_battery);
        chargeProgress = findViewById(R.id.charge_progress);
        valueText = findViewById(R.id.charge_value);
        array.recycle();
    }

    public void reset(boolean showProgressBar) {
        batteryImage.setImageResource(R.drawable.ic_battery_off);
        setAlpha(1.0f);
        if (showProgressBar) {
            showProgress();
        }
    }

    public void disable() {
        resetBattery();
        setAlpha(0.4f);
    }

    public void resetBattery() {
        valueText.setVisibility(GONE);
        chargeProgress.setVisibility(GONE);
        batteryImage.setImageResource(R.drawable.ic_battery_off);
    }

    public void showProgress() {
        chargeProgress.setVisibility(VISIBLE);
    }

    /**
     * A charge of -1 leaves the text empty, and getBatteryIcon turns it into the empty battery
     * icon.
     */
    public void setCharge(int charge) {
        chargeProgress.setVisibility(GONE);
        valueText.setVisibility(VISIBLE);
        valueText.setText(charge == -1 ? "" : String.valueOf(charge) + "%");
        batteryImage.setImageResource(getBatteryIcon(charge));
    }

    /**
     * The buckets are: 76 to 100 gives the full icon, 51 to 75 the 75 icon, 26 to 50 the 50 icon
     * and 1 to 25 the 25 icon; 0, negatives and anything above 100 fall to the empty icon. For
     * example, 20 gives ic_battery_25 and 120 gives ic_battery_0.
     */
    public final int getBatteryIcon(int chargePerc) {
        int resId;
        if (chargePerc > 75 && chargePerc <= 100) {
            resId = R.drawable.ic_battery100;
        } else if (chargePerc > 50 && chargePerc <= 75) {
            resId = R.drawable.ic_battery_75;
        } else if (chargePerc > 25 && chargePerc <= 50) {
            resId = R.drawable.ic_battery_50;
        } else if (chargePerc <= 0 || chargePerc > 25) {
            resId = R.drawable.ic_battery_0;
        } else {
            resId = R.drawable.ic_battery_25;
        }
        return resId;
    }
}
