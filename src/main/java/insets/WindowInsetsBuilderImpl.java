/*
 * Builds WindowInsetsWrapper objects on top of a platform WindowInsets.Builder, starting either
 * empty or from an existing wrapper's platform insets. The setters convert InsetValues and forward
 * them to the builder. build applies pending values from the base class, then builds and wraps the
 * result.
 */
package insets;

import android.view.WindowInsets;

import graphics.InsetValues;

public class WindowInsetsBuilderImpl extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = builders.InsetsBuilderCalls.newBuilder();
    }

    @Override
    public WindowInsetsWrapper build() {
        // applyPending runs first so anything it writes to the builder is included in the built
        // insets.
        applyPending();
        WindowInsetsWrapper wrapper = WindowInsetsWrapper.toWindowInsetsWrapper(null, this.builder.build());
        // With a null view, toWindowInsetsWrapper skips the root-view setup, and the overrides are
        // then reset to null.
        wrapper.impl.setOverrides(null);
        return wrapper;
    }

    @Override
    public void setSystemInsets(InsetValues values) {
        builders.InsetsBuilderCalls.putSystemInsets(this.builder, values.toPlatformInsets());
    }

    @Override
    public void setStableInsets(InsetValues values) {
        builders.InsetsBuilderCalls.putStableInsets(this.builder, values.toPlatformInsets());
    }

    public WindowInsetsBuilderImpl(WindowInsetsWrapper wrapper) {
        super(wrapper);
        WindowInsets windowInsets = wrapper.getWindowInsets();
        // A wrapper whose impl is not a PlatformInsetsImpl gives null here, so the builder starts
        // empty.
        this.builder = windowInsets != null ? builders.InsetsBuilderCalls.builderFrom(windowInsets) : builders.InsetsBuilderCalls.newBuilder();
    }
}
