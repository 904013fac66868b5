/*
 * Maps data-binding layouts and binding ids for this module, but it registers no layouts of its
 * own, so every lookup falls back to defaults and binding work is left to the base adapters mapper
 * listed as its dependency.
 */
package com.ralvira.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray emptyIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 is registered, so 0 yields "_all" and any other id yields null.
        return BrIdHolder.brIdNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // emptyIds has no entries, so get returns 0 for every layout id, the tag check is skipped
        // and null is returned.
        int id = emptyIds.get(layoutId);
        if (id > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 both for a null tag and for any tag missing from the empty layoutIds map.
        if(tag == null) return 0;
        Integer integer = LayoutIdHolder.layoutIds.get(tag);
        return integer != null ? integer : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array returns null before view[0] is read.
        if (view == null || view.length == 0) {
            return null;
        }
        int id = emptyIds.get(layoutId);
        if (id > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static class BrIdHolder {
        static final SparseArray<String> brIdNames = new SparseArray<String>(2);

        static {
            brIdNames.put(0, "_all");
        }
    }

}
