package insets;

import android.view.View;
import android.view.Window;

import support.SystemBarsController;

/**
 * Status bar appearance controller that uses window flags and decor view visibility bits.
 */
public class LegacyStatusBarController extends SystemBarsController {
    public final Window window;

    public LegacyStatusBarController(Window window) {
        this.window = window;
    }

    @Override
    public final void setLightStatusBars(boolean light) {
        Window window = this.window;
        if (light) {
            // Light mode clears one window flag, sets another, then sets the 8192 visibility bit.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = window.getDecorView();
        // -8193 equals ~8192, so only that bit is cleared. The window flags changed above stay as
        // they are.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
    }
}
