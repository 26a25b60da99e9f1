/*
 * A month count shown on a picker wheel as its number followed by 月; for example, 3 shows as "3月".
 */
package cn.galvoro.zua.widget.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class Month implements IPickerViewData {
    private int month;

    public Month(int month) {
        this.month = month;
    }

    @Override
    public String getPickerViewText() {
        return month + "月";
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
