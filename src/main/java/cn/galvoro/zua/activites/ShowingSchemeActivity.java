/*
 * Shows a paged list of schemes. A tap opens the scheme's detail, a long press asks before
 * deleting it, and the add button opens house selection in create mode. The activity listens on
 * the default EventBus from initContentView until onDestroy, and a SchemeUpdateEvent resets the
 * list through resetStatus. A delete removes the row locally by id once the presenter reports
 * success.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.view.ViewGroup;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.SchemeAdapter;
import cn.galvoro.zua.bean.LookingSchemeBean;
import cn.galvoro.zua.event.SchemeUpdateEvent;
import cn.galvoro.zua.mvp.scheme.LookingSchemePresenter;
import cn.galvoro.zua.mvp.scheme.LookingSchemeView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowingSchemeActivity extends BaseListActivity<LookingSchemePresenter> implements LookingSchemeView {
    private SchemeAdapter mAdapter;
    private CommonDialog mDeleteDialog;

    @Override
    protected LookingSchemePresenter createPresenter() {
        return new LookingSchemePresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_scheme_list;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        findViewById(R.id.btn_add_new_scheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addScheme();
            }
        });
    }

    private void addScheme(){
        // No extras are passed, so the selection screen runs neither in edit nor in single mode,
        // and its confirm opens EditSchemeActivity.
        startActivity(SelectHouseResourceActivity.class);
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new SchemeAdapter();
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SchemeDetailActivity.startActivity(ShowingSchemeActivity.this,mAdapter.getItem(position).getId());
                }
            });
            mAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    displayDeleteDialog(mAdapter.getItem(position));
                    return false;
                }
            });
        }
        return mAdapter;
    }

    private void displayDeleteDialog(final LookingSchemeBean bean){
        // The dialog is built once and reused across long presses.
        if (mDeleteDialog==null){
            mDeleteDialog = new CommonDialog(this).setCanceledOnTouchOutside(true)
                    .setMessage("是否删除此方案")
                    .setPositiveButton(R.string.confirm)
                    .setNegativeButton(R.string.cancel);
        }
        // The listener is replaced on every show, so confirm deletes the scheme from the most
        // recent long press, not the first one.
        mDeleteDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
            @Override
            public void confirm() {
                deleteLookingScheme(bean.getId());
            }

            @Override
            public void cancel() {

            }
        });
        mDeleteDialog.show();
    }

    private void deleteLookingScheme(int id) {
        showProgressDialog();
        mvpPresenter.deleteLookingScheme(id);
    }

    @Override
    public void loadNext(int pageNo) {
        // Only paging arguments are sent; this list has no filter or keyword.
        mvpPresenter.getLookingScheme(pageNo,getPageSize());
    }

    @Override
    public void onDeleteSuccess(int id) {
        hideProgressDialog();
        // The row is removed locally by id instead of reloading the list.
        mAdapter.deleteSchemeById(id);
        ToastUtils.showToast("删除方案成功");
    }

    @Override
    public void onDeleteFailure(int code, String message) {
        hideProgressDialog();
        ToastUtils.showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onSchemeUpdateEvent(SchemeUpdateEvent event){
        resetStatus();
    }
}
