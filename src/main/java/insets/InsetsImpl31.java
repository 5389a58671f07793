package insets;

import android.view.WindowInsets;

/**
 * Platform insets implementation for API 31 to 33.
 */
public class InsetsImpl31 extends InsetsImpl30 {
    public InsetsImpl31(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        super(wrapper, platformInsets);
    }
}
