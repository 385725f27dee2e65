/*
 * Shows one circle post with its comment list: the post fills three header views of a RecyclerView
 * adapter, and comments fill the rows below. initView takes the post and its list position from
 * the hosting DynamicActivity, creates the presenter, registers on EventBus, builds the adapter
 * and headers, then binds the post and asks the presenter for a fresh copy and the first comment
 * page. The presenter answers through the DynamicContract.View callbacks here, which rebind the
 * post, replace or page the comment data, and flip like, collect and share counts locally. Two
 * voice players share state, the header VoiceView and the adapter's playingVoiceView with
 * playingPosition, and starting one stops the other. Leaving the screen reports the post back
 * through an activity result and an ArticleUpdateEvent that carries the list position.
 */
package com.ixvavio.app.biz.circle.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.OnRefreshSubCommentsEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.NoSlideGridView;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class DynamicFragment extends BaseFragment implements DynamicContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Placeholder inserted into the grid list when a post has exactly four images.
     * ImageGridAdapter recognises it at index 2 and hides that cell.
     */
    private static final String FOUR_IMAGE_TAG = "isFourImage";
    @BindView(R.id.dynamic_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private TextView hotNewText;
    private TextView commentCountText;

    private ImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private VoiceView voiceView;

    private ImageView contentImage;
    private NoSlideGridView gridView;


    private DynamicRecyclerViewAdapter adapter;
    private TextView headerText;


    /**
     * Set by CommentPublishedEvent and cleared in onResume after the post and comments are
     * reloaded. A published comment therefore triggers one reload when the screen is shown again.
     */
    boolean needRefresh = false;

    private TextView areaText;
    private ImageView villageHeadImage;
    /**
     * The post on display. It is read from DynamicActivity in initView, replaced by updateArticle,
     * and changed in place by the delete, comment-count and share paths before it is sent back to
     * the caller.
     */
    public ArticleVo article;
    protected ConfirmDialog3 loadingDialog;
    public DynamicContract.Contract presenter;
    /**
     * Index of this post in the list that opened the screen. It is copied into every
     * ArticleUpdateEvent so the receiver can find the entry, and it stays -1 when the host is not
     * a DynamicActivity.
     */
    private int position = -1;

    //点赞相关
    @BindView(R.id.iv_dynamic_zan)
    ImageView iv_dynamic_zan;

    @BindView(R.id.tv_dynamic_zan)
    TextView tv_dynamic_zan;
    //收藏相关
    @BindView(R.id.item_user_collect_iv)
    ImageView itemUserCollectIv;
    @BindView(R.id.item_user_collect_number_tv)
    TextView itemUserCollectNumberTv;
    @BindView(R.id.item_user_collect_ll)
    LinearLayout itemUserCollectLl;
    //评论相关
    @BindView(R.id.ll_dynamic_comment)
    LinearLayout ll_dynamic_comment;

    //分享相关
    @BindView(R.id.item_user_share_iv)
    ImageView itemUserShareIv;
    @BindView(R.id.item_user_share_number_tv)
    TextView itemUserShareNumberTv;
    @BindView(R.id.item_user_share_ll)
    LinearLayout itemUserShareLl;
    @BindView(R.id.ll_dynamic_zan)
    LinearLayout ll_dynamic_zan;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );
        // A pull to refresh first stops any playing voice, whether in the header or in a comment
        // row, and clears the row's playing mark. It then reloads the post and the first comment
        // page, so no stale animation survives the new data.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (voiceView.isPlaying()) {
                voiceView.stopPlayback();
            }
            if (adapter.playingVoiceView != null && adapter.playingVoiceView.isPlaying()) {
                adapter.setPlayingPosition(-1);
                adapter.playingVoiceView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
            loadArticle();
            loadComments(false);
        });
    }

    /**
     * 设置刷新状态
     *
     * @param isRefreshing 刷新状态
     */
    private void setRefreshingState(boolean isRefreshing) {
        // Returns early when the layout is not bound. Only then can the refresh indicator be
        // touched.
        if (swipeRefreshLayout == null) {
            return;
        }
        // The change is posted to the view's queue, so callers on any point of the load cycle can
        // use it. Because the task runs later, the field is checked again inside it.
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    /**
     * 构造所在地区字符串
     */
    private StringBuilder buildArea(ArticleVo article) {
        // A null post gives null, and callers then leave the area text as it was. A post with no
        // area parts gives an empty builder, which clears the text.
        if (article == null) {
            return null;
        }

        // Each non-empty part from province down to village is followed by a dot separator. For
        // example, province "A" and city "B" build "A·B·".
        StringBuilder area = new StringBuilder();

        if (!TextUtils.isEmpty(article.getProvince()))
            area.append(article.getProvince() + "·");
        if (!TextUtils.isEmpty(article.getCity()))
            area.append(article.getCity() + "·");
        if (!TextUtils.isEmpty(article.getCounty()))
            area.append(article.getCounty() + "·");
        if (!TextUtils.isEmpty(article.getTown()))
            area.append(article.getTown() + "·");
        if (!TextUtils.isEmpty(article.getVillage()))
            area.append(article.getVillage() + "·");

        // Drops the trailing separator, so "A·B·" becomes "A·B". The guard skips this step when no
        // part was added, because deleting at index -1 would throw.
        if (!TextUtils.isEmpty(area)) {
            area.deleteCharAt(area.length() - 1);
        }

        return area;
    }

    private void loadArticle() {
        // Skipped until the presenter exists. It also reads article.getId(), so article must be
        // set by then.
        if (presenter != null)
            presenter.queryArticle(article.getId());
    }

    @Override
    public void onArticleDeleted() {
        // The intent is sent even when article is null, so the caller always gets RESULT_OK.
        Intent intent = new Intent();
        if (article != null) {
            // The post is flagged deleted before it is handed back, both in the result extra and
            // in the event. Receivers can then drop it from their list at the given position.
            article.setIsDeleted("Y");
            intent.putExtra(DynamicActivity.dynamicBeanKey, article);
            ArticleUpdateEvent articleUpdateEvent = new ArticleUpdateEvent();
            articleUpdateEvent.setArticle(article);
            articleUpdateEvent.setPosition(position);
            EventBus.getDefault().post(articleUpdateEvent);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 加载评论
     */
    public void loadComments(boolean isLoadMore) {
        // Does nothing until both the presenter and the adapter exist. The adapter is created in
        // initRecyclerView, and the label read below lives in a header built there too.
        if (presenter == null || adapter == null) {
            return;
        }
        String hotNewLabel = hotNewText.getText().toString();
        // The order is chosen from the text of the sort label. Here "最新评论" requests hot comments
        // and "最热评论" requests new ones, with the given isLoadMore flag. Any other label requests
        // the first page of new comments, and the flag is ignored in that case.
        if ("最新评论".equals(hotNewLabel)) {
            presenter.loadHotComments(isLoadMore, article.getId());
        } else if ("最热评论".equals(hotNewLabel)) {
            presenter.loadNewComments(isLoadMore, article.getId());
        } else {
            presenter.loadNewComments(false, article.getId());
        }

    }

    /**
     * 收藏之后的改变
     */
    @Override
    public void onCollectChanged(ArticleVo article) {
        // Nothing changes unless the flag and the count are both present. The passed article,
        // which shadows the field, is updated together with the views.
        if (article == null || article.getIsCollect() == null || article.getCollectCount() == null) {
            return;
        }
        // Flips the local collect state without a reload. For example, flag "N" with count 5
        // becomes "Y" with 6, a highlighted icon and the text "6".
        if (article.getIsCollect().equals("N")) {
            article.setIsCollect("Y");
            itemUserCollectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect2_circle));
            itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.tip_text_color));
            itemUserCollectNumberTv.setText(String.valueOf(article.getCollectCount() + 1));
            article.setCollectCount(article.getCollectCount() + 1);
        } else if (article.getIsCollect().equals("Y")) {
            article.setIsCollect("N");
            // When unflagging, the count and icon change only if the count is above zero. At zero
            // the flag still becomes "N", but the views keep their previous look.
            if (article.getCollectCount() > 0) {
                itemUserCollectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect1_circle));
                itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
                itemUserCollectNumberTv.setText(String.valueOf(article.getCollectCount() - 1));
                article.setCollectCount(article.getCollectCount() - 1);
            }
        }

    }

    @Override
    public void setSortLabel(String label) {
        hotNewText.setText(label);
    }

    public void onBackPressed() {
        // Hands the current post, with any local count changes, back through the activity result
        // and the ArticleUpdateEvent. The activity is not finished here, so this method is
        // intended to run during the host's own back handling.
        Intent intent = new Intent();
        if (article != null) {
            intent.putExtra(DynamicActivity.dynamicBeanKey, article);
            ArticleUpdateEvent articleUpdateEvent = new ArticleUpdateEvent();
            articleUpdateEvent.setArticle(article);
            articleUpdateEvent.setPosition(position);
            EventBus.getDefault().post(articleUpdateEvent);
        }
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @OnClick({R.id.ll_dynamic_zan, R.id.item_user_collect_ll,
            R.id.item_user_share_ll, R.id.ll_dynamic_comment})
    public void onClick(View v) {
        Bundle bundle = null;
        // Collect and like are first gated on user type: a visitor is sent to login with FROM_TYPE
        // set and no action runs. Other users see the tap animation before the presenter call.
        switch (v.getId()) {
            case R.id.item_user_collect_ll://收藏
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle);
                    break;
                } else {
                    v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                }
                // The flag decides which request is sent: "Y" cancels the collect and "N"
                // collects. Any other value, or a missing id, sends nothing. The UI is updated
                // later through onCollectChanged.
                if (article != null && article.getId() != null && article.getIsCollect() != null) {
                    if (article.getIsCollect().equals("Y")) {
                        presenter.cancelCollect(article);
                    } else if (article.getIsCollect().equals("N")) {
                        presenter.collect(article);
                    }
                }
                break;
            case R.id.item_user_share_ll:
                // Share asks the presenter for share data first, and the sharing itself happens in
                // shareArticle when that data arrives.
                if (article != null && article.getId() != null) {
                    presenter.queryShareInfo(article);
                }
                break;
            case R.id.ll_dynamic_comment:
                //评论
                long replyId = article.getReplyId() == null ? article.getId() : article.getReplyId();
                bundle = new Bundle();
                bundle.putLong("CIRCLE_ARTICLEID_TYPE_EXTRAS", article.getId());
                bundle.putLong("CIRCLE_REPLIYID_TYPE_EXTRAS", replyId);
                bundle.putInt("CircleTypeExtras", 110);
                startActivity(CirclePublishActivity.newIntent(activity, bundle));
                break;
            case R.id.ll_dynamic_zan:
                //点赞
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle);
                    break;
                } else {
                    v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                }
                if (article != null && article.getId() != null) {
                    presenter.praise(article);
                }
                break;
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // When hosted by DynamicActivity with no post, the method returns before the presenter,
        // EventBus and list are set up, so the screen stays empty.
        if (activity instanceof DynamicActivity) {
            article = ((DynamicActivity) activity).articleVo;
            position = ((DynamicActivity) activity).position;
            if (article == null) {
                return;
            }
        }


        // Order matters here. The presenter must exist before loads are requested,
        // initRecyclerView creates the adapter and the header views that bindArticle writes into,
        // and loadComments needs both the adapter and the sort label.
        presenter = new DynamicPresenter(this, this.activity);
        EventBus.getDefault().register(this);
        initSwipeRefresh();
        initRecyclerView();

        bindArticle();
        loadArticle();
        loadComments(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView. The presenter is also told to drop its
        // subscriptions so callbacks stop reaching the destroyed views.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.unsubscribe();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void bindArticle() {
        // Copies every field of the post into the header views. It is called once from initView
        // and again each time the presenter delivers a fresh post through updateArticle.
        if (article != null && activity != null) {
            if (!StringUtils.isEmpty((CharSequence) article.getHeadImg())) {
                ImageLoader.getInstance().loadImage(this, article.getHeadImg(), R.drawable.mine_default_head_icon, headImage);
            } else {
                ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, headImage);
            }
            // When no display name is set, the name is built from the party id with an "xl"
            // prefix.
            if (StringUtils.isEmpty((CharSequence) article.getShowName())) {
                nameText.setText("xl" + article.getPartyId());
            } else {
                nameText.setText(article.getShowName());
            }
            if (StringUtils.isEmpty((CharSequence) article.getDateTime())) {
                timeText.setText("");
            } else {
                timeText.setText(article.getDateTime());
            }
            if (StringUtils.isEmpty((CharSequence) article.getArticle())) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                // The post text is decoded and passed through emoji handling before display. It is
                // made selectable so readers can copy it.
                CharSequence charSequence = AndroidEmoji.ensure(TextFormatUtils.decode(article.getArticle()));
                contentText.setText(charSequence);
                contentText.setTextIsSelectable(true);
            }
            // The voice player appears only when both an audio value and a length are present.
            if (StringUtils.isEmpty((CharSequence) article.getArticleAudio())
                    || article.getArticleAudioLength() == null) {
                voiceView.setVisibility(View.GONE);
            } else {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setAudio(article.getArticleAudio(), article.getArticleAudioLength());
            }
            //设置图片
            if (!StringUtils.isEmpty((CharSequence) article.getArticleImgs())) {
                // Several images are stored as one string joined by ";" and are shown in the grid.
                // A single value without ";" is shown in the one large image view.
                if (article.getArticleImgs().contains(";")) {
                    String[] imgs = article.getArticleImgs().split(";");
                    contentImage.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    // With exactly four images the marker goes in third place, so the list becomes
                    // img0, img1, marker, img2, img3. The grid hides the marker cell. Any other
                    // count is added as it stands.
                    if (imgs.length == 4) {
                        /*
                         * 四张图片时在第三位插入占位标记
                         */
                        images.add(imgs[0]);
                        images.add(imgs[1]);
                        images.add(FOUR_IMAGE_TAG);
                        images.add(imgs[2]);
                        images.add(imgs[3]);
                    } else {
                        for (int i = 0; i < imgs.length; i++) {
                            images.add(imgs[i]);
                        }
                    }
                    ImageGridAdapter imageGridAdapter = new ImageGridAdapter(images);
                    gridView.setAdapter(imageGridAdapter);
                } else {
                    contentImage.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    // The API level decides the load style. API 17 and below get a plain load with
                    // a placeholder, and later versions also adjust bounds, cross-fade and fit
                    // centre.
                    if (Build.VERSION.SDK_INT <= 17) {
                        Glide.with(this)
                                .load(article.getArticleImgs())//要加载的图片
                                .placeholder(R.drawable.icon_my_station)// 设置加载中显示的默认图片
                                .into(contentImage);//图片最终要展示的地方
                    } else {
                        contentImage.setAdjustViewBounds(true);
                        Glide.with(this)
                                .load(article.getArticleImgs())
                                .placeholder(R.drawable.icon_my_station)
                                .crossFade()
                                .fitCenter()
                                .into(contentImage);
                    }
                }
            }
            //设置点赞
            if (article.getPraiseCount() == null) {
                tv_dynamic_zan.setText("0");
            } else {
                tv_dynamic_zan.setText(String.valueOf(article.getPraiseCount()));
            }

            // The article status field drives the like icon: "Y" is liked and "N" or null is not
            // liked. Any other value leaves the icon as it was.
            if (article.getArticleStatus() == null) {
                iv_dynamic_zan.setImageDrawable(activity.getResources().getDrawable(R.drawable.live_normal));
                tv_dynamic_zan.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
            } else if (article.getArticleStatus().equals("Y")) {
                iv_dynamic_zan.setImageDrawable(activity.getResources().getDrawable(R.drawable.live_passed));
                tv_dynamic_zan.setTextColor(getResources().getColor(R.color.tip_text_color));
            } else if (article.getArticleStatus().equals("N")) {
                iv_dynamic_zan.setImageDrawable(activity.getResources().getDrawable(R.drawable.live_normal));
                tv_dynamic_zan.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
            }

            //设置收藏
            if (article.getCollectCount() == null) {
                itemUserCollectNumberTv.setText("0");
            } else {
                itemUserCollectNumberTv.setText(String.valueOf(article.getCollectCount()));
            }

            if (article.getIsCollect() == null) {
                itemUserCollectIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect1_circle));
                itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
            } else if (article.getIsCollect().equals("Y")) {
                itemUserCollectIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect2_circle));
                itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.tip_text_color));
            } else if (article.getIsCollect().equals("N")) {
                itemUserCollectIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect1_circle));
                itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
            }

            //设置评论
            if (article.getReplyCount() == null) {
                // The comment header reads as a fixed prefix, then the reply count, then a fixed
                // suffix, with 0 standing in for a missing count. removeItem rebuilds the same
                // text after a deletion.
                commentCountText.setText(getString(R.string.reply_dynamic_head) + "0" + getString(R.string.reply_dynamic_head_tiao));
            } else {
                commentCountText.setText(getString(R.string.reply_dynamic_head) + article.getReplyCount() + getString(R.string.reply_dynamic_head_tiao));
            }

            //设置分享
            if (article.getShareCount() == null) {
                itemUserShareNumberTv.setText("0");
            } else {
                itemUserShareNumberTv.setText(String.valueOf(article.getShareCount()));
            }

            //所在地区与用户身份
            if (buildArea(article) != null) {
                areaText.setText(buildArea(article));
            }

            // Only the nodeManager and user types map to a badge. Any other type keeps whatever
            // badge was shown before.
            if (article.getUserType() != null) {
                Resources resource = getContext().getResources();
                if (article.getUserType().equals(Constant.UserType.nodeManager.name())) {
                    villageHeadImage.setImageDrawable(resource.getDrawable(R.drawable.villagehead_circle));
                } else if (article.getUserType().equals(Constant.UserType.user.name())) {
                    villageHeadImage.setImageDrawable(resource.getDrawable(R.drawable.villager_circle));
                }

            }


        }
    }

    @Override
    public void onArticlesLoaded(List<ArticleVo> dataList) {
        if (dataList == null) {
            return;
        }

        // If the adapter is missing, a bare one is created without headers or a load-more
        // listener. Otherwise the list given replaces the adapter's current data.
        if (adapter == null) {
            adapter = new DynamicRecyclerViewAdapter();
            adapter.setNewData(dataList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 点赞之后的改变
     */
    @Override
    public void onPraiseChanged(ArticleVo article) {
        // Mirrors onCollectChanged for likes, using the article status as the flag. For example,
        // "N" with 3 likes becomes "Y" with 4. Un-liking lowers the count only while it is above
        // zero.
        if (article == null || article.getArticleStatus() == null || article.getPraiseCount() == null) {
            return;
        }
        if (article.getArticleStatus().equals("N")) {
            article.setArticleStatus("Y");
            iv_dynamic_zan.setImageDrawable(getResources().getDrawable(R.drawable.live_passed));
            tv_dynamic_zan.setTextColor(getResources().getColor(R.color.tip_text_color));
            tv_dynamic_zan.setText(String.valueOf(article.getPraiseCount() + 1));
            article.setPraiseCount(article.getPraiseCount() + 1);
        } else if (article.getArticleStatus().equals("Y")) {
            article.setArticleStatus("N");
            if (article.getPraiseCount() > 0) {
                iv_dynamic_zan.setImageDrawable(getResources().getDrawable(R.drawable.live_normal));
                tv_dynamic_zan.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
                tv_dynamic_zan.setText(String.valueOf(article.getPraiseCount() - 1));
                article.setPraiseCount(article.getPraiseCount() - 1);
            }
        }

    }

    @Override
    public void showRefresh() {
        setRefreshingState(true);
    }

    @Override
    public void onMoreArticles(List<ArticleVo> dataList) {
        if (dataList == null) {
            return;
        }

        // Like onArticlesLoaded, the list given replaces the adapter data rather than being
        // appended to it.
        if (adapter == null) {
            adapter = new DynamicRecyclerViewAdapter();
            adapter.setNewData(dataList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
        }

    }
    public void openDynamicClassList() {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_TYPE", "from_dynamic_class");
        LoginNavigator.startLogin(activity, bundle);
    }

    @Override
    public void onLoadMoreEnd() {
        // Tells the adapter there are no more pages. Needs the adapter, which exists once initView
        // has completed.
        adapter.loadMoreEnd();
    }

    /**
     * 切换评论标题与排序标签的显示
     */
    @Override
    public void setCommentVisible(boolean isHot) {
        // Exactly one of the two labels is visible: the plain header text when isHot is true, and
        // the tappable sort label otherwise.
        headerText.setVisibility(isHot ? View.VISIBLE : View.GONE);
        hotNewText.setVisibility(isHot ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载排序评论，根据标签排序
     */
    public void loadCommentsSorted(boolean isLoadMore, boolean trackClick) {
        // This is used by the sort label's click. Unlike loadComments, it maps "最新评论" to new
        // comments and "最热评论" to hot ones, and any other label falls back to new comments with the
        // given flag.
        if (presenter == null || adapter == null) {
            return;
        }
        String hotNewLabel = hotNewText.getText().toString();
        if ("最新评论".equals(hotNewLabel)) {
            presenter.loadNewComments(isLoadMore, article.getId());
        } else if ("最热评论".equals(hotNewLabel)) {
            // The analytics event is sent only for a user tap on the hot label, not for loads
            // started from code.
            if (trackClick) {
                //友盟统计，点击最热评论
                AnalyticsUtils.onEvent(activity, getString(R.string.um_Square_Dynamic_commentary_click_event));
            }
            presenter.loadHotComments(isLoadMore, article.getId());
        } else {
            presenter.loadNewComments(isLoadMore, article.getId());
        }
    }

    @Override
    public void hideRefresh() {
        setRefreshingState(false);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    private CharSequence buildReplyText(ArticleVo curArticle, ArticleVo article) {
        SpannableStringBuilder builder;
        // With no reply target the comment text is shown as it is. Otherwise it is prefixed with
        // the reply marker and the target's name, and the name is coloured.
        if (TextUtils.isEmpty(article.getReplyShowName())) {
            builder = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.decode(article.getArticle()));
        } else {
            String replyName = article.getReplyShowName();
            replyName = TextUtils.isEmpty(replyName) ? "" : replyName;
            builder = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.decode(String.format("回复%s : %s", replyName, article.getArticle() == null ? "" : article.getArticle())));
            // The span starts at 2 to skip the two-character reply marker. For example, replyName
            // "Li" gives "回复Li : text" with characters 2 to 4 coloured. The indices are counted on
            // the formatted string, so they line up only while decoding keeps the leading
            // characters in place.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 2, replyName.length() + 2, 33);
        }
        return builder;
    }

    private CharSequence buildSubReplyText(ArticleVo curArticle, ArticleVo subArticleBean) {
        SpannableStringBuilder builder;
        // Sub-replies always lead with the author's name. A missing name becomes empty, which
        // keeps the span indices valid.
        if (TextUtils.isEmpty(subArticleBean.getReplyShowName())) {
            String showName = TextUtils.isEmpty(subArticleBean.getShowName()) ? "" : subArticleBean.getShowName();
            builder = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.decode(String.format("%s : %s", showName, subArticleBean.getArticle())));
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, showName.length(), 33);
        } else {
            String replyName = subArticleBean.getReplyShowName();
            replyName = TextUtils.isEmpty(replyName) ? "" : replyName;
            String showName = TextUtils.isEmpty(subArticleBean.getShowName()) ? "" : subArticleBean.getShowName();
            String source = String.format("%s回复%s : %s", showName, replyName, subArticleBean.getArticle() == null ? "" : subArticleBean.getArticle());
            builder = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.decode(source));
            //第一个"回复"之前
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, showName.length(), 33);
            // The second span skips the author name and the two-character reply marker. For
            // example, showName "Ann" and replyName "Bo" give "Ann回复Bo : x", with spans over 0 to
            // 3 and 5 to 7.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), showName.length() + 2, showName.length() + 2 + replyName.length(), 33);
        }
        return builder;
    }


    @org.greenrobot.eventbus.Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNotice(CommentPublishedEvent event) {
        // Only marks the need. The reload waits for onResume, so nothing is requested while the
        // screen is hidden.
        needRefresh = true;
    }

    @org.greenrobot.eventbus.Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public final void onRefreshSubCommentsList(OnRefreshSubCommentsEvent event) {
        // Redraws the rows only while the fragment is resumed and its list is bound. Events that
        // arrive at other times are dropped.
        if (mRecyclerView != null && isResumed()) {
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadArticle();
            loadComments(false);
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops both players. The row mark is cleared first and the rows are
        // redrawn, so no row keeps its playing animation.
        if (adapter != null && adapter.playingVoiceView != null && adapter.playingVoiceView.isPlaying()) {
            adapter.setPlayingPosition(-1);
            adapter.playingVoiceView.stopPlayback();
            adapter.notifyDataSetChanged();
        }
        if (voiceView != null && voiceView.isPlaying()) {
            voiceView.stopPlayback();
        }
    }

    protected void openPersonalInfo(String partyId) {
        Bundle bundle = new Bundle();
        bundle.putString("partyId", partyId);
        startActivity(PersonalInfoActivity.createIntent(activity, bundle));
    }

    protected void addHeaderViews() {
        // Each header is inflated against the content view for layout params but not attached. The
        // adapter attaches them as header views, in the order added at the end of this method.
        View header = LayoutInflater.from(activity).inflate(R.layout.header_dynamic_personal_information
                , (ViewGroup) activity.findViewById(android.R.id.content), false);
        headImage = header.findViewById(R.id.iv_header_dynamic_head_image);
        nameText = header.findViewById(R.id.tv_header_dynamic_name);
        timeText = header.findViewById(R.id.tv_header_dynamic_time);
        areaText = header.findViewById(R.id.item_user_area_tv);
        villageHeadImage = header.findViewById(R.id.iv_villagehead_dynamic);
        // Tapping the author block opens the profile for the current post's party id, which is
        // read at tap time so it follows updateArticle.
        header.findViewById(R.id.ll_header_dynamic_information).setOnClickListener(v -> openPersonalInfo(String.valueOf(article.getPartyId())));

        View contentHeader = LayoutInflater.from(activity).inflate(R.layout.header_dynamic_content
                , (ViewGroup) activity.findViewById(android.R.id.content), false);

        gridView = contentHeader.findViewById(R.id.gview_header_dynamic_content);
        gridView.setFocusable(false);
        contentImage = contentHeader.findViewById(R.id.iv_dynamic_header_content);
        contentText = contentHeader.findViewById(R.id.tv_dynamic_header_comment);
        voiceView = contentHeader.findViewById(R.id.vv_dynamic_voice);
        // The single image view opens zoom with a one-item list at position "0".
        contentImage.setOnClickListener(v -> {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(article.getArticleImgs());
            Bundle bundle = new Bundle();
            bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
            bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, imgs);
            ImageZoomActivity.start(activity, v, bundle);
        });
        voiceView.setOnClickListener(v -> {
            // A tap on the header voice first stops any comment voice and clears its row mark. It
            // then toggles the header player.
            if (adapter.playingVoiceView != null && adapter.playingVoiceView.isPlaying()) {
                adapter.setPlayingPosition(-1);
                adapter.playingVoiceView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
            if (voiceView.isPlaying()) {
                voiceView.stopPlayback();
            } else {
                voiceView.play();
            }
        });

        View headerBottom = LayoutInflater.from(activity).inflate(R.layout.header_dynamic_bottom
                , (ViewGroup) activity.findViewById(android.R.id.content), false);
        commentCountText = headerBottom.findViewById(R.id.tv_dynamic_header_comment_count);
        headerText = headerBottom.findViewById(R.id.tv_dynamic_header);
        hotNewText = headerBottom.findViewById(R.id.tv_dynamic_header_hotnew);
        //加载排序评论
        hotNewText.setOnClickListener(v -> loadCommentsSorted(false, true));


        // The adapter must already exist, which initAdapter guarantees by creating it before
        // calling this method. The three headers sit above every comment row and shift layout
        // positions by three.
        adapter.addHeaderView(header);
        adapter.addHeaderView(contentHeader);
        adapter.addHeaderView(headerBottom);
    }


    protected void initAdapter() {
        adapter = new DynamicRecyclerViewAdapter();
        addHeaderViews();
        // Load-more requests arrive through onLoadMoreRequested, which loads the next comment
        // page.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void addTouchListener() {
        mRecyclerView.addOnItemTouchListener(new DynamicTouchListener(this));
    }

    public void initRecyclerView() {
        // The touch listener is added before the adapter is set. The listener receives this
        // fragment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        addTouchListener();
        initAdapter();
    }

    @Override
    public void updateArticle(ArticleVo article1) {
        // Replaces the held post with the presenter's copy and rebinds the header views. Later
        // local count changes then apply to this new object.
        article = article1;
        bindArticle();
    }

    /**
     * 点击评论中的语音，播放或停止
     */
    public void onVoiceClick(BaseQuickAdapter quickAdapter, View view, int itemPosition) {
        // True when the shared voice player is busy but the header voice is not, which means a
        // comment voice is playing. It is read before the header is stopped.
        boolean listVoicePlaying = !voiceView.isPlaying() && VoicePlayerManager.getInstance().isPlaying();
        if (voiceView.isPlaying()) {
            voiceView.stopPlayback();
        }
        DynamicRecyclerViewAdapter dynamicAdapter = (DynamicRecyclerViewAdapter) quickAdapter;
        VoiceView clickedVoiceView = (VoiceView) view;
        // The tag holds the row's layout position, which convert sets. A tap on the row already
        // marked as playing either stops it, if a comment voice is playing, or starts it again
        // with a listener that clears the mark when playback ends.
        if (((Integer) clickedVoiceView.getTag(R.id.image_tag)).intValue() == dynamicAdapter.playingPosition) {
            if (listVoicePlaying) {
                dynamicAdapter.playingVoiceView.stopPlayback();
                dynamicAdapter.playingPosition = -1;
            } else {
                clickedVoiceView.playWithListener(player -> {
                    dynamicAdapter.playingPosition = -1;
                    dynamicAdapter.notifyDataSetChanged();
                });
                dynamicAdapter.playingPosition = itemPosition;
            }
        } else {
            // Tapping a different row moves the mark and stops the previous row's voice if one is
            // playing. It then plays the tapped view and remembers it as the current player.
            dynamicAdapter.playingPosition = itemPosition;
            if (dynamicAdapter.playingVoiceView != null && listVoicePlaying) {
                dynamicAdapter.playingVoiceView.stopPlayback();
            }
            clickedVoiceView.playWithListener(player -> {
                dynamicAdapter.playingPosition = -1;
                dynamicAdapter.notifyDataSetChanged();
            });
            dynamicAdapter.playingVoiceView = clickedVoiceView;
        }
    }

    @Override
    public void setPresenter(DynamicContract.Contract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPraiseUpdated(Integer replyCount, int position, String articleStatus) {
        // The row's like state and count are flipped locally through updatePraise. The whole list
        // is then redrawn.
        adapter.updatePraise(replyCount, position, articleStatus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeComment(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void shareArticle(WechatShareInfo info, ArticleVo circleBean) {
        // Sharing is skipped when the url, title or content is empty, or when the post has no id.
        if (TextUtils.isEmpty(info.getUrl()) || TextUtils.isEmpty(info.getTitle())
                || TextUtils.isEmpty(info.getContent())) {
            return;
        }
        if (circleBean == null || circleBean.getId() == null) {
            return;
        }
        UMImage image;
        // Without a title image, the share card uses the launcher icon.
        if (StringUtils.isEmpty((CharSequence) info.getTitieImg())) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, info.getTitieImg());
        }
        new ShareHelper().share(activity, info.getUrl(), info.getTitle(), info.getContent(), info.getContentPYQ(), image, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(activity, "分享成功");
                // The share is reported to the server only on success. updateShareCount then
                // raises the local count.
                presenter.reportShare(circleBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String result = throwable.getMessage();
                if (!StringUtils.isEmpty((CharSequence) result)) {
                    // Shows the part after the last full-width colon. For "x：failed" that is
                    // "failed". With no such colon, lastIndexOf gives -1, so the whole message is
                    // shown.
                    result = result.substring(result.lastIndexOf("：") + 1, result.length());
                    ToastUtils.show(activity, result);
                } else {
                    ToastUtils.show(activity, "分享失败");
                }
                if (throwable != null) {
                    LogUtils.log("throw", "throw:" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    @Override
    public void updateShareCount(ArticleVo article) {
        // Requires a count and a share flag to be present, although the flag's value is not read.
        // For example, a count of 7 shows as 8, and the article then holds 8.
        if (article == null || article.getShareCount() == null || article.getIsShare() == null) {
            return;
        }
        itemUserShareNumberTv.setText(String.valueOf(article.getShareCount() + 1));
        article.setShareCount(article.getShareCount() + 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The comment order comes from the sort label, as in a refresh.
        loadComments(true);
    }

    /**
     * 评论的Rv Adapetr
     */
    public class DynamicRecyclerViewAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

        /**
         * The comment row voice that last started playing. It is used to stop that voice when
         * another starts, on refresh, or on pause.
         */
        private VoiceView playingVoiceView;
        /**
         * Layout position of the comment row whose voice is playing, or -1 for none. convert reads
         * it to decide which row animates.
         */
        public int playingPosition = -1;

        DynamicRecyclerViewAdapter() {
            // Starts with no data. Rows come later through setNewData from the presenter
            // callbacks.
            super(R.layout.item_dynamic_recycler, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleVo item) {
            // The layout position counts the three header views. It is used as the voice tag so
            // onVoiceClick can match it against playingPosition.
            int position = helper.getLayoutPosition();
            if (TextUtils.isEmpty(item.getArticle())) {
                helper.setGone(R.id.tv_item_dynamic_content, false);
            } else {
                helper.setGone(R.id.tv_item_dynamic_content, true);
            }
            // The same reply text fills both the content view and the voice-only label. Only one
            // of them is visible for a comment that has voice and no text.
            CharSequence replyText = buildReplyText(article, item);
            //评论只有语音时显示 tv_only_voice
            if (TextUtils.isEmpty(item.getArticle()) && !StringUtils.isEmpty((CharSequence) item.getArticleAudio())) {
                helper.setGone(R.id.tv_only_voice, true)
                        .setText(R.id.tv_only_voice, replyText);
            } else {
                helper.setGone(R.id.tv_only_voice, false);
            }

            //绑定子回复
            bindReply(helper, item);
            // Registers the child views whose taps and long presses reach the adapter's item
            // listeners, including the like, author, menu, voice and sub-reply views.
            helper.setText(R.id.tv_item_dynamic_name, item.getShowName())
                    .setText(R.id.tv_item_dynamic_time, item.getDateTime())
                    .setText(R.id.tv_item_dynamic_content, replyText)
                    .setText(R.id.tv_item_dynamic_zan_n, "" + item.getPraiseCount())
                    .setText(R.id.tv_item_dynamic_zan_y, "" + item.getPraiseCount())
                    .addOnClickListener(R.id.tv_item_dynamic_zan_n)
                    .addOnClickListener(R.id.tv_item_dynamic_zan_y)
                    .addOnClickListener(R.id.ll_item_personal_information)
                    .addOnClickListener(R.id.tv_sub_reply_menu)
                    .addOnLongClickListener(R.id.tv_sub_reply_one)
                    .addOnLongClickListener(R.id.tv_sub_reply_both)
                    .addOnClickListener(R.id.vv_item_dynamic)
                    .addOnLongClickListener(R.id.tv_item_dynamic_content);

            if (!StringUtils.isEmpty((CharSequence) item.getHeadImg())) {
                ImageLoader.getInstance()
                        .loadImage(DynamicFragment.this, item.getHeadImg(),
                                R.drawable.mine_default_head_icon, helper.getView(R.id.iv_item_dynamic_head));
            } else {
                ImageLoader.getInstance().loadImage(DynamicFragment.this,
                        R.drawable.mine_default_head_icon,
                        helper.getView(R.id.iv_item_dynamic_head));
            }

            VoiceView voiceView = helper.getView(R.id.vv_item_dynamic);

            if (!StringUtils.isEmpty((CharSequence) item.getArticleAudio())) {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setAudio(item.getArticleAudio(), item.getArticleAudioLength());
                // A row animates only when a comment voice is playing, meaning the shared player
                // is busy while the header is silent, and the row is the marked one. Every other
                // bound row is forced to stop, so recycled views do not keep an old animation.
                if (!DynamicFragment.this.voiceView.isPlaying() && VoicePlayerManager.getInstance().isPlaying()) {
                    if (position != playingPosition) {
                        voiceView.stopAnimation();
                    } else {
                        voiceView.startAnimation();
                    }
                } else {
                    voiceView.stopAnimation();
                }
                voiceView.setTag(R.id.image_tag, position);
            } else {
                voiceView.setVisibility(View.GONE);
            }

            // Any status other than "N", including null, shows the liked variant.
            if ("N".equals(item.getArticleStatus())) {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.VISIBLE);
            }

            if (buildArea(item) != null) {
                helper.setText(R.id.item_user_area_tv, buildArea(item));
            }

            ImageView villageHead = helper.getView(R.id.iv_user_villagehead);
            if (TextUtils.isEmpty(item.getUserType())) {
                villageHead.setVisibility(View.GONE);
            } else {
                villageHead.setVisibility(View.VISIBLE);
                Resources resource = mContext.getResources();
                if (item.getUserType().equals(Constant.UserType.nodeManager.name())) {
                    villageHead.setImageDrawable(resource.getDrawable(R.drawable.villagehead_circle));
                } else if (item.getUserType().equals(Constant.UserType.user.name())) {
                    villageHead.setImageDrawable(resource.getDrawable(R.drawable.villager_circle));
                }

            }

        }

        private void bindReply(BaseViewHolder helper, ArticleVo item) {
            // Rows are expected to be ArticleBean instances, which carry the sub-reply list. Other
            // ArticleVo types would fail this cast.
            ArticleBean articleBean = (ArticleBean) item;
            // The reply count decides the layout. Zero or null hides the reply block, one shows
            // one sub-reply, and two or more show two. Above two, a menu line is added as well.
            if (item.getReplyCount() == null || item.getReplyCount() == 0) {
                helper.setGone(R.id.ll_item_reply, false);
                helper.setGone(R.id.tv_sub_reply_one, false);
                helper.setGone(R.id.tv_sub_reply_both, false);
                helper.setGone(R.id.tv_sub_reply_menu, false);
            } else if (item.getReplyCount() != null && item.getReplyCount() == 1) {
                helper.setGone(R.id.ll_item_reply, true);
                if (articleBean.getSubArticleVo() != null && !articleBean.getSubArticleVo().isEmpty()) {
                    bindSubReplies(helper, item, articleBean.getSubArticleVo(), R.id.tv_sub_reply_one, 0);
                }
                helper.setGone(R.id.tv_sub_reply_one, true);
                helper.setGone(R.id.tv_sub_reply_both, false);
                helper.setGone(R.id.tv_sub_reply_menu, false);
            } else if (item.getReplyCount() != null && item.getReplyCount() > 1) {
                helper.setGone(R.id.ll_item_reply, true);
                if (articleBean.getSubArticleVo() != null && !articleBean.getSubArticleVo().isEmpty()) {
                    bindSubReplies(helper, item, articleBean.getSubArticleVo(), R.id.tv_sub_reply_one, 0);
                    bindSubReplies(helper, item, articleBean.getSubArticleVo(), R.id.tv_sub_reply_both, 1);
                }
                helper.setGone(R.id.tv_sub_reply_one, true);
                helper.setGone(R.id.tv_sub_reply_both, true);
                if (item.getReplyCount() > 2) {
                    helper.setGone(R.id.tv_sub_reply_menu, true);
                    // For example, a count of 5 gives "共5条回复>>", coloured in full.
                    String replyCount = "" + item.getReplyCount();
                    String menuText = String.format("共%s条回复>>", replyCount);
                    SpannableStringBuilder menu = new SpannableStringBuilder(menuText);
                    menu.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, menuText.length(), 33);
                    helper.setText(R.id.tv_sub_reply_menu, menu);
                } else {
                    helper.setGone(R.id.tv_sub_reply_menu, false);
                }
            }
        }

        private void bindSubReplies(BaseViewHolder helper, ArticleVo item, List<ArticleBean> subArticleVo, int id, int position) {
            // Indexes beyond the list are skipped, so a count larger than the list leaves that
            // text view with its recycled content.
            if (subArticleVo.size() > position) {
                CharSequence replyText = buildSubReplyText(item, subArticleVo.get(position));
                if (replyText == null) {
                    helper.setGone(R.id.ll_item_reply, false);
                    LogUtils.error("昵称为null");
                    return;
                }
                TextView tvSubOne = helper.getView(id);
                tvSubOne.setText(replyText);
                // A sub-reply with audio gets an audio icon on the right. Otherwise the drawable
                // is cleared, because the view may be recycled from a row that had one.
                if (!TextUtils.isEmpty(subArticleVo.get(position).getArticleAudio())) {
                    Drawable rightDrawable = ContextCompat.getDrawable(DynamicFragment.this.getContext(), R.drawable.icon_audio);
                    tvSubOne.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                } else {
                    tvSubOne.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }

        void setPlayingPosition(int position) {
            playingPosition = position;
        }

        /**
         * @param position 删除的位置
         */
        void removeItem(int position) {
            // Here, position indexes the comment data, so header views are not counted. The
            // article's reply count drops by one and the count text shows it.
            getData().remove(position);
            notifyDataSetChanged();
            // The count is lowered and the header text rebuilt in the same format as bindArticle.
            // For example, 12 becomes 11, shown between the fixed prefix and suffix.
            if (article != null && article.getReplyCount() != null) {
                article.setReplyCount(article.getReplyCount() - 1);
                commentCountText.setText(getString(R.string.reply_dynamic_head) + String.valueOf(article.getReplyCount()) + getString(R.string.reply_dynamic_head_tiao));
            }
        }

        /**
         * The count passed in is taken as the current like count, and the flag as the state before
         * the tap. For example, "N" with 3 gives "Y" with 4, and "Y" with 3 gives "N" with 2.
         * Position indexes the data list.
         */
        void updatePraise(Integer replyCount, int position, String articleStatus) {
            //点赞数量的更新
            if (articleStatus.equals("N")) {
                mData.get(position).setArticleStatus("Y");
                mData.get(position).setPraiseCount(replyCount + 1);
            } else if (articleStatus.equals("Y")) {
                mData.get(position).setArticleStatus("N");
                mData.get(position).setPraiseCount(replyCount - 1);
            }
        }

        @Override
        public List<ArticleVo> getData() {
            return super.getData();
        }
    }

    /**
     * Feeds the post's image grid from the list built in bindArticle, which may hold the
     * four-image marker at index 2.
     */
    class ImageGridAdapter extends BaseAdapter {
        private List<String> images;

        ImageGridAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ImageViewHolder holder;
            // Standard holder reuse. The holder is stored in the view tag the first time the view
            // is inflated.
            if (view == null) {
                holder = new ImageViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.dynamic_gview_item, null);
                holder.image = view.findViewById(R.id.item_dynamic_gridview_image);
                view.setTag(holder);
            } else {
                holder = (ImageViewHolder) view.getTag();
            }
            // Visibility is reset before binding, because a recycled view may have been hidden as
            // the marker cell.
            view.setVisibility(View.VISIBLE);
            // Five items with the marker at index 2 means a four-image post. The marker cell is
            // hidden, and the real cells open zoom with the marker removed.
            if (images.size() == 5 && images.get(2).equals(FOUR_IMAGE_TAG)) {
                if (i == 2) {
                    view.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().loadImage(DynamicFragment.this, images.get(i), R.drawable.icon_my_station, holder.image);
                    final View finalView = view;
                    view.setOnClickListener(v -> {
                        //将标记移除
                        ArrayList<String> zoomImages = new ArrayList<>(images);
                        if (zoomImages.size() == 5) {
                            // Removing the marker from a copy gives the four real URLs in order,
                            // which is what the zoom screen receives; the grid keeps its list.
                            zoomImages.remove(2);
                        }
                        Bundle bundle = new Bundle();
                        // Indexes after the marker shift down by one to match the zoom list. For
                        // example, grid cell 3, which holds img2, opens zoom at position 2, and
                        // cells 0 and 1 keep their index.
                        if (i == 3 || i == 4) {
                            bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(i - 1));
                        } else {
                            bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(i));
                        }
                        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, zoomImages);
                        ImageZoomActivity.start(activity, finalView, bundle);
                    });
                }
            } else {
                ImageLoader.getInstance().loadImage(DynamicFragment.this, images.get(i), R.mipmap.ic_launcher, holder.image);
                view.setOnClickListener(view1 -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(i));
                    // The list built in bindArticle is an ArrayList, so the cast holds. The grid
                    // list is passed with the tapped index unchanged.
                    bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, (ArrayList<String>) images);
                    ImageZoomActivity.start(activity, view1, bundle);
                });
            }
            return view;
        }

        class ImageViewHolder {
            ImageView image;
        }
    }
}
