/*
 * Shows the group name from the GroupVo in its arguments in an editable field, with the cursor
 * after the existing text, and reports as the user types whether the field is empty. The hosting
 * GroupNameActivity reads the text through getGroupName and sends the update through the presenter
 * this fragment keeps from setPresenter. closePage and showMsg are the callbacks that end or
 * report on that flow.
 */
package com.ixvavio.app.biz.chat.groupsetting.groupname;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

public class GroupNameFragment extends BaseFragment implements Contract.View2 {


    private GroupVo groupVo;

    @BindView(R.id.et_groupname)
    EditText etGroupname;

    Contract.Presenter presenter;


    private void initData() {
        Bundle arguments = getArguments();
        groupVo = (GroupVo) arguments.getSerializable(GroupNameActivity.GROUP_VO_KEY);
        if(groupVo !=null){
            if(!TextUtils.isEmpty(groupVo.getName())){
                etGroupname.setText(groupVo.getName());
                // Setting the selection to the name's length puts the cursor at the end; a
                // 5-character name gives position 5.
                etGroupname.setSelection(groupVo.getName().length());
            }
        }
        etGroupname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field dims the confirm text and any other text restores it. The cast
                // assumes the host is a GroupNameActivity.
                if(TextUtils.isEmpty(s)){
                    ((GroupNameActivity) getActivity()).updateConfirmColor(false);
                }else if(s.length()>0){
                    ((GroupNameActivity) getActivity()).updateConfirmColor(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static GroupNameFragment newInstance() {
        return new GroupNameFragment();
    }

    @Override
    public void closePage() {
        if (activity == null) return;
        activity.finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupname;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();
    }

    /**
     * Returns an empty string, not null, when the view is unbound or blank, so callers can test
     * the result with TextUtils.isEmpty.
     */
    String getGroupName() {
        if(etGroupname !=null && !TextUtils.isEmpty(etGroupname.getText().toString())){
            return etGroupname.getText().toString();
        }
        return "";
    }

    @Override
    public void showMsg(String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
