/*
 * Shows a group's avatar, name and QR code image, taking the group either whole from its arguments
 * or, failing that, by id through the presenter. initView sizes the QR image, then calls initData
 * directly, or asks the presenter to fetch the group and waits for showGroup to call initData. The
 * fragment keeps the current GroupVo and the presenter set through setPresenter, and it closes the
 * hosting activity when the back view is clicked.
 */
package com.ixvavio.app.biz.chat.groupsetting.GroupScanCode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

public class GroupScanCodeFragment extends BaseFragment implements GroupScanContract.GroupScanView {

    @BindView(R.id.group_img)
    ImageView groupImg;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    @BindView(R.id.group_scancode_img)
    ImageView groupScancodeImg;

    private GroupVo group;

    private String groupId;

    private GroupScanContract.GroupScanPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_scan_code;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the method returns before the QR image is resized and before any group
        // data is loaded.
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        group = (GroupVo) bundle.getSerializable(GroupScanCodeActivity.EXTRA_GROUP_VO);
        // square QR code image: screen width minus horizontal margins
        int width = (int)(ScreenUtils.getInstance(activity).getScreenWidth() - getResources().getDimension(R.dimen.dimen_80_dip));
        // This check skips resizing when the margins are as wide as the screen or wider. For
        // example, a 1080 px screen minus 240 px of margin gives an 840 px square. A result of
        // zero or less keeps the layout's own size.
        if(width > 0){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = width;lp.height = width;
            groupScancodeImg.setLayoutParams(lp);
        }
        if(group == null){
            // This is the fallback path. The fetch is skipped when the id is empty or no presenter
            // has been set yet, and the screen then stays blank.
            groupId = bundle.getString(GroupScanCodeActivity.EXTRA_GROUP_ID);
            if(!TextUtils.isEmpty(groupId) && presenter != null)
                presenter.getGroupInfo(groupId);
            return;
        }
        initData();
    }

    private void initData(){
        // Requires group to be non-null. A missing name shows as an empty string, and each image
        // loads only when its URL is non-empty, so an empty URL leaves that view unchanged.
        tvGroupName.setText(TextUtils.isEmpty(group.getName())?"":group.getName());
        if(!TextUtils.isEmpty(group.getImageUrl()))
            ImageLoader.getInstance().loadImage(this, group.getImageUrl(), groupImg);
        if(!TextUtils.isEmpty(group.getQrCode()))
            ImageLoader.getInstance().loadImage(this, group.getQrCode(), groupScancodeImg);
    }

    @Override
    public void showDefaultQrCode(){
        // The null check avoids a crash when the presenter calls back after the bound views have
        // been cleared by unbind.
        if(groupScancodeImg != null){
            ImageLoader.getInstance().loadImage(this, R.drawable.loan_no, groupScancodeImg);
        }
    }


    @OnClick({R.id.my_qrcode_back})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.my_qrcode_back) {
            activity.finish();
        }
    }

    @Override
    public void showGroup(GroupVo vo) {
        // This replaces any group taken from the arguments, so later reads see the fetched value.
        group = vo;
        initData();
    }

    @Override
    public void showMessage(String msg) {
        if(TextUtils.isEmpty(msg))
            return;
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void setPresenter(GroupScanContract.GroupScanPresenter presenter) {
        this.presenter = presenter;
    }
}
