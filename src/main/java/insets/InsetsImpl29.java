/*
 * Adds nothing to InsetsImpl28 and hands both arguments to its constructor unchanged.
 */
package insets;

import android.view.WindowInsets;

/**
 * Platform insets implementation for API 29.
 */
public class InsetsImpl29 extends InsetsImpl28 {
    public InsetsImpl29(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        super(wrapper, platformInsets);
    }
}
