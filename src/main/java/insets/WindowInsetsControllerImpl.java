package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import support.SystemBarsController;

/**
 * Sets bar appearance on the insets controller and, when a window is present, on the decor view
 * visibility bits too.
 */
public class WindowInsetsControllerImpl extends SystemBarsController {
    public final WindowInsetsController controller;
    public final Window window;

    public WindowInsetsControllerImpl(Window window) {
        super();
        // The window is dereferenced here, so construction needs a non-null window.
        WindowInsetsController insetsController = window.getInsetsController();
        this.controller = insetsController;
        this.window = window;
    }

    @Override
    public final void setLightNavigationBars(boolean light) {
        Window window = this.window;
        if (light) {
            // The visibility bit is updated along with the controller appearance, so the two stay
            // in step.
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            platform.InsetsControllerCalls.addLightNavigationBarsAppearance(this.controller);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            // -17 equals ~16, so only the 16 bit is cleared.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
        }
        // The controller appearance is removed even when no window is held.
        platform.InsetsControllerCalls.removeLightNavigationBarsAppearance(this.controller);
    }

    @Override
    public final void setLightStatusBars(boolean light) {
        Window window = this.window;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // Sets the 8192 bit in addition to the controller appearance added below.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
            platform.InsetsControllerCalls.addLightStatusBarsAppearance(this.controller);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            // -8193 equals ~8192, so this clears that bit alone and keeps the other visibility
            // bits.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
        }
        platform.InsetsControllerCalls.removeLightStatusBarsAppearance(this.controller);
    }
}
