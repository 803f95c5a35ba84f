package io.galvafen.core.viewmodel.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BindingHolder;
import io.galvafen.core.databinding.WidgetRecyclerViewBinding;
import io.galvafen.mvvm.adapter.ViewModelAdapter;
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler;
import com.ixvevex.app.dev.R;
import layoutmanager.LayoutManagerFactory;

/**
 * A RecyclerView whose rows are the view models of {@link #getAdapter()}. The layout manager comes
 * from the factory set with {@link #setLayoutManagerDelegate}; the static factories set a linear or
 * a grid one. Written in Java so that getRecyclerView()/setLayoutManagerDelegate() also serve the
 * Kotlin property forms.
 */
public class RecyclerVModel<B extends ViewDataBinding, V extends BindingHolder<B>> extends WidgetVModel<V> {
    private final ViewModelAdapter adapter;
    @Nullable
    private LayoutManagerFactory layoutManagerDelegate;
    @Nullable
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * {@code height} in pixels or a LayoutParams constant; 0 keeps the layout's.
     */
    public RecyclerVModel(@NonNull Context context, int height) {
        adapter = new ViewModelAdapter(context, this, new ViewModelDiffHandler());
        height(height);
    }

    /**
     * A vertical list as tall as its container.
     */
    @NonNull
    public static RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> create(@NonNull Context context) {
        return create(context, RecyclerView.VERTICAL);
    }

    @NonNull
    public static RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> create(@NonNull Context context, int orientation) {
        return create(context, orientation, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A linear list of the given orientation and height.
     */
    @NonNull
    public static RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> create(@NonNull Context context, int orientation, int height) {
        RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> vModel = new RecyclerVModel<>(context, height);
        vModel.setLayoutManagerDelegate(() -> new LinearLayoutManager(vModel.getContext(), orientation, false));
        return vModel;
    }

    @NonNull
    public static RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> gridLayout(@NonNull Context context, int spanCount, int orientation) {
        return gridLayout(context, spanCount, orientation, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A grid of {@code spanCount} spans of the given orientation and height.
     */
    @NonNull
    public static RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> gridLayout(@NonNull Context context, int spanCount, int orientation, int height) {
        RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> vModel = new RecyclerVModel<>(context, height);
        vModel.setLayoutManagerDelegate(() -> new GridLayoutManager(vModel.getContext(), spanCount, orientation, false));
        return vModel;
    }

    @NonNull
    public ViewModelAdapter getAdapter() {
        return adapter;
    }

    @Nullable
    public LayoutManagerFactory getLayoutManagerDelegate() {
        return layoutManagerDelegate;
    }

    /**
     * Takes effect at the next attach.
     */
    public void setLayoutManagerDelegate(@Nullable LayoutManagerFactory layoutManagerDelegate) {
        this.layoutManagerDelegate = layoutManagerDelegate;
    }

    /**
     * Takes effect at the next attach.
     */
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    @NonNull
    public RecyclerView getRecyclerView() {
        return (RecyclerView) getViewIF().getBinding().getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_recycler_view;
    }

    @Override
    public void onViewAttached(@NonNull View view) {
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(layoutManagerDelegate != null
                ? layoutManagerDelegate.create()
                : new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }
}
