package insets;

import android.view.View;
import android.view.WindowInsets;

/**
 * The insets that the root of a view's window was given.
 */
public final class RootInsets {
    /**
     * Null when the view's window has no insets, e.g. while the view is detached.
     */
    public static WindowInsetsWrapper get(View view) {
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        WindowInsetsWrapper wrapper = new WindowInsetsWrapper(rootInsets);
        wrapper.impl.setRootInsets(wrapper);
        wrapper.impl.copyRootViewBounds(view.getRootView());
        return wrapper;
    }
}
