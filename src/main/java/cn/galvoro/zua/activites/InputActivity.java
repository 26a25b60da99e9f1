/*
 * Gives MVP screens empty TextWatcher callbacks and an empty selectLookingTime hook, so a subclass
 * overrides only what it needs and can register itself as a watcher.
 */
package cn.galvoro.zua.activites;

import android.text.Editable;
import android.text.TextWatcher;

import cn.galvoro.zua.network.BasePresenter;

/**
 * Form screen: watches its inputs (subclasses override afterTextChanged) and may pick a viewing
 * time.
 */
public abstract class InputActivity<P extends BasePresenter> extends MvpActivity<P> implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The default does nothing, so calling it on a subclass that does not override it has no
     * effect.
     */
    protected void selectLookingTime() {
    }
}
