/*
 * Bottom bar on the building detail page with a consult button and a subscribe button. Every
 * constructor inflates the bar's layout into this view and routes both buttons to this class's
 * onClick, which forwards each tap to the registered delegate. applied() puts the subscribe button
 * into a disabled, grey "booked" state, and nothing in this class turns it back on.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;

/**
 * 楼盘详情页面底部的订阅操作
 */
public class BuildingOperationLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Optional, and may stay null; taps that arrive while it is null are silently dropped.
     */
    private IOperationDelegateListener mDelegateListener;

    private TextView mConsult;
    private TextView mSubscribe;

    public BuildingOperationLayout(Context context) {
        super(context);
        init(context);
    }

    public BuildingOperationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuildingOperationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOperationDelegateListener(IOperationDelegateListener delegateListener) {
        this.mDelegateListener = delegateListener;
    }

    protected void init(Context context) {
        // With attachToRoot true, the inflated children are added directly to this layout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.include_building_operation, this ,true);
        mConsult = (TextView) findViewById(R.id.consult);
        mSubscribe = (TextView) findViewById(R.id.sub_looking_house);

        mConsult.setOnClickListener(this);
        mSubscribe.setOnClickListener(this);
    }

    /**
     * set the consult button color
     * @param bgColor the button-background
     * @param txtColor the text color
     */
    public void setConsultStyle(int bgColor, int txtColor) {
        // Both arguments are colour ints, not resource ids; setBackgroundColor swaps whatever
        // background drawable the layout gave the button for a plain colour.
        mConsult.setBackgroundColor(bgColor);
        mConsult.setTextColor(txtColor);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so an identity comparison decides which one fired.
        if (v == mConsult) {
            if (mDelegateListener != null) {
                mDelegateListener.onConsultClick();
            }
        } else if (v == mSubscribe) {
            if (mDelegateListener != null) {
                mDelegateListener.onSubscribeClick();
            }
        }
    }

    /**
     * 楼盘已预约
     */
    public void applied() {
        // Disabling the button also stops its clicks, so onSubscribeClick can no longer reach the
        // delegate after this call; the consult button is left as it was.
        mSubscribe.setText("已预约");
        mSubscribe.setBackgroundColor(Color.parseColor("#BEBEBE"));
        mSubscribe.setEnabled(false);
    }


    public interface IOperationDelegateListener {
        void onConsultClick();
        void onSubscribeClick();
    }
}
