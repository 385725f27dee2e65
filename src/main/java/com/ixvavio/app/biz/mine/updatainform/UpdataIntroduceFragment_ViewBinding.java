package com.ixvavio.app.biz.mine.updatainform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * Butter Knife binding for UpdataIntroduceFragment. Each lookup throws if its id is missing from the layout.
 */
public class UpdataIntroduceFragment_ViewBinding implements Unbinder {
  private UpdataIntroduceFragment target;

  private View viewUpdataIntroduceClearIv;

  @UiThread
  public UpdataIntroduceFragment_ViewBinding(final UpdataIntroduceFragment target, View source) {
    this.target = target;

    View view;
    target.introduceEt = Utils.findRequiredViewAsType(source, R.id.updata_introduce_et, "field 'introduceEt'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.updata_introduce_count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updata_introduce_clear_iv, "field 'clearIv' and method 'onClick'");
    target.clearIv = Utils.castView(view, R.id.updata_introduce_clear_iv, "field 'clearIv'", ImageView.class);
    viewUpdataIntroduceClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceEt = null;
    target.countTv = null;
    target.clearIv = null;

    viewUpdataIntroduceClearIv.setOnClickListener(null);
    viewUpdataIntroduceClearIv = null;
  }
}
