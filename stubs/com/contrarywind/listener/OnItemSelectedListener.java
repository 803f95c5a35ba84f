// Stand-in for the contrarywind WheelView library (com.contrarywind.listener), not the library itself.
// OnItemSelectedListener: told the index a WheelView settled on after a user pick (or WheelView.onItemSelected()).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
