/*
 * Tells whether text contains other as a substring, matching case exactly, through Kotlin's
 * contains.
 */
package strings;

import kotlin.text.StringsKt;

public final class StringMatching {
    /**
     * Case-sensitive.
     */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
