// Stand-in for the Android-PickerView library (com.bigkoo.pickerview.listener), not the library itself.
// CustomListener: gets the view inflated from OptionsPickerBuilder.setLayoutRes, to wire its
// title and buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
