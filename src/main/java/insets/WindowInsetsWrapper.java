/*
 * Wraps platform WindowInsets in a version-specific InsetsImpl chosen from the running SDK level.
 * Equality, hashing and access to the platform object all go through that impl. When given a view
 * attached to a window, toWindowInsetsWrapper also fills in root insets, root view bounds and
 * system UI visibility. DEFAULT_INSETS is picked at class load from three SDK bands, and
 * subtractInsets shrinks inset values without going below zero.
 */
package insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import graphics.InsetValues;

import java.util.Objects;

public final class WindowInsetsWrapper {
    public static WindowInsetsWrapper DEFAULT_INSETS;
    public final InsetsImpl impl;

    static {
        WindowInsetsWrapper defaultInsets;
        int sdk = Build.VERSION.SDK_INT;
        // API 34 and up uses DEFAULT_34, API 30 to 33 uses DEFAULT_30, and anything older uses
        // InsetsImpl.DEFAULT.
        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            defaultInsets = InsetsImpl34.DEFAULT_34;
        } else if (sdk >= Build.VERSION_CODES.R) {
            defaultInsets = InsetsImpl30.DEFAULT_30;
        } else {
            defaultInsets = InsetsImpl.DEFAULT;
        }
        DEFAULT_INSETS = defaultInsets;
    }

    public WindowInsetsWrapper(WindowInsets windowInsets) {
        InsetsImpl impl;
        int sdk = Build.VERSION.SDK_INT;
        // Checks run from newest to oldest and the first match wins: API 31 to 33 gets
        // InsetsImpl31, 29 gets InsetsImpl29, 28 gets InsetsImpl28, and anything lower gets
        // InsetsImplLegacy.
        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            impl = new InsetsImpl34(this, windowInsets);
        } else if (sdk >= Build.VERSION_CODES.S) {
            impl = new InsetsImpl31(this, windowInsets);
        } else if (sdk >= Build.VERSION_CODES.R) {
            impl = new InsetsImpl30(this, windowInsets);
        } else if (sdk >= Build.VERSION_CODES.Q) {
            impl = new InsetsImpl29(this, windowInsets);
        } else if (sdk >= Build.VERSION_CODES.P) {
            impl = new InsetsImpl28(this, windowInsets);
        } else {
            impl = new InsetsImplLegacy(this, windowInsets);
        }
        this.impl = impl;
    }

    /**
     * Each side is reduced and clamped at zero, so (10, 20, 0, 5) minus (4, 30, 2, 5) gives (6, 0,
     * 0, 0).
     */
    public static InsetValues subtractInsets(InsetValues insets, int left, int top, int right, int bottom) {
        int max = Math.max(0, insets.left - left);
        int max2 = Math.max(0, insets.top - top);
        int max3 = Math.max(0, insets.right - right);
        int max4 = Math.max(0, insets.bottom - bottom);
        // When no side changes, as when subtracting all zeros, the same instance is returned
        // instead of a new one.
        return (max == insets.left && max2 == insets.top && max3 == insets.right && max4 == insets.bottom) ? insets : InsetValues.of(max, max2, max3, max4);
    }

    public static WindowInsetsWrapper toWindowInsetsWrapper(View view, WindowInsets windowInsets) {
        // windowInsets must be non-null, or Objects.requireNonNull throws NullPointerException.
        WindowInsetsWrapper wrapper = new WindowInsetsWrapper(Objects.requireNonNull(windowInsets));
        // Only an attached view gets root insets, bounds and visibility copied; a null or detached
        // view leaves them unset.
        if (view != null && view.isAttachedToWindow()) {
            WindowInsetsWrapper rootInsets = RootInsets.get(view);
            InsetsImpl impl = wrapper.impl;
            impl.setRootInsets(rootInsets);
            impl.copyRootViewBounds(view.getRootView());
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return wrapper;
    }

    public final WindowInsets getWindowInsets() {
        InsetsImpl impl = this.impl;
        // Only a PlatformInsetsImpl holds platform insets, and any other impl yields null.
        if (impl instanceof PlatformInsetsImpl) {
            return ((PlatformInsetsImpl) impl).platformInsets;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsWrapper)) {
            return false;
        }
        // Equality follows InsetsImpl.equals, so two distinct wrappers with equal impls are equal.
        return Objects.equals(this.impl, ((WindowInsetsWrapper) obj).impl);
    }

    @Override
    public final int hashCode() {
        InsetsImpl impl = this.impl;
        if (impl == null) {
            return 0;
        }
        return impl.hashCode();
    }

    public WindowInsetsWrapper() {
        // This constructor uses a plain InsetsImpl at every SDK level.
        this.impl = new InsetsImpl(this);
    }
}
