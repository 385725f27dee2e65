/*
 * Hosts the account settings screen and handles deleting the account. The screen's account data
 * arrives as a Bundle under the "bundle" extra, and the same Bundle goes to the fragment as its
 * arguments. Tapping the toolbar delete icon first queries the account's detail entries. The
 * answer picks which confirmation dialog appears. A delete request is sent only after the user
 * confirms on an account with no entries, and a successful delete closes the screen.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.cash.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyDetailTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ProportionTotalVo;

import java.util.Collections;
import java.util.List;

public class AccountSettingActivity extends ToolbarActivity {
    /**
     * Created in createFragment; it is also the lifecycle scope for RxTransformers.applySchedulers
     * and the view handed to the presenter, so both network calls need it set.
     */
    private AccountSettingFragment           fragment;
    private Bundle                           arguments;
    /**
     * String form of the account id, read from the bundle. It stays null when the intent or bundle
     * is missing, and then the delete icon does nothing.
     */
    private String                           accountId;
    private ConfirmDialog3 dialog;

    public static final String EXTRA_ACCOUNT_NAME = "account_name";
    public static final String EXTRA_ACCOUNT_BALANCE = "account_balance";
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ACCOUNT_TOGGLE = "account_toggle";


    @Override
    protected int getLayoutId() { return R.layout.activity_common_layout; }

    /**
     * Reads the Bundle under the same "bundle" key that createIntent writes; the two keys must
     * stay in step.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) return;
        arguments = intent.getBundleExtra("bundle");
        if(arguments!=null){
            accountId=arguments.getString(EXTRA_ACCOUNT_ID);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    /**
     * Passing the activity's bundle through lets the fragment read the name, balance, id and
     * toggle keys defined above.
     */
    @Override
    protected BaseFragment createFragment() {
        fragment = new AccountSettingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Deletion takes two steps: query the account's detail entries, then ask for confirmation.
     * Long.parseLong expects accountId to hold a decimal number.
     */
    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        if(TextUtils.isEmpty(accountId)){
            return;
        }
        //查询账户明细
        ProportionTotalVo vo = new ProportionTotalVo();
        vo.setFilofaxAccount(Long.parseLong(accountId));
        ApiClient.getInstance().queryBudgetDetail(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.app.FilofaxService.queryBudgetDetail", Collections.singletonList(vo)))
                .compose(RxTransformers.applySchedulers(fragment))
                .subscribe(new ResponseObserver<List<DailyDetailTotalVo>>() {
                    @Override
                    public void _onError(ApiException exception) {
                        ToastUtils.show(XLApplication.getContext(),exception.getMessage());
                    }

                    @Override
                    public void onSuccess(List<DailyDetailTotalVo> result) {
                        // A null result and an empty list are treated the same, as an account with
                        // no entries, which allows the delete.
                        if (null != result && !result.isEmpty()) {
                            //该账户下有流水 不允许删除
                            showConfirmDialog(true);
                        }else {
                            //没有流水 是否删除？
                            showConfirmDialog(false);
                        }
                    }
                });
    }

    /**
     * Uses the fragment field, so createFragment must already have run; otherwise the presenter
     * receives null.
     */
    @Override
    protected void initData2() {
        super.initData2();
        setTitle("账户设置");
        setHomeAsUpEnabled(true);
        setRightIconResource(R.drawable.delete);
        setRightIconVisible(true);
        // The new presenter is not stored by this activity.
        new AccountSettingPresenter(fragment);
    }

    /**
     * Despite its name, this sends the delete request for accountId. It is called only from the
     * confirm callback when the account has no entries.
     */
    private void setClickListeners() {
        //删除账户
        ApiClient.getInstance().deleteAccount(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.app.FilofaxService.deleteAccount", Collections.singletonList(Long.valueOf(accountId))))
                .compose(RxTransformers.applySchedulers(fragment))
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void _onError(ApiException exception) {
                        ToastUtils.show(XLApplication.getContext(), exception.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // A null or false result does nothing: no message is shown and the screen
                        // stays open.
                        if (null != result && result) {
                            //删除成功
                            ToastUtils.show(XLApplication.getContext(), "删除成功");
                            //结束界面
                            finish();
                        }
                    }
                });
    }

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        intent.putExtra("bundle",bundle);
        return intent;
    }

    /**
     * haveData true shows a message asking the user to delete the entries first, and confirming
     * only closes the dialog. haveData false warns that the balance leaves the total, and
     * confirming sends the delete.
     */
    private void showConfirmDialog(boolean haveData){
        String message = haveData ?"该账户下有账户明细存在，请删除后再进行此操作~":"删除账户后，账户余额也将从总余额中扣除，是否确认删除该账户？";
        // The dialog field is replaced on each call, and both lambdas read the field, so they
        // dismiss whichever dialog was created last.
        dialog= new ConfirmDialog3(
                AccountSettingActivity.this, message, null,
                        () -> {
                            if (dialog!=null&&dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (!haveData){
                                setClickListeners();
                            }
                        },
                (ConfirmDialog3.CancelListener) () -> {
                    if (dialog!=null&&dialog.isShowing()) {
                        dialog.dismiss();
                    }
                },
                Gravity.CENTER);
        dialog.show();
    }
}
