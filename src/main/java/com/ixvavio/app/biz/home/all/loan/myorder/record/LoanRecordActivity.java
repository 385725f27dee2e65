/*
 * Hosts the repayment record list: it reads the bundle passed through createIntent, hands it to a
 * LoanRecordFragment as arguments, and sets up the toolbar title and up button. A node manager who
 * opens the screen without an order number also gets a right-side text button that opens a
 * more-menu dialog.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.widget.dialog.MoreMenuDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

/**
 * <p>
 * 还款记录展示界面
 */
public class LoanRecordActivity extends ToolbarActivity {

    private LoanRecordFragment loanRecordFragment;
    private boolean isNodeManager = false;

    /**
     * 跳转界面意图获取
     */
    public static Intent createIntent(final Context context, final Bundle bundle) {
        final Intent intent = new Intent(context, LoanRecordActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        loanRecordFragment = LoanRecordFragment.newInstance();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle there is nothing to show, so the screen finishes and returns no
        // fragment.
        if (bundle == null) {
            finish();
            return null;
        }

        // 设置机构经理标示
        isNodeManager = UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())&&
                StringUtils.isEmpty(bundle.getString(LoanRecordFragment.ARG_ORDER_NO));

        //将Bundle传给Fragment
        loanRecordFragment.setArguments(bundle);
        return loanRecordFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.loan_pay_record));
        setHomeAsUpEnabled(true);

        // 机构经理显示更多按钮
        if (isNodeManager) {
            // isNodeManager is true only for a nodeManager user type (case ignored) with no order
            // number in the bundle; for example, a node manager opening with order_no "A1" gets
            // false and no button.
            setRightTextVisible(true);
            setRightText(getString(R.string.more_icon));
        }

        new PublishAffairsContract(this, loanRecordFragment);
    }

    @Override
    protected void onRightTextClick(TextView mRightText) {
        // 弹出更多菜单
        new MoreMenuDialog(LoanRecordActivity.this, "pay_record").show(mRightText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_record;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
