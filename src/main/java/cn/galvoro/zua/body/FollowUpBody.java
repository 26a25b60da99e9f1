/*
 * Builds a follow-up request for one order in one of three shapes. Each factory sets orderId and
 * type through the private constructor and then fills only its own payload: the text, the address,
 * or the uploaded file's name and path. The payload fields of the other shapes remain null.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body adding a follow-up record to an order: type 1 text, 2 address or 3 an uploaded
 * file. Built only through the static factories; fields of the other types stay null.
 */
public class FollowUpBody {

    @SerializedName("orderId")
    private String mOrderId;
    /**
     * 1 text, 2 address, 3 file; the caller passes it and it is not checked against the factory.
     */
    @SerializedName("type")
    private int mType;
    @SerializedName("content")
    private String mContent;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("fileName")
    private String mFileName;
    @SerializedName("filePath")
    private String mFilePath;

    /**
     * Private, so every instance comes from a factory and carries exactly one kind of payload; the
     * type is stored exactly as the caller gives it.
     */
    private FollowUpBody(String orderId, int type) {
        mOrderId = orderId;
        mType = type;
    }

    public static FollowUpBody newContentInstance(String orderId, String content, int type) {
        FollowUpBody body = new FollowUpBody(orderId, type);
        body.mContent = content;
        return body;
    }

    public static FollowUpBody newAddressInstance(String orderId, String address, int type) {
        FollowUpBody body = new FollowUpBody(orderId, type);
        body.mAddress = address;
        return body;
    }

    /**
     * fileName and filePath are the name and path the upload returned.
     */
    public static FollowUpBody newFileInstance(String orderId, String fileName, String filePath, int type) {
        // Name and path are always set together, so this factory cannot build a file follow-up
        // that has only one of them.
        FollowUpBody body = new FollowUpBody(orderId, type);
        body.mFileName = fileName;
        body.mFilePath = filePath;
        return body;
    }

    public String getOrderId() {
        return mOrderId;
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

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
