/*
 * Binds ArticleTipV2 reminder items into item_remind_list rows through BaseQuickAdapter.
 * getDefItemViewType maps each tip type string, ignoring case, to a comment, praise or follow view
 * type. convert fills the avatar, name, text or voice content, time, and the related article's
 * thumbnail or text, then sets reply visibility by that type. Voice playback state is shared
 * across rows through playingPosition and voiceView, and a finished playback redraws the whole
 * list. Clicks on reply, avatar and nickname go through the base adapter's child-click mechanism.
 */
package com.ixvavio.app.biz.chat.remind;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipV2;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * 提醒列表 adapter
 */
public class RemindListAdapter extends BaseQuickAdapter<ArticleTipV2, BaseViewHolder> {

    /**
     * Lifecycle owner passed to ImageLoader and Glide for every image request.
     */
    private Fragment fragment;
    public static final String TIP_TYPE_COMMENT = "COMMENT";
    public static final String TIP_TYPE_PRAISE = "PRAISE";
    public static final String TIP_TYPE_FOLLOW = "FOLLOW";
    /**
     * View type numbers returned by getDefItemViewType and tested in the switch at the end of
     * convert.
     */
    public static final int VIEW_TYPE_COMMENT = 1; // 消息类型为评论
    public static final int VIEW_TYPE_PRAISE = 2; // 消息类型为赞
    public static final int VIEW_TYPE_FOLLOW = 3; // 消息类型为关注
    private Context context;
    /**
     * Pixel value used as the top padding of the time and reply views when the text content is
     * visible. dimen23 serves the same role when the voice view is visible.
     */
    private float dimen13;
    private int screenWidth;
    private float dimen23;
    /**
     * Width used to ellipsize the comment: screen width minus dimen_180_dip. For example, a 1080
     * px screen with 180dip at 3x density (540 px) leaves 540 px.
     */
    private int textMaxWidth;
    /**
     * The VoiceView most recently started or bound as playing; its animation is stopped when
     * another row starts playback.
     */
    public VoiceView voiceView;
    /**
     * Adapter position of the row whose audio is playing, or -1 for none. Bound positions are
     * compared with it to choose whether to start or stop the animation.
     */
    public int playingPosition = -1;

