/*
 * Binds each ArticleVo post to a circle_item_layout row: avatar and name, role badge, hot marker,
 * collapsible text, voice clip, images, counters with praise and collect state, and location.
 * convert runs for each row and fills every view from the item, using defaults when fields are
 * empty or null. Taps on the row's action views are registered as child clicks for the adapter's
 * owner to handle. Several images go to a nested ImageGridAdapter, which opens ImageZoomActivity
 * at the tapped picture. Voice playback state is shared with outside code through the public
 * playingPosition and playingVoiceView fields.
 */
package com.ixvavio.app.biz.home.hotdynamic;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.NoSlideGridView;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.List;

public class HomeDynamicAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    /**
     * Layout position of the row whose clip is playing; the starting value -1 matches no row. It
     * is set outside this class, and convert only reads it to choose which VoiceView animates.
     */
    public int playingPosition = -1;
    /**
     * The VoiceView last bound at playingPosition while the player was playing; convert sets it
     * but never clears it.
     */
    public VoiceView playingVoiceView;
    private Context context;

    /**
     * Glide.with(fragment) ties those image loads to this fragment's lifecycle; the same fragment
     * is handed to ImageLoader.
     */
    private Fragment fragment;

    public HomeDynamicAdapter(Context c, Fragment f) {
        // Each row inflates circle_item_layout; no initial list is supplied.
        super(R.layout.circle_item_layout, null);
        context =c;
        fragment = f;
    }

    @Override
    public List<ArticleVo> getData() {
        return super.getData();
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArticleVo item) {
        if (helper == null || item == null) {
            return;
        }
        ImageView userHead = (ImageView) helper.getView(R.id.item_user_head_picture_iv);//user head

        // An empty headImg skips the network load and shows the default avatar directly.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoader.getInstance().loadImage(fragment, item.getHeadImg(), R.drawable.mine_default_head_icon, userHead);
        } else {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, userHead);
        }

        // A user with no name is shown as "xl" followed by their partyId; for example, partyId
        // 1024 gives "xl1024".
        if (TextUtils.isEmpty(item.getShowName())) {
            helper.setText(R.id.item_user_nick_tv, "xl" + item.getPartyId());//用户昵称
        } else {
            helper.setText(R.id.item_user_nick_tv, item.getShowName());//用户昵称
        }


        ImageView userVill = (ImageView) helper.getView(R.id.iv_user_villagehead);
        ImageView userMgr = (ImageView) helper.getView(R.id.iv_user_manager);
        // Badge rules: with groupId 0, the village badge shows the nodeManager or user icon and
        // the manager badge is hidden. With any other groupId, only the "manager" type shows the
        // manager badge. A null groupId changes neither badge, and any other userType under
        // groupId 0 keeps the drawable the view already has.
        if (!TextUtils.isEmpty(item.getUserType())) {

            if (item.getGroupId() != null) {
                if (item.getGroupId() == 0) {
                    userMgr.setVisibility(View.GONE);
                    userVill.setVisibility(View.VISIBLE);
                    Resources resources = context.getResources();
                    if (item.getUserType().equals("nodeManager")) {
                        //村主任
                        userVill.setImageDrawable(resources.getDrawable(R.drawable.villagehead_circle));
                    } else if (item.getUserType().equals("user")) {
                        //村民
                        userVill.setImageDrawable(resources.getDrawable(R.drawable.villager_circle));
                    }

                } else {
                    userVill.setVisibility(View.GONE);
                    if (item.getUserType().equals("manager")) {
                        //管理员
                        userMgr.setVisibility(View.VISIBLE);
                        userMgr.setImageDrawable(context.getResources().getDrawable(R.drawable.guanliyuan));
                    } else {
                        userMgr.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            userMgr.setVisibility(View.GONE);
            userVill.setVisibility(View.GONE);
        }


        // Only topLevel 9 shows the hot marker; every other value hides it.
        if (item.getTopLevel() == 9) {
            helper.getView(R.id.item_user_hot_iv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_user_hot_iv).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getDateTime())) {
            helper.setText(R.id.item_user_time_tv, "");//动态时间
        } else {
            helper.setText(R.id.item_user_time_tv, item.getDateTime());//动态时间
        }
        // With no text, both the content view and its "more" label are hidden.
        if (TextUtils.isEmpty(item.getArticle())) {
            helper.getView(R.id.item_user_content_text_tv).setVisibility(View.GONE);//动态内容
            helper.getView(R.id.item_user_content_text_more_tv).setVisibility(View.GONE);
        } else {
            final TextView dynamic = (TextView) helper.getView(R.id.item_user_content_text_tv);
            dynamic.setVisibility(View.VISIBLE);
            dynamic.setText(TextFormatUtils.format(TextFormatUtils.decode(item.getArticle())));//动态内容
            // The 12-line limit applies until the pre-draw check below has run.
            dynamic.setMaxLines(12);
            final TextView more = (TextView) helper.getView(R.id.item_user_content_text_more_tv);

            // The line count is only known after layout, so the collapse decision waits for the
            // first pre-draw, and the listener removes itself so it runs once per binding.
            // Example: text laid out in 10 lines shows "more" and is cut to 7 lines, while 5 lines
            // hides "more". Returning false cancels this draw, so the next pass uses the new
            // limit.
            dynamic.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    dynamic.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (dynamic.getLineCount() > MAX_COLLAPSED_LINES) {
                        more.setVisibility(View.VISIBLE);
                        dynamic.setMaxLines(MAX_COLLAPSED_LINES);
                    } else {
                        more.setVisibility(View.GONE);
                    }
                    return false;
                }
            });

        }

        VoiceView voiceView = (VoiceView) helper.getView(R.id.voice_vv);
        // The clip needs both an audio value and a length; if either is missing, the view is
        // hidden.
        if (TextUtils.isEmpty(item.getArticleAudio()) || item.getArticleAudioLength() == null) {
            voiceView.setVisibility(View.GONE);
        } else {
            voiceView.setVisibility(View.VISIBLE);
            int position = helper.getLayoutPosition();
            // The row position is stored under image_tag; it is the same value compared with
            // playingPosition below.
            voiceView.setTag(R.id.image_tag, position);
            voiceView.setAudio(item.getArticleAudio(), item.getArticleAudioLength());
            // Only the row at playingPosition animates, and only while the shared player is
            // playing; recycled rows showing other clips have their animation stopped explicitly.
            if (VoicePlayerManager.getInstance().isPlaying()) {
                if (position == playingPosition) {
                    voiceView.startAnimation();
                    playingVoiceView = voiceView;
                } else {
                    voiceView.stopAnimation();
                }
            } else {
                voiceView.stopAnimation();
            }
        }

        // Images arrive as one string: a ";" means several URLs for the grid, otherwise one URL
        // for the large single image view.
        if (TextUtils.isEmpty(item.getArticleImgs())) {
            helper.getView(R.id.item_user_content_image_rl).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_user_content_image_rl).setVisibility(View.VISIBLE);
            ImageView singleImageView = (ImageView) helper.getView(R.id.item_user_content_image_iv);//动态图片
            NoSlideGridView mImageGrid = (NoSlideGridView) helper.getView(R.id.item_user_content_image_gv);//动态图片

            mImageGrid.setFocusable(false);
            singleImageView.setFocusable(false);
            if (item.getArticleImgs().contains(";")) {
                String str = item.getArticleImgs();


                // String.split drops trailing empty parts, so "a;b;" yields two entries.
                String[] str_arrays = str.split(";");
                singleImageView.setVisibility(View.GONE);
                mImageGrid.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<String>();
                // Four images get the FOUR_IMAGE_FLAG sentinel inserted at index 2; for example,
                // a;b;c;d becomes [a, b, flag, c, d], and ImageGridAdapter hides that cell. Any
                // other count is copied as it is.
                if (str_arrays.length  == 4) {
                    list.add(str_arrays[0]);
                    list.add(str_arrays[1]);
                    list.add(FOUR_IMAGE_FLAG);//4 张图片 adapter中进行特殊处理
                    list.add(str_arrays[2]);
                    list.add(str_arrays[3]);
                } else {
                    for (int i = 0; i < str_arrays.length; i++) {
                        list.add(str_arrays[i]);
                    }
                }

                // A new grid adapter is built on every bind, so the grid shows this item's list
                // rather than a recycled row's.
                ImageGridAdapter adapter = new ImageGridAdapter(list);
                mImageGrid.setAdapter(adapter);
            } else {
                singleImageView.setVisibility(View.VISIBLE);
                mImageGrid.setVisibility(View.GONE);
                // On API 17 and below, the picture loads with only a placeholder; newer versions
                // also adjust view bounds, cross-fade and fit-center.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Glide.with(fragment).load(item.getArticleImgs()).
                            placeholder(R.drawable.icon_my_station).into(singleImageView);
                } else {
                    singleImageView.setAdjustViewBounds(true);
                    Glide.with(fragment).load(item.getArticleImgs()).
                            placeholder(R.drawable.icon_my_station).crossFade().fitCenter().into(singleImageView);
                }
            }
        }
        // Each counter shows "0" when its value is null and otherwise prints the number as text.
        if (item.getPraiseCount() == null) {
            helper.setText(R.id.item_user_live_number_tv, "0");//点赞数量
        } else {
            helper.setText(R.id.item_user_live_number_tv, item.getPraiseCount() + "");//点赞数量
        }

        ImageView lifeImage = (ImageView) helper.getView(R.id.item_user_live_iv);//点赞是否显示
        TextView lifeNum = (TextView) helper.getView(R.id.item_user_live_number_tv);//点赞数量
        // Praise state: only "Y" selects the praised icon and tip colour; an empty or any other
        // value shows the normal icon and colour.
        if (!TextUtils.isEmpty(item.getArticleStatus())){
            if (item.getArticleStatus().equals("Y")){
                //说明已经点过赞了
                lifeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.live_passed));
                lifeNum.setTextColor(context.getResources().getColor(R.color.tip_text_color));
            }else  {
                lifeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.live_normal));
                lifeNum.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
            }
        }else {
            lifeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.live_normal));
            lifeNum.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
        }

        if (item.getReplyCount() == null) {
            helper.setText(R.id.item_user_comment_number_tv, "0");//评论数量
        } else {
            helper.setText(R.id.item_user_comment_number_tv, item.getReplyCount() + "");//评论数量
        }

        if (item.getCollectCount() == null) {
            helper.setText(R.id.item_user_collect_number_tv, "0");//收藏数量
        } else {
            helper.setText(R.id.item_user_collect_number_tv, item.getCollectCount() + "");//收藏数量
        }

        ImageView collectImage = (ImageView) helper.getView(R.id.item_user_collect_iv);//收藏是否显示
        TextView collectNum = (TextView) helper.getView(R.id.item_user_collect_number_tv);//收藏数量
        // Same rule as praise: only "Y" marks the post as collected.
        if (!TextUtils.isEmpty(item.getIsCollect())){
            if (item.getIsCollect().equals("Y")){
                //说明已经收藏过了
                collectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.collect2_circle));
                collectNum.setTextColor(context.getResources().getColor(R.color.tip_text_color));
            }else  {
                collectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.collect1_circle));
                collectNum.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
            }
        }else {
            collectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.collect1_circle));
            collectNum.setTextColor(context.getResources().getColor(R.color.makemoney_earningdetail_title));
        }

        if (item.getShareCount() == null) {
            helper.setText(R.id.item_user_share_number_tv, "0");//分享数量
        } else {
            helper.setText(R.id.item_user_share_number_tv, item.getShareCount() + "");//分享数量
        }

        // getAreaText builds a new string on each call, so it runs twice when the area is
        // non-null.
        if (getAreaText(item) == null) {
            helper.setText(R.id.item_user_area_tv, "");//所在地区
        } else {
            helper.setText(R.id.item_user_area_tv, getAreaText(item));//所在地区
        }
        // These ids are registered as child clicks, so BaseQuickAdapter reports taps on them to
        // its item-child click listener; no handling happens in this class.
        helper.addOnClickListener(R.id.item_user_content_image_iv);
        helper.addOnClickListener(R.id.item_user_head_picture_iv);
        helper.addOnClickListener(R.id.item_user_comment_ll);
        helper.addOnClickListener(R.id.item_user_live_ll);
        helper.addOnClickListener(R.id.voice_vv);
        helper.addOnClickListener(R.id.item_user_content_image_ll);
        helper.addOnClickListener(R.id.item_user_collect_ll);
        helper.addOnClickListener(R.id.item_user_share_ll);
    }

    /**
     * Number of lines kept when long text collapses behind the "more" label.
     */
    private static final int MAX_COLLAPSED_LINES = 7;
    /**
     * Placeholder entry that marks the gap in a four-image grid; in that layout it is hidden and
     * never loaded as an image.
     */
    private static final String FOUR_IMAGE_FLAG = "isFourImage";

    /**
     * Joins the non-empty parts from province down to village with "·" and removes the trailing
     * separator. For example, province P, empty city and county C give "P·C". It returns an empty
     * builder when all parts are empty, and null only for a null item.
     */
    private StringBuilder getAreaText(ArticleVo item) {
        if (item == null) {
            return null;
        }
        StringBuilder area = new StringBuilder();
        if (!TextUtils.isEmpty(item.getProvince())) {
            area.append(item.getProvince() + "·");
        }
        if (!TextUtils.isEmpty(item.getCity())) {
            area.append(item.getCity() + "·");
        }
        if (!TextUtils.isEmpty(item.getCounty())) {
            area.append(item.getCounty() + "·");
        }
        if (!TextUtils.isEmpty(item.getTown())) {
            area.append(item.getTown() + "·");
        }
        if (!TextUtils.isEmpty(item.getVillage())) {
            area.append(item.getVillage() + "·");
        }
        // Every appended part ends in "·", so deleting the last character removes exactly that
        // separator.
        if (!TextUtils.isEmpty(area)) {
            area.deleteCharAt(area.length() - 1);
        }
        return area;
    }

    /**
     * Backs the multi-image grid; images holds URLs, possibly with the four-image sentinel at
     * index 2.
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
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder viewHolder = null;
            // Holder reuse: a cell is inflated only when no recycled view is offered, and its
            // holder is kept in the view tag.
            if (convertView == null) {
                viewHolder = new ImageViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_gview_item, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_dynamic_gridview_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageViewHolder) convertView.getTag();
            }

            // Four-image layout: the sentinel cell at position 2 is hidden and gets no listener,
            // while the other cells load their URL.
            if (images.size() == 5 && images.get(2).equals(FOUR_IMAGE_FLAG)) {
                if (position == 2) {
                    convertView.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().loadImage(fragment, images.get(position),
                            R.drawable.icon_my_station, viewHolder.imageView);
                    final View finalConvertView = convertView;
                    convertView.setOnClickListener(v -> {
                        // The sentinel is removed from a copy of the list before opening the zoom
                        // view, so only the four real URLs are passed and the grid keeps its five
                        // entries.
                        ArrayList<String> zoomImages = new ArrayList<>(images);
                        if (zoomImages.size() == 5){
                            zoomImages.remove(2);
                        }
                        Bundle bundle = new Bundle();
                        // Positions 3 and 4 map to zoom indexes 2 and 3 because the sentinel
                        // before them is gone; for example, tapping d at position 4 opens index 3
                        // of [a, b, c, d].
                        if (position == 3 || position == 4) {
                            bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position - 1));
                        } else {
                            bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
                        }
                        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, zoomImages);
                        ImageZoomActivity.start(context, finalConvertView, bundle);

                    });
                }
            } else {
                ImageLoader.getInstance().loadImage(fragment, images.get(position),
                        R.drawable.icon_my_station, viewHolder.imageView);
                final View finalConvertView = convertView;
                convertView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
                    // The cast holds because convert always builds this list as an ArrayList; the
                    // grid position is used unchanged as the zoom index.
                    bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, (ArrayList<String>)images);
                    ImageZoomActivity.start(context, finalConvertView, bundle);

                });
            }

            return convertView;
        }

        class ImageViewHolder {
            ImageView imageView;
        }
    }

}
