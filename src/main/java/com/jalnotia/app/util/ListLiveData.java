package com.jalnotia.app.util;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * LiveData over a list, starting empty. Each change is made on the held list and then set again,
 * so observers are told; clear(false) empties it without telling them. Changes go through
 * setValue, so they belong on the main thread; postClearAndAddAll may be called from any thread.
 */
public class ListLiveData<T> extends MutableLiveData<List<T>> {

    public ListLiveData() {
        super(new ArrayList<>());
    }

    public void add(T item) {
        List<T> items = getValue();
        // This changes the list that observers already hold, and setValue then tells them about
        // it.
        items.add(item);
        setValue(items);
    }

    public void addAll(Collection<? extends T> list) {
        List<T> items = getValue();
        items.addAll(list);
        setValue(items);
    }

    public void remove(T item) {
        List<T> items = getValue();
        items.remove(item);
        setValue(items);
    }

    public boolean contains(T item) {
        return getValue().contains(item);
    }

    public void clear(boolean notify) {
        List<T> items = getValue();
        // Observers that hold this list see it emptied even when notify is false.
        items.clear();
        if (notify) {
            setValue(items);
        }
    }

    /** Hands observers a new list holding just these items. */
    public void postClearAndAddAll(Collection<? extends T> list) {
        // Observers get a copy, so later changes to the passed collection don't reach them. Until
        // the post arrives, getValue still returns the old list.
        postValue(new ArrayList<>(list));
    }
}
