/*
 * Holds one int type tag, set and read through plain accessors.
 */
package cn.galvoro.zua.bean;

/**
 * An item of a list that mixes row types: 1 a mansion, 2 an apartment.
 */
public class MultiItemBean {
    /**
     * Defaults to 0 until setItemType is called.
     */
    private int mItemType;

    public int getItemType() {
        return mItemType;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }
}
