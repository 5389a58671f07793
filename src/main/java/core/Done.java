package core;

import kotlin.Unit;

/**
 * The value of a call that has nothing to return.
 */
public final class Done {
    public static final Unit VALUE = Unit.INSTANCE;
}
