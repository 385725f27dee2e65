/*
 * Binds each ArticleVo to one list row: avatar, name, time, text folded to seven lines, an
 * optional voice clip, one image or a grid of images, counts, like and collect states, a user-type
 * badge and a joined area string. Taps are not handled here; convert registers child view ids with
 * BaseQuickAdapter for the owner's child-click listener. playingPosition and playingVoiceView are
 * public so other code can set them. convert reads them to restart or stop the voice animation on
 * recycled rows. Multi-image posts get an inner ImageGridAdapter whose cells open
 * ImageZoomActivity.
 */
package com.ixvavio.app.biz.circle.mydynamic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.NoSlideGridView;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态列表
 */
public class MyDynamicAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {
    /**
     * Used for resources, for inflating grid cells and for starting ImageZoomActivity.
     */
    private Context context;
    /**
     * Image loads through Glide and ImageLoader are tied to this fragment.
     */
    private Fragment fragment;

    /**
     * convert sets this to whichever recycled VoiceView currently shows the row at playingPosition
     * while audio plays.
     */
    public VoiceView playingVoiceView;
    /**
     * Layout position of the row whose clip is playing. -1 matches no row, so no animation is
     * restarted.
     */
    public int playingPosition = -1;
    /**
     * Text longer than this many lines is cut to it, and the "more" view is shown.
     */
    private static final int MAX_COLLAPSED_LINES = 7;// 默认最多显示7行

