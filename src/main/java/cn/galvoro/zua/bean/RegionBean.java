/*
 * A tree node that Gson fills with an id, a name and a list of child regions of the same type. It
 * implements the picker's data interface by returning its name.
 */
package cn.galvoro.zua.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One node of the province / city / county tree of the statistics screen (RegionWrapperBean
 * "region"). The picker shows the name.
 */
public class RegionBean implements IPickerViewData {

    /**
     * An int field, so a missing id reads as 0.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    /**
     * The next level down; RegionManager expects it non-null on provinces and cities.
     */
    @SerializedName("children")
    private List<RegionBean> mAllRegions;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Null on a node sent without "children", which is how the tree ends at its leaves.
     */
    public List<RegionBean> getAllRegions() {
        return mAllRegions;
    }

    @Override
    public String getPickerViewText() {
        return mName;
    }
}
