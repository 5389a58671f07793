/*
 * Turns the light status or navigation bar appearance on or off through setSystemBarsAppearance,
 * whose second argument is a mask: only the masked bit changes, and it takes its value from the
 * first argument.
 */
package platform;

import android.view.WindowInsetsController;

/**
 * Light bar appearance calls on the platform WindowInsetsController (API 30).
 */
public final class InsetsControllerCalls {
    public static void addLightStatusBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void removeLightStatusBarsAppearance(WindowInsetsController controller) {
        // Passing 0 with the mask clears just the light status bit and leaves the light navigation
        // bit as it was.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void addLightNavigationBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void removeLightNavigationBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
