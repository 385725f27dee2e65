/*
 * Connects the fragment's @BindView fields to views in its inflated layout, and clears them again
 * on unbind. The constructor first runs the WebViewFragment binding, then looks up each id with
 * findRequiredViewAsType, which throws if a view is missing or has another type. unbind works only
 * once: it nulls the stored target before clearing, so a second call throws IllegalStateException.
 * It clears this class's fields before handing off to the parent's unbind.
 */
package com.ixvavio.app.biz.discovery.news.detail;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.webview.BBWebCore;
import com.ixvavio.app.widget.webview.WebViewFragment_ViewBinding;

public class NewsWebViewFrgment_ViewBinding  extends WebViewFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. A null value marks a binding that was already
   * cleared.
   */
  private NewsWebViewFrgment target;

  @UiThread
  public NewsWebViewFrgment_ViewBinding(NewsWebViewFrgment target, View source) {
    // The base fragment's views are bound before the fields of this subclass.
    super(target, source);

    this.target = target;

    // Each description string is used in the error thrown when that view is missing or has the
    // wrong type.
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvTread = Utils.findRequiredViewAsType(source, R.id.tv_tread, "field 'tvTread'", TextView.class);
    target.newsWechat = Utils.findRequiredViewAsType(source, R.id.news_wechat, "field 'newsWechat'", TextView.class);
    target.newsFrineds = Utils.findRequiredViewAsType(source, R.id.news_frineds, "field 'newsFrineds'", TextView.class);
    target.newsQQ = Utils.findRequiredViewAsType(source, R.id.news_QQ, "field 'newsQQ'", TextView.class);
    target.newsSpace = Utils.findRequiredViewAsType(source, R.id.news_space, "field 'newsSpace'", TextView.class);
    target.newsXinlang = Utils.findRequiredViewAsType(source, R.id.news_xinlang, "field 'newsXinlang'", TextView.class);
    target.newsDetailLayout = Utils.findRequiredViewAsType(source, R.id.news_detail_layout, "field 'newsDetailLayout'", LinearLayout.class);
    target.relatedNewsRv = Utils.findRequiredViewAsType(source, R.id.related_news_rv, "field 'relatedNewsRv'", RecyclerView.class);
    target.nestscrollview = Utils.findRequiredViewAsType(source, R.id.nestscrollview, "field 'nestscrollview'", NestedScrollView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BBWebCore.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable first, so the fields can still be cleared after
    // this.target is nulled.
    NewsWebViewFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLove = null;
    target.tvTread = null;
    target.newsWechat = null;
    target.newsFrineds = null;
    target.newsQQ = null;
    target.newsSpace = null;
    target.newsXinlang = null;
    target.newsDetailLayout = null;
    target.relatedNewsRv = null;
    target.nestscrollview = null;
    target.ll_webview = null;
    target.webview = null;

    super.unbind();
  }
}
