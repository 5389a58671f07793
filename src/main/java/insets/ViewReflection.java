package insets;

import android.view.View;

import java.lang.reflect.Field;

/**
 * The View field that holds a view's attach info, made accessible.
 */
public final class ViewReflection {
    /**
     * Null where reflection fails.
     */
    public static final Field reflectedField = attachInfoField();

    private static Field attachInfoField() {
        try {
            Field field = View.class.getDeclaredField("mAttachInfo");
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
