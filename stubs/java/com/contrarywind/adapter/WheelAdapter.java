/* Stand-in for Android-PickerView 4.x (com.contrarywind wheelview): only the members Zua calls. */
package com.contrarywind.adapter;

/**
 * The items of one picker wheel.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
