/*
 * Shows what a scan produced, in one of three states chosen from the fragment arguments: plain
 * text, a group card, or a dissolved-group notice. Each show method hides the other two layouts so
 * only one state is visible. In the group state the button either opens the group chat at once or
 * asks the presenter to join; the presenter then answers through onJoinResult, which saves the
 * group and opens the chat. The presenter arrives through setPresenter and may be absent, in which
 * case joining is skipped.
 */
package com.ixvavio.app.biz.home.scan.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 扫一扫结果界面
 */
public class ScanResultFragment extends BaseFragment implements ScanResultContract.ScanResultView {

    /**
     * View fields are filled by ScanResultFragment_ViewBinding and are only usable while the view
     * is bound.
     */
    @BindView(R.id.scan_result_toolbar_title)
    TextView scanResultToolbarTitle;
    @BindView(R.id.scan_text_content)
    TextView scanTextContent;
    @BindView(R.id.scan_text_layout)
    RelativeLayout scanTextLayout;
    @BindView(R.id.group_head)
    ImageView groupHead;
    @BindView(R.id.scan_group_name)
    TextView scanGroupName;
    @BindView(R.id.scan_group_num)
    TextView scanGroupNum;
    @BindView(R.id.group_info)
    RelativeLayout groupInfo;
    @BindView(R.id.sure_add_the_group)
    TextView sureAddTheGroup;
    @BindView(R.id.add_the_group)
    Button addTheGroup;
    @BindView(R.id.sacn_group_layout)
    RelativeLayout sacnGroupLayout;
    @BindView(R.id.group_dissolved_layout)
    RelativeLayout groupDissolvedLayout;

    /**
     * Argument keys the caller puts into the bundle passed to newInstance.
     */
    public static final String SCAN_TEXT_RESULT = "scan_text_result";
    public static final String SCAN_GROUP_RESULT = "scan_group_result";
    public static final String GROUP_DISSOLVED_KEY = "group_dissolved";
    /**
     * Stays false when the key is absent, since getBoolean falls back to false.
     */
    private boolean groupDissolved = false;

    private String scanText;
    private GroupVo groupVo;
    private ScanResultContract.ScanResultPresenter presenter;
    private Bundle arguments;

    /**
     * Puts the text on the system clipboard as plain text with an empty label, then confirms with
     * a toast.
     */
    private void copyToClipboard(String text){
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
    }

    /**
     * Hides the group and dissolved layouts; with empty text the text layout is left as it was and
     * no copy listener is set.
     */
    private void showScanText(String text ){
        scanResultToolbarTitle.setText(getString(R.string.scan_prompt_title));
        sacnGroupLayout.setVisibility(View.GONE);
        groupDissolvedLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(text)){
            scanTextLayout.setVisibility(View.VISIBLE);
            scanTextContent.setText(text);
            //复制文本内容到剪贴板
            scanTextContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    copyToClipboard(text);
                    // Returning false leaves the long click unconsumed, so other handling of it
                    // can still run.
                    return false;
                }
            });
        }
    }

    /**
     * Unlike the other states, this one hides the toolbar title altogether.
     */
    private void showDissolvedState(){
        scanResultToolbarTitle.setVisibility(View.GONE);
        scanTextLayout.setVisibility(View.GONE);
        sacnGroupLayout.setVisibility(View.GONE);
        groupDissolvedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Needs groupVo to be non-null; initView only calls this after that check.
     */
    private void showGroupState(){
        scanResultToolbarTitle.setText("");
        scanTextLayout.setVisibility(View.GONE);
        groupDissolvedLayout.setVisibility(View.GONE);
        sacnGroupLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(groupVo.getImageUrl())){
            // The scan group icon is shown while the image loads; with no URL the view keeps
            // whatever the layout gives it.
            ImageLoader.getInstance().loadImage(this,groupVo.getImageUrl(),R.drawable.scan_group_icon,groupHead);
        }
        if (!TextUtils.isEmpty(groupVo.getName())){
            scanGroupName.setText(groupVo.getName());
        }
        // A count of 5 is shown as "（共5人）".
        scanGroupNum.setText("（共"+String.valueOf(groupVo.getCount())+"人）");
        // isExist is a Boolean; null counts as not a member, so the join labels are shown.
        if (groupVo.getIsExist() != null  && groupVo.getIsExist()){
            sureAddTheGroup.setText(getString(R.string.group_member));
            addTheGroup.setText(getString(R.string.enter_the_group));
        }else {
            sureAddTheGroup.setText(getString(R.string.sure_add_the_group));
            addTheGroup.setText(getString(R.string.add_the_group));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by the debounced listeners set up in ScanResultFragment_ViewBinding for the close and
     * add buttons.
     */
    @OnClick({R.id.scan_close,R.id.add_the_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_close:
                activity.finish();
                break;
            case R.id.add_the_group:
                // For a group the user already belongs to, the chat opens straight away through
                // RongIM using ryGroupId and the name. Otherwise a join is requested, but only
                // when a presenter is set and the group has an id.
                if (groupVo.getIsExist() != null && groupVo.getIsExist()){
                    //群存在就打开群聊界面
                    RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP,groupVo.getRyGroupId(), groupVo.getName());
                    activity.finish();
                } else {
                    //加群
                    if (presenter != null && groupVo!=null && groupVo.getId()!=null)
                        presenter.joinGroup(groupVo.getId());
                }
                break;
        }
    }

    /**
     * A false result does nothing. A true result opens the chat only when ryGroupId, name and id
     * are all present; if any is missing the method returns quietly and the screen stays open.
     */
    @Override
    public void onJoinResult(boolean flag) {
        if (flag){
            if (groupVo == null)
                return;
            if (TextUtils.isEmpty(groupVo.getRyGroupId()))
                return;

            if (TextUtils.isEmpty(groupVo.getName()))
                return;
            if (groupVo.getId() == null)
                return;
            // The group is saved locally before the chat opens and the screen closes.
            GroupUtils.saveGroup(groupVo);

            //打开群聊界面
            RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP,groupVo.getRyGroupId(), groupVo.getName());
            activity.finish();
        }
    }

    /**
     * A null bundle is allowed; initView then shows none of the three states.
     */
    public static ScanResultFragment newInstance(Bundle bundle) {
        ScanResultFragment fragment = new ScanResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Text wins over a group, and a group wins over the dissolved flag. A bundle carrying both
     * scan text "abc" and a GroupVo shows only the text.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments!=null){
            scanText = arguments.getString(SCAN_TEXT_RESULT);
            groupVo = (GroupVo) arguments.getSerializable(SCAN_GROUP_RESULT);
            groupDissolved = arguments.getBoolean(GROUP_DISSOLVED_KEY);
            if (!TextUtils.isEmpty(scanText)){
                showScanText(scanText);
            } else if (groupVo != null){
                showGroupState();
            }else if (groupDissolved){
                showDissolvedState();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are ignored, so no blank toast appears.
        if (TextUtils.isEmpty(msg))
            return;
        ToastUtils.show(activity,msg);
    }

    @Override
    public void setPresenter(ScanResultContract.ScanResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_scan_text_tip;
    }
}
