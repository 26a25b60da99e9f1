/*
 * Adapts a list of Time items to the wheel adapter interface: it reports the size, returns items
 * by index and finds an item's position.
 */
package cn.galvoro.zua.widget.picker;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class DateWheelAdapter implements WheelAdapter<Time> {

    private List<Time> mItems;

    public DateWheelAdapter(List<Time> mItems) {
        this.mItems = mItems;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    @Override
    public Time getItem(int index) {
        return mItems.get(index);
    }

    @Override
    public int indexOf(Time o) {
        for (int i = 0; i < mItems.size(); i++) {
            // Compares by reference, so only the same instance from the list is found; an equal
            // but distinct object gives -1.
            if (mItems.get(i) == o)
                return i;
        }
        return -1;
    }
}
