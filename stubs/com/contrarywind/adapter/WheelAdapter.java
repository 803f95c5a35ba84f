// Stand-in for the contrarywind WheelView library (com.contrarywind.adapter), not the library itself.
// WheelAdapter: the items a WheelView shows. A class here (the app constructs it directly:
// WheelAdapter(list)); it keeps the given list (later changes to the list show on the next draw)
// and shows each item's toString().
package com.contrarywind.adapter;

import java.util.Collections;
import java.util.List;

public class WheelAdapter<T> {
    private final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items != null ? items : Collections.<T>emptyList();
    }

    public int getItemsCount() {
        return items.size();
    }

    /** The item at index, or null outside the list. */
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
