// Stand-in for the Android-PickerView library (com.bigkoo.pickerview.view), not the library itself.
// OptionsPickerView: a bottom sheet with up to three option wheels over the activity's content.
//  - The view comes from the builder's layout (setLayoutRes) or, without one, a default layout
//    (Cancel / OK buttons above one wheel; OK = returnData() + dismiss()). The WheelViews found
//    in the view (layout order) are the option wheels; builder colours, line spacing and cyclic
//    flags are applied to them.
//  - setPicker(list) fills the first wheel (selection back to 0) and hides the other wheels.
//  - returnData() calls the OnOptionsSelectListener with the wheels' current indexes (0 for a
//    wheel that is missing or hidden).
//  - show() puts the sheet, over a dimmed backdrop (a tap on it dismisses), into the activity's
//    android.R.id.content; dismiss() removes it; isShowing() says whether it is shown. show()
//    needs an Activity context.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final FrameLayout backdrop;
    private final View content;
    private final List<WheelView> wheels = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        backdrop = new FrameLayout(context);
        backdrop.setBackgroundColor(0x60000000);
        backdrop.setClickable(true);
        backdrop.setOnClickListener(v -> dismiss());

        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, backdrop, false);
            if (options.customListener != null) {
                options.customListener.customLayout(content);
            }
        } else {
            content = defaultLayout(context);
        }
        content.setClickable(true);
        if (content.getBackground() == null) {
            content.setBackgroundColor(Color.WHITE);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        backdrop.addView(content, lp);

        collectWheels(content);
        boolean[] cyclic = {options.cyclic1, options.cyclic2, options.cyclic3};
        for (int i = 0; i < wheels.size(); i++) {
            WheelView w = wheels.get(i);
            w.setCyclic(i < 3 && cyclic[i]);
            w.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            w.setDividerColor(options.dividerColor);
            w.setTextColorCenter(options.textColorCenter);
            w.setTextColorOut(options.textColorOut);
        }
    }

    /** One list of options for the first wheel. */
    public void setPicker(List<T> optionsItems) {
        if (wheels.isEmpty()) {
            return;
        }
        WheelView first = wheels.get(0);
        first.setAdapter(new WheelAdapter<>(optionsItems));
        first.setCurrentItem(0);
        first.setVisibility(View.VISIBLE);
        for (int i = 1; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(View.GONE);
        }
    }

    /** Reports the current selection to the OnOptionsSelectListener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected(0), selected(1), selected(2), content);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(options.context);
        if (activity == null) {
            throw new IllegalStateException("OptionsPickerView.show() needs an Activity context");
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(backdrop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) backdrop.getParent();
        if (parent != null) {
            parent.removeView(backdrop);
        }
    }

    public boolean isShowing() {
        return backdrop.getParent() != null;
    }

    private int selected(int wheel) {
        if (wheel >= wheels.size() || wheels.get(wheel).getVisibility() != View.VISIBLE) {
            return 0;
        }
        return wheels.get(wheel).getCurrentItem();
    }

    private void collectWheels(View v) {
        if (v instanceof WheelView) {
            wheels.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectWheels(g.getChildAt(i));
            }
        }
    }

    private View defaultLayout(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        column.addView(bar);
        column.addView(new WheelView(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
