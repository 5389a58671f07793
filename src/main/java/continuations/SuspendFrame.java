package continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame of a suspend function: keeps its state while it is suspended and resumes it through
 * invokeSuspend.
 */
public abstract class SuspendFrame extends ContinuationImpl {
    public SuspendFrame(SuspendFrame completion) {
        super(completion);
    }
}
