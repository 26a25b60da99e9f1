/*
 * Binds each system message's time, title and body text into a list row, and lets callers swap in
 * an updated message object.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.SystemMessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SystemMessageAdapter extends BaseAdapter<SystemMessageBean> {
    public SystemMessageAdapter() {
        super(R.layout.zua_item_system_message, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SystemMessageBean bean) {
        baseViewHolder.setText(R.id.message_time, bean.getCreateTime());
        baseViewHolder.setText(R.id.message_title, bean.getTitle());
        baseViewHolder.setText(R.id.message_content, bean.getMessage());
        baseViewHolder.setOnClickListener(R.id.message_detail, new BaseQuickAdapter.OnItemChildClickListener());
    }

    public void setRead(SystemMessageBean bean) {
        if(bean != null) {
            // indexOf relies on SystemMessageBean.equals, so the bean passed in replaces the
            // stored entry it equals, and a bean not in the list is ignored. No notify call is
            // made here, so rows show the change only when they are next bound.
            int index = getData().indexOf(bean);
            if(index >= 0 && index < getData().size()) {
                getData().set(index, bean);
            }
        }
    }
}
