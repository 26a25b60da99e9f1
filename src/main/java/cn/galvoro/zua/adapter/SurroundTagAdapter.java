/*
 * Shows a fixed row of six nearby-place tags and keeps at most one of them selected. The
 * constructor fills the list from getAllSurroundTag, and convert binds each tag's name and
 * selector icon. The update methods change the selection, refresh the views and report the changed
 * tag to the listener. updateByType and update(SurroundTagBean) both find a tag by its type
 * constant and pass it on to update(int), so the single-selection rule lives in one place.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.SurroundTagBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边标签适配器
 */

public class SurroundTagAdapter extends BaseAdapter<SurroundTagBean> {
    /**
     * Optional; when null, selection changes are still applied but no callback is made.
     */
    private ISurroundTagChangeListener mListener;
    /**
     * Used only in convert, to turn each tag's string resource id into text.
     */
    private Context mContext;

    public SurroundTagAdapter(Context context) {
        this(context, R.layout.zua_item_surround_tag);
    }

    public SurroundTagAdapter(Context context, int layoutResId) {
        super(layoutResId, null);
        mContext = context;
        // Tags are loaded during construction, so the adapter holds all six items before any view
        // is bound.
        initData();
    }

    /**
     * 设置标签点击事件
     *
     * @param listener
     */
    public void setSurroundTagChangeListener(ISurroundTagChangeListener listener) {
        mListener = listener;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        addItems(getAllSurroundTag());
    }

    /**
     * 周边
     *
     * @return
     */
    public static List<SurroundTagBean> getAllSurroundTag() {
        // A new list is built on every call, so a caller can change it without touching any
        // adapter's items; the order here is the display order.
        List<SurroundTagBean> mList = new ArrayList<>();
        mList.add(new SurroundTagBean(SurroundTag.SURROUND_HOTEL, R.string.hotel, R.drawable.surround_hotel_selector));
        mList.add(new SurroundTagBean(SurroundTag.SURROUND_RESTAURANT, R.string.restaurant, R.drawable.surround_restaurant_selector));
        mList.add(new SurroundTagBean(SurroundTag.SURROUND_BANK, R.string.bank, R.drawable.surround_bank_selector));
        mList.add(new SurroundTagBean(SurroundTag.SURROUND_SQUARE, R.string.square, R.drawable.surround_square_selector));
        mList.add(new SurroundTagBean(SurroundTag.SURROUND_VILLAGE, R.string.village, R.drawable.surround_village_selector));
        mList.add(new SurroundTagBean(SurroundTag.SURROUND_SCHOOL, R.string.school, R.drawable.surround_school_selector));
        return mList;
    }

    /**
     * 选中当前view
     *
     * @param index 索引
     */
    public void update(int index) {
        // Rejects indexes outside 0..size-1; with an empty list every index is rejected.
        if (index < 0 || index > getItemSize() - 1) {
            return;
        }

        // 先把其他view状态设为false
        for (int i = 0; i < getItems().size(); i++) {
            if (i != index) {
                getItem(i).setSelect(false);
            }
        }

        // 设置当前view状态
        SurroundTagBean bean = getItem(index);
        if (bean != null) {
            // Toggles rather than sets, so calling update on the tag that is already selected
            // deselects it and leaves no tag selected. Example: hotel at index 0 is selected;
            // update(0) clears hotel, and the listener then receives hotel with isSelect() false.
            bean.setSelect(!bean.isSelect());
            // The views are refreshed before the listener runs, so they already show the new state
            // when the callback fires.
            notifyDataSetChanged();
            if (mListener != null) {
                // Fires on both select and deselect; check tagBean.isSelect() to tell which.
                mListener.onSurroundChange(bean);
            }
        }
    }
    /**
     * 选中当前view
     *
     * @param type 类型
     */
    public void updateByType(int type) {
        // Only the first tag whose type matches is updated; an unknown type changes nothing and
        // fires no callback.
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).getType() == type) {
                update(i);
                break;
            }
        }
    }
    /**
     * 选中当前view
     *
     * @param surroundTagBean
     */
    public void update(SurroundTagBean surroundTagBean) {
        if (surroundTagBean == null) {
            return;
        }
        // Matches by type, not by object identity, so a separate bean with the same type toggles
        // the adapter's own instance.
        updateByType(surroundTagBean.getType());
    }

    /**
     * 根据类型获取item
     *
     * @param type
     * @return
     */
    public SurroundTagBean getItemByType(int type) {
        // Returns the first tag with this type, or null if none has it.
        for(SurroundTagBean bean : getData()) {
            if(bean.getType() == type) {
                return bean;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SurroundTagBean bean) {
        viewHolder.setText(R.id.surround_name, mContext.getString(bean.getSurroundNameRes()));
        viewHolder.setImageResource(R.id.surround_icon, bean.getSurroundPicRes());
        // The selected flag drives the icon's selector drawable, which is how the highlighted
        // state shows.
        viewHolder.getView(R.id.surround_icon).setSelected(bean.isSelect());
    }

    /**
     * Type ids stored in each SurroundTagBean; updateByType and getItemByType compare against
     * these values.
     */
    public static class SurroundTag {
        public static final int SURROUND_HOTEL = 1;
        public static final int SURROUND_RESTAURANT = 2;
        public static final int SURROUND_BANK = 3;
        public static final int SURROUND_SQUARE = 4;
        public static final int SURROUND_VILLAGE = 5;
        public static final int SURROUND_SCHOOL = 6;
    }

    public interface ISurroundTagChangeListener {
        void onSurroundChange(SurroundTagBean tagBean);
    }
}
