/*
 * Lays out a list of houses in a grid and rebuilds every child whenever a new list is set. setData
 * stores the list and calls notifyDataSetChanged, which clears the grid, adds a title cell at
 * index 0 and then one inflated card per house. Each card is filled from its HouseBean: the image
 * goes to the image loader instance, the price to a span helper and the labels to the label view.
 * The list is kept by reference, so later changes to it show only after setData is called again.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;

import java.util.List;

public class RecommendedHouseView extends GridLayout {
    private LayoutInflater layoutInflater;
    private List<HouseBean> data;

    public List<HouseBean> getData() {
        return data;
    }

    public void setData(List<HouseBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list leaves the grid with no children at all, not even the title. One params
     * object with a 10 px right margin is passed for every child.
     */
    private void notifyDataSetChanged(){
        removeAllViews();
        if (data == null || data.size() == 0){
            return;
        }

        MarginLayoutParams params = new MarginLayoutParams(GridLayout.LayoutParams.MATCH_PARENT, GridLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 10, 0);
        // For three houses the children end up as the title at 0, then cards at 1, 2 and 3.
        for (int i = 0; i < data.size(); i++){
            View infoView = getView(i);
            if (infoView == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // The header takes the first slot, so every item sits one index later
            if (i == 0){
                addView(getHeadView(), i, params);
            }
            addView(infoView, i + 1, params);
        }
    }

    private View getHeadView(){
        TextView mTxtTitle = new TextView(getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        mTxtTitle.setLayoutParams(params);
        mTxtTitle.setText("推荐房源");
        mTxtTitle.setTextColor(Color.parseColor("#141414"));
        mTxtTitle.setBackgroundColor(Color.parseColor("#ffffff"));
        mTxtTitle.setTextSize(16);
        mTxtTitle.setGravity(Gravity.CENTER);
        mTxtTitle.getPaint().setFakeBoldText(true);
        return mTxtTitle;
    }

    /**
     * Inflates a new card for the house at position with no parent, so its layout params come from
     * the addView call; the inflater is created on first use and reused after that.
     */
    private View getView(int position){
        if (layoutInflater == null){
            layoutInflater = LayoutInflater.from(getContext());
        }
        View view = layoutInflater.inflate(R.layout.zua_item_house, null, false);
        ImageView imgHouse = view.findViewById(R.id.img_house);
        TextView txtHouseName = view.findViewById(R.id.txt_house_name);
        TextView txtPrice = view.findViewById(R.id.txt_price);
        TextView txtHint = view.findViewById(R.id.txt_hint);
        TextView txtArea = view.findViewById(R.id.txt_area);
        LableView lvLable = view.findViewById(R.id.lable);
        ImageView imgFlag = view.findViewById(R.id.img_flag);

        HouseBean item = data.get(position);
        ImageLoader.getInstance().displayImage(imgHouse, item.getImage());
        txtHouseName.setText(item.getName());
        // The price arrives as text and is converted to a double before the span helper formats
        // it.
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(txtPrice, MathUtils.parseDouble(item.getPrice()));
        txtHint.setText(item.getApartmentCount() + "套可租");
        // Reads as region, a bar, then minimum and maximum area joined by a tilde with a
        // square-metre unit, for example 30~60㎡ after the region.
        txtArea.setText(item.getRegion() + " | " + item.getMinArea() + "~" + item.getMaxArea() + "㎡");
        lvLable.setData(item.getAllLabel());
        return view;
    }

    public RecommendedHouseView(Context context) {
        super(context);
    }

    public RecommendedHouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendedHouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
