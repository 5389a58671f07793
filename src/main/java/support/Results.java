package support;

import kotlin.ResultKt;

/**
 * Result values as suspendable code passes them: a failure wraps its Throwable, anything else is a
 * success.
 */
public final class Results {
    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object toFailure(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
