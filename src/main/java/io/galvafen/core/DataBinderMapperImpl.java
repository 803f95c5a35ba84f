/*
 * Resolves this module's eleven data-binding layouts. A static table turns a layout resource id
 * into a local number from 1 to 11, the root view's tag is checked against the expected
 * "layout/<name>_0" string, and the matching binding class is built. getLayoutId runs the other
 * way, from a tag string back to a layout id, through a second table filled in the same static
 * block. Both tables must stay in step: a layout entered in only one can be bound but not found by
 * tag, or the reverse. Lookups that miss return null or 0 rather than throwing.
 */
package io.galvafen.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import io.galvafen.core.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the io.galvafen.core module: its widget, component and frame layouts.
 * Each layout's root must carry the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local number. SparseIntArray.get gives 0 for an absent key,
     * so numbering starts at 1 and 0 means the layout is not this module's. The initial capacity
     * of 11 equals the number of entries put below.
     */
    private static final SparseIntArray LAYOUTS = new SparseIntArray(11);
    /**
     * Maps a root tag string to a layout resource id; only getLayoutId reads it.
     */
    private static final HashMap<String, Integer> TAGS = new HashMap<>();

    static {
        // These local numbers must match the case labels in getDataBinder: widget_text_view is 9,
        // and case 9 builds WidgetTextViewBindingImpl.
        LAYOUTS.put(R.layout.component_header_title, 1);
        LAYOUTS.put(R.layout.component_loading_dialog, 2);
        LAYOUTS.put(R.layout.component_page_loading, 3);
        LAYOUTS.put(R.layout.component_webview, 4);
        LAYOUTS.put(R.layout.frame_header_content_footer, 5);
        LAYOUTS.put(R.layout.widget_recycler_view, 6);
        LAYOUTS.put(R.layout.widget_smart_refresh_layout, 7);
        LAYOUTS.put(R.layout.widget_tab_layout, 8);
        LAYOUTS.put(R.layout.widget_text_view, 9);
        LAYOUTS.put(R.layout.widget_view_pager, 10);
        LAYOUTS.put(R.layout.widget_image_view, 11);
        // Each key is the tag the layout's root carries, so
        // getLayoutId("layout/widget_image_view_0") returns R.layout.widget_image_view.
        TAGS.put("layout/component_header_title_0", R.layout.component_header_title);
        TAGS.put("layout/component_loading_dialog_0", R.layout.component_loading_dialog);
        TAGS.put("layout/component_page_loading_0", R.layout.component_page_loading);
        TAGS.put("layout/component_webview_0", R.layout.component_webview);
        TAGS.put("layout/frame_header_content_footer_0", R.layout.frame_header_content_footer);
        TAGS.put("layout/widget_recycler_view_0", R.layout.widget_recycler_view);
        TAGS.put("layout/widget_smart_refresh_layout_0", R.layout.widget_smart_refresh_layout);
        TAGS.put("layout/widget_tab_layout_0", R.layout.widget_tab_layout);
        TAGS.put("layout/widget_text_view_0", R.layout.widget_text_view);
        TAGS.put("layout/widget_view_pager_0", R.layout.widget_view_pager);
        TAGS.put("layout/widget_image_view_0", R.layout.widget_image_view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout outside this table yields 0, and the method returns null without looking at the
        // view.
        int localId = LAYOUTS.get(layoutId);
        if (localId == 0) {
            return null;
        }
        // If a layout is known but its root has no tag, the root cannot be checked, so this throws
        // instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must equal the expected string exactly, and a tag that is not a String never
        // matches. A wrong tag throws IllegalArgumentException naming the tag received, so a
        // layout id and a view that do not belong together fail at once.
        switch (localId) {
            case 1:
                if ("layout/component_header_title_0".equals(tag)) {
                    return new ComponentHeaderTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_header_title is invalid. Received: " + tag);
            case 2:
                if ("layout/component_loading_dialog_0".equals(tag)) {
                    return new ComponentLoadingDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_loading_dialog is invalid. Received: " + tag);
            case 3:
                if ("layout/component_page_loading_0".equals(tag)) {
                    return new ComponentPageLoadingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_page_loading is invalid. Received: " + tag);
            case 4:
                if ("layout/component_webview_0".equals(tag)) {
                    return new ComponentWebviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_webview is invalid. Received: " + tag);
            case 5:
                if ("layout/frame_header_content_footer_0".equals(tag)) {
                    return new FrameHeaderContentFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frame_header_content_footer is invalid. Received: " + tag);
            case 6:
                if ("layout/widget_recycler_view_0".equals(tag)) {
                    return new WidgetRecyclerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_recycler_view is invalid. Received: " + tag);
            case 7:
                if ("layout/widget_smart_refresh_layout_0".equals(tag)) {
                    return new WidgetSmartRefreshLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_smart_refresh_layout is invalid. Received: " + tag);
            case 8:
                if ("layout/widget_tab_layout_0".equals(tag)) {
                    return new WidgetTabLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_tab_layout is invalid. Received: " + tag);
            case 9:
                if ("layout/widget_text_view_0".equals(tag)) {
                    return new WidgetTextViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_text_view is invalid. Received: " + tag);
            case 10:
                if ("layout/widget_view_pager_0".equals(tag)) {
                    return new WidgetViewPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_view_pager is invalid. Received: " + tag);
            case 11:
                if ("layout/widget_image_view_0".equals(tag)) {
                    return new WidgetImageViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_image_view is invalid. Received: " + tag);
        }
        // Reached only for a local number with no case, which the table above never holds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: this mapper binds none of its layouts from an array of root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0; the null check keeps a missing map entry from being
        // unboxed.
        Integer id = tag == null ? null : TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Numbers 0 to 3 map to the names of the bindable variables, with 0 being the whole-object
        // "_all"; any other number gives null.
        switch (localId) {
            case 0:
                return "_all";
            case 1:
                return "adapter";
            case 2:
                return "data";
            case 3:
                return "vh";
            default:
                return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Adds the library's base-adapters mapper as a dependency, so lookups can also search its
        // layouts and variable ids.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
