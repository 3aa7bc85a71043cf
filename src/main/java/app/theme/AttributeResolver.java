package app.theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resolves theme attributes of a context.
 */
public final class AttributeResolver {
    private AttributeResolver() {
    }

    /** Returns null when the context's theme does not set the attribute. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** Throws IllegalArgumentException, naming the requester, when the attribute is not set. */
    public static TypedValue resolveRequired(Context context, String requester, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                    "%s needs the theme attribute %s",
                    requester, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}
