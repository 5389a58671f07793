package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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
        if (light) {
            // Light mode clears one window flag, sets another, then sets the light status bar flag.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return;
        }
        View decorView = window.getDecorView();
        // Only that flag is cleared. The window flags changed above stay as
        // they are.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
