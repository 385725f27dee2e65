/*
 * Hosts the message list screen inside ToolbarActivity's container and drives its edit mode from
 * the toolbar's right text. createFragment keeps the MessageFragment it returns so
 * onRightTextClick can reach that fragment's package-private fields: the selection list, bottom
 * bar, delete buttons, select-all icons, swipe refresh and adapter. Which way the toggle goes is
 * decided only by the label currently shown in the right text.
 */
package com.ixvavio.app.biz.message;

import android.view.View;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.utils.StringUtils;

/**
 * 消息 Activity
 */
public class MessageActivity extends ToolbarActivity {
    private MessageFragment mMessageFragment;
    public TextView rightTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept so onRightTextClick can reach the fragment; until this runs mMessageFragment is
        // null.
        mMessageFragment = MessageFragment.newInstance();
        return mMessageFragment;
    }


    @Override
    protected void initData2() {
        super.initData2();
        toolbar.setNavigationIcon(R.drawable.back);
        setRightTextVisible(true);
        setRightText("编辑");
        setTitle(R.string.activity_message_title);
        // Public so MessageFragment.showState can set whether this view is clickable;
        // onRightTextClick also reads its label to tell the two modes apart.
        rightTextView = (TextView) findViewById(R.id.right_tv);
        rightTextView.setTextColor(getResources().getColor(R.color.tip_text_color));
    }

    @Override
    protected void onRightTextClick(TextView tv) {
        // Rapid repeat taps are dropped when StringUtils.isFastClick() reports true.
        if (!StringUtils.isFastClick()){
            if (mMessageFragment.selectedIds == null)return;
            // Entering edit mode starts with an empty selection, so the gray delete button and
            // unchecked select-all icon are shown, pull-to-refresh is turned off, and every row is
            // rebound so convert draws its checkbox.
            if (getString(R.string.message_activity_edit).equals(rightTextView.getText().toString())) {
                setRightText(getString(R.string.message_activity_cancle));
                mMessageFragment.selectedIds.clear();
                mMessageFragment.rl_buttom.setVisibility(View.VISIBLE);
                mMessageFragment.btn_delete_gray.setVisibility(View.VISIBLE);
                mMessageFragment.btn_delete_blue.setVisibility(View.GONE);
                mMessageFragment.iv_no_check.setVisibility(View.VISIBLE);
                mMessageFragment.iv_checked.setVisibility(View.GONE);
                mMessageFragment.editMode = true;
                mMessageFragment.swipeRefreshLayout.setEnabled(false);
                mMessageFragment.adapter.notifyDataSetChanged();
            }else if (getString(R.string.message_activity_cancle).equals(rightTextView.getText().toString())){
                setRightText(getString(R.string.message_activity_edit));
                mMessageFragment.selectedIds.clear();
                mMessageFragment.rl_buttom.setVisibility(View.GONE);
                mMessageFragment.editMode = false;
                mMessageFragment.swipeRefreshLayout.setEnabled(true);
                mMessageFragment.adapter.notifyDataSetChanged();
            }
        }
    }

}
