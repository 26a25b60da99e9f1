package cn.galvoro.zua.library.kefu.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvoro.zua.library.chat.utils.CommonUtils;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.Message;

/**
 * A location message: a pin and the address. Tapping it is left to the screen (which opens the
 * map).
 */
public class ChatRowLocation extends ChatRow {
    private TextView mLocationView;

    public ChatRowLocation(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onCreateBubbleContent() {
        mLocationView = new TextView(getContext());
        mLocationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLocationView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
        return mLocationView;
    }

    @Override
    protected void onSetUpView() {
        String address = "";
        if (mMessage.getBody() instanceof EMLocationMessageBody) {
            address = ((EMLocationMessageBody) mMessage.getBody()).getAddress();
        }
        mLocationView.setText("\uD83D\uDCCD " + CommonUtils.getBodyDigest(mMessage.getBody(), getContext())
                + " " + (address == null ? "" : address));
    }
}
