/*
 * Passes the wrapper and platform insets to PlatformInsetsImpl, which keeps the insets and
 * compares by them.
 */
package insets;

import android.view.WindowInsets;

/**
 * Platform insets implementation below API 28.
 */
public class InsetsImplLegacy extends PlatformInsetsImpl {
    public InsetsImplLegacy(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        super(wrapper, platformInsets);
    }
}
