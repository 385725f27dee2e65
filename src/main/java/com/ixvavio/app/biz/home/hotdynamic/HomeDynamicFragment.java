/*
 * Shows a list of articles in a RecyclerView fed by a presenter, and turns taps on rows and their
 * child views into login, profile, image zoom, detail, collect, praise and share actions. The
 * presenter field is assigned only through setPresenter, so it must already be set when initView
 * calls loadArticles right after constructing HomeDynamicPresenter. Results come back through the
 * view callbacks. showArticles and refreshArticles replace the list. toggleCollect, togglePraise
 * and incrementShareCount change the ArticleVo in place and then redraw every row. Any voice clip
 * playing in the adapter is stopped when the fragment is hidden or paused.
 */
package com.ixvavio.app.biz.home.hotdynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixvavio.app.R;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeDynamicFragment
    extends BaseFragment
    implements HomeDynamicContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ARTICLE_TYPE = "SUBJECT";

    /**
     * Row index of the last article opened in the detail screen, or -1 before any has been opened;
     * it is public so code outside the fragment can read it.
     */
    public int selectedPosition=-1;
    /**
     * Set to true when a profile screen is opened from an avatar; onResume clears it.
     */
    private boolean waitingProfileResult=false;

    private RecyclerView recyclerView;
    public HomeDynamicContract.Presenter presenter;
    View footerView;

    @Override
    public void stopVoicePlayback() {
        // Acts only when the adapter has a voice view that is actually playing. Resetting
        // playingPosition to -1 before the redraw lets every row draw itself as not playing.
        if (adapter != null
                &&  adapter.playingVoiceView != null
                &&  adapter.playingVoiceView.isPlaying()) {
            adapter.playingPosition=-1;
            adapter.playingVoiceView.stopPlayback();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Playback is stopped before the base class handles the hide.
        if (hidden){
            stopVoicePlayback();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio when the fragment leaves the foreground, even if it is not hidden.
        stopVoicePlayback();
    }

    @Override
    public void onItemChildClick(View view, ArticleVo articleVo, int position) {
        // A missing article or view means there is nothing to act on, so the click is ignored.
        if (articleVo==null||view==null){
            return;
        }
        switch (view.getId()) {
            case R.id.item_user_head_picture_iv:
                // Visitors, meaning a user type equal to the visitor enum name with case ignored,
                // are sent to login with FROM_TYPE "CircleFragment" instead of seeing the profile.
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())){
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle);
                    break;
                }
                // A partyId of 0 or -1 is treated as having no author, so no profile opens.
                if (articleVo.getPartyId()==0||articleVo.getPartyId()==-1){
                    break;
                }
                waitingProfileResult=true;
                Bundle bundle = new Bundle();
                bundle.putString("partyId",String.valueOf(articleVo.getPartyId()));
                startActivity(PersonalInfoActivity.createIntent(activity,bundle));
                break;
            case R.id.item_user_content_image_iv:
                // articleImgs is passed on as a single string, wrapped in a one-element list, and
                // the zoom screen opens at position "0".
                String urlTemp = articleVo.getArticleImgs();
                List<String> listImg = new ArrayList<>();
                listImg.add(urlTemp);
                Bundle params = new Bundle();
                params.putString(ImageZoomActivity.KEY_POSITION, "0");
                params.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, (ArrayList<String>) listImg);
                ImageZoomActivity.start(activity, view, params);
                break;
            case R.id.item_user_collect_ll:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())){
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle2);
                    break;
                }
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                // Collect state is not changed here; the presenter is asked to act, and
                // toggleCollect updates the row when called back. An isCollect value other than
                // "Y" or "N" does nothing.
                if (articleVo.getId() == null || articleVo.getIsCollect() == null) return;
                if (articleVo.getIsCollect().equals("Y")) {
                    presenter.cancelCollect(articleVo);
                    return;

                } else if (articleVo.getIsCollect().equals("N")) {
                    presenter.collect(articleVo);
                    return;
                }
                break;

            case R.id.item_user_live_ll:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())){
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle2);
                    break;
                }
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                // Praising needs a server id; without one the click ends after the animation.
                if (articleVo.getId() == null)
                    return;
                presenter.praise(articleVo);

                break;
            case R.id.item_user_share_ll:
                if (articleVo == null) {
                    return;
                }


                // Sharing first fetches share info, which later arrives in shareArticle.
                presenter.requestShareInfo(articleVo);

                break;
            // The row position is kept in selectedPosition. Request code 19 is started on
            // activity, so the result goes to the activity, not this fragment.
            case R.id.item_user_comment_ll:
                this.selectedPosition=position;
                Bundle data = new Bundle();
                data.putSerializable(DynamicActivity.articleVoKey, articleVo);
                activity.startActivityForResult(DynamicActivity.newIntent(activity,data),19);
                break;
            default:
                break;
        }

    }



    @Override
    public void shareArticle(WechatShareInfo wechatShareInfo, final ArticleVo article) {
        // Shares only when url, title and content are all non-empty; otherwise nothing happens and
        // no message is shown.
        if (!TextUtils.isEmpty(wechatShareInfo.getUrl()) && !TextUtils.isEmpty(wechatShareInfo.getTitle()) && !TextUtils.isEmpty(wechatShareInfo.getContent())) {
            // When the share info has no title image, the launcher icon is used as the share
            // image.
            UMImage image = StringUtils.isEmpty(wechatShareInfo.getTitieImg()) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, wechatShareInfo.getTitieImg());//资源文件

            new ShareHelper().share(activity, wechatShareInfo.getUrl(), wechatShareInfo.getTitle(), wechatShareInfo.getContent(), wechatShareInfo.getContentPYQ(), image, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    LogUtils.log("plat", "platform" + platform);
                    ToastUtils.show(activity, "分享成功");
                    // The presenter is told after the success toast so it can record the share for
                    // this article.
                    presenter.onShareSuccess(article);
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    String message = t.getMessage();
                    if (!StringUtils.isEmpty(message)) {
                        // Shows only the text after the last full-width colon. For "code：denied"
                        // this shows "denied". With no colon, lastIndexOf gives -1, so
                        // substring(0) shows the whole message.
                        ToastUtils.show(activity, message.substring(message.lastIndexOf("：") + 1, message.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                    if (t != null) {
                        LogUtils.log("throw", "throw:" + t.getMessage());
                    }

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            });
        }
    }

    @Override
    public void showArticles(List<ArticleVo> articles) {
        // A null or empty result leaves the current rows in place, unlike refreshArticles.
        if(adapter!=null && articles != null && !articles.isEmpty())adapter.setNewData(articles);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    private HomeDynamicAdapter adapter;
    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // The presenter is expected to register itself through setPresenter during construction,
        // because presenter is used later in this method.
        new HomeDynamicPresenter(this, activity);

        // The layout's root view must be a RecyclerView, or this cast throws.
        recyclerView=(RecyclerView)root;
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the ArticleVo always matches
                // the row that was tapped.
                ArticleVo articleVo = (ArticleVo) adapter.getData().get(position);
                HomeDynamicFragment.this.onItemChildClick(view, articleVo, position);

            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping a whole row opens the same detail screen as the comment button and
                // records the row in the same way, using request code 19 on the activity.
                HomeDynamicFragment.this.selectedPosition=position;
                ArticleVo articleVo = (ArticleVo) adapter.getData().get(position);

                Bundle data = new Bundle();
                data.putSerializable(DynamicActivity.articleVoKey, articleVo);
                activity.startActivityForResult(DynamicActivity.newIntent(activity,data),19);
            }
        });
        adapter=new HomeDynamicAdapter(activity,this);

        // The adapter's load-more footer is driven by onLoadMoreEnd, onLoadMoreFail and
        // onLoadMoreComplete.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.home_dynamic_footer, null, false);
        footerView.setOnClickListener(v -> {
            MainActivity activity = (MainActivity) getActivity();
            if (activity!=null){
                activity.switchTab("messageTab");
            }
        });
        // The adapter is attached before the first load, so showArticles finds a non-null adapter
        // when results arrive.
        recyclerView.setAdapter(adapter);
        //请求数据
        presenter.loadArticles(true, -1L,-1L,"SUBJECT");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_circle;
    }


    @Override
    public void onArticleUpdated(ArticleVo articleUpdated) {
    }

    @Override
    public void showOrganize(OrganizeVo organizeVo) {
    }


    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onLoadMoreEnd() {
        // These three methods pass the presenter's load-more outcome to the adapter, and each does
        // nothing if no adapter exists yet.
        if(adapter != null)adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        if(adapter != null)adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreComplete() {
        if(adapter != null)adapter.loadMoreComplete();
    }


    @Override
    public void toggleCollect(ArticleVo articleVo) {
        if (articleVo==null||articleVo.getIsCollect()==null){
            return;
        }

        // Flips "Y" and "N" in place. For example, "N" with a count of 3 becomes "Y" with 4, while
        // "Y" with a count of 0 becomes "N" and stays at 0, because the count never goes below
        // zero.
        if (articleVo.getIsCollect().equals("Y")){
            articleVo.setIsCollect("N");
            if (articleVo.getCollectCount()>0){
                articleVo.setCollectCount(articleVo.getCollectCount()-1);
            }
        }else if (articleVo.getIsCollect().equals("N")){
            articleVo.setIsCollect("Y");
            articleVo.setCollectCount(articleVo.getCollectCount()+1);
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public void togglePraise(ArticleVo articleVo) {
        if(articleVo==null){
            return;
        }

        // articleStatus serves as the praised flag. When it is null, nothing is flipped, but the
        // list is still redrawn.
        if (articleVo.getArticleStatus()!=null){

            if (articleVo.getArticleStatus().equals("Y")){
                articleVo.setArticleStatus("N");
                if (articleVo.getPraiseCount()>0){
                    articleVo.setPraiseCount(articleVo.getPraiseCount()-1);
                }

            }else if (articleVo.getArticleStatus().equals("N")){
                articleVo.setArticleStatus("Y");
                articleVo.setPraiseCount(articleVo.getPraiseCount()+1);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void hideEmpty() {
    }

    /**
     * 分享之后，将分享数目加1
     * @param articleVo
     */
    @Override
    public void incrementShareCount(ArticleVo articleVo) {
        // A null share count is left untouched rather than starting from zero.
        if (articleVo==null||articleVo.getShareCount()==null){
            return;
        }
        articleVo.setShareCount(articleVo.getShareCount()+1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshArticles(List<ArticleVo> articles) {
        // The adapter is built here if none exists yet. Unlike showArticles, this sets the given
        // list even when it is empty.
        if(adapter == null){
            adapter = new HomeDynamicAdapter(activity,HomeDynamicFragment.this);
            adapter.setNewData(articles);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.setNewData(articles);
        }
    }

    @Override
    public void setPresenter(HomeDynamicContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning from any screen simply clears the flag; no reload is triggered.
        if (waitingProfileResult){
            waitingProfileResult=false;
        }
    }



    public void loadData() {
        // Reloads with false as the first argument, whereas initView passes true; the other
        // arguments are the same.
        presenter.loadArticles(false, -1L,-1L,"SUBJECT");
    }
}
