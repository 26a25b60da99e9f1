/*
 * Describes one saved scheme as a mutable bean. The caller sets the id, left null for a new
 * scheme, and the list of SchemeItemBody entries, which Gson writes under the key date.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body saving a viewing scheme (saveScheme). id is the scheme being edited, null for a
 * new one; "date" holds the buildings.
 */
public class SchemeBody {

    @SerializedName("id")
    private String mId;
    @SerializedName("date")
    private List<SchemeItemBody> mDate;

    public SchemeBody() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public List<SchemeItemBody> getDate() {
        return mDate;
    }

    public void setDate(List<SchemeItemBody> date) {
        mDate = date;
    }
}
