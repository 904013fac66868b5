/*
 * Base class for adapters that feed tag views to a FlowLayout. Subclasses build each view in
 * getView, while the base keeps the items and a set of selected positions. setSelectedPositions
 * replaces the whole set and then notifies the single registered OnDataChangedListener, if there
 * is one.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;

import com.fenlenix.agriculturalinsurance.common.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private List<T> items;
    private OnDataChangedListener listener;
    private HashSet<Integer> selectedPositions = new HashSet<>();

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void notifyDataChanged() {
        if (listener != null)
            listener.onDataChanged();
    }

    /**
     * Positions are collected into a set, so duplicates such as (1, 1, 3) become {1, 3}, and the
     * work is then passed to the Set form.
     */
    public void setSelectedPositions(int... poses) {
        Set<Integer> posesSet = new HashSet<>();
        for (int pos : poses) {
            posesSet.add(pos);
        }
        setSelectedPositions(posesSet);
    }

    public void setSelectedPositions(Set<Integer> poses) {
        selectedPositions.clear();
        // A null set simply leaves the selection empty.
        if (poses != null)
            selectedPositions.addAll(poses);
        notifyDataChanged();
    }

    public TagAdapter(T[] data) {
        // The array is copied into a new ArrayList, whereas the List constructor keeps the
        // caller's list itself.
        items = new ArrayList<T>(Arrays.asList(data));
    }

    public TagAdapter(List<T> data) {
        items = data;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean isDefaultSelected(int position, T t) {
        return false;
    }
}
