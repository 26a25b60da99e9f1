/*
 * The constructor adds two NumberPickers to the given container and wires their change listeners.
 * setPicker then fills them, and hides the second wheel when there is no second level. A change on
 * the first wheel refills the second from mOptions2Items before notifying, so the listener always
 * sees a second position that belongs to the new first item. notifySelect is shared by both wheel
 * listeners (requestData false) and FilterOptionsPickerView.returnData (requestData true).
 */
package cn.galvoro.zua.widget.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * The wheels of {@link FilterOptionsPickerView}: one column, or two linked ones where the second
 * lists options2.get(first position). A fork of pickerview's WheelOptions that reports every turn
 * of a wheel (requestData false) as well as the final choice (requestData true).
 * Items show their IPickerViewData text, or else their toString.
 */
public class FilterWheelOptions<T> {

    /**
     * Wheel for the first level; its value is the index into mOptions1Items.
     */
    private NumberPicker mOption1;
    private NumberPicker mOption2;
    private boolean mCyclic1;
    private boolean mCyclic2;

    /**
     * Kept so the first wheel's listener can refill the second wheel and notifySelect can check
     * for empty lists; a null mOptions2Items means a single wheel.
     */
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    private OnOptionsSelectListener mSelectListener;

    /**
     * Adds the wheels, side by side and of equal width, to the container.
     */
    FilterWheelOptions(ViewGroup container, boolean cyclic1, boolean cyclic2) {
        mCyclic1 = cyclic1;
        mCyclic2 = cyclic2;
        mOption1 = addWheel(container);
        mOption2 = addWheel(container);
        mOption1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Example: if the second wheel is at 3 and the new first item has 2 entries,
                // setWheel clamps it to 1.
                if (mOptions2Items != null) {
                    // The second wheel keeps its position when the new list is long enough.
                    setWheel(mOption2, itemsOf(mOptions2Items, newVal), mOption2.getValue(), mCyclic2);
                }
                notifySelect(false);
            }
        });
        mOption2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifySelect(false);
            }
        });
    }

    private NumberPicker addWheel(ViewGroup container) {
        NumberPicker wheel = new NumberPicker(container.getContext());
        // Keeps the picker's inner text field from taking focus, so the wheel can only be
        // scrolled, not typed into.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 splits the container's width equally, which needs the container to
        // be a LinearLayout.
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return wheel;
    }

    void setOptionsSelectListener(OnOptionsSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Sets the items; options2 may be null for a single wheel. The positions are kept in range.
     */
    void setPicker(List<T> options1, List<List<T>> options2, int option1, int option2) {
        mOptions1Items = options1;
        mOptions2Items = options2;
        setWheel(mOption1, options1, option1, mCyclic1);
        if (options2 == null) {
            // Only hidden, not cleared, so the wheel keeps its old values; GONE lets the first
            // wheel take the whole width.
            mOption2.setVisibility(View.GONE);
        } else {
            // The second list follows the first wheel's clamped value, not the raw option1.
            setWheel(mOption2, itemsOf(options2, mOption1.getValue()), option2, mCyclic2);
        }
    }

    /**
     * The current positions; the third is always 0 (this fork has two wheels).
     */
    int[] getCurrentItems() {
        // With one wheel, the hidden second wheel's value is ignored and 0 is reported.
        int option2 = mOptions2Items == null ? 0 : mOption2.getValue();
        return new int[]{mOption1.getValue(), option2, 0};
    }

    /**
     * Tells the listener the current positions; requestData is true for a final choice.
     */
    void notifySelect(boolean requestData) {
        if (mSelectListener == null || mOptions1Items == null || mOptions1Items.isEmpty()) {
            return;
        }
        // A first item whose second list is missing or empty is not reported, since the second
        // wheel then holds no valid position.
        if (mOptions2Items != null && itemsOf(mOptions2Items, mOption1.getValue()).isEmpty()) {
            return;
        }
        int[] items = getCurrentItems();
        mSelectListener.onOptionsSelect(items[0], items[1], items[2], requestData);
    }

    private void setWheel(NumberPicker wheel, List<T> items, int position, boolean cyclic) {
        int size = items == null ? 0 : items.size();
        // The displayed values must be cleared before the range shrinks.
        wheel.setDisplayedValues(null);
        // The displayed values were cleared first, so the range can change freely here.
        wheel.setMinValue(0);
        // A max of 0 keeps the range valid for an empty list; the wheel is then made invisible
        // rather than gone, so it keeps its space in the row.
        wheel.setMaxValue(Math.max(0, size - 1));
        if (size == 0) {
            wheel.setVisibility(View.INVISIBLE);
            return;
        }
        String[] labels = new String[size];
        for (int i = 0; i < size; i++) {
            labels[i] = labelOf(items.get(i));
        }
        // Set after the range so the label count matches max - min + 1: size 4 gives the range 0
        // to 3 and four labels.
        wheel.setDisplayedValues(labels);
        // Example with size 4: position 7 becomes 3, and position -2 becomes 0.
        wheel.setValue(Math.max(0, Math.min(position, size - 1)));
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setVisibility(View.VISIBLE);
    }

    private List<T> itemsOf(List<List<T>> lists, int position) {
        // Out-of-range positions and null entries give an empty list instead of throwing, which
        // setWheel and notifySelect treat as no items.
        if (position < 0 || position >= lists.size() || lists.get(position) == null) {
            return Collections.emptyList();
        }
        return lists.get(position);
    }

    private static String labelOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // String.valueOf turns a null item into the text null.
        return String.valueOf(item);
    }

    public interface OnOptionsSelectListener {
        /**
         * @param requestData true when the choice is final (returnData), false while a wheel turns
         */
        void onOptionsSelect(int options1, int options2, int options3, boolean requestData);
    }
}
