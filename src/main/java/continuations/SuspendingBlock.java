package continuations;

import coroutine.Resumable;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspendable block taking arity arguments. create makes a fresh copy bound to a completion, and
 * invokeSuspend runs its body.
 */
public abstract class SuspendingBlock extends SuspendLambda implements Resumable {
    public SuspendingBlock(int arity, Resumable completion) {
        super(arity, completion);
    }

    public abstract Resumable create(Resumable completion, Object obj);

    @Override
    public abstract Object invokeSuspend(Object obj);
}
