package com.jalnotia.app.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events: each value set is handed to one observer once, also to one that
 * starts observing after it was set, and is not handed again on later starts. With several
 * observers, the first one told takes the event.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // Only one wrapped observer can flip pending back for each value, so only that
            // observer is told.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // pending is set first because super.setValue dispatches to active observers straight
        // away.
        pending.set(true);
        super.setValue(t);
    }

    /** An event without a value. */
    @MainThread
    public void call() {
        // Observers receive null for this event.
        setValue(null);
    }
}
