package item;

import androidx.annotation.LayoutRes;

/**
 * An element of a RecyclerListAdapter: its layout is also its view type.
 */
public interface AdapterItem {
    @LayoutRes
    int getLayoutId();
}
