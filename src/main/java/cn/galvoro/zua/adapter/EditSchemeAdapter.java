/*
 * Shows an editable list of mansions. Each row holds the mansion name, its remark and a nested
 * ListView of apartments driven by EditSchemeListAdapter. addMansions merges incoming mansions
 * into the current items and refreshes the list once at the end. notifyDataSetRemark writes a new
 * remark into one bean and rebinds only that row.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.widget.ListView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MansionsBean;
import cn.galvoro.zua.bean.SchemeApartmentsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditSchemeAdapter extends BaseAdapter<MansionsBean> {
    /**
     * Kept so each bind can build the nested list adapter.
     */
    private Context mContext;
    public EditSchemeAdapter(Context context) {
        super(R.layout.zua_item_house_scheme_edit, null);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MansionsBean mansionsBean) {
        baseViewHolder.setText(R.id.house_name, mansionsBean.getMansionName()).setText(R.id.house_remark, mansionsBean.getRemark());
        baseViewHolder.setOnClickListener(R.id.house_remark, new BaseQuickAdapter.OnItemChildClickListener());
        // A new nested adapter is built on every bind and wraps the bean's own apartment list, so
        // a recycled row always shows the mansion now bound to it.
        EditSchemeListAdapter adapter = new EditSchemeListAdapter(mContext, mansionsBean.getAllApartments());
        ListView listView = (ListView) baseViewHolder.getView(R.id.scheme_list);
        listView.setAdapter(adapter);
    }

    /**
     * Negative positions, such as a lookup that found nothing, are ignored. The remark is stored
     * in the bean itself, so later rebinds keep it.
     */
    public void notifyDataSetRemark(int position, String remark) {
        if (position < 0) {
            return;
        }
        getItem(position).setRemark(remark);
        notifyItemChanged(position);
    }

    /**
     * Null or empty input returns without a refresh. Each bean is merged on its own, and one
     * notifyDataSetChanged then covers all of them.
     */
    public void addMansions(List<MansionsBean> mansionsBeans) {
        if (mansionsBeans == null || mansionsBeans.isEmpty()) {
            return;
        }

        for (MansionsBean mansionsBean:mansionsBeans){
            addMansions(mansionsBean);
        }
       notifyDataSetChanged();
    }

    /**
     * For example, with mansion 7 holding [a] and an incoming mansion 7 holding [b, c], the stored
     * entry becomes [a, b, c] and nothing is appended. An id that is not yet present is added at
     * the end. This helper never notifies.
     */
    private void addMansions(MansionsBean mansionsBean) {
        if (mansionsBean == null) {
            return;
        }
        boolean added = false;
        // The loop does not break, so every stored entry whose id matches receives the incoming
        // apartments.
        for (MansionsBean bean : getItems()) {
            if (bean.getMansionId() == mansionsBean.getMansionId()) {
                added = true;
                // A missing list is replaced with an empty one so addAll has a target.
                if (bean.getAllApartments() == null) {
                    bean.setAllApartments(new ArrayList<SchemeApartmentsBean>());
                }
                if (mansionsBean.getAllApartments() != null) {
                    bean.getAllApartments().addAll(mansionsBean.getAllApartments());
                }
            }
        }

        if (!added) {
            getItems().add(mansionsBean);
        }
    }
}
