package insets;

import graphics.InsetValues;

/**
 * Base of the insets builders: empty, or starting from a wrapper.
 */
public abstract class InsetsBuilderBase {
    public InsetsBuilderBase() {
    }

    public InsetsBuilderBase(WindowInsetsWrapper wrapper) {
    }

    public abstract WindowInsetsWrapper build();

    public abstract void setSystemInsets(InsetValues values);

    public abstract void setStableInsets(InsetValues values);

    /**
     * Applies values kept aside until build. The setters here write each value at once, so
     * there are none.
     */
    protected void applyPending() {
    }
}
