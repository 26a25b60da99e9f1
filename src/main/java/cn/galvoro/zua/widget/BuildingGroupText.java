/*
 * Subclass of GroupEditText that adds no behaviour of its own; each of its three constructors
 * passes its arguments straight to the matching superclass constructor.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.util.AttributeSet;

public class BuildingGroupText extends GroupEditText {

    public BuildingGroupText(Context context) {
        super(context);
    }

    public BuildingGroupText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuildingGroupText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
