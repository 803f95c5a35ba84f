package binding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Binding adapters the app's bindings call: visibility, clicks, a rounded background and height.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * VISIBLE when true, GONE otherwise.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setOnClick(View view, @Nullable View.OnClickListener listener) {
        view.setOnClickListener(listener);
        view.setClickable(listener != null);
    }

    /**
     * A solid rounded background, with a stroke of the given color and width when a color is
     * given; dashWidth above 0 dashes the stroke.
     */
    public static void setRoundBackground(View view, int color, float radius, @Nullable Integer strokeColor,
                                          int strokeWidth, float dashWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeColor != null) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashWidth);
        }
        view.setBackground(drawable);
    }

    /**
     * Sets the layout height: {@code height} in pixels when given, {@code heightPx} otherwise.
     */
    public static void setLayoutHeight(View view, @Nullable Float height, int heightPx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int value = height != null ? height.intValue() : heightPx;
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value));
        } else {
            params.height = value;
            view.setLayoutParams(params);
        }
    }
}
