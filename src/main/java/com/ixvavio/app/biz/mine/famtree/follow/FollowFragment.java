/*
 * Shows the current user's follow list and, depending on how the screen was opened, turns a row
 * click into an action toward that user. initView reads the launch arguments and builds the
 * RecyclerView with a search header and load-more. The presenter, set through setPresenter, is
 * asked for the first page on every onResume and for later pages on load-more, and reaches the
 * screen through showRelations, updateVisibility and the showLoadMore methods. A row click uses
 * whereFrom to send a family-tree invite or an image-and-text share over RongIM, or to ask the
 * presenter for a copy or add link, and sendLinkInvite and sendAddInvite send invite messages
 * built from a GenealogyLinkVO. A successful send opens a private chat with that user and finishes
 * the activity.
 */
package com.ixvavio.app.biz.mine.famtree.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.chat.ChargeContract;
import com.ixvavio.app.biz.mine.searchfriend.SearchFriendActivity;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.message.XLCommonImageAndTextMessage;
import com.ixvavio.app.message.XLFamTreeMessage;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.GenealogyLinkDTO;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GenealogyLinkVO;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 关注列表页
 */

public class FollowFragment extends BaseFragment implements Contract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview_follow)
    RecyclerView recyclerView;

    /**
     * Shown or hidden by the isShowZero flag of updateVisibility.
     */
    @BindView(R.id.data_empty)
    RelativeLayout data_empty;//空数据布局

    /**
     * Shown or hidden by the isShowEmpty flag of updateVisibility, independently of data_empty.
     */
    @BindView(R.id.follow_zero)
    RelativeLayout follow_zero;//空数据布局

    private FollowRecyclerViewAdapter adapter;
    private Contract.Presenter presenter;
    /**
     * Registered on RongIM before the family-tree and link invites are sent, then dropped and
     * unregistered in onDestroy.
     */
    ChargeContract sendListener;
    /**
     * Reads the launch options from the arguments Bundle set by FollowActivity. sendListener is
     * created before the null check, so the invite methods still have a listener when the screen
     * opens without arguments; in that case every option below stays null.
     */
    private void initData() {
        sendListener = new ChargeContract();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        whereFrom = bundle.getString(FollowActivity.WHERE_FROM_KEY);
        shareTitle = bundle.getString(FollowActivity.SHARE_TITLE_KEY);
        shareContent = bundle.getString(FollowActivity.SHARE_CONTENT_KEY);
        shareUrl = bundle.getString(FollowActivity.SHARE_URL_KEY);
        shareImgUrl = bundle.getString(FollowActivity.SHARE_IMGURL_KEY);
        // Only the add flow uses parentId, and there it must parse as a long or the click is
        // ignored.
        parentId=bundle.getString(FollowActivity.PARENT_ID_KEY);
    }

    //配置参数
    private String whereFrom;//从哪里来的。图文分享和家谱分享
    private String shareTitle;//分享标题
    private String shareContent;//分享内容
    private String shareUrl;//分享链接
    private String shareImgUrl;//分享图片链接
    private String parentId;



    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();
        initRecyclerView();
    }


    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        initAdapter();
    }

    private void initAdapter() {


        // Inflating against the activity's content view with attachToRoot false gives the header
        // proper layout params without attaching it there; the adapter then adds it as the list
        // header.
        View inflateHead = LayoutInflater.from(activity).inflate(R.layout.view_recycler_head_search, (ViewGroup) activity.findViewById(android.R.id.content), false);
        // Tapping the header opens the friend search with FOLLOW_TYPE under BOTH_STATUS_KEY in its
        // bundle.
        inflateHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putSerializable(SearchFriendActivity.BOTH_STATUS_KEY,SearchFriendActivity.FOLLOW_TYPE);
                startActivity(SearchFriendActivity.newIntent(activity,bundle));

            }
        });

        adapter = new FollowRecyclerViewAdapter();
        adapter.addHeaderView(inflateHead);
        // When the list reaches its end, the adapter calls onLoadMoreRequested on this fragment.
        adapter.setEnableLoadMore(true);//加载更多开启
        adapter.setOnLoadMoreListener(this);//监听
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendListener=null;
        RongIM.getInstance().setSendMessageListener(null);
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page. The presenter must already be set through setPresenter, or
        // this call fails with a NullPointerException.
        presenter.loadData(true);//加载更多
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page (false) each time the fragment resumes, not only on first
        // display.
        presenter.loadData(false);
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, so it stops requesting them.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }


    @Override
    public void showRelations(List<AppUserRelationVo> list) {
        // An adapter created here has neither the search header nor the load-more listener that
        // initAdapter adds. Normally initAdapter has already run, and the existing adapter's whole
        // list is replaced.
        if(adapter ==null){
            adapter = new FollowRecyclerViewAdapter();
            adapter.setNewData(list);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(activity,s);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Binds each AppUserRelationVo to an item_friend_list row. It starts with no data and is
     * filled through setNewData.
     */
    public class FollowRecyclerViewAdapter extends BaseQuickAdapter<AppUserRelationVo, BaseViewHolder> {

        public FollowRecyclerViewAdapter() {
            super(R.layout.item_friend_list, null);
        }


        @Override
        protected void convert(BaseViewHolder helper, final AppUserRelationVo item) {
            helper.setText(R.id.tv_item_follow_name, item.getShowName());
            // Setting an empty string when there is no district stops a recycled row from showing
            // the previous user's district.
            if(!StringUtils.isEmpty((CharSequence) item.getDistrict())){
                helper.setText(R.id.tv_item_follow_signature, item.getDistrict());
            }else{
                helper.setText(R.id.tv_item_follow_signature, "");
            }
            //设置头像
            if (StringUtils.isEmpty((CharSequence) item.getHeadImg())||item.getHeadImg().contains("null")) {
                // Head images that are empty or contain the text "null" fall back to the default
                // avatar. Otherwise that avatar is the placeholder while the URL loads.
                ImageLoader.getInstance().loadImage(FollowFragment.this, R.drawable.ic_head_friends, (ImageView) helper.getView(R.id.iv_item_follow_head));
            } else {
                ImageLoader.getInstance().loadImage(FollowFragment.this, item.getHeadImg(), R.drawable.ic_head_friends, (ImageView) helper.getView(R.id.iv_item_follow_head));
            }
            //关注状态
            if(item.getBothStatus().equals(Constant.RelationStatus.FOLLOW.code)){
                // Only the FOLLOW and BOTH codes change the two labels; any other status leaves
                // them as the recycled row last had them.
                helper.getView(R.id.tv_item_follow_follow).setVisibility(View.VISIBLE);//显示已关注
                helper.getView(R.id.tv_item_both_follow).setVisibility(View.GONE);//隐藏互相关注
            }else if(item.getBothStatus().equals(Constant.RelationStatus.BOTH.code)){
                helper.getView(R.id.tv_item_both_follow).setVisibility(View.VISIBLE);//显示互相关注
                helper.getView(R.id.tv_item_follow_follow).setVisibility(View.GONE);//隐藏已关注
            }


            //我的关注/粉丝--条目
            helper.getView(R.id.item_friend_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item==null){
                        return;
                    }
                    if (UserManager.getInstance() == null) {
                        return;
                    }
                    UserBean userBean = UserManager.getInstance().getUser();
                    if (userBean == null) {
                        return;
                    }
                    String userId = userBean.getPartyId();
                    // The click does nothing unless a user is logged in with a party id and
                    // whereFrom is set, so a screen opened without arguments only lists follows.
                    if(TextUtils.isEmpty(userId)||TextUtils.isEmpty(whereFrom)){
                        return;
                    }
                    if (FollowActivity.FROM_SHARE_KEY.equals(whereFrom)){//家谱分享
                        sendFamTreeInvite(item);
                    }else if (FollowActivity.FROM_GOLD_KEY.equals(whereFrom)){//图文分享
                        sendImageTextInvite(item,shareTitle,shareContent,shareUrl,shareImgUrl);
                    }else if(FollowActivity.FROM_COPY_KEY.equals(whereFrom)){//复制
                        // The copy flow only asks the presenter for a link here; this handler
                        // sends no message.
                        presenter.requestCopyLink(item);
                    }else if(FollowActivity.FROM_ADD_KEY.equals(whereFrom)){//添加
                        // -1 marks a failed parse. A non-numeric or null parentId makes
                        // Long.parseLong throw, the catch keeps -1 and the click is ignored. For
                        // example, userId "123" and parentId "45" give a DTO for the clicked party
                        // with genealogy user 123 and parent 45.
                        long userid = -1;
                        long parentid = -1;
                        try {
                            userid=Long.parseLong(userId);
                            parentid=Long.parseLong(parentId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if(userid==-1||parentid==-1){
                            return;
                        }
                        GenealogyLinkDTO genealogyLinkDTO=new GenealogyLinkDTO();
                        genealogyLinkDTO.setPartyId(item.getPartyId());
                        genealogyLinkDTO.setGenealogyUser(userid);
                        genealogyLinkDTO.setParentId(parentid);
                        presenter.requestAddLink(genealogyLinkDTO,item);

                    }


                }
            });

            // A null isAuth counts as not certified.
            if(item.getIsAuth()!=null&&item.getIsAuth()){
                helper.setVisible(R.id.certification_iv,true);//显示已认证的标志
            }else{
                helper.setGone(R.id.certification_iv,false);
            }

        }

        @Override
        public List<AppUserRelationVo> getData() {
            return super.getData();
        }
    }


    @Override
    public void updateVisibility(boolean isShowZero, boolean isShowEmpty, boolean isShowList) {
        // Does nothing while any of the three views is null, that is, not bound or already
        // unbound.
        if (data_empty != null && follow_zero != null &&recyclerView !=null) {
            data_empty.setVisibility(isShowZero ? View.VISIBLE : View.GONE);
            follow_zero.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(isShowList ? View.VISIBLE : View.GONE);
        }
    }


    //发送盖章链接
    @Override
    public void sendLinkInvite(final AppUserRelationVo item, GenealogyLinkVO data) {

        // The link id is later joined with an empty string, which would turn a null into the
        // non-empty text "null", so a missing link id is rejected here.
        if (item==null||data.getLinkId()==null) {
            return;
        }
        final String linkId =data.getLinkId()+"";
        String groId =data.getGenealogyOwner()+"";
        String groName = data.getGenealogyOwnerName();
        final String targetUserName = item.getShowName();
        final String targetId = item.getPartyId()+"";

        if(TextUtils.isEmpty(targetId)||TextUtils.isEmpty(linkId)||TextUtils.isEmpty(groId)||TextUtils.isEmpty(groName)||TextUtils.isEmpty(targetUserName)){
            return;
        }

        // Copy-flow invite: the owner id and name come from the link data, the parent id is empty,
        // the fixed "[家谱邀请]" text is the label, and FROM_COPY_KEY marks the type.
        XLFamTreeMessage message=XLFamTreeMessage.obtain(groId,"",linkId,"[家谱邀请]",FollowActivity.FROM_COPY_KEY,groName,targetUserName);
        // The listener is set on the shared instance before sending and stays there until
        // onDestroy.
        RongIM.getInstance().setSendMessageListener(sendListener);
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, message,null,null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                // On success, opens the private chat with the receiver and closes this page. On
                // error a toast is shown and the page stays open.
                RongIM.getInstance().startPrivateChat(activity,targetId ,item.getShowName());
                if (activity!=null){
                    activity.finish();
                }
            }
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                if (activity!=null){
                    showToast("发送失败");
                }
            }
        });
    }

    //发送添加链接
    @Override
    public void sendAddInvite(GenealogyLinkVO data,final AppUserRelationVo item) {
        if (data==null||item==null) {
            return;
        }
        final String groId = data.getGenealogyOwner()+"";
        final String targetId = item.getPartyId()+"";
        final String linkId =data.getLinkId()+"";
        String groName = data.getGenealogyOwnerName();
        final String targetUserName = item.getShowName();

        if(TextUtils.isEmpty(targetId)||TextUtils.isEmpty(linkId)||TextUtils.isEmpty(groId)||TextUtils.isEmpty(groName)||TextUtils.isEmpty(targetUserName)){
            return;
        }

         // Same message as in sendLinkInvite, except that it carries the parentId from the launch
         // arguments and FROM_ADD_KEY marks the type.
         XLFamTreeMessage message=XLFamTreeMessage.obtain(groId,parentId,linkId,"[家谱邀请]",FollowActivity.FROM_ADD_KEY,groName,targetUserName);
        RongIM.getInstance().setSendMessageListener(sendListener);
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, message, null,null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                RongIM.getInstance().startPrivateChat(activity,targetId ,item.getShowName());
                if (activity!=null){
                    activity.finish();
                }
            }
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                if (activity!=null){
                    showToast("发送失败");
                }
            }
        });
    }


    //发送家谱邀请
    private void sendFamTreeInvite(final AppUserRelationVo item) {

        if (item==null) {
            return;
        }
        if (UserManager.getInstance() == null) {
            return;
        }
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean == null) {
            return;
        }

        // Here the current user is the family-tree owner. The message carries no link or parent
        // id, because no link was requested.
        String groId = userBean.getPartyId();
        String groName = userBean.getShowName();
        String targetUserName = item.getShowName();
        final String targetId = item.getPartyId()+"";

        if(TextUtils.isEmpty(targetId)||TextUtils.isEmpty(groId)||TextUtils.isEmpty(groName)||TextUtils.isEmpty(targetUserName)){
            return;
        }

        XLFamTreeMessage message=XLFamTreeMessage.obtain(groId,"","","[家谱邀请]",FollowActivity.FROM_SHARE_KEY,groName,targetUserName);
        RongIM.getInstance().setSendMessageListener(sendListener);
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, message, null,null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                RongIM.getInstance().startPrivateChat(activity,targetId ,item.getShowName());
                if (activity!=null){
                    activity.finish();
                }
            }
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                if (activity!=null){
                    showToast("发送失败");
                }
            }
        });
    }


    //发送图文分享消息
    public void sendImageTextInvite(final AppUserRelationVo item, String shareTitle, String shareContent, String shareUrl, String shareImageUrl) {

        // Only the target id and title are required; content, URL and image URL go into the
        // message as they are, possibly null.
        if (item==null) {
            return;
        }
        if (UserManager.getInstance() == null) {
            return;
        }
        // A logged-in user is required even though the user's data is not put in the message.
        if (UserManager.getInstance().getUser() == null) {
            return;
        }

        final String targetId = item.getPartyId()+"";

        if(TextUtils.isEmpty(targetId)||TextUtils.isEmpty(shareTitle)){
            return;
        }
        XLCommonImageAndTextMessage message=XLCommonImageAndTextMessage.obtain(shareTitle,shareContent,shareUrl,shareImageUrl);
        // Unlike the invite methods, this send registers no send listener first.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, message, null,null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                RongIM.getInstance().startPrivateChat(activity,targetId ,item.getShowName());
                if (activity!=null){
                    activity.finish();
                }
            }
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                if (activity!=null){
                    showToast("发送失败");
                }
            }
        });
    }
}
