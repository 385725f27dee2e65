/*
 * Connects a ChargeFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id under the given root and stores it in the fragment's field with a checked
 * type. For clickable views it attaches a debouncing click listener that forwards to
 * target.onViewClicked, and keeps the view in this object's own field. unbind later uses those
 * fields to nulls all of the fragment's view fields and detach every listener; a second call to
 * unbind throws. The constructor needs the layout already inflated, and unbind should run before
 * those views are discarded.
 */
package com.ixvavio.app.biz.accountbook.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.IntroduceEditText;
import com.ixvavio.app.widget.view.MyScrollView;
import com.ixvavio.app.widget.view.ResizeLinearLayout;

public class ChargeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is what makes any later unbind
   * call throw.
   */
  private ChargeFragment target;

  /**
   * These fields keep each view that received a listener, so unbind can remove it after the
   * fragment's fields are gone. calItemDelClick is the only one with no matching field in the
   * fragment.
   */
  private View calItem7Click;
  private View calItem8Click;
  private View calItem9Click;
  private View calItem4Click;
  private View calItem5Click;
  private View calItem6Click;
  private View calItemModeClick;
  private View calItem1Click;
  private View calItem2Click;
  private View calItem3Click;
  private View calItemAccountClick;
  private View calItemClearClick;
  private View calItem0Click;
  private View calItemDotClick;
  private View calItemResultClick;
  private View accountTypeBtnClick;
  private View tag1IvClick;
  private View ivDeleteClick;
  private View dateBtnClick;
  private View tagIvClick;
  private View tagInputLlClick;
  private View tagEtClick;
  private View tagOkBtnClick;
  private View calItemDelClick;

  /**
   * source is the root that every id is searched under. Each required lookup throws
   * IllegalStateException when its id is absent, so a layout missing any of these views fails here
   * rather than with a null reference later.
   */
  @UiThread
  public ChargeFragment_ViewBinding(final ChargeFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message. It names both the field and the
    // method, so a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.cal_item_7, "field 'calItem7' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView. A different widget under this id
    // throws here with the field name in the message, instead of failing later when the fragment
    // uses the field.
    target.calItem7 = Utils.castView(view, R.id.cal_item_7, "field 'calItem7'", TextView.class);
    // Kept so unbind can clear this listener even after target.calItem7 has been nulled.
    calItem7Click = view;
    // The debouncing listener shares one enabled flag across all its instances and re-enables it
    // on the next posted frame. If two bound keys are tapped within the same frame, only the first
    // reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every binding forwards to this one method with the clicked view. onViewClicked therefore
        // has to tell the keypad keys, buttons and tag views apart itself.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_8, "field 'calItem8' and method 'onViewClicked'");
    target.calItem8 = Utils.castView(view, R.id.cal_item_8, "field 'calItem8'", TextView.class);
    calItem8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_9, "field 'calItem9' and method 'onViewClicked'");
    target.calItem9 = Utils.castView(view, R.id.cal_item_9, "field 'calItem9'", TextView.class);
    calItem9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_4, "field 'calItem4' and method 'onViewClicked'");
    target.calItem4 = Utils.castView(view, R.id.cal_item_4, "field 'calItem4'", TextView.class);
    calItem4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_5, "field 'calItem5' and method 'onViewClicked'");
    target.calItem5 = Utils.castView(view, R.id.cal_item_5, "field 'calItem5'", TextView.class);
    calItem5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_6, "field 'calItem6' and method 'onViewClicked'");
    target.calItem6 = Utils.castView(view, R.id.cal_item_6, "field 'calItem6'", TextView.class);
    calItem6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The mode key is bound exactly like the digit keys and goes through the same shared handler,
    // so it has no handler of its own.
    view = Utils.findRequiredView(source, R.id.cal_item_mode, "field 'calItemMode' and method 'onViewClicked'");
    target.calItemMode = Utils.castView(view, R.id.cal_item_mode, "field 'calItemMode'", TextView.class);
    calItemModeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_1, "field 'calItem1' and method 'onViewClicked'");
    target.calItem1 = Utils.castView(view, R.id.cal_item_1, "field 'calItem1'", TextView.class);
    calItem1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_2, "field 'calItem2' and method 'onViewClicked'");
    target.calItem2 = Utils.castView(view, R.id.cal_item_2, "field 'calItem2'", TextView.class);
    calItem2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_3, "field 'calItem3' and method 'onViewClicked'");
    target.calItem3 = Utils.castView(view, R.id.cal_item_3, "field 'calItem3'", TextView.class);
    calItem3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account key is also a TextView wired to the shared handler, separate from the
    // accountTypeBtn Button bound further down.
    view = Utils.findRequiredView(source, R.id.cal_item_account, "field 'calItemAccount' and method 'onViewClicked'");
    target.calItemAccount = Utils.castView(view, R.id.cal_item_account, "field 'calItemAccount'", TextView.class);
    calItemAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_clear, "field 'calItemClear' and method 'onViewClicked'");
    target.calItemClear = Utils.castView(view, R.id.cal_item_clear, "field 'calItemClear'", TextView.class);
    calItemClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_0, "field 'calItem0' and method 'onViewClicked'");
    target.calItem0 = Utils.castView(view, R.id.cal_item_0, "field 'calItem0'", TextView.class);
    calItem0Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_dot, "field 'calItemDot' and method 'onViewClicked'");
    target.calItemDot = Utils.castView(view, R.id.cal_item_dot, "field 'calItemDot'", TextView.class);
    calItemDotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The result key is the last keypad entry in this block. calItemDel is bound separately at the
    // end because the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.cal_item_result, "field 'calItemResult' and method 'onViewClicked'");
    target.calItemResult = Utils.castView(view, R.id.cal_item_result, "field 'calItemResult'", TextView.class);
    calItemResultClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views need a reference but no click handling. findRequiredViewAsType combines the
    // lookup and the type check in one call, and nothing about them is stored in this class.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.iv_charge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'iv_charge'", ImageView.class);
    target.categoryVp = Utils.findRequiredViewAsType(source, R.id.category_vp, "field 'categoryVp'", ViewPager.class);
    target.pointsGroup = Utils.findRequiredViewAsType(source, R.id.points_group, "field 'pointsGroup'", LinearLayout.class);
    // The radio group and its two buttons are bound as plain references. Any checked-change
    // handling is not set up here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.tabOut = Utils.findRequiredViewAsType(source, R.id.tab_out, "field 'tabOut'", RadioButton.class);
    target.tabIn = Utils.findRequiredViewAsType(source, R.id.tab_in, "field 'tabIn'", RadioButton.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    // This is a Button rather than a TextView, so a layout that puts another widget type under
    // account_type_btn fails the cast in this step.
    view = Utils.findRequiredView(source, R.id.account_type_btn, "field 'accountTypeBtn' and method 'onViewClicked'");
    target.accountTypeBtn = Utils.castView(view, R.id.account_type_btn, "field 'accountTypeBtn'", Button.class);
    accountTypeBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tag1Iv and ivDelete are ImageViews that are both stored and clickable. They follow the same
    // find, cast, remember and listen sequence as the keypad keys.
    view = Utils.findRequiredView(source, R.id.tag1_iv, "field 'tag1Iv' and method 'onViewClicked'");
    target.tag1Iv = Utils.castView(view, R.id.tag1_iv, "field 'tag1Iv'", ImageView.class);
    tag1IvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_btn, "field 'dateBtn' and method 'onViewClicked'");
    target.dateBtn = Utils.castView(view, R.id.date_btn, "field 'dateBtn'", Button.class);
    dateBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tagTv is reference-only and sits between clickable tag views. Unlike its neighbours, it gets
    // no entry in this class.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tag_iv, "field 'tagIv' and method 'onViewClicked'");
    target.tagIv = Utils.castView(view, R.id.tag_iv, "field 'tagIv'", ImageView.class);
    tagIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container itself takes clicks, and it must be a ResizeLinearLayout. A plain LinearLayout
    // with this id would fail the cast.
    view = Utils.findRequiredView(source, R.id.tag_input_ll, "field 'tagInputLl' and method 'onViewClicked'");
    target.tagInputLl = Utils.castView(view, R.id.tag_input_ll, "field 'tagInputLl'", ResizeLinearLayout.class);
    tagInputLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on the edit field go to the same shared handler. The cast requires the
    // IntroduceEditText subclass rather than any EditText.
    view = Utils.findRequiredView(source, R.id.tag_et, "field 'tagEt' and method 'onViewClicked'");
    target.tagEt = Utils.castView(view, R.id.tag_et, "field 'tagEt'", IntroduceEditText.class);
    tagEtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tagOkBtn is the last view that gets both a fragment field and a listener.
    view = Utils.findRequiredView(source, R.id.tag_ok_btn, "field 'tagOkBtn' and method 'onViewClicked'");
    target.tagOkBtn = Utils.castView(view, R.id.tag_ok_btn, "field 'tagOkBtn'", Button.class);
    tagOkBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The delete key is listener-only: the fragment gets no field, so there is no castView and any
    // View type is accepted. The message therefore names only the method.
    view = Utils.findRequiredView(source, R.id.cal_item_del, "method 'onViewClicked'");
    calItemDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fragment's fields are
    // nulled through it.
    ChargeFragment target = this.target;
    // The null target from a previous call is the only signal that bindings were already cleared.
    // A second unbind stops here before touching any listener field, which would by then also be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding on to views of a hierarchy it no longer shows.
    // Code that reads these fields after unbind will see null.
    target.calItem7 = null;
    target.calItem8 = null;
    target.calItem9 = null;
    target.calItem4 = null;
    target.calItem5 = null;
    target.calItem6 = null;
    target.calItemMode = null;
    target.calItem1 = null;
    target.calItem2 = null;
    target.calItem3 = null;
    target.calItemAccount = null;
    target.calItemClear = null;
    target.calItem0 = null;
    target.calItemDot = null;
    target.calItemResult = null;
    target.myScrollView = null;
    target.iv_charge = null;
    target.categoryVp = null;
    target.pointsGroup = null;
    target.radioGroup = null;
    target.tabOut = null;
    target.tabIn = null;
    target.typeTv = null;
    target.resultTv = null;
    target.accountTypeBtn = null;
    target.tag1Iv = null;
    target.ivDelete = null;
    target.dateBtn = null;
    target.tagTv = null;
    target.tagIv = null;
    target.tagInputLl = null;
    target.tagEt = null;
    target.tagOkBtn = null;

    // Each listener's anonymous class captures the target passed to the constructor. Detaching it
    // keeps later clicks on a still-living view from reaching the fragment, and releases the
    // view's hold on it.
    calItem7Click.setOnClickListener(null);
    calItem7Click = null;
    calItem8Click.setOnClickListener(null);
    calItem8Click = null;
    calItem9Click.setOnClickListener(null);
    calItem9Click = null;
    calItem4Click.setOnClickListener(null);
    calItem4Click = null;
    calItem5Click.setOnClickListener(null);
    calItem5Click = null;
    calItem6Click.setOnClickListener(null);
    calItem6Click = null;
    calItemModeClick.setOnClickListener(null);
    calItemModeClick = null;
    calItem1Click.setOnClickListener(null);
    calItem1Click = null;
    calItem2Click.setOnClickListener(null);
    calItem2Click = null;
    calItem3Click.setOnClickListener(null);
    calItem3Click = null;
    calItemAccountClick.setOnClickListener(null);
    calItemAccountClick = null;
    calItemClearClick.setOnClickListener(null);
    calItemClearClick = null;
    calItem0Click.setOnClickListener(null);
    calItem0Click = null;
    calItemDotClick.setOnClickListener(null);
    calItemDotClick = null;
    calItemResultClick.setOnClickListener(null);
    calItemResultClick = null;
    accountTypeBtnClick.setOnClickListener(null);
    accountTypeBtnClick = null;
    tag1IvClick.setOnClickListener(null);
    tag1IvClick = null;
    ivDeleteClick.setOnClickListener(null);
    ivDeleteClick = null;
    dateBtnClick.setOnClickListener(null);
    dateBtnClick = null;
    tagIvClick.setOnClickListener(null);
    tagIvClick = null;
    tagInputLlClick.setOnClickListener(null);
    tagInputLlClick = null;
    tagEtClick.setOnClickListener(null);
    tagEtClick = null;
    tagOkBtnClick.setOnClickListener(null);
    tagOkBtnClick = null;
    // The delete key is detached last, matching the constructor's order. After this, all 24
    // listener fields are null and the binding cannot be reused.
    calItemDelClick.setOnClickListener(null);
    calItemDelClick = null;
  }
}
