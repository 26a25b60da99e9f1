/*
 * Inflates a tab layout into itself and drives the count badge inside it, which setMsgCount shows
 * with a number or hides when there is nothing to count.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;

public class MsgTabView extends RelativeLayout{

    private TextView mMsgCount;

    public MsgTabView(Context context) {
        super(context);
        init(context);
    }

    public MsgTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MsgTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here; inflating with this view as root attaches the layout's
     * children directly, and the badge is looked up once so later calls reuse it.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.include_msg_tab, this);
        this.mMsgCount = (TextView) findViewById(R.id.msg_count);
    }

    /**
     * Zero or negative hides the badge, and counts above 99 are capped as text, so 150 shows as
     * 99+ while 7 shows as 7.
     */
    public void setMsgCount(int count){
        if (count <= 0){
            if (mMsgCount.getVisibility() == View.VISIBLE){
                mMsgCount.setVisibility(View.GONE);
            }
        }else {
            String text = String.valueOf(count);
            if (count > 99){
                text = "99+";
            }

            if (mMsgCount.getVisibility() == View.GONE){
                mMsgCount.setVisibility(View.VISIBLE);
            }
            mMsgCount.setText(text);
        }
    }
}
