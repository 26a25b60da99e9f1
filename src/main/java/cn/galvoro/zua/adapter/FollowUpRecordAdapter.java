/*
 * Shows follow-up records whose visible content depends on the record type. Type 1 shows message
 * text, type 2 shows an address, and type 3 shows a photo that reports item-child clicks.
 * getAllImages collects the URLs of all type-3 records in list order, together with the index of a
 * given URL, for the photo viewer.
 */
package cn.galvoro.zua.adapter;

import android.widget.ImageView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.TrailRecordBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FollowUpRecordAdapter extends BaseAdapter<TrailRecordBean> {
    public FollowUpRecordAdapter(List<TrailRecordBean> list) {
        super(R.layout.zua_item_trail_record, list);
    }

    /**
     * Starts with no data by passing a null list to the base constructor.
     */
    public FollowUpRecordAdapter() {
        this(null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrailRecordBean trailRecordBean) {
        baseViewHolder.setText(R.id.time, trailRecordBean.getCreateTime());
        // Each known type sets the visibility of all three views, because a recycled row may still
        // show another type's view. For any other type only the time is set.
        switch (trailRecordBean.getType()) {
            case 1:
                baseViewHolder.setVisible(R.id.photo, false);
                baseViewHolder.setText(R.id.message, trailRecordBean.getContent());
                baseViewHolder.setVisible(R.id.message, true);
                baseViewHolder.setVisible(R.id.address, false);
                return;
            case 2:

                baseViewHolder.setVisible(R.id.photo, false);
                baseViewHolder.setText(R.id.address, trailRecordBean.getAddress());
                baseViewHolder.setVisible(R.id.address, true);
                baseViewHolder.setVisible(R.id.message, false);
                return;
            // Photo rows leave the message text as it was; the message view is only hidden.
            case 3:
                baseViewHolder.setVisible(R.id.photo, true);
                ImageLoader.getInstance().displayImage((ImageView) baseViewHolder.getView(R.id.photo), trailRecordBean.getImage());

                baseViewHolder.setVisible(R.id.address, false);
                baseViewHolder.setVisible(R.id.message, false);
                baseViewHolder.setOnClickListener(R.id.photo, new BaseQuickAdapter.OnItemChildClickListener());
                return;
            default:
                return;
        }
    }

    /**
     * Returns {index, urls} for the photo viewer. The list holds every type-3 image, and the index
     * counts images before the first match of imgUrl.
     */
    public Object[] getAllImages(String imgUrl) {
        // For example, records [3:a, 1:x, 3:b, 3:c] with imgUrl b give the list [a, b, c] and
        // index 1. The counter stops growing once the first match is found.
        List<String> list = new ArrayList<>();
        int selectPosition = 0;
        boolean findImage = false;
        for (TrailRecordBean item : getItems()) {
            if (item.getType() != 3) {
                continue;
            }

            if (!item.getImage().equals(imgUrl)) {
                if (!findImage) {
                    selectPosition++;
                }
            } else {
                findImage = true;
            }
            list.add(item.getImage());
        }
        // Falls back to 0 when the index would run past the list, i.e. no match.
        if (selectPosition > list.size() - 1) {
            selectPosition = 0;
        }
        // Element 0 is the boxed Integer index and element 1 is the List of URLs, so callers must
        // cast both.
        return new Object[]{selectPosition,list};
    }
}
