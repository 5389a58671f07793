/*
 * Two shared callbacks, STOPPED and FAILED, are passed to a scan session's complete call. Both
 * kinds run the same parameter check on the argument cast to Throwable and return Done.VALUE.
 */
package app.discovery;

import checks.NullChecks;

import core.Done;

import functions.UnaryFunction;

public final class ThrowableCallback implements UnaryFunction {
    public static final ThrowableCallback FAILED = new ThrowableCallback(1);
    public static final ThrowableCallback STOPPED = new ThrowableCallback(0);
    public final int kind;

    public ThrowableCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // kind only picks the branch: STOPPED (0) and FAILED (1, or any other value) behave the
        // same.
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter((Throwable) obj, "it");
                return Done.VALUE;
            default:
                NullChecks.checkParameter((Throwable) obj, "it");
                return Done.VALUE;
        }
    }
}
