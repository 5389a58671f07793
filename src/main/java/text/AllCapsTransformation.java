/*
 * Shows text in upper case using the locale in the public locale field, and does nothing on focus
 * changes.
 */
package text;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        if (charSequence != null) {
            // Casing follows the locale, so "i" becomes "İ" under Turkish. A null locale makes
            // toUpperCase throw, and the plain String result drops any spans.
            return charSequence.toString().toUpperCase(this.locale);
        }
        return null;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect rect) {
    }
}
