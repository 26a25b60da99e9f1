/* Stand-in for Android-PickerView 4.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A picker of one to three linked option columns: the second column lists options2.get(first
 * position), the third options3.get(first).get(second). Changing a column sets the columns after
 * it back to their first item. Items show their IPickerViewData text, or else their toString.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final int[] mSelected = new int[3];
    private final boolean[] mCyclic = new boolean[3];
    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(Context context, String title, int[] selectOptions, boolean[] cyclic,
            OnOptionsSelectListener listener) {
        super(context, title);
        mListener = listener;
        System.arraycopy(selectOptions, 0, mSelected, 0, 3);
        System.arraycopy(cyclic, 0, mCyclic, 0, 3);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1 == null ? Collections.<T>emptyList() : options1;
        mOptions2 = options2;
        mOptions3 = options2 == null ? null : options3;
        clampSelection();
        refresh();
    }

    @Override
    public void returnData() {
        clampSelection();
        if (mListener != null) {
            mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], getConfirmView());
        }
    }

    @Override
    protected void addWheels(LinearLayout row) {
        clampSelection();
        final Wheel first = addWheel(row);
        final Wheel second = mOptions2 != null ? addWheel(row) : null;
        final Wheel third = mOptions3 != null ? addWheel(row) : null;
        first.setOnChangeListener(new Wheel.OnChangeListener() {
            @Override
            public void onChange(int index) {
                mSelected[0] = index;
                mSelected[1] = 0;
                mSelected[2] = 0;
                fill(first, second, third);
            }
        });
        if (second != null) {
            second.setOnChangeListener(new Wheel.OnChangeListener() {
                @Override
                public void onChange(int index) {
                    mSelected[1] = index;
                    mSelected[2] = 0;
                    fill(first, second, third);
                }
            });
        }
        if (third != null) {
            third.setOnChangeListener(new Wheel.OnChangeListener() {
                @Override
                public void onChange(int index) {
                    mSelected[2] = index;
                }
            });
        }
        fill(first, second, third);
    }

    private void fill(Wheel first, Wheel second, Wheel third) {
        first.setItems(labels(mOptions1), mSelected[0], mCyclic[0]);
        if (second != null) {
            second.setItems(labels(secondColumn()), mSelected[1], mCyclic[1]);
        }
        if (third != null) {
            third.setItems(labels(thirdColumn()), mSelected[2], mCyclic[2]);
        }
    }

    private List<T> secondColumn() {
        return item(mOptions2, mSelected[0]);
    }

    private List<T> thirdColumn() {
        return item(item(mOptions3, mSelected[0]), mSelected[1]);
    }

    /** Keeps each position inside its column (0 for an empty or missing column). */
    private void clampSelection() {
        mSelected[0] = clamp(mSelected[0], mOptions1.size());
        mSelected[1] = mOptions2 == null ? 0 : clamp(mSelected[1], secondColumn().size());
        mSelected[2] = mOptions3 == null ? 0 : clamp(mSelected[2], thirdColumn().size());
    }

    private static int clamp(int position, int size) {
        return size == 0 ? 0 : Math.max(0, Math.min(position, size - 1));
    }

    private static <E> List<E> item(List<List<E>> lists, int position) {
        if (lists == null || position < 0 || position >= lists.size() || lists.get(position) == null) {
            return Collections.emptyList();
        }
        return lists.get(position);
    }

    private static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return labels;
    }
}
