/*
 * Shows a list of statistics beans as weighted cells side by side, one inflated item view per
 * bean, rebuilt from scratch whenever the data changes. setDatas stores the list and calls
 * notifyDataSetChanged, which clears every child and asks getView for each position; getView
 * inflates the item layout and fills in its name and number. The list is held by reference, so a
 * caller who changes it in place must call notifyDataSetChanged to see the change.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.IndexDataStatisticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：该类将统计数据逐项填充为子View并横向显示</p>
 */
public class IndexDatasLayout extends LinearLayout {

    /**
     * Null until setDatas is first called; notifyDataSetChanged then only clears the children.
     */
    private List<IndexDataStatisticsBean> mDatas;
    /**
     * Created on the first getView call and reused for every later one.
     */
    private LayoutInflater layoutInflater;

    public IndexDatasLayout(Context context) {
        super(context);
    }

    public IndexDatasLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexDatasLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDatas(List<IndexDataStatisticsBean> datas){
        //对参数进行判断，防止出现空指针异常
        mDatas = (datas == null) ? new ArrayList<IndexDataStatisticsBean>() : datas;
        // The rebuild runs at once, so passing null or an empty list clears all cells.
        notifyDataSetChanged();
    }

    public List<IndexDataStatisticsBean> getDatas(){
        return this.mDatas;
    }

    public void notifyDataSetChanged(){
        // All old children are dropped first, so each call builds fresh views and reuses none.
        removeAllViews();
        if(mDatas != null && mDatas.size() != 0){
            // Width 0 with weights splits the row by weight: with 3 items the total is 1 + 1 + 1.4
            // = 3.4, so each of the first two gets about 29% and the last about 41%; one params
            // object is shared by every non-last child.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            LinearLayout.LayoutParams lastLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f);
            for (int i = 0;i < mDatas.size();i++){
                View view = getView(i);
                if(view == null){
                    throw new NullPointerException("view is null, please check getView()...");
                }

                // The last cell gets the wider 1.4 weight; a single item gets it alone and so
                // fills the row.
                if(i == (mDatas.size()-1)){
                    addView(view,i,lastLayoutParams);
                } else {
                    addView(view,i,layoutParams);
                }
            }
        }
    }

    /**
     * 使用getView()函数代替adapter中的getView
     */
    private View getView(int i){
        if(layoutInflater == null){
            layoutInflater = LayoutInflater.from(getContext());
        }
        // Inflating with a null root drops the item layout's own root layout params, so the params
        // passed to addView decide each cell's size.
        View convertView = layoutInflater.inflate(R.layout.zua_item_index_data, null, false);
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
        TextView txtNumber = (TextView) convertView.findViewById(R.id.txt_number);
        IndexDataStatisticsBean bean = mDatas.get(i);
        //将数据进行显示
        txtName.setText(bean.getName());
        // String.valueOf makes setText receive text instead of an int, which TextView would treat
        // as a string resource id.
        txtNumber.setText(String.valueOf(bean.getData()));
        return convertView;
    }
}
