package binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Binding adapters for a view's place in its parent: size, margins, padding, background and
 * visibility.
 */
public final class LayoutBindingAdapters {
    private LayoutBindingAdapters() {
    }

    /**
     * A null drawable keeps the layout's own background.
     */
    public static void setBackgroundDrawable(View view, @Nullable Drawable drawable) {
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Margins in pixels; ignored when the parent's layout params have no margins.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Width and height in pixels or LayoutParams constants; 0 keeps the size the layout gives.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
