/*
 * Abstract face of the calendar page's binding. It holds the calendar view and the content frame
 * that the concrete subclass passes in, and the page model that the subclass stores in setData.
 * The static factories inflate page_plant_calendar, or wrap a view already inflated from it,
 * through the data binding library with its default component. The library returns the concrete
 * subclass for that layout, so callers cast nothing.
 */
package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.calendar.PagePlantCalendarVModel;

/**
 * Binding of page_plant_calendar.xml: the month header with its buttons, the calendar and the container of the day's content.
 */
public abstract class PagePlantCalendarBinding extends ViewDataBinding {
    @NonNull
    public final com.haibin.calendarview.CalendarView cvCalendar;

    @NonNull
    public final android.widget.FrameLayout flyContent;

    /**
     * Written only by the subclass's setData. getData reads it, and so does the subclass when it
     * binds views or routes clicks.
     */
    @Bindable
    protected PagePlantCalendarVModel mData;

    protected PagePlantCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.haibin.calendarview.CalendarView cvCalendar, android.widget.FrameLayout flyContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCalendar = cvCalendar;
        this.flyContent = flyContent;
    }

    public abstract void setData(@Nullable PagePlantCalendarVModel data);

    @Nullable
    public PagePlantCalendarVModel getData() {
        return mData;
    }

    @NonNull
    public static PagePlantCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PagePlantCalendarBinding>inflateInternal(inflater, R.layout.page_plant_calendar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PagePlantCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so the caller must add the root to
        // a container.
        return inflate(inflater, null, false);
    }

    public static PagePlantCalendarBinding bind(@NonNull View view) {
        return (PagePlantCalendarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_plant_calendar);
    }
}
