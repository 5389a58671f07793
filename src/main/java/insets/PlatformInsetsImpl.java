package insets;

import android.view.WindowInsets;

import java.util.Objects;

/**
 * Insets implementation backed by platform insets. Two are equal when their platform insets are.
 */
public class PlatformInsetsImpl extends InsetsImpl {
    public final WindowInsets platformInsets;

    public PlatformInsetsImpl(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        super(wrapper);
        this.platformInsets = platformInsets;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlatformInsetsImpl && Objects.equals(this.platformInsets, ((PlatformInsetsImpl) obj).platformInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.platformInsets);
    }
}
