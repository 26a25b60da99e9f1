/*
 * One entry of a SchemeBody list, filled through setters: the building id as text, a free remark,
 * and the apartment ids as integers, which Gson writes as a JSON array of numbers.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One building of a viewing scheme: the mansion id, its remark and the chosen apartment ids.
 */
public class SchemeItemBody {

    @SerializedName("id")
    private String mId;
    @SerializedName("remarks")
    private String mRemarks;
    @SerializedName("apartments")
    private List<Integer> mApartments;

    public SchemeItemBody() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public void setRemarks(String remarks) {
        mRemarks = remarks;
    }

    public List<Integer> getApartments() {
        return mApartments;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list change what
     * is sent.
     */
    public void setApartments(List<Integer> apartments) {
        mApartments = apartments;
    }
}
