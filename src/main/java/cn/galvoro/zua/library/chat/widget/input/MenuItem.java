/*
 * Holds one "+" menu entry's string resource, drawable resource and click id, with a getter and
 * setter for each. Nothing here checks the values, and all three are 0 until set.
 */
package cn.galvoro.zua.library.chat.widget.input;

/**
 * One entry of the extend ("+") menu: a string resource, a drawable resource and the id handed
 * back on click.
 */
public class MenuItem {
    private int mName;
    private int mDrawable;
    private int mId;

    public int getName() {
        return mName;
    }

    public void setName(int name) {
        mName = name;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public void setDrawable(int drawable) {
        mDrawable = drawable;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }
}
