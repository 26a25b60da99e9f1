/*
 * Shows a bottom-anchored list of mansions, each with a delete control, in a window sized from the
 * screen width. Items given to setItems are only stored, and they reach the adapter each time the
 * window attaches, so the list shown is the one set before show(). A delete tap first tells the
 * delegate listener which mansion was removed, then takes it out of the adapter. What else a
 * delete means is left to the delegate.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.MansionOperateAdapter;
import cn.galvoro.zua.bean.MultiMansionBean;
import cn.galvoro.zua.utils.CommonUtils;

import java.util.List;

public class MansionListDialog extends Dialog {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private MansionOperateAdapter mAdapter;
    private IMansionOperateListener mDelegateListener;

    public void setDelegateListener(IMansionOperateListener delegateListener) {
        mDelegateListener = delegateListener;
    }

    /**
     * Held until attach; each call to setItems replaces it rather than merging with it.
     */
    private List<MultiMansionBean> mItems;

    public MansionListDialog(Context context) {
        super(context);
        init(context);
    }

    public MansionListDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Done in the constructor because requestWindowFeature must precede setContentView in
     * onCreate.
     */
    private void init(Context context) {
        mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mansion);
        mRecyclerView = (RecyclerView) findViewById(R.id.mansion_list);
        mAdapter = new MansionOperateAdapter();
        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // The delegate is told first, while the position still resolves to the tapped
                // mansion; notifyDataDelete then removes that same item from the list.
                if (mDelegateListener != null) {
                    mDelegateListener.onMansionDelete(mAdapter.getItem(position));
                }
                mAdapter.notifyDataDelete(mAdapter.getItem(position));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtils.getDisplaySize(mContext).x;
        // The height is 1.2 times the width; for example, a 1080 px wide display gives a 1296 px
        // tall window.
        params.height = (int) (params.width * 1.2);
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ConsultDialogAnim; //设置窗口弹出动画
    }

    private void setUIBeforeShow() {
        // Runs on every attach, so showing the dialog again reloads mItems into the adapter.
        mAdapter.setItems(mItems);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUIBeforeShow();
    }

    public void setItems(List<MultiMansionBean> items) {
        mItems = items;
    }

    public interface IMansionOperateListener {
        void onMansionDelete(MultiMansionBean mansion);
    }
}
