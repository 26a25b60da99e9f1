/*
 * Connects IDCardFragment to an inflated layout. The constructor finds seven views under source,
 * stores each in a fragment field and gives each a debouncing listener. Every listener hands the
 * click to one shared onClick(View), so the fragment tells the views apart by the View it
 * receives. The fragment fields are usable only from the end of construction until unbind, which
 * runs once and undoes both the field assignments and the listeners.
 */
package cn.galvoro.zua.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the seven view fields of IDCardFragment and routes clicks on id_card_front,
 * id_card_front_add, id_card_hand, id_card_hand_add, id_card_reverse, id_card_reverse_add and
 * submit to IDCardFragment.onClick(View).
 */
public class IDCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private IDCardFragment target;

  /**
   * These hold the same objects as the matching fragment fields, kept here so unbind can still
   * reach them to detach their listeners.
   */
  private View idCardFrontView;
  private View idCardFrontAddView;
  private View idCardHandView;
  private View idCardHandAddView;
  private View idCardReverseView;
  private View idCardReverseAddView;
  private View submitView;

  /**
   * Lookups run in declaration order. The first id missing from source, or bound to a widget of
   * the wrong type, throws IllegalStateException with the description string in its message.
   */
  public IDCardFragment_ViewBinding(final IDCardFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped and cast separately, because the untyped View is kept for
    // unbind while the cast result goes to the fragment field.
    view = Utils.findRequiredView(source, R.id.id_card_front, "field 'mIdCardFront' and method 'onClick'");
    target.mIdCardFront = Utils.castView(view, R.id.id_card_front, "field 'mIdCardFront'", ImageView.class);
    idCardFrontView = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handed off, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured constructor parameter, not the field, so this listener keeps the
        // fragment reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_front_add, "field 'mIdCardFrontAdd' and method 'onClick'");
    target.mIdCardFrontAdd = Utils.castView(view, R.id.id_card_front_add, "field 'mIdCardFrontAdd'", LinearLayout.class);
    idCardFrontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_hand, "field 'mIdCardHand' and method 'onClick'");
    target.mIdCardHand = Utils.castView(view, R.id.id_card_hand, "field 'mIdCardHand'", ImageView.class);
    idCardHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_hand_add, "field 'mIdCardHandAdd' and method 'onClick'");
    target.mIdCardHandAdd = Utils.castView(view, R.id.id_card_hand_add, "field 'mIdCardHandAdd'", LinearLayout.class);
    idCardHandAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_reverse, "field 'mIdCardReverse' and method 'onClick'");
    target.mIdCardReverse = Utils.castView(view, R.id.id_card_reverse, "field 'mIdCardReverse'", ImageView.class);
    idCardReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_reverse_add, "field 'mIdCardReverseAdd' and method 'onClick'");
    target.mIdCardReverseAdd = Utils.castView(view, R.id.id_card_reverse_add, "field 'mIdCardReverseAdd'", LinearLayout.class);
    idCardReverseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IDCardFragment target = this.target;
    // A repeated call fails here, before touching the view fields that the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdCardFront = null;
    target.mIdCardFrontAdd = null;
    target.mIdCardHand = null;
    target.mIdCardHandAdd = null;
    target.mIdCardReverse = null;
    target.mIdCardReverseAdd = null;
    target.mSubmit = null;

    // Dropping each listener also drops its captured reference to the fragment.
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardFrontAddView.setOnClickListener(null);
    idCardFrontAddView = null;
    idCardHandView.setOnClickListener(null);
    idCardHandView = null;
    idCardHandAddView.setOnClickListener(null);
    idCardHandAddView = null;
    idCardReverseView.setOnClickListener(null);
    idCardReverseView = null;
    idCardReverseAddView.setOnClickListener(null);
    idCardReverseAddView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
