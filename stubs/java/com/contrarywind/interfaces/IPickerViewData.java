/* Stand-in for Android-PickerView 4.x (com.contrarywind wheelview): only the members Zua calls. */
package com.contrarywind.interfaces;

/**
 * An option that gives the text a picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
