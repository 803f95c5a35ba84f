package binding;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Binding adapters for text: color, style, compound drawables and size.
 */
public final class TextBindingAdapters {
    private TextBindingAdapters() {
    }

    /**
     * A null color keeps the layout's own text color.
     */
    public static void setTextColor(TextView view, @Nullable ColorStateList color) {
        if (color != null) {
            view.setTextColor(color);
        }
    }

    /**
     * A Typeface style constant (NORMAL, BOLD, ITALIC, BOLD_ITALIC) applied to the current family.
     */
    public static void setTypeface(TextView view, int style) {
        view.setTypeface(Typeface.create(view.getTypeface(), style));
    }

    public static void setCompoundDrawables(TextView view, @Nullable Drawable left, @Nullable Drawable top,
                                            @Nullable Drawable right, @Nullable Drawable bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Size in the given TypedValue unit; 0 or less keeps the layout's own size.
     */
    public static void setTextSize(TextView view, int unit, float size) {
        if (size > 0) {
            view.setTextSize(unit, size);
        }
    }
}
