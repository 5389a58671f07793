/*
 * Wraps platform WindowInsets.Builder calls in static methods: start an empty builder or one
 * seeded from existing insets, then set system window and stable insets on it before building.
 */
package builders;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Calls on the platform WindowInsets.Builder (API 29).
 */
public final class InsetsBuilderCalls {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder builderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void putSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void putStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
