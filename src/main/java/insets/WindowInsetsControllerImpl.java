/*
 * Switches light status bar and navigation bar appearance in two places at once: the system UI
 * visibility flags on the decor view and the WindowInsetsController appearance. Each setter ORs
 * its single flag in when light is true, or masks it out when false, and leaves the other
 * visibility bits untouched. It then adds or removes the matching controller appearance. The decor
 * view step is skipped when window is null, but the controller is updated in every branch.
 */
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import support.SystemBarsController;

public class WindowInsetsControllerImpl extends SystemBarsController {
    public final WindowInsetsController controller;
    public final Window window;

    public WindowInsetsControllerImpl(Window window) {
        // window must be non-null here because getInsetsController is called on it.
        this.controller = window.getInsetsController();
        this.window = window;
    }

    @Override
    public final void setLightNavigationBars(boolean light) {
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // For example, visibility 0x0 becomes 0x10 once the light navigation bar flag is
                // ORed in.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            // The controller appearance changes after the decor flag, so both end up in the light
            // state.
            platform.InsetsControllerCalls.addLightNavigationBarsAppearance(this.controller);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            // Only the light navigation bar flag is cleared.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        // Removing the appearance mirrors the flag cleared above, so the two stay in step.
        platform.InsetsControllerCalls.removeLightNavigationBarsAppearance(this.controller);
    }

    @Override
    public final void setLightStatusBars(boolean light) {
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // Sets the light status bar flag in addition to the controller appearance added below.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            platform.InsetsControllerCalls.addLightStatusBarsAppearance(this.controller);
            return;
        }
        // For example, visibility 0x2010 becomes 0x10: only the light status bar bit 0x2000 is
        // dropped.
        if (window != null) {
            View decorView = window.getDecorView();
            // This clears that flag alone and keeps the other visibility
            // bits.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The controller appearance is removed even when window is null.
        platform.InsetsControllerCalls.removeLightStatusBarsAppearance(this.controller);
    }
}
