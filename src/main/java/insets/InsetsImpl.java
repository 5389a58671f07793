package insets;

import android.graphics.Rect;
import android.view.View;

import graphics.InsetValues;

/**
 * Insets implementation with no platform insets behind it. It keeps the data that
 * WindowInsetsWrapper copies from an attached view.
 */
public class InsetsImpl {
    public static final WindowInsetsWrapper DEFAULT = new WindowInsetsWrapper();
    public final WindowInsetsWrapper wrapper;
    public WindowInsetsWrapper rootInsets;
    public Rect rootViewBounds;
    public int systemUiVisibility;
    public InsetValues[] overrides;

    public InsetsImpl(WindowInsetsWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void setRootInsets(WindowInsetsWrapper rootInsets) {
        this.rootInsets = rootInsets;
    }

    public void copyRootViewBounds(View rootView) {
        this.rootViewBounds = new Rect(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
    }

    public void setSystemUiVisibility(int visibility) {
        this.systemUiVisibility = visibility;
    }

    /**
     * Null clears the overrides.
     */
    public void setOverrides(InsetValues[] overrides) {
        this.overrides = overrides;
    }
}
