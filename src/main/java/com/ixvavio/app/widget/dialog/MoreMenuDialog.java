package com.ixvavio.app.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.UserLoanActivity;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess.LoanSuccessActivity;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.UserManageActivity;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.UserRecommendActivity;
import com.ixvavio.app.biz.home.all.loan.myorder.order.OrderActivity;
import com.ixvavio.app.biz.home.all.loan.myorder.record.LoanRecordActivity;

/**
 * 贷款页面标题栏的“更多”菜单：在同组页面间跳转。业务员页面（用户推荐、用户管理、用户借款、放款成功）一组，
 * 借款人页面（我的借款、还款记录）一组；当前页面（由 page 标识）不列出。
 */
public class MoreMenuDialog extends PopupWindow {

    private static final String[] MANAGER_PAGES = {"user_recommend", "user_manage", "user_loan", "loan_success"};
    private static final String[] BORROWER_PAGES = {"my_loan", "pay_record"};

    private final Activity activity;

    public MoreMenuDialog(Activity activity, String page) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_more_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout items = (LinearLayout) getContentView().findViewById(R.id.ll_more_menu_items);
        String[] group = contains(BORROWER_PAGES, page) ? BORROWER_PAGES : MANAGER_PAGES;
        for (String target : group) {
            if (target.equals(page)) {
                continue;
            }
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_more_menu, items, false);
            item.setText(titleOf(target));
            item.setOnClickListener(v -> {
                dismiss();
                activity.startActivity(intentOf(target));
            });
            items.addView(item);
        }
    }

    /** Shows the menu below the anchor, right edges aligned. */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    private static boolean contains(String[] pages, String page) {
        for (String p : pages) {
            if (p.equals(page)) {
                return true;
            }
        }
        return false;
    }

    private int titleOf(String page) {
        switch (page) {
            case "user_recommend":
                return R.string.user_recommend_title;
            case "user_manage":
                return R.string.user_manage_title;
            case "user_loan":
                return R.string.user_loan_title;
            case "loan_success":
                return R.string.loan_success_title;
            case "my_loan":
                return R.string.my_loan;
            default:
                return R.string.loan_pay_record;
        }
    }

    private Intent intentOf(String page) {
        switch (page) {
            case "user_recommend":
                return UserRecommendActivity.createIntent(activity, null);
            case "user_manage":
                return UserManageActivity.createIntent(activity, null);
            case "user_loan":
                return UserLoanActivity.createIntent(activity, null);
            case "loan_success":
                return LoanSuccessActivity.createIntent(activity, null);
            case "my_loan":
                return OrderActivity.newIntent(activity, null);
            default:
                return LoanRecordActivity.createIntent(activity, new Bundle());
        }
    }
}
