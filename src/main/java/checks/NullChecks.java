package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks that throw a NullPointerException naming what was null.
 */
public final class NullChecks {
    public static void checkParameter(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