    public RemindListAdapter(Context context, Fragment fragment) {
        super(R.layout.item_remind_list);
        this.context = context;
        this.fragment = fragment;
        dimen13 = this.context.getResources().getDimension(R.dimen.dimen_13_dip);
        dimen23 = this.context.getResources().getDimension(R.dimen.dimen_23_dip);
        screenWidth = ScreenUtils.getInstance(this.context).getScreenWidth();
        textMaxWidth = (int) (screenWidth - this.context.getResources().getDimension(R.dimen.dimen_180_dip));
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleTipV2 item) {
        if (item == null) return;
        // Captured at bind time and stored as the voice view's tag. The click listener reads the
        // tag, not this variable.
        final int position = helper.getAdapterPosition();

        //给用户头像设置数据
        ImageView iv_head = helper.getView(R.id.iv_head);
        String userHeadPic = item.getUserHeadImg();
        // With an empty avatar URL the default drawable is loaded directly; otherwise that
        // drawable serves as the placeholder.
        if (TextUtils.isEmpty(userHeadPic)) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, iv_head);
        } else {
            ImageLoader.getInstance().loadImage(fragment, userHeadPic, R.drawable.mine_default_head_icon, iv_head);
        }

        //给用户名设置数据
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        String showName = item.getShowName();
        if (TextUtils.isEmpty(showName)) {
            // With no display name, shows "xl" followed by the party id.
            tv_nick_name.setText("xl" + item.getPartyId());
        } else {
            tv_nick_name.setText(showName);
        }

        //给评论内容或语音设置数据
        TextView tv_content = helper.getView(R.id.tv_content);
        VoiceView voice_view = helper.getView(R.id.vv_voice);
        String comment = item.getContent();
        // Text content takes precedence; audio is only used when the text is empty.
        if (TextUtils.isEmpty(comment)) {
            String audio = item.getArticleAudio();
            int audioLength = item.getArticleAudioLength();
            if (!TextUtils.isEmpty(audio)) {
                // The position is kept on the view so the click handler knows which row was
                // tapped, even after the view is recycled.
                voice_view.setTag(R.id.image_tag, position);
                voice_view.setAudio(audio, audioLength);
                voice_view.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the text view's space in the layout.
                tv_content.setVisibility(View.INVISIBLE);
                // Only the row matching playingPosition animates while the player is playing.
                // Every other rebound row stops, so recycled views do not keep animating.
                if (VoicePlayerManager.getInstance().isPlaying()) {
                    if (position == playingPosition) {
                        voice_view.startAnimation();
                        voiceView = voice_view;
                    } else {
                        voice_view.stopAnimation();
                    }
                } else {
                    voice_view.stopAnimation();
                }
                voice_view.setOnClickListener((v1) -> {
                    int tag = (int) v1.getTag(R.id.image_tag);
                    // Tapping the playing row stops it and resets the position. Any other tap
                    // stops the previous row's animation, records this row and starts playback.
                    if (VoicePlayerManager.getInstance().isPlaying() && tag == playingPosition) {
                        voice_view.stopPlayback();
                        playingPosition = -1;
                    } else {
                        if (voiceView != null) {
                            voiceView.stopAnimation();
                        }
                        playingPosition = tag;
                        // On completion, the position is reset and the full list is redrawn, so
                        // every row rebinds with its animation stopped.
                        voice_view.playWithListener((v2) -> {
                            playingPosition = -1;
                            notifyDataSetChanged();
                        });
                        voiceView = voice_view;
                    }
                });
            }
        } else {
            // The comment is decoded, then formatted, then cut to textMaxWidth with an ellipsis at
            // the end.
            tv_content.setText(TextUtils.ellipsize(TextFormatUtils.format(TextFormatUtils.decode(comment)), tv_content.getPaint(), textMaxWidth, TextUtils.TruncateAt.END));
            tv_content.setVisibility(View.VISIBLE);
            voice_view.setVisibility(View.GONE);
        }

        //给评论时间设置数据
        TextView tv_time = helper.getView(R.id.tv_time);
        String date = item.getDateTime();
        if (!TextUtils.isEmpty(date)) {
            tv_time.setText(date);
        }

        //给回复按钮设置数据
        TextView tv_reply = helper.getView(R.id.tv_reply);

        //文章内容
        ArticleVo article = item.getArticleVo();
        TextView tv_subject_content = helper.getView(R.id.tv_subject_content);
        ImageView iv_subject_photo = helper.getView(R.id.iv_subject_photo);
        if (article != null) {
            String url = null;
            // Article images are preferred; the share image is used only when no article images
            // are set.
            if (TextUtils.isEmpty(article.getArticleImgs())) {
                url = article.getShareImg();
            } else {
                url = article.getArticleImgs();
            }
            if (!TextUtils.isEmpty(url)) {
                // Multiple URLs are separated by ';' and only the first is shown. For example,
                // "a.jpg;b.jpg" becomes "a.jpg".
                if (url.contains(";")) {
                    url = url.split(";")[0];
                }

                // On API 17 and below, the image loads without the crossFade and centerCrop
                // options.
                if (Build.VERSION.SDK_INT <= 17) {
                    Glide
                            .with(fragment)
                            .load(url)
                            .placeholder(R.drawable.icon_my_station)
                            .into(iv_subject_photo);
                } else {
                    Glide
                            .with(fragment)
                            .load(url)
                            .placeholder(R.drawable.icon_my_station)
                            .crossFade()
                            .centerCrop()
                            .into(iv_subject_photo);
                }
                iv_subject_photo.setVisibility(View.VISIBLE);
                tv_subject_content.setVisibility(View.GONE);
            } else {
                iv_subject_photo.setVisibility(View.GONE);

                String articleText;
                String type = article.getArticleType();

                if (!TextUtils.isEmpty(type)) {
                    // SUBJECT articles show their body. Other types prefer the title and fall back
                    // to the body. A missing type shows the body.
                    if ("SUBJECT".equalsIgnoreCase(type)) {
                        articleText = article.getArticle();
                    } else {
                        articleText = article.getTitle();
                        if (TextUtils.isEmpty(articleText)) {
                            articleText = article.getArticle();
                        }
                    }
                } else {
                    articleText = article.getArticle();
                }
                if (!TextUtils.isEmpty(articleText)) {
                    tv_subject_content.setText(TextFormatUtils.format(TextFormatUtils.decode(articleText)));
                    tv_subject_content.setVisibility(View.VISIBLE);
                } else {
                    String articleAudio = article.getArticleAudio();
                    int audioLength = article.getArticleAudioLength();
                    if (!TextUtils.isEmpty(articleAudio)) {
                        // When there is no text but there is audio, a length of 12 shows "12秒语音".
                        tv_subject_content.setText(audioLength + "秒语音");
                        tv_subject_content.setVisibility(View.VISIBLE);
                    } else {
                        tv_subject_content.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            tv_subject_content.setVisibility(View.GONE);
            iv_subject_photo.setVisibility(View.GONE);
            // Hidden here, but the switch below makes the reply view visible again for
            // comment-type rows.
            tv_reply.setVisibility(View.GONE);
        }

        // Text content gets dimen13 padding and voice gets dimen23. When neither is visible, the
        // padding is left unchanged.
        if (tv_content.getVisibility() == View.VISIBLE) {
            tv_time.setPadding(0, (int) dimen13, 0, 0);
            tv_reply.setPadding(0, (int) dimen13, 0, 0);
        } else if (voice_view.getVisibility() == View.VISIBLE) {
            tv_time.setPadding(0, (int) dimen23, 0, 0);
            tv_reply.setPadding(0, (int) dimen23, 0, 0);
        }

        // Runs after the article section, so follow rows hide the subject views even when an
        // article is present.
        switch (helper.getItemViewType()) {
            case VIEW_TYPE_COMMENT:
                tv_reply.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_PRAISE:
                tv_reply.setVisibility(View.GONE);
                break;
            case VIEW_TYPE_FOLLOW:
                tv_reply.setVisibility(View.GONE);
                tv_subject_content.setVisibility(View.GONE);
                iv_subject_photo.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // A null isAuth counts as not certified, and the badge is then hidden.
        if ((item.getIsAuth() != null) && item.getIsAuth()) {
            helper.setVisible(R.id.certification_iv, true);
        } else {
            helper.setGone(R.id.certification_iv, false);
        }


        // Registered on every bind, so reused views keep reporting clicks for these children.
        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_nick_name);

    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null item, or an empty or unrecognised tip type, falls back to the base default type.
        // That type matches no case in convert's switch, so reply visibility is then left as set
        // earlier.
        ArticleTipV2 item = getItem(position);
        if (item != null) {
            String tipType = item.getTipType();
            if (!TextUtils.isEmpty(tipType)) {
                if (TIP_TYPE_COMMENT.equalsIgnoreCase(tipType)) {
                    return VIEW_TYPE_COMMENT;
                } else if (TIP_TYPE_PRAISE.equalsIgnoreCase(tipType)) {
                    return VIEW_TYPE_PRAISE;
                } else if (TIP_TYPE_FOLLOW.equalsIgnoreCase(tipType)) {
                    return VIEW_TYPE_FOLLOW;
                }
            }
        }
        return super.getDefItemViewType(position);
    }

}