    /**
     * Passes the row layout and no initial data to BaseQuickAdapter.
     */
    public MyDynamicAdapter(Context context, Fragment fragment) {
        super(R.layout.mydynamic_item_layout, null);
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Only delegates to BaseQuickAdapter.
     */
    @Override
    public List<ArticleVo> getData() {
        return super.getData();
    }

    /**
     * Blocks set their views in both branches because row views are recycled; skipping a branch
     * would leave the previous item's value showing. A null item leaves the row untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ArticleVo item) {
        if (null == item) {
            return;
        }
        //////////////////////// 发布头像 ////////////////////////
        final ImageView headIv = helper.getView(R.id.item_user_head_picture_iv);
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoader.getInstance().loadImage(fragment, item.getHeadImg(), R.drawable.mine_default_head_icon, headIv);
        } else {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, headIv);
        }

        //////////////////////// 发布者 ////////////////////////
        if (TextUtils.isEmpty(item.getShowName())) {
            // Falls back to "xl" plus the party id, so id 42 shows "xl42".
            helper.setText(R.id.item_user_nick_tv, "xl" + item.getPartyId());
        } else {
            helper.setText(R.id.item_user_nick_tv, item.getShowName());
        }

        //////////////////////// 爆 ////////////////////////
        helper.getView(R.id.item_user_hot_iv).setVisibility(View.GONE);

        //////////////////////// 时间 ////////////////////////
        if (TextUtils.isEmpty(item.getDateTime())) {
            // Cleared explicitly so a recycled row does not keep the old time.
            helper.setText(R.id.item_user_time_tv, "");
        } else {
            helper.setText(R.id.item_user_time_tv, item.getDateTime());
        }

        //////////////////////// 发布文字 ////////////////////////
        final TextView contentView;
        if (TextUtils.isEmpty(item.getArticle())) {
            helper.getView(R.id.item_user_content_text_tv).setVisibility(View.GONE);
            helper.getView(R.id.item_user_content_text_more_tv).setVisibility(View.GONE);
        } else {
            contentView = helper.getView(R.id.item_user_content_text_tv);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(TextFormatUtils.format(TextFormatUtils.decode(item.getArticle())));
            // Resets the cap to 12 on every bind, so a seven-line cut from an earlier item does
            // not carry over before measuring.
            contentView.setMaxLines(12);
            final TextView moreView = helper.getView(R.id.item_user_content_text_more_tv);
            // The line count is only known after layout, so the decision waits for the next
            // pre-draw.
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the check runs once per bind, not on every frame. For
                    // example, a post laid out in 9 lines shows the more view and is cut to 7; a
                    // post of 5 lines hides it.
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    //重新计算contentView的行数，如果行数大于最大显示行数，就显示更多视图，且设置contentView的maxLines为最大显示行数
                    if (contentView.getLineCount() > MAX_COLLAPSED_LINES) {
                        moreView.setVisibility(View.VISIBLE);
                        contentView.setMaxLines(MAX_COLLAPSED_LINES);
                    } else {
                        moreView.setVisibility(View.GONE);
                    }

                    // Returning false cancels this draw pass, so the view is drawn again with the
                    // new maxLines.
                    return false;
                }
            });
        }

        //////////////////////// 发布音频 ////////////////////////
        VoiceView voiceView = helper.getView(R.id.voice_vv);
        // Needs both the audio address and its length; if either is missing, the player is hidden.
        if (!TextUtils.isEmpty(item.getArticleAudio()) && item.getArticleAudioLength() != null) {
            voiceView.setVisibility(View.VISIBLE);
            final int selectPosition = helper.getLayoutPosition();
            // Keeps the row position on the view under R.id.image_tag so it can be read back from
            // the view.
            voiceView.setTag(R.id.image_tag, selectPosition);
            voiceView.setAudio(item.getArticleAudio(), item.getArticleAudioLength());
            // Only the row at playingPosition animates, and only while the player is playing. Any
            // other item bound into a recycled view is stopped, so the animation does not follow
            // the view.
            if (VoicePlayerManager.getInstance().isPlaying()) {
                if (selectPosition == playingPosition) {
                    voiceView.startAnimation();
                    playingVoiceView = voiceView;
                } else {
                    voiceView.stopAnimation();
                }
            } else {
                voiceView.stopAnimation();
            }
        } else {
            voiceView.setVisibility(View.GONE);
        }

        //////////////////////// 图片 ////////////////////////
        if (!TextUtils.isEmpty(item.getArticleImgs())) {
            helper.getView(R.id.item_user_content_image_rl).setVisibility(View.VISIBLE);
            ImageView iv = helper.getView(R.id.item_user_content_image_iv);
            GridView gridView = (NoSlideGridView) helper.getView(R.id.item_user_content_image_gv);
            gridView.setFocusable(false);
            iv.setFocusable(false);
            // A ";" means several addresses, so "a.jpg;b.jpg" gives a grid of two. String.split
            // drops trailing empty strings, so "a.jpg;" gives a grid with one cell.
            if (item.getArticleImgs().contains(";")) {
                String[] imageArray = item.getArticleImgs().split(";");
                iv.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                //将item.getArticleImgs()所有图片地址传给ImageGridAdapter
                List<String> list = new ArrayList<>();
                for (int i = 0; i < imageArray.length; i++) {
                    list.add(imageArray[i]);
                }
                // A new grid adapter is built on every bind from this row's list.
                ImageGridAdapter adapter = new ImageGridAdapter(list);
                gridView.setAdapter(adapter);

            } else {
                iv.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                // On API 17 and below, the single image loads without adjustViewBounds, cross-fade
                // or fitCenter.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Glide.with(this.fragment).load(item.getArticleImgs())
                            .placeholder(R.drawable.icon_my_station).into(iv);
                } else {
                    iv.setAdjustViewBounds(true);
                    Glide.with(this.fragment).load(item.getArticleImgs()).placeholder(R.drawable.icon_my_station)
                            .crossFade().fitCenter().into(iv);
                }
            }
        } else {
            helper.getView(R.id.item_user_content_image_rl).setVisibility(View.GONE);
        }

        //////////////////////// 点赞数 ////////////////////////
        if (item.getPraiseCount() == null) {
            // A null count shows "0"; otherwise the boxed number becomes text by concatenation.
            // The comment, collect and share counts below follow the same rule.
            helper.setText(R.id.item_user_live_number_tv, "0");
        } else {
            helper.setText(R.id.item_user_live_number_tv, item.getPraiseCount() + "");
        }

        //////////////////////// 是否点赞 ////////////////////////
        ImageView isLiveIv = helper.getView(R.id.item_user_live_iv);
        TextView isLikeTv = helper.getView(R.id.item_user_live_number_tv);
        // Only the exact value "Y" marks the post as liked. Null, empty or any other value shows
        // the normal icon and color.
        if (!TextUtils.isEmpty(item.getArticleStatus())) {
            if (item.getArticleStatus().equals("Y")) {
                isLiveIv.setImageDrawable(context.getResources().getDrawable(R.drawable.live_passed));
                isLikeTv.setTextColor(context.getResources().getColor(R.color.tip_text_color));
            } else {
                isLiveIv.setImageDrawable(context.getResources().getDrawable(R.drawable.live_normal));
                isLikeTv.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
            }
        } else {
            isLiveIv.setImageDrawable(context.getResources().getDrawable(R.drawable.live_normal));
            isLikeTv.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
        }

        //////////////////////// 评论数 ////////////////////////
        if (item.getReplyCount() == null) {
            helper.setText(R.id.item_user_comment_number_tv, "0");
        } else {
            helper.setText(R.id.item_user_comment_number_tv, item.getReplyCount() + "");
        }

        //////////////////////// 收藏数 ////////////////////////
        if (item.getCollectCount() == null) {
            helper.setText(R.id.item_user_collect_number_tv, "0");
        } else {
            helper.setText(R.id.item_user_collect_number_tv, item.getCollectCount() + "");
        }
        //////////////////////// 是否收藏 ////////////////////////
        ImageView isCollectIv = helper.getView(R.id.item_user_collect_iv);
        TextView collectNumberTv = helper.getView(R.id.item_user_collect_number_tv);
        // Same rule as the like state: only "Y" counts as collected.
        if (!TextUtils.isEmpty(item.getIsCollect())) {
            if (item.getIsCollect().equals("Y")) {
                isCollectIv.setImageDrawable(context.getResources().getDrawable(R.drawable.collect2_circle));
                collectNumberTv.setTextColor(context.getResources().getColor(R.color.tip_text_color));
            } else {
                isCollectIv.setImageDrawable(context.getResources().getDrawable(R.drawable.collect1_circle));
                collectNumberTv.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
            }
        } else {
            isCollectIv.setImageDrawable(context.getResources().getDrawable(R.drawable.collect1_circle));
            collectNumberTv.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
        }

        //////////////////////// 分享数 ////////////////////////
        if (item.getShareCount() == null) {
            helper.setText(R.id.item_user_share_number_tv, "0");
        } else {
            helper.setText(R.id.item_user_share_number_tv, item.getShareCount() + "");
        }

        //////////////////////// 用户等级标签 ////////////////////////
        ImageView iv_userType = helper.getView(R.id.iv_user_villagehead);
        if (TextUtils.isEmpty(item.getUserType())) {
            iv_userType.setVisibility(View.GONE);
        } else {
            iv_userType.setVisibility(View.VISIBLE);
            Resources res = context.getResources();
            // The type is compared with enum constant names. A non-empty value matching neither
            // makes the badge visible but sets no image here.
            if (item.getUserType().equals(Constant.UserType.nodeManager.name())) {
                //节点经理
                iv_userType.setImageDrawable(res.getDrawable(R.drawable.villagehead_circle));
            } else if (item.getUserType().equals(Constant.UserType.user.name())) {
                //普通用户
                iv_userType.setImageDrawable(res.getDrawable(R.drawable.villager_circle));
            }
        }

        //////////////////////// 用户区域 ////////////////////////
        if (formatArea(item) == null) {
            // formatArea returns null only for a null item. An all-empty area gives an empty
            // builder, which shows as "".
            helper.setText(R.id.item_user_area_tv, "");
        } else {
            helper.setText(R.id.item_user_area_tv, formatArea(item));
        }

        // These ids are registered with BaseQuickAdapter so taps on them reach the item-child
        // click listener set by the adapter's owner. The content image id is registered twice.
        helper.addOnClickListener(R.id.item_user_content_text_more_tv);//文字： 显示全文
        helper.addOnClickListener(R.id.item_user_content_image_iv);//图片： 查看图片
        helper.addOnClickListener(R.id.item_user_head_picture_iv);//头像： 个人主页
        helper.addOnClickListener(R.id.item_user_comment_ll);//评论： 评论
        helper.addOnClickListener(R.id.item_user_content_text_tv);//文字： 评论
        helper.addOnClickListener(R.id.item_user_live_ll);//点赞
        helper.addOnClickListener(R.id.voice_vv);//播放音频
        helper.addOnClickListener(R.id.item_user_content_image_iv);//查看大图
        helper.addOnClickListener(R.id.item_user_content_image_ll);//查看大图
        helper.addOnClickListener(R.id.btn_delete);//删除
        helper.addOnClickListener(R.id.item_user_collect_ll);// 收藏
        helper.addOnClickListener(R.id.item_user_share_ll);// 分享

    }

    /**
     * 格式化地区
     */
    private StringBuilder formatArea(ArticleVo item) {
        // Each non-empty part from province to village is followed by "·", and the last "·" is
        // removed. For example, province "A", an empty city and county "C" give "A·C·", then
        // "A·C".
        if (item == null) return null;

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getProvince())) {
            sb.append(item.getProvince() + "·");
        }
        if (!TextUtils.isEmpty(item.getCity())) {
            sb.append(item.getCity() + "·");
        }
        if (!TextUtils.isEmpty(item.getCounty())) {
            sb.append(item.getCounty() + "·");
        }
        if (!TextUtils.isEmpty(item.getTown())) {
            sb.append(item.getTown() + "·");
        }
        if (!TextUtils.isEmpty(item.getVillage())) {
            sb.append(item.getVillage() + "·");
        }
        // The guard matters because deleteCharAt(-1) on an empty builder would throw.
        if (!TextUtils.isEmpty(sb)) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb;
    }


    /**
     * Backs one row's multi-image grid. Each cell loads one address and opens the zoom screen at
     * its index.
     */
    class ImageGridAdapter extends BaseAdapter {
        private List<String> imageUrls;

        ImageGridAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        /**
         * Reuses convertView and its stored holder when one is given, and inflates a new cell only
         * otherwise.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageGridAdapter.ViewHolder holder;
            final View view;
            if (null == convertView) {
                //如果convertView为空，则需要new出缓存机制对象，同时将子视图的对象添加到该对象中
                holder = new ImageGridAdapter.ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.dynamic_gview_item, null);
                holder.imageView = (ImageView) view.findViewById(R.id.item_dynamic_gridview_image);

                view.setTag(holder);
            } else {
                //如果convertView不为空，则可以直接拿出缓存中的具体对象
                holder = (ImageGridAdapter.ViewHolder) convertView.getTag();
                view = convertView;
            }
            // The image and click listener are set on every call because a recycled cell may now
            // show another position.
            ImageLoader.getInstance().loadImage(fragment, imageUrls.get(position), R.drawable.icon_my_station, holder.imageView);
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The zoom screen gets the tapped index as a string plus the full address list.
                // The cast holds because convert builds an ArrayList.
                bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
                bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, (ArrayList<String>) imageUrls);
                ImageZoomActivity.start(context, view, bundle);
            });
            return view;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, since the list has no other key.
            return position;
        }


        class ViewHolder {
            //对应子ImageView视图控件的定义
            ImageView imageView;
        }
    }


}
