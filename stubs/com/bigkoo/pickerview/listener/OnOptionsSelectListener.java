// Stand-in for the Android-PickerView library (com.bigkoo.pickerview.listener), not the library itself.
// OnOptionsSelectListener: told the selected indexes of the (up to three) option wheels when
// OptionsPickerView.returnData() runs; v is the picker's view.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
