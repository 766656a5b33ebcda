// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): a view native ads are laid into.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
