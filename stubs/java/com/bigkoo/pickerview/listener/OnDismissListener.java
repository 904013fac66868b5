// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview): not served by Maven Central; told when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
