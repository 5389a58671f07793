/*
 * Hands both arguments up to InsetsImpl29 and adds DEFAULT_30, one shared wrapper around
 * WindowInsets.CONSUMED, built when the class loads.
 */
package insets;

import android.view.WindowInsets;

/**
 * Platform insets implementation for API 30.
 */
public class InsetsImpl30 extends InsetsImpl29 {
    public static final WindowInsetsWrapper DEFAULT_30 = new WindowInsetsWrapper(WindowInsets.CONSUMED);

    public InsetsImpl30(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        super(wrapper, platformInsets);
    }
}
