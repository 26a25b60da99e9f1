/*
 * Holds one follow-up record. It is either filled by Gson from a reply or built locally by convert
 * from the FollowUpBody just sent. The fields have getters only, so convert is the only code in
 * this class that sets them.
 */
package cn.galvoro.zua.bean;

import cn.galvoro.zua.body.FollowUpBody;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One follow-up record of an order: type 1 text (content), 2 address (address) or 3 file
 * (image, the uploaded file's path).
 */
public class TrailRecordBean {

    @SerializedName("type")
    private int mType;
    @SerializedName("content")
    private String mContent;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("image")
    private String mImage;
    @SerializedName("createTime")
    private String mCreateTime;

    /**
     * Builds the record just sent from its request body, stamped with the current time, so the
     * list can show it without a reload. A file record shows the uploaded file's path.
     */
    public static TrailRecordBean convert(FollowUpBody body) {
        // Copies all three payload fields whatever the type, so fields that a given type does not
        // use keep whatever the body held.
        TrailRecordBean bean = new TrailRecordBean();
        bean.mType = body.getType();
        bean.mContent = body.getContent();
        bean.mAddress = body.getAddress();
        // The local file path stands in the image field, where a record loaded from the server
        // holds the value the server sent.
        bean.mImage = body.getFilePath();
        // The time comes from the device clock in the default locale, not from the server, so it
        // can differ from the stored time. A new SimpleDateFormat is made per call because that
        // class is not thread-safe.
        bean.mCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        return bean;
    }

    public int getType() {
        return mType;
    }

    public String getContent() {
        return mContent;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getImage() {
        return mImage;
    }

    public String getCreateTime() {
        return mCreateTime;
    }
}
