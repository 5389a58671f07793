package tasks;

import kotlinx.coroutines.CoroutineScope;

/**
 * Scope that suspendable blocks run in.
 */
public interface TaskScope extends CoroutineScope {
}
