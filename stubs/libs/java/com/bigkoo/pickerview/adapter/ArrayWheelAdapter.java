// Stand-in for Android-PickerView's ArrayWheelAdapter (com.bigkoo.pickerview), which no registry here serves.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * The app only declares a field of this type, so this just holds its items.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }
}
