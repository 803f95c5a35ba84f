package io.galvafen.mvvm.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.ui.BindingHolder;
import io.galvafen.app.helper.activity.ActivityHelper;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import item.AdapterItem;

/**
 * Base of every view model: names its layout, is attached to the view side {@code V} built from
 * that layout, and has its own lifecycle. A host forwards resume, pause and destroy; a child bound
 * under a parent follows the parent's lifecycle. {@link #getLifecycleComposite()} is cleared at
 * destroy. Written in Java so that {@code getLayoutId()} and {@code isAttach()} serve both the
 * call and the property form in Kotlin.
 */
public abstract class ViewModel<V extends BindingHolder<?>> extends BaseObservable
        implements AdapterItem, LifecycleOwner {

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final CompositeDisposable lifecycleComposite = new CompositeDisposable();
    private final LifecycleEventObserver parentObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    };
    @Nullable
    private V viewIF;

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Called at each attach, after {@link #onAttach()}, with the root view of the layout.
     */
    public abstract void onViewAttached(@NonNull View view);

    /**
     * Called at each attach once {@link #getViewIF()} is set, before {@link #onViewAttached}.
     */
    public void onAttach() {
    }

    public void onResume() {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    public void onPause() {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void onDestroy() {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        lifecycleComposite.clear();
    }

    /**
     * Attaches this view model to the view side built from its layout. Hosts, the binder and the
     * adapter call this; the view side's type is the {@code V} the subclass declares.
     */
    @SuppressWarnings("unchecked")
    public final void attach(@NonNull BindingHolder<?> view) {
        viewIF = (V) view;
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        onAttach();
        onViewAttached(view.getBinding().getRoot());
    }

    /**
     * Makes this view model follow {@code parent}: its resume, pause and destroy are called when
     * the parent's are. A parent already resumed resumes this one at once.
     */
    public final void followLifecycle(@NonNull LifecycleOwner parent) {
        parent.getLifecycle().addObserver(parentObserver);
    }

    public boolean isAttach() {
        return viewIF != null;
    }

    /**
     * The attached view side; throws before the first attach.
     */
    @NonNull
    public V getViewIF() {
        if (viewIF == null) {
            throw new IllegalStateException(getClass().getName() + " is not attached to a view");
        }
        return viewIF;
    }

    /**
     * The attached view's context, or the application's before the first attach.
     */
    @NonNull
    public Context getContext() {
        if (viewIF != null) {
            return viewIF.getBinding().getRoot().getContext();
        }
        return ActivityHelper.INSTANCE.getApplication();
    }

    @NonNull
    public CompositeDisposable getLifecycleComposite() {
        return lifecycleComposite;
    }

    @NonNull
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @NonNull
    public String getString(@StringRes int id, Object... args) {
        return args.length == 0 ? getContext().getString(id) : getContext().getString(id, args);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public float getDimension(@DimenRes int id) {
        return getContext().getResources().getDimension(id);
    }

    public int getDimensionPixelOffset(@DimenRes int id) {
        return getContext().getResources().getDimensionPixelOffset(id);
    }

    public int getDimensionPixelSize(@DimenRes int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    @Nullable
    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }
}
