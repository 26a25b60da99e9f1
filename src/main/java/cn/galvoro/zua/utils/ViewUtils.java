/*
 * Sets a TextView's enabled state from whether input fields hold text. The enable overloads call
 * setEnabled with the result of hasContent or hasInputContent, which require every non-null field
 * to be non-empty and skip nulls. IsHasInputContent instead needs just one filled field.
 */
package cn.galvoro.zua.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvoro.zua.widget.GroupEditText;

/**
 *
 * View工具类
 */

public class ViewUtils {

    public static void enable(TextView view, GroupEditText... editTexts){
        // The null single EditText makes hasContent check only the group fields.
        enable(view, null, editTexts);
    }

    public static void enableSingle(TextView view, EditText editText){
        if(view != null)
            view.setEnabled(hasInputContent(editText));
    }

    public static void enable(TextView view, EditText... editTexts){
        if(view != null)
            view.setEnabled(hasInputContent(editTexts));
    }

    public static void enable(TextView view, EditText editText,GroupEditText...
            groupEditTexts){
        if(view != null)
            view.setEnabled(hasContent(editText, groupEditTexts));
    }

    /**
     * An empty varargs list or all-null fields give true.
     */
    public static boolean hasContent(EditText editText, GroupEditText... groupEditTexts){
        if(editText != null && TextUtils.isEmpty(editText.getText().toString())){
            return false;
        }

        for (GroupEditText groupEditText : groupEditTexts){
            if(groupEditText != null && TextUtils.isEmpty(groupEditText.getText().toString())){
                return false;
            }
        }

        return true;
    }

    public static boolean hasInputContent(TextView... editTexts) {
        for (TextView editText : editTexts) {
            if (editText != null
                    && TextUtils.isEmpty(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    public static boolean IsHasInputContent(TextView... editTexts) {
        for (TextView editText : editTexts) {
            if (editText != null
                    && !TextUtils.isEmpty(editText.getText().toString())) {
                return true;
            }
        }
        // No fields, or none with text, give false.
        return false;
    }

}
