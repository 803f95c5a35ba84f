// Stand-in for the Android-PickerView library (com.bigkoo.pickerview.configure), not the library itself.
// PickerOptions: the settings OptionsPickerBuilder collects and OptionsPickerView applies.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
}
