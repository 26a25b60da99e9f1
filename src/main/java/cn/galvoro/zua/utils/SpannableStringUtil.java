/*
 * Writes prices, areas and fixed prompts into TextViews with colour and size spans. Each price
 * method builds one SpannableString from the number's default string form plus a unit suffix. It
 * then splits the colour spans at the suffix's length from the end, so the number gets one colour
 * and the unit another. Size spans cover either the whole text in pixels or only the number at 1.4
 * times. displayRichText and the two allot methods work on string resources instead.
 */
package cn.galvoro.zua.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.R;

public class SpannableStringUtil {
    
    /**
     * @param textView
     * @param totalPrice 价格
     * @param size  字体大小 px
     */
    public static void setRedTotalPrice(TextView textView,int totalPrice, int size){
        // One-character unit, which the split at length minus 1 depends on; e.g. 120 gives "120元"
        // with "120" in #FF6060 and "元" in #555555.
        final String unit = "元";
        SpannableString builder = new SpannableString(totalPrice + unit);
        
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FF6060"));
        ForegroundColorSpan grey = new ForegroundColorSpan(Color.parseColor("#555555"));
        // size is taken as pixels, since AbsoluteSizeSpan without the dip flag uses px.
        builder.setSpan(new AbsoluteSizeSpan(size),0, builder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定字体大小
        
        //设置颜色
        builder.setSpan(red,0,builder.length() -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(grey, builder.length() -1,builder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        
        textView.setText(builder);
    }
    
    public static void setRedUnitPriceSquareMonthlyAbove(TextView textView,double price){
        // Six characters long, matching the minus-6 split below; a price of 12.5 yields
        // "12.5元/㎡/月起" with red over "12.5".
        final String unit = "元/㎡/月起";
        SpannableString builder = new SpannableString(price + unit);
        
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FF6060"));
        ForegroundColorSpan grey = new ForegroundColorSpan(Color.parseColor("#555555"));
        // The whole text is sized with the pixel value DensityUtil.dp2px gives for 14f.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(textView.getContext(),14f)),0, builder
                .length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定字体大小
        
        //设置颜色
        builder.setSpan(red,0, builder.length() -6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(grey, builder.length() -6, builder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        
        textView.setText(builder);
    }

    
    public static void setUnitPriceSquareMonthlyAbove(TextView textView,double price){
        final String unit = "元/㎡/月起";
        // Concatenating a double keeps its decimal part, so 12.0 shows as "12.0元/㎡/月起".
        SpannableString builder = new SpannableString(price + unit);
        
        // Packed ARGB ints with full alpha, passed directly rather than parsed from hex strings.
        ForegroundColorSpan red = new ForegroundColorSpan(0xFFFF8100);
        ForegroundColorSpan grey = new ForegroundColorSpan(0xFF9B9B9B);
        // Only the number grows to 1.4 times. String.valueOf(price) produces the same text as the
        // concatenation, so its length ends exactly where the unit begins.
        builder.setSpan(new RelativeSizeSpan(1.4f),0, String.valueOf(price).length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定字体大小
        
        //设置颜色
        builder.setSpan(red,0, builder.length() -6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(grey, builder.length() -6, builder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        
        textView.setText(builder);
    }
    
    public static void setBlueSquareUnit(TextView textView,Double price){
        // Single-character unit, matching the minus-1 split; 85.5 gives "85.5㎡" with the number in
        // #3399ff.
        final String unit = "㎡";
        SpannableString builder = new SpannableString(price + unit);
    
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#3399ff"));
        ForegroundColorSpan grey = new ForegroundColorSpan(Color.parseColor("#555555"));
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(textView.getContext(),14f)),0, builder
                .length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定字体大小
    
        //设置颜色
        builder.setSpan(red,0, builder.length() -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(grey, builder.length() -1, builder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
    
        textView.setText(builder);
    }
    
    /**
     * color paints the number and textColor the ㎡ unit; both go straight to ForegroundColorSpan as
     * colour values.
     */
    public static void setSquareUnit(TextView textView, double price, int color, int textColor){
        final String unit = "㎡";
        SpannableString builder = new SpannableString(price + unit);
        
        ForegroundColorSpan red = new ForegroundColorSpan(color);
        ForegroundColorSpan grey = new ForegroundColorSpan(textColor);
        builder.setSpan(new RelativeSizeSpan(1.4f),0, String.valueOf(price).length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定字体大小
        
        //设置颜色
        builder.setSpan(red,0, builder.length() -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(grey, builder.length() -1, builder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        
        textView.setText(builder);
    }
    
    /**
     * Same layout as the other red price methods, with a whole-text size from dp2px; e.g. 3000.0
     * shows "3000.0" in red and "元/月" in grey.
     */
    public static void setRedSquareMonthlyUnit(TextView textView, double price){
        // The three-character suffix "元/月" matches the minus-3 split.
        final String unit = "元/月";
        SpannableString builder = new SpannableString(price + unit);
        
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FF6060"));
        ForegroundColorSpan grey = new ForegroundColorSpan(Color.parseColor("#555555"));
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(textView.getContext(),14f)),0, builder
                .length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定字体大小

        //设置颜色
        builder.setSpan(red,0, builder.length() -3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(grey, builder.length() -3, builder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    /**
     * 设置带有占位符的字符串
     * @param textView
     * @param resId 带有占位符的字符串
     * @param placedHolders 占位符
     */
    public static void displayRichText(TextView textView, int resId, Object... placedHolders){
        // A null view is ignored. Otherwise the placeholders are formatted into the resource
        // string, and any HTML tags in the result are rendered as styling.
        if(textView == null){
            return;
        }
        Context context = textView.getContext();
        String text = context.getString(resId, placedHolders);
        textView.setText(Html.fromHtml(text));
    }

    /**
     * 第5、6个字符标红，其余为黑色
     * @param textView
     */
    public static void allotHousing(TextView textView){
        SpannableString spannableString = new SpannableString(BaseApplication.getContext()
                .getString(R.string.on_allot_house_resource));
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FF6060"));
        ForegroundColorSpan black = new ForegroundColorSpan(Color.parseColor("#141414"));
        // Fixed indices: 0–4 black, 4–6 red for the fifth and sixth characters, then black to the
        // end. The resource string must be at least 6 characters, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(black, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(red, 4,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(black, 6, spannableString.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 第5、6个字符标红，其余为黑色
     * @param textView
     */
    public static void allotConsultant(TextView textView){
        SpannableString spannableString = new SpannableString(BaseApplication.getContext()
                .getString(R.string.on_allot_consultant));
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FF6060"));
        ForegroundColorSpan black = new ForegroundColorSpan(Color.parseColor("#141414"));
        // Same fixed 0–4, 4–6 and 6-to-end split as allotHousing, applied to a different string
        // resource.
        spannableString.setSpan(black, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(red, 4,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(black, 6, spannableString.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
