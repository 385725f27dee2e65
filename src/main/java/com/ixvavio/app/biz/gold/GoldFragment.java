/*
 * Shows a daily walking reward screen that splits the day into four periods, each with its own
 * step count, exchange button and collected reward. Step counts arrive through sticky EventBus
 * StepEvents. Reward details, totals, leaderboard data, config and share content arrive through
 * the GoldContract.View2 callbacks implemented here, fed by the presenter given to setPresenter.
 * Each refresh goes through updateGoldLabels, which swaps a period's button for its reward label
 * once that reward is positive, and through updateButtonStates, which finds the current period
 * with DateUtils and sets text, clickability and background on all four buttons. initView
 * registers for events, draws defaults and starts the first queries, and onDestroy unregisters.
 */
package com.ixvavio.app.biz.gold;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.act.common.service.facade.model.ActStepTotal;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.gold.MyVault.MyVaultDialog;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.famtree.follow.FollowActivity;
import com.ixvavio.app.data.bean.pojo.StepEvent;
import com.ixvavio.app.data.goldBean.ActPlantShareDTO;
import com.ixvavio.app.data.goldBean.SysConfigVauleDTO;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.share.ShareResultListener;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.StepArcView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import text.span.util.SpanBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldFragment extends BaseFragment implements GoldContract.View2 {
    /**
     * Step count at or above which a period's badge icon is shown in updateStepViews; for example
     * 25000 steps shows it and 24999 hides it. It is public, static and mutable, so any change
     * applies to every instance.
     */
    public static int stepThreshold = 25000;

    private GoldContract.Presenter presenter;

    @BindView(R.id.step_arc_view)
    StepArcView mStepArcView;
    @BindView(R.id.tv_click_morning)
    TextView mTvClickMorning;
    @BindView(R.id.tv_gold_morning)
    TextView mTvGoldMorning;
    @BindView(R.id.tv_click_am)
    TextView mTvClickAm;
    @BindView(R.id.tv_gold_am)
    TextView mTvGoldAm;
    @BindView(R.id.tv_click_pm)
    TextView mTvClickPm;
    @BindView(R.id.tv_gold_pm)
    TextView mTvGoldPm;
    @BindView(R.id.tv_click_evening)
    TextView mTvClickEvening;
    @BindView(R.id.tv_gold_evening)
    TextView mTvGoldEvening;
    @BindView(R.id.tv_time_morning)
    TextView mTvTimeMorning;
    @BindView(R.id.tv_time_am)
    TextView mTvTimeAm;
    @BindView(R.id.tv_time_pm)
    TextView mTvTimePm;
    @BindView(R.id.tv_time_evening)
    TextView mTvTimeEvening;
    @BindView(R.id.tv_step_morning)
    TextView mTvStepMorning;
    @BindView(R.id.tv_step_pm)
    TextView mTvStepPm;
    @BindView(R.id.tv_step_am)
    TextView mTvStepAm;
    @BindView(R.id.tv_step_evening)
    TextView mTvStepEvening;
    @BindView(R.id.iv_step_morning)
    ImageView mIvStepMorning;
    @BindView(R.id.iv_step_pm)
    ImageView mIvStepPm;
    @BindView(R.id.iv_step_am)
    ImageView mIvStepAm;
    @BindView(R.id.iv_step_evening)
    ImageView mIvStepEvening;
    @BindView(R.id.tv_participate)
    TextView mTvParticipate;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_gold_tip)
    TextView mTvGoldTip;

    private final static String nativeSharePrefix = "NATIVE:SHARENEWS:";
    public static final String GOLD_COIN_TOTAL_KEY = "goidCoinTotal";     //爱心值
    public static final String APP_URL_SUFFIX = "?isApp=true"; //分享url后缀
    /**
     * Period tags passed to the presenter with loadRewards, and compared against ActStepDetailDTO
     * types and the period string given to onRewardReceived.
     */
    public static final String PERIOD_FIRST = "FIRST";
    public static final String PERIOD_SECOND = "SECOND";
    public static final String PERIOD_THIRD = "THIRD";
    public static final String PERIOD_FOURTH = "FOURTH";
    /**
     * Tag passed to loadRewards in place of a period when the leaderboard button is clicked.
     */
    public static final String DAREN_TYPE_KEY = "DAREN_TYPE";

    /**
     * The comparison with this threshold is strict: a period needs more than 1000 steps, so
     * exactly 1000 still shows the processing text.
     */
    private int exchangeThreshold = 1000; // 兑换步数阈值
    /**
     * Only showTotal fills this and resetView sets it back to 0. The vault click passes it on, so
     * it stays 0 until totals arrive.
     */
    private int goldCoins = 0; // 爱心值
    /**
     * Sum of the four period counts from the latest StepEvent. It is only used as the arc
     * progress.
     */
    private int totalStep = 0;
    private int morningStep = 0;
    private int amStep = 0;
    private int pmStep = 0;
    private int eveningStep = 0;
    /**
     * A value above 0 means the period's reward is collected, and that period shows its label
     * instead of its button. 0 means nothing has been collected yet.
     */
    private int morningReward = 0;
    private int amReward = 0;
    private int pmReward = 0;
    private int eveningReward = 0;

    /**
     * Draws the defaults. Labels and buttons are drawn from the current field values; they are not
     * cleared. Only goldCoins and the three summary texts are zeroed. A sticky event delivered
     * during registration in initView therefore already shows here.
     */
    private void resetView() {
        // 更新金币数量和按钮状态
        updateGoldLabels(morningReward, amReward, pmReward, eveningReward);
        updateButtonStates(morningStep, amStep, pmStep, eveningStep);
        // 默认数值
        goldCoins = 0;
        mTvParticipate.setText(getString(R.string.str_participate, "0"));
        mTvExchange.setText(getString(R.string.str_exchange, "0"));
        mTvGold.setText(getString(R.string.str_gold, "0"));
        // Fixed tip text with a default 5–30 range. showConfig later rebuilds it using the
        // configured bounds.
        SpanBuilder tip = new SpanBuilder("对应时间段达到").appendSpanned("1000", new StyleSpan(Typeface.BOLD))
                .append("步后，即可随机兑换\n")
                .appendSpanned("5~30g", new ForegroundColorSpan(getResources().getColor(R.color.daren_list_text_color)), new StyleSpan(Typeface.BOLD))
                .append("爱心值~");
        mTvGoldTip.setText(tip);
        // Sets both a bold typeface and fake bold on the paint, so the text still looks bold when
        // the font has no bold face.
        setBoldText(mTvTimeMorning);
        setBoldText(mTvTimeAm);
        setBoldText(mTvTimePm);
        setBoldText(mTvTimeEvening);
        setBoldText(mTvStepMorning);
        setBoldText(mTvStepAm);
        setBoldText(mTvStepPm);
        setBoldText(mTvStepEvening);
    }

    @Override
    public void showDarenList(List<ActStepDetailDTO> list) {
        DarenListDialog.newInstance(list).show(activity.getSupportFragmentManager(), "DarenListDialog");
    }

    @OnClick({R.id.rl_gold_back, R.id.tv_my_vault, R.id.tv_share_now, R.id.tv_click_evening,
            R.id.tv_click_morning, R.id.tv_click_pm, R.id.tv_click_am, R.id.tv_daren_list})
    public void onClick(View v) {
        // Drops repeated taps that come in quickly, so one tap cannot start two reward requests or
        // two screens.
        if (StringUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_gold_back:
                activity.finish();
                break;
            case R.id.tv_my_vault:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_stepbystepgold_vault_click_event));
                // Visitors are sent to login instead of the vault. The comparison ignores case
                // here, while initView uses a case-sensitive equals for the same check.
                if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(GOLD_COIN_TOTAL_KEY, goldCoins);
                    activity.startActivity(MyVaultDialog.createIntent(activity, bundle));
                }else{
                    LoginNavigator.startLogin(activity, null);
                }
                break;
            case R.id.tv_share_now:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_stepbystepgold_share_click_event));
                if (presenter != null)
                    presenter.queryContentShare();
                break;
            case R.id.tv_click_morning:
                if (presenter != null) {
                    // Every period button sends all four current step counts, and only the
                    // trailing tag differs. The tag tells the presenter which period is being
                    // exchanged.
                    presenter.loadRewards(morningStep, amStep, pmStep, eveningStep, PERIOD_FIRST);
                }
                break;
            case R.id.tv_click_am:
                if (presenter != null) {
                    presenter.loadRewards(morningStep, amStep, pmStep, eveningStep, PERIOD_SECOND);
                }
                break;
            case R.id.tv_click_pm:
                if (presenter != null) {
                    presenter.loadRewards(morningStep, amStep, pmStep, eveningStep, PERIOD_THIRD);
                }
                break;
            case R.id.tv_click_evening:
                if (presenter != null) {
                    presenter.loadRewards(morningStep, amStep, pmStep, eveningStep, PERIOD_FOURTH);
                }
                break;
            case R.id.tv_daren_list:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_stepbystepgold_listoftalent_click_event));
                if (presenter != null) {
                    // The leaderboard also goes through loadRewards, using DAREN_TYPE_KEY as the
                    // tag. The list comes back through showDarenList.
                    presenter.loadRewards(morningStep, amStep, pmStep, eveningStep, DAREN_TYPE_KEY);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the fragment stops getting StepEvents once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The subscription is sticky, so the most recent StepEvent is delivered as soon as the
     * fragment registers, not only on later posts. MAIN mode keeps the view updates on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUI(StepEvent stepEvent) {
        LogUtils.log((Object) "updateUI");
        if (stepEvent != null) {
            // 获取各时间段的步数
            this.morningStep = stepEvent.getMorning_step();
            this.amStep = stepEvent.getAm_step();
            this.pmStep = stepEvent.getPm_step();
            this.eveningStep = stepEvent.getEvening_step();
            // Example: counts of 1200, 3000, 0 and 0 give a total of 4200, drawn against a fixed
            // arc maximum of 100000.
            this.totalStep = this.morningStep + this.amStep + this.pmStep + this.eveningStep;
            // 更新进度
            mStepArcView.updateProgress(100000, this.totalStep);
            // Only button states are redrawn here. The reward labels stay as they were, because a
            // step change does not change a collected reward.
            updateButtonStates(this.morningStep, this.amStep, this.pmStep, this.eveningStep);
        }
    }

    @Override
    public void onStepDetailsLoaded(List<ActStepDetailDTO> list) {
        // Each entry is matched to a period by type. Entries with a null reward are skipped and
        // keep the previous value, unknown types are ignored, and a later entry for the same type
        // overwrites an earlier one.
        for (ActStepDetailDTO detail : list) {
            if (detail.getType().equals(PERIOD_FIRST) && detail.getGoldReward() != null)
                this.morningReward = detail.getGoldReward();
            else if (detail.getType().equals(PERIOD_SECOND) && detail.getGoldReward() != null)
                this.amReward = detail.getGoldReward();
            else if (detail.getType().equals(PERIOD_THIRD) && detail.getGoldReward() != null)
                this.pmReward = detail.getGoldReward();
            else if (detail.getType().equals(PERIOD_FOURTH) && detail.getGoldReward() != null)
                this.eveningReward = detail.getGoldReward();
        }
        // 更新金币数量和按钮状态
        updateGoldLabels(morningReward, amReward, pmReward, eveningReward);
        // Redraws both labels and buttons, because a newly loaded reward hides that period's
        // button.
        updateButtonStates(morningStep, amStep, pmStep, eveningStep);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Draws the arc from totalStep, which is still 0 unless a StepEvent has already been
        // received, before registering for events.
        mStepArcView.updateProgress(100000, this.totalStep);
        // With the main-thread mode, registering can deliver a sticky event at once. The step
        // fields are then already filled when resetView runs on the next line.
        EventBus.getDefault().register(this);
        resetView();
        if (presenter != null) {
            // Initial call with an empty tag, so no period or leaderboard is named.
            presenter.loadRewards(morningStep, amStep, pmStep, eveningStep, "");
            presenter.queryStepDetails();
            // Totals are requested only for users who are not visitors. Visitors keep the zeros
            // set by resetView.
            if (!UserManager.getInstance().getUserType().equals(Constant.UserType.visitor.name()))
                presenter.queryStepTotail();
        }
    }

    @Override
    public void setPresenter(GoldContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void setBoldText(TextView view) {
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.getPaint().setFakeBoldText(true);
    }

    /**
     * inviterId is not read. The other arguments go into the bundle that CirclePublishActivity
     * receives.
     */
    private void openCirclePublish(String inviterId, String title, String url, String imgUrl) {
        if (activity == null) return;
        // The origin name is reset before the url and title checks, so the reset happens even when
        // nothing is opened.
        UserManager.getInstance().setOrginName("");
        if (TextUtils.isEmpty(url)) return;
        if (TextUtils.isEmpty(title)) return;
        Bundle bundle = new Bundle();
        bundle.putString("orginId", "0");
        bundle.putString("SHAREIMAGE", imgUrl);
        bundle.putString("SHARETITLE", title);
        bundle.putInt("CircleTypeExtras", 130);
        bundle.putString("SHAREURL", url);
        startActivity(CirclePublishActivity.newIntent(activity, bundle));
    }


    @Override
    public void onRewardReceived(int reward, String period) {
        // The toast comes first and does not depend on the period, so an unknown period still
        // shows it.
        ToastUtils.showReward(activity, activity.getResources().getDrawable(R.drawable.img_love), "步行奖励", "+" + reward + "爱心值");
        // An unmatched period changes no field, and the redraw below then shows the same labels
        // again.
        if (period.equals(PERIOD_FIRST))
            this.morningReward = reward;
        else if (period.equals(PERIOD_SECOND))
            this.amReward = reward;
        else if (period.equals(PERIOD_THIRD))
            this.pmReward = reward;
        else if (period.equals(PERIOD_FOURTH))
            this.eveningReward = reward;
        updateGoldLabels(morningReward, amReward, pmReward, eveningReward);
        // Totals are queried again after an exchange, so the summary and goldCoins show the new
        // balance.
        if (presenter != null) presenter.queryStepTotail();
    }

    @Override
    public void showToast(String message) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(message)) return;
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void showTotal(ActStepTotal total) {
        // Kept for the vault click. The step texts below are redrawn from the current step fields,
        // in the same format as updateStepViews.
        goldCoins = total.getGoldCoins();
        mTvParticipate.setText(getString(R.string.str_participate, String.valueOf(total.getDays())));
        mTvExchange.setText(getString(R.string.str_exchange, String.valueOf(total.getConversions())));
        mTvGold.setText(getString(R.string.str_gold, String.valueOf(total.getGoldCoins())));
        mTvStepMorning.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(morningStep)))));
        mTvStepAm.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(amStep)))));
        mTvStepPm.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(pmStep)))));
        mTvStepEvening.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(eveningStep)))));
    }

    // 更新金币数量
    private void updateGoldLabels(int morningReward, int amReward, int pmReward, int eveningReward) {
        // 早间金币
        this.mTvClickMorning.setVisibility(morningReward > 0 ? View.GONE : View.VISIBLE);
        // Each period follows one rule: a reward above 0 hides the button and shows the label, and
        // 0 or less shows the button and hides the label. The label text is always set, even when
        // it is hidden.
        this.mTvGoldMorning.setVisibility(morningReward > 0 ? View.VISIBLE : View.GONE);
        this.mTvGoldMorning.setText("+" + getString(R.string.str_gold_number, morningReward));

        // 上午金币
        this.mTvClickAm.setVisibility(amReward > 0 ? View.GONE : View.VISIBLE);
        this.mTvGoldAm.setVisibility(amReward > 0 ? View.VISIBLE : View.GONE);
        this.mTvGoldAm.setText("+" + getString(R.string.str_gold_number, amReward));

        // 下午金币
        this.mTvClickPm.setVisibility(pmReward > 0 ? View.GONE : View.VISIBLE);
        this.mTvGoldPm.setVisibility(pmReward > 0 ? View.VISIBLE : View.GONE);
        this.mTvGoldPm.setText("+" + getString(R.string.str_gold_number, pmReward));

        // 晚间金币
        this.mTvClickEvening.setVisibility(eveningReward > 0 ? View.GONE : View.VISIBLE);
        this.mTvGoldEvening.setVisibility(eveningReward > 0 ? View.VISIBLE : View.GONE);
        this.mTvGoldEvening.setText("+" + getString(R.string.str_gold_number, eveningReward));
    }

    // 更新按钮状态
    private void updateButtonStates(int morningStep, int amStep, int pmStep, int eveningStep) {
        // Exactly one of the four flags is true, chosen by the current period. If DateUtils
        // returns none of the four constants, the buttons are not touched.
        String currentPeriod = DateUtils.currentPeriod();
        if (currentPeriod.equals(DateUtils.FIRST_PERIOD)) {
            updateStepViews(morningStep, amStep, pmStep, eveningStep, true, false, false, false);
        } else if (currentPeriod.equals(DateUtils.SECOND_PERIOD)) {
            updateStepViews(morningStep, amStep, pmStep, eveningStep, false, true, false, false);
        } else if (currentPeriod.equals(DateUtils.THIRD_PERIOD)) {
            updateStepViews(morningStep, amStep, pmStep, eveningStep, false, false, true, false);
        } else if (currentPeriod.equals(DateUtils.FOURTH_PERIOD)) {
            updateStepViews(morningStep, amStep, pmStep, eveningStep, false, false, false, true);
        }
    }

    /**
     * Both checks are repeated here, and text is also checked after display conversion. Any call
     * with no usable url, text or title returns without showing the share panel.
     */
    private void shareContent(String title, String text, String urlWeiBo, String urlWeChat, String urlCircle, String imageUrl) {
        String[] xlShareType = {"XLWeibo", "XLFriend"};
        String[] umShareType = {"WechatSession", "WechatTimeLine", "QQ", "Qzone"};
        //如果三个url都为空则不分享
        if (TextUtils.isEmpty(urlWeiBo) && TextUtils.isEmpty(urlWeChat) && TextUtils.isEmpty(urlCircle))
            return;
        //text不能为空
        if (TextUtils.isEmpty(StringUtils.toDisplayText(text))) return;
        //title不能为空
        if (TextUtils.isEmpty(title)) return;

        ShareHelper helper = new ShareHelper();
        UMImage image;
        // An empty image url falls back to the bundled share drawable.
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, R.drawable.bubu_share);
        } else {
            image = new UMImage(activity, imageUrl);
        }
        helper.share(1, xlShareType, umShareType, activity, urlWeiBo, urlWeChat, urlCircle, title, text, image, new ShareResultListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only the two platform cases are tracked in analytics. The others fall through to
                // default without an event.
                switch (share_media) {
                    case WEIXIN:
                        AnalyticsUtils.onEvent(activity, getString(R.string.um_stepbystepgold_share_wechat_click_event));
                        break;
                    case WEIXIN_CIRCLE:
                        AnalyticsUtils.onEvent(activity, getString(R.string.um_stepbystepgold_share_wechatpyq_click_event));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onResult(final SHARE_MEDIA share_media) {
                ToastUtils.show(XLApplication.getInstance(), "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The helper's error message is shown if there is one, otherwise a generic failure
                // text.
                String msg = new ShareHelper().getErrorMessage(share_media,throwable);
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.show(XLApplication.getInstance(), msg);
                else
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }

            @Override
            public void onPlatformClick(SnsPlatform platform) {
               // Visitors are sent to login, and the platform branches below are skipped.
               if(UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())){
                   LoginNavigator.startLogin(activity,null);
                   return;
               }
                // Platforms are matched by their keyword text. Keywords that match neither branch
                // do nothing here.
                if (platform.mKeyword.equals("乡邻微博")) {
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_stepbystepgold_share_xianglinweibo_click_event));
                    // The app suffix is added only to a non-empty url. An empty url stays empty,
                    // and openCirclePublish then returns early.
                    openCirclePublish("0", title, TextUtils.isEmpty(urlWeiBo) ? urlWeiBo : urlWeiBo + GoldFragment.APP_URL_SUFFIX, imageUrl);
                } else if (platform.mKeyword.equals("乡邻")) {
                    // This branch passes the weibo url without the app suffix, together with the
                    // title, text and image url, to FollowActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("where_from", "form_gold");
                    bundle.putString("share_title", title);
                    bundle.putString("share_content", text);
                    bundle.putString("share_url", urlWeiBo);
                    bundle.putString("share_imgurl", imageUrl);

                    startActivity(FollowActivity.newIntent(activity, bundle));
                }
            }
        });
    }

    @Override
    public void onPlantShare(ActPlantShareDTO dto) {
        //title不能为空
        if (TextUtils.isEmpty(dto.getTitle())) return;

        //如果三个url都为空则不分享
        if (TextUtils.isEmpty(dto.getUrlQQ()) && TextUtils.isEmpty(dto.getUrlWB()) && TextUtils.isEmpty(dto.getUrlWX()))
            return;

        //text不能为空
        if (TextUtils.isEmpty(dto.getContent())) return;

        // Arguments are passed in the same order that shareContent declares its parameters: title,
        // content, then the three urls and the image.
        shareContent(dto.getTitle(), dto.getContent(), dto.getUrlWB(), dto.getUrlQQ(), dto.getUrlWX(), dto.getImage());
    }

    @Override
    public void showConfig(SysConfigVauleDTO dto) {
        // Same tip as in resetView, with the 5~30 range replaced by the configured least and most
        // values.
        SpanBuilder tip = new SpanBuilder("对应时间段达到").appendSpanned("1000", new StyleSpan(Typeface.BOLD))
                .append("步后，即可随机兑换\n")
                .appendSpanned(dto.getLeast() + "~" + dto.getMost() + "g", new ForegroundColorSpan(getResources().getColor(R.color.daren_list_text_color)), new StyleSpan(Typeface.BOLD))
                .append("爱心值~");
        mTvGoldTip.setText(tip);
    }

    /**
     * The four flags decide the button texts. Traced cases: when the first period is active, the
     * other three show about-to-start. When the second is active, morning shows obsolete and the
     * later two show about-to-start. When the third is active, the first two show obsolete and
     * evening shows about-to-start. When the fourth is active, the first three show obsolete.
     */
    private void updateStepViews(int morningStep, int amStep, int pmStep, int eveningStep, boolean morningActive, boolean amActive, boolean pmActive, boolean eveningActive) {
        // 更新步数显示
        mTvStepMorning.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(morningStep)))));
        mTvStepAm.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(amStep)))));
        mTvStepPm.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(pmStep)))));
        mTvStepEvening.setText(Html.fromHtml(getString(R.string.str_gold_step_green, String.valueOf(Math.abs(eveningStep)))));

        // 更新图标显示
        mIvStepMorning.setVisibility(morningStep >= stepThreshold ? View.VISIBLE : View.GONE);
        mIvStepAm.setVisibility(amStep >= stepThreshold ? View.VISIBLE : View.GONE);
        mIvStepPm.setVisibility(pmStep >= stepThreshold ? View.VISIBLE : View.GONE);
        mIvStepEvening.setVisibility(eveningStep >= stepThreshold ? View.VISIBLE : View.GONE);

        // 更新按钮状态
        if (morningActive) {
            // The active period can be clicked only above exchangeThreshold. For example, 1001
            // steps shows exchange, and 1000 shows processing and cannot be clicked.
            if (morningStep > exchangeThreshold) {
                mTvClickMorning.setText(getString(R.string.str_gold_exchange));
                mTvClickMorning.setClickable(true);
            } else {
                mTvClickMorning.setText(getString(R.string.str_gold_processing));
                mTvClickMorning.setClickable(false);
            }
        } else {
            mTvClickMorning.setClickable(false);
            mTvClickMorning.setText(getString(R.string.str_gold_obsolete));
        }

        if (amActive) {
            if (amStep > exchangeThreshold) {
                mTvClickAm.setText(getString(R.string.str_gold_exchange));
                mTvClickAm.setClickable(true);
            } else {
                mTvClickAm.setText(getString(R.string.str_gold_processing));
                mTvClickAm.setClickable(false);
            }
        } else {
            mTvClickAm.setClickable(false);
            // An inactive second period is upcoming only while the first is active. In any other
            // period it has already passed.
            if (morningActive)
                mTvClickAm.setText(getString(R.string.str_gold_about_start));
            else
                mTvClickAm.setText(getString(R.string.str_gold_obsolete));
        }

        if (pmActive) {
            if (pmStep > exchangeThreshold) {
                mTvClickPm.setText(getString(R.string.str_gold_exchange));
                mTvClickPm.setClickable(true);
            } else {
                mTvClickPm.setText(getString(R.string.str_gold_processing));
                mTvClickPm.setClickable(false);
            }
        } else {
            mTvClickPm.setClickable(false);
            // An inactive third period has passed only while the fourth is active. While the first
            // or second is active it is upcoming.
            if (eveningActive)
                mTvClickPm.setText(getString(R.string.str_gold_obsolete));
            else
                mTvClickPm.setText(getString(R.string.str_gold_about_start));
        }

        if (eveningActive) {
            if (eveningStep > exchangeThreshold) {
                mTvClickEvening.setText(getString(R.string.str_gold_exchange));
                mTvClickEvening.setClickable(true);
            } else {
                mTvClickEvening.setText(getString(R.string.str_gold_processing));
                mTvClickEvening.setClickable(false);
            }
        } else {
            mTvClickEvening.setClickable(false);
            // An inactive evening is always treated as upcoming, since it is the last period.
            mTvClickEvening.setText(getString(R.string.str_gold_about_start));
        }

        // 设置按钮背景
        mTvClickMorning.setBackground(morningActive ? getResources().getDrawable(R.drawable.shape_green_corner) : getResources().getDrawable(R.drawable.shape_gray_corner));
        mTvClickAm.setBackground(amActive ? getResources().getDrawable(R.drawable.shape_green_corner) : getResources().getDrawable(R.drawable.shape_gray_corner));
        mTvClickPm.setBackground(pmActive ? getResources().getDrawable(R.drawable.shape_green_corner) : getResources().getDrawable(R.drawable.shape_gray_corner));
        mTvClickEvening.setBackground(eveningActive ? getResources().getDrawable(R.drawable.shape_green_corner) : getResources().getDrawable(R.drawable.shape_gray_corner));
    }
}
