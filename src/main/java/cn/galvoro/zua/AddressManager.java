/*
 * Builds the three parallel lists that a province/city/district picker reads, from a JSON asset
 * that Gson parses once into a tree of nodes. init opens the asset, build flattens the tree level
 * by level, and the getters hand out the lists as they stand. Index i in the province list, the
 * city list and the district list always describes the same province. Inside that province, index
 * j of its city list matches index j of its district list.
 */
package cn.galvoro.zua;

import android.content.Context;

import cn.galvoro.zua.bean.AddressBean;
import cn.galvoro.zua.utils.IOUtils;
import cn.galvoro.zua.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district lists for the three-level address picker, read once from the asset
 * {@link #ADDRESS_FILE}: {"data":[{"fullname":"广东省","children":[{"fullname":"广州市",
 * "children":[{"fullname":"天河区"}, ...]}, ...]}, ...]}.
 * The nested lists line up with the provinces, as the picker needs.
 */
public class AddressManager {

    private static final String TAG = LogUtils.makeLogTag(AddressManager.class);

    public static final String ADDRESS_FILE = "address.json";

    /**
     * Created lazily by getInstance. The constructor is private, so this is the only instance.
     */
    private static AddressManager sInstance;

    /**
     * build replaces these as a whole and never edits them in place. A caller that fetched a list
     * before a successful init still holds the old empty one and must call the getter again.
     */
    private List<AddressBean> mAllProvince = new ArrayList<>();
    private List<List<AddressBean>> mAllCity = new ArrayList<>();
    private List<List<List<AddressBean>>> mAllDistrict = new ArrayList<>();
    /**
     * Set only after a non-null data array has been built, which is what lets a failed load be
     * tried again.
     */
    private boolean mLoaded;

    public static AddressManager getInstance() {
        if (sInstance == null) {
            synchronized (AddressManager.class) {
                if (sInstance == null) {
                    sInstance = new AddressManager();
                }
            }
        }
        return sInstance;
    }

    private AddressManager() {
    }

    /**
     * Loads the lists on the first call; later calls keep them. A missing or broken file leaves
     * the lists empty (the picker then does not open) and is retried on the next call.
     */
    public synchronized void init(Context context) {
        if (mLoaded) {
            return;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(context.getApplicationContext().getAssets().open(ADDRESS_FILE),
                    Charset.forName("UTF-8"));
            // Gson yields null for an empty asset, and a file without a data key leaves mData
            // null. In both cases mLoaded stays false.
            AddressFile file = new Gson().fromJson(reader, AddressFile.class);
            if (file != null && file.mData != null) {
                build(file.mData);
                mLoaded = true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "load " + ADDRESS_FILE + " failure", e);
        } finally {
            IOUtils.close(reader);
        }
    }

    /**
     * Fills fresh local lists and assigns the fields only at the end, so a reader never sees a
     * half-built set of lists.
     */
    private void build(List<AddressNode> provinces) {
        List<AddressBean> allProvince = new ArrayList<>();
        List<List<AddressBean>> allCity = new ArrayList<>();
        List<List<List<AddressBean>>> allDistrict = new ArrayList<>();
        for (AddressNode province : provinces) {
            allProvince.add(province.toBean());
            List<AddressBean> cities = new ArrayList<>();
            List<List<AddressBean>> districtsOfProvince = new ArrayList<>();
            // A province with no children gets the city list [province] and the district list
            // [[province]], so the picker shows its name at every level.
            for (AddressNode city : province.childrenOrSelf()) {
                cities.add(city.toBean());
                List<AddressBean> districts = new ArrayList<>();
                for (AddressNode district : city.childrenOrSelf()) {
                    districts.add(district.toBean());
                }
                districtsOfProvince.add(districts);
            }
            allCity.add(cities);
            allDistrict.add(districtsOfProvince);
        }
        mAllProvince = allProvince;
        mAllCity = allCity;
        mAllDistrict = allDistrict;
    }

    public List<AddressBean> getAllProvince() {
        return mAllProvince;
    }

    /**
     * The cities of each province, in province order.
     */
    public List<List<AddressBean>> getAllCity() {
        return mAllCity;
    }

    /**
     * The districts of each city of each province.
     */
    public List<List<List<AddressBean>>> getAllDistrict() {
        return mAllDistrict;
    }

    private static class AddressFile {
        @SerializedName("data")
        List<AddressNode> mData;
    }

    private static class AddressNode {
        @SerializedName("fullname")
        String mFullname;
        @SerializedName("children")
        List<AddressNode> mChildren;

        /**
         * Copies only the name. Children are not carried into the bean.
         */
        AddressBean toBean() {
            AddressBean bean = new AddressBean();
            bean.setFullname(mFullname);
            return bean;
        }

        /**
         * A place without subdivisions (e.g. a city with no districts) stands in for its own
         * single child, so every level of the picker has an entry.
         */
        List<AddressNode> childrenOrSelf() {
            if (mChildren == null || mChildren.isEmpty()) {
                List<AddressNode> self = new ArrayList<>();
                self.add(this);
                return self;
            }
            return mChildren;
        }
    }
}
