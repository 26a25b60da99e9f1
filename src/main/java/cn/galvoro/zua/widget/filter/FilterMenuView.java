/*
 * Draws one entry of a filter bar: a label plus an arrow icon whose meaning depends on the menu
 * type. In expand mode, update toggles an open flag and flips the arrow between down and up, and
 * close forces it shut. In sort mode, updateSort cycles default, ascending, descending and back.
 * reset restores the label saved by setDefaultFilterName and, in sort mode only, the default sort.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;

public class FilterMenuView extends RelativeLayout{

    private TextView mFilterMenu;
    private ImageView mFilterMenuArrow;
    private String mDefaultFilterName;
    private boolean mShow = false;
    /**
     * Tag set by callers and returned by getType; this view does not act on it.
     */
    private int mType = 0;
    private int mSortType = SORT_DEFAULT;
    /**
     * Starts in expand mode, matching the down arrow set in init.
     */
    private int mMenuType = Type.MENU_EXPAND;

    public static final int SORT_DEFAULT = 0;
    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;

    public static class Type {
        public static final int MENU_EXPAND = 1;
        public static final int MENU_SORT = 2;
    }


    private int mFilterType = -1;

    public FilterMenuView(Context context) {
        super(context);
        init(context);
    }

    public FilterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.filter_menu_view, this, true);
        mFilterMenu = (TextView) findViewById(R.id.filter_menu_name);
        mFilterMenuArrow = (ImageView) findViewById(R.id.filter_menu_arrow);
        mFilterMenuArrow.setImageResource(R.mipmap.ic_expand_down);
    }

    /**
     * Values other than the two Type constants are ignored, leaving the current mode and icon.
     */
    public void setMenuType(int type) {
        switch (type) {
            case Type.MENU_EXPAND:
                mMenuType = Type.MENU_EXPAND;
                mFilterMenuArrow.setImageResource(R.mipmap.ic_expand_down);
                break;
            case Type.MENU_SORT:
                mMenuType = Type.MENU_SORT;
                mFilterMenuArrow.setImageResource(R.mipmap.ic_sort_default);
                break;
        }
    }

    public void setType(int type) {
        mType = type;
    }

    public void setFilterType(int type) {
        mFilterType = type;
    }

    public int getType() {
        return mType;
    }

    public int getMenuType() {
        return mMenuType;
    }

    /**
     * Sort menus ignore this call; they change only through updateSort.
     */
    public void update() {
        if(mMenuType == Type.MENU_EXPAND) {
            updateExpandMenu();
        }
    }

    /**
     * Sets the closed state directly instead of toggling it, so calling it on a closed menu
     * changes nothing.
     */
    public void close() {
        if(mMenuType == Type.MENU_EXPAND) {
            mShow = false;
            updateArrow(R.mipmap.ic_expand_down);
        }
    }

    private void updateExpandMenu() {
        // The arrow is chosen from the state before the flip: closed shows the up arrow and
        // becomes open, open shows the down arrow and becomes closed.
        if(mShow) {
            updateArrow(R.mipmap.ic_expand_down);
        } else {
            updateArrow(R.mipmap.ic_arrow_up);
        }
        mShow = !mShow;
    }

    public void reset() {
        mFilterMenu.setText(mDefaultFilterName);
        // Expand menus keep their open flag; only the label is restored.
        if(mMenuType != Type.MENU_EXPAND) {
            mSortType = SORT_DEFAULT;
            mFilterMenuArrow.setImageResource(R.mipmap.ic_sort_default);
        }
    }

    public boolean isShow() {
        return mShow;
    }

    /**
     * Kept so reset can restore this label after setFilterName has changed it.
     */
    public void setDefaultFilterName(String name) {
        mDefaultFilterName = name;
        mFilterMenu.setText(mDefaultFilterName);
    }

    public void setFilterName(CharSequence name) {
        mFilterMenu.setText(name);
    }

    public void updateSort() {
        // Cycle: default goes to ascending, ascending to descending, and any other value falls
        // through to default.
        if(mSortType == SORT_DEFAULT) {
            mSortType = SORT_ASCENDING;
            mFilterMenuArrow.setImageResource(R.mipmap.ic_sort_ascending);
            return;
        }
        if(mSortType == SORT_ASCENDING) {
            mSortType = SORT_DESCENDING;
            mFilterMenuArrow.setImageResource(R.mipmap.ic_sort_descending);
        } else {
            mSortType = SORT_DEFAULT;
            mFilterMenuArrow.setImageResource(R.mipmap.ic_sort_default);
        }
    }

    public int getSortType() {
        return mSortType;
    }

    private void updateArrow(int res) {
        mFilterMenuArrow.setImageResource(res);
    }
}
