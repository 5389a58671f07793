/*
 * Hands both arguments up to InsetsImpl31 and adds DEFAULT_34, one shared wrapper around
 * WindowInsets.CONSUMED, built when the class loads.
 */
package insets;

import android.view.WindowInsets;

/**
 * Platform insets implementation for API 34 and up.
 */
public class InsetsImpl34 extends InsetsImpl31 {
    public static final WindowInsetsWrapper DEFAULT_34 = new WindowInsetsWrapper(WindowInsets.CONSUMED);

    public InsetsImpl34(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        super(wrapper, platformInsets);
    }
}
