/*
 * Caches child views of one root view by id, so repeated lookups skip findViewById. It also offers
 * helpers that set text or a click listener by id.
 */
package cn.galvoro.zua.widget.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private View convertView;
    private SparseArray<View> views;

    private ViewHolder(View convertView){
        this.convertView = convertView;
        this.views = new SparseArray<>();
    }

    public static ViewHolder create(View view){
        return new ViewHolder(view);
    }

    /**
     * On a cache miss it calls findViewById and stores the result. A null result is stored too,
     * but it is looked up again next time. The cast to T is unchecked.
     */
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        if (view == null){
            view = convertView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T) view;
    }

    public void setTxt(int viewId ,String text){
        View view = getView(viewId);
        // Views that are missing or not TextViews are skipped silently.
        if (view instanceof TextView){
            ((TextView) view).setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener){
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
    }
}
