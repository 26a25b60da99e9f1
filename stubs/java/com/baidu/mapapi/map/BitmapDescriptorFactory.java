/* Stand-in for the Baidu Map SDK: makes BitmapDescriptors; fromView records the view's texts at call time instead of drawing it. */
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, Collections.<String>emptyList());
    }

    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        return new BitmapDescriptor(0, texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only TextView texts are kept, in depth-first order. Images, colours and layout are not,
        // so tests can check a marker's texts but not its look.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            texts.add(text == null ? "" : text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
