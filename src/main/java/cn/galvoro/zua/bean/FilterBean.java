/*
 * Represents one node in a tree of filter options that Gson parses from JSON; each node's children
 * are held in mData, and the picker shows the node by its name. Only the id, parent id, name,
 * region flag and children come from JSON. Selection, expansion, visibility, custom range, filter
 * type and extras are transient UI state. clone makes a deep copy by running the object through
 * Java serialization, so the copy keeps the whole child tree but loses all transient state.
 */
package cn.galvoro.zua.bean;

import cn.galvoro.zua.utils.LogUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterBean implements Serializable, Cloneable, IPickerViewData {

    private static final long serialVersionUID = -7942989121457673352L;

    @SerializedName("id")
    private int mId;
    @SerializedName("fatherId")
    private int mParentId;
    @SerializedName("wordName")
    private String mName;
    @SerializedName("region")
    private boolean mRegion;
    /**
     * Children are FilterBeans themselves, so Gson parses nested levels recursively and clone
     * copies the whole subtree.
     */
    @SerializedName("allChildrenKeyword")
    private List<FilterBean> mData;



    /**
     * Transient fields are skipped both by Java serialization and, by default, by Gson. They are
     * therefore never read from JSON, and a clone returns them as 0, false or null.
     */
    private transient int mFilterType;//筛选方式

    private transient boolean mSelect;//是否被选中
    private transient  boolean mExpand;//是否展开item item分组筛选
    private transient  boolean  mShow;//是否显示
    private transient  boolean mCustom;//是否是用户输入的价格区间
    private transient  Map<String,String> mExtras;//额外参数

    public FilterBean() {
    }

    public FilterBean(int id) {
        mId = id;
    }

    public FilterBean(int id, int parentId, String name, boolean region, List<FilterBean> data) {
        mId = id;
        mParentId = parentId;
        mName = name;
        mRegion = region;
        mData = data;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getParentId() {
        return mParentId;
    }

    public void setParentId(int parentId) {
        mParentId = parentId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isRegion() {
        return mRegion;
    }

    public void setRegion(boolean region) {
        mRegion = region;
    }

    public List<FilterBean> getData() {
        return mData;
    }

    public void setData(List<FilterBean> data) {
        mData = data;
    }

    public int getFilterType() {
        return mFilterType;
    }

    public boolean isSelect() {
        return mSelect;
    }

    /**
     * A null or empty child list both count as empty, which marks a leaf node.
     */
    public boolean isEmpty() {
        return mData == null || mData.size() == 0;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean isShow() {
        return mShow;
    }

    public void setShow(boolean show) {
        mShow = show;
    }

    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    /**
     * Serializing and then deserializing gives a copy that shares no objects with the original,
     * including the child lists. The copy is unselected, collapsed, hidden and not custom, and has
     * no extras. If an IOException or ClassNotFoundException occurs, the stack trace is printed
     * and null is returned.
     */
    @Override
    public FilterBean clone() {
        FilterBean filterBean = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The whole object graph is written, including every nested child in mData.
            oos.writeObject(this);// 将当前对象写出

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);// 将原本的对象写入
            // readObject builds new instances from the bytes, so later changes to the copy do not
            // reach the original.
            filterBean = (FilterBean) ois.readObject();// 分配一块内存，将原始对象拷贝一份
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return filterBean;

    }


    @Override
    public String getPickerViewText() {
        // The picker displays the node's name.
        return mName;
    }

    public boolean isCustom() {
        return mCustom;
    }

    public void setCustom(boolean custom) {
        mCustom = custom;
    }

    /**
     * The map is created on the first put. A repeated key replaces the earlier value, and the
     * whole map is logged after each change.
     */
    public void put(String key,String value){
        if (mExtras == null) {
            mExtras=new HashMap<>();
        }
        mExtras.put(key,value);
        LogUtils.e("FilterWrapper","extras:"+mExtras.toString());
    }
    /**
     * Does nothing if the map was never created.
     */
    public void remove(String key){
        if (mExtras != null){
            mExtras.remove(key);
            LogUtils.e("FilterWrapper","extras:"+mExtras.toString());
        }
    }
    public Map<String,String> getExtras(){
        // When mExtras is null, a new empty map is returned without being stored, so entries put
        // into it are not kept. Once put or setExtras has created the field, the same live map is
        // returned.
        return mExtras==null?new HashMap<String, String>():mExtras;
    }

    public void setExtras(Map<String, String> extras) {
        mExtras = extras;
    }

    /**
     * Empties the stored map in place and keeps the same instance. If no map exists yet, it clears
     * only a temporary one.
     */
    public void clear(){
        getExtras().clear();
    }
}
