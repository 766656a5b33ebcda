package app.shared.core;

import com.lanmevel.podbuds.R;

/**
 * Attribute sets of the app's own views.
 */
public final class Styleables {
    /**
     * ChargeLayout's attributes: 0 the row's image, 1 its title.
     */
    public static final int[] CHARGE_LAYOUT = R.styleable.ChargeLayout;
}
