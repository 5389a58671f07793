/*
 * Adds nothing to InsetsImplLegacy and passes the wrapper and platform insets straight up.
 */
package insets;

import android.view.WindowInsets;

/**
 * Platform insets implementation for API 28.
 */
public class InsetsImpl28 extends InsetsImplLegacy {
    public InsetsImpl28(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        super(wrapper, platformInsets);
    }
}
