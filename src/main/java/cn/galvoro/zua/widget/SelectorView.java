/*
 * Builds a one-, two- or three-level option picker from FilterBean lists and reports the chosen
 * items. Each constructor stores the lists, target text view and listener, then builds the picker
 * for its level; showDialog only shows it. Lower levels are nested by the indices above them, so
 * data2.get(i) holds the choices under the i-th first-level item and data3.get(i).get(j) those
 * under both. When a needed list is empty no picker is built, and showDialog then does nothing.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvoro.zua.bean.FilterBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class SelectorView {
    private Context context;
    /**
     * Used as the picker title unless a constructor receives a non-empty one.
     */
    private String title = "请选择";
    private OptionsPickerView optionsPickerView;
    private OnSelectListener mOnSelectListener;
    private TextView textView;
    /**
     * Hold the text last written to the text view for each level; they are set only in the select
     * callbacks.
     */
    private String select1,select2,select3;

    private List<FilterBean> data1;
    private List<List<FilterBean>> data2;
    private List<List<List<FilterBean>>> data3;

    public SelectorView(Context context, TextView textView, String title, List<FilterBean> dataItem1, OnSelectListener listener) {
        this.context = context;
        this.textView = textView;
        if (!TextUtils.isEmpty(title)){ this.title = title;}
        this.data1 = dataItem1;
        this.mOnSelectListener = listener;
        initOneSelector();
    }

    public SelectorView(Context context, TextView textView, String title, List<FilterBean> dataItem1, List<List<FilterBean>> dataItem2, OnSelectListener listener) {
        this.context = context;
        this.textView = textView;
        if (!TextUtils.isEmpty(title)){ this.title = title;}
        this.data1 = dataItem1;
        this.data2 = dataItem2;
        this.mOnSelectListener = listener;
        initTwoSelector();
    }

    public SelectorView(Context context, TextView textView, String title, List<FilterBean> dataItem1, List<List<FilterBean>> dataItem2, List<List<List<FilterBean>>> dataItem3, OnSelectListener listener) {
        this.context = context;
        this.textView = textView;
        if (!TextUtils.isEmpty(title)){ this.title = title;}
        this.data1 = dataItem1;
        this.data2 = dataItem2;
        this.data3 = dataItem3;
        this.mOnSelectListener = listener;
        initThreeSelector();
    }

    /**
     * Requires data1 to be non-null; the picker starts on the first item and does not wrap. On
     * select, the text view, if given, shows the item's name, and the listener gets the item with
     * null for both lower levels.
     */
    private void initOneSelector(){
        if(data1.size() > 0){
            optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (textView != null){
                        select1 = data1.get(options1).getName();
                        textView.setText(select1);
                    }
                    mOnSelectListener.OnSelectData(data1.get(options1),null,null);
                }
            }).setTitleText(title)
                    .setSelectOptions(0)
                    .setCyclic(false, false, false)
                    .build();
            optionsPickerView.setPicker(data1);
        }
    }

    /**
     * The second column shown depends on the first choice: picking options1 = 2 and options2 = 1
     * writes the name of data1[2], a space, then the name of data2[2][1], and passes those two
     * items with a null third.
     */
    private void initTwoSelector(){
        if (data1.size() > 0 && data2.size() > 0) {
            this.optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (textView != null){
                        select2 = data1.get(options1).getName() + " " + data2.get(options1).get(options2).getName();
                        textView.setText(select2);
                    }
                    mOnSelectListener.OnSelectData(data1.get(options1), data2.get(options1).get(options2), null);
                }
            }).setTitleText(title)
                    .setSelectOptions(0, 0)
                    .setCyclic(false, false, false)
                    .build();
            optionsPickerView.setPicker(data1, data2);
        }
    }

    /**
     * Works like the two-level case one level deeper; all three lists must be non-empty, and the
     * joined text holds three names separated by spaces.
     */
    private void initThreeSelector(){
        if (data1.size() > 0 && data2.size() > 0 && data3.size() > 0) {
            optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (textView != null) {
                        select3 = data1.get(options1).getName() + " " + data2.get(options1).get(options2).getName() + " " + data3.get(options1).get(options2).get(options3).getName();
                        textView.setText(select3);
                    }
                    mOnSelectListener.OnSelectData(data1.get(options1),data2.get(options1).get(options2),data3.get(options1).get(options2).get(options3));
                }
            }).setTitleText(title)
                    .setSelectOptions(0, 0, 0)
                    .setCyclic(false, false, false)
                    .build();
            optionsPickerView.setPicker(data1, data2, data3);
        }
    }


    /**
     * Does nothing when the constructor built no picker because a list was empty.
     */
    public void showDialog(){
        if (optionsPickerView != null){
            optionsPickerView.show();
        }
    }

    /**
     * Levels that a picker does not have arrive as null.
     */
    public interface OnSelectListener{
        void OnSelectData(FilterBean one, FilterBean two, FilterBean three);
    }

}
