/*
 * Turns each MsgVo into one item_buy_list row. The row shows a formatted creation time, a title,
 * an HTML body in a WebView and a divider with a link view. A localized placeholder replaces a
 * missing time or title. The link view is shown only when the message has a source, and its clicks
 * are reported as child clicks for the fragment's listener.
 */
package com.ixvavio.app.biz.chat.buy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BuyMessageAdapter extends BaseQuickAdapter<MsgVo, BaseViewHolder> {


    /**
     * Used to read string resources; if it is null, convert leaves the row unfilled.
     */
    private Context context;

    public BuyMessageAdapter(Context context) {
        super(R.layout.item_buy_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgVo msgVo) {
        if (msgVo == null || helper == null || context == null) {
            return;
        }
        // Rows are recycled, so each branch sets visibility explicitly; the link view and its
        // divider are shown only when there is a source URL to open.
        if (TextUtils.isEmpty(msgVo.getMsgSource())) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
            helper.getView(R.id.tv_item6).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item6).setVisibility(View.VISIBLE);
        }

        // Starts as the placeholder and is overwritten by the formatted date when one exists.
        String emptyValue = context.getString(R.string.earning_detail_empty);
        Date date = msgVo.getCreateTime();
        if (date == null) {
            helper.setText(R.id.tv_time, emptyValue);
        } else {
            try {
                // The pattern writes year, month and day with Chinese unit characters, then
                // 24-hour time; if formatting throws, the placeholder is shown instead.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                emptyValue = format.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tv_time, emptyValue);
        }
        if (TextUtils.isEmpty(msgVo.getMsgTitle())) {
            helper.setText(R.id.tv_title, context.getString(R.string.earning_detail_empty));
        } else {
            helper.setText(R.id.tv_title, msgVo.getMsgTitle());
        }
        // A recycled WebView must be hidden again for messages without a body, or it would keep
        // showing the previous row's HTML.
        if(!TextUtils.isEmpty(msgVo.getMessage())) {
            helper.getView(R.id.wb_buy_list).setVisibility(View.VISIBLE);
            WebView webView = (WebView) helper.getView(R.id.wb_buy_list);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            // The message is loaded as UTF-8 HTML with no base URL, so relative links in it have
            // nothing to resolve against.
            webView.loadDataWithBaseURL(null, msgVo.getMessage(), "text/html", "utf-8", null);
        }else{
            helper.getView(R.id.wb_buy_list).setVisibility(View.GONE);
        }
        // Registered on every row, even when the view is hidden; the fragment's
        // OnItemChildClickListener handles the click.
        helper.addOnClickListener(R.id.tv_item6);
    }



}
