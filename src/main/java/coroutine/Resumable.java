package coroutine;

import kotlin.coroutines.Continuation;

/**
 * A continuation that a suspendable block resumes when it finishes.
 */
public interface Resumable extends Continuation<Object> {
}
