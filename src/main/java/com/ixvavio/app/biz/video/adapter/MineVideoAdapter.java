/*
 * Binds each ArticleVo into a grid cell with a rounded thumbnail, linked caption, author avatar
 * and name, formatted duration and a top-level badge. Every clickable child is tagged with its
 * layout position and routed through the adapter's single onClick or onLongClick, which pass the
 * view and position to the listeners the fragment sets, so the fragment decides what each child
 * does. Caption links either post a CategoryEvent for the hosting screen or open a new
 * MineVideoActivity.
 */
package com.ixvavio.app.biz.video.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.video.MineVideoActivity;
import com.ixvavio.app.event.bus.model.CategoryEvent;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.editview.TextLinkHelper;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class MineVideoAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * The fragment scopes image loads; the activity launches screens and decides whether caption
     * links post events. convert binds nothing while fragment is null.
     */
    private Fragment fragment;
    private Activity activity;

    public MineVideoAdapter(Fragment fragment, Activity activity) {
        // Starts with no data; rows arrive later through setNewData.
        super(R.layout.item_fragment_mine_video, null);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // A tag equal to the string "false" marks a view to ignore; any other tag is cast to
            // the position stored in convert.
            if (String.valueOf(v.getTag()).equals("false")) {
                // 不理会
            } else {
                itemClickListener.onItemClick(v, (int) v.getTag());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            // Returning true consumes the long press so no click follows; with no listener set the
            // event passes on.
            itemLongClickListener.onItemLongClick(v, (int) v.getTag());
            return true;
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleVo item) {
        if (item == null || fragment == null) {
            return;
        }
        final ArticleVo article = item;
        LinearLayout line = helper.getView(R.id.ll_mine_video);
        line.setOnClickListener(this);
        // The layout position at bind time becomes the tag that onClick reads back; a recycled row
        // gets its new position here on every bind.
        line.setTag(helper.getLayoutPosition());

        ImageView imageView1 = helper.getView(R.id.iv1_item_mine_video);
        if (TextUtils.isEmpty(article.getArticleImgs())) {
            // The tag is cleared before either image load and set to the position only after the
            // load has been started.
            imageView1.setTag(null);
            ImageLoader.getInstance().loadImage(fragment, R.drawable.icon_my_station, (ImageView) helper.getView(R.id.iv1_item_mine_video));
        } else {
            imageView1.setTag(null);
            Glide.with(fragment).load(article.getArticleImgs())
                    .placeholder(R.drawable.icon_my_station)
                    .error(R.drawable.icon_my_station)
                    .bitmapTransform(new Transformation[]{
                            new RoundedCornersTransformation(fragment.getContext(), 10, 0)
                    })
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.iv1_item_mine_video));
        }
        imageView1.setOnClickListener(this);
        imageView1.setOnLongClickListener(this);
        imageView1.setTag(helper.getLayoutPosition());

        TextView textView1 = helper.getView(R.id.tv1_item_mine_video);
        TextLinkHelper.setLinkText(new SpannableString(article.getArticle()), textView1, R.color.textColorPrimary,
                new TextLinkHelper.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        LogUtils.info(url);
                        // Links starting with "subject" post a CategoryEvent holding the article's
                        // type when the host is MineVideoActivity, which retitles that screen and
                        // makes MineVideoFragment reload with that type; any other link, or any
                        // other host, opens a new MineVideoActivity with no bundle.
                        if (url.startsWith("subject") && activity instanceof MineVideoActivity) {
                            //改变话题
                            CategoryEvent categoryEvent = new CategoryEvent(article.getArticleType());
                            EventBus.getDefault().post(categoryEvent);
                        } else {
                            activity.startActivity(MineVideoActivity.createIntent(activity, null));
                        }

                    }
                });
        textView1.setOnClickListener(this);
        textView1.setTag(helper.getLayoutPosition());

        TextView textView2 = helper.getView(R.id.tv2_item_mine_video);
        textView2.setOnClickListener(this);
        textView2.setTag(helper.getLayoutPosition());
        // Falls back to the default head icon when the article has no avatar URL.
        if (TextUtils.isEmpty(item.getHeadImg())){
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon,
                    (ImageView) helper.getView(R.id.iv_short_video_head));
        }else {
            ImageLoader.getInstance().loadImage(fragment, item.getHeadImg(), R.drawable.mine_default_head_icon,
                    (ImageView) helper.getView(R.id.iv_short_video_head));
        }

        TextView textView3 = helper.getView(R.id.tv3_item_mine_video);
        textView3.setOnClickListener(this);
        textView3.setTag(helper.getLayoutPosition());

        TextView textView4 = helper.getView(R.id.tv4_item_mine_video);
        textView4.setOnClickListener(this);
        textView4.setTag(helper.getLayoutPosition());

        String time;
        if (article.getVideoLength() != null) {
            // The length is multiplied by 1000 and formatted as milliseconds, with 1000 ms as the
            // floor: 75 gives 75000 ms, shown as "01:15", while 0 gives "00:01".
            Long duration = article.getVideoLength().intValue() * 1000 > 1000 ? article.getVideoLength().longValue() * 1000L : 1000L;
            Date date = new Date(duration);
            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
            // UTC keeps the device's zone offset out of the result; in a zone half an hour off
            // UTC, 75 would otherwise read "31:15".
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            time = format.format(date);
        }else{
            time = "00:00";
        }

        helper.setText(R.id.tv_mine_video_time, time)
                .setText(R.id.tv2_item_mine_video, article.getNikeName())
                .setText(R.id.tv3_item_mine_video, "3")
                .setText(R.id.tv4_item_mine_video, "3");

        // Both badges are set on every bind because recycled rows keep their last visibility: 1
        // shows the label badge, 2 the recommend badge, any other value neither.
        if (article.getTopLevel() == 1){
            ((ImageView)helper.getView(R.id.iv_mine_video_lable)).setVisibility(View.VISIBLE);
            ((ImageView)helper.getView(R.id.iv_mine_video_recommend)).setVisibility(View.GONE);
        }else if (article.getTopLevel() == 2){
            ((ImageView)helper.getView(R.id.iv_mine_video_lable)).setVisibility(View.GONE);
            ((ImageView)helper.getView(R.id.iv_mine_video_recommend)).setVisibility(View.VISIBLE);
        }else{
            ((ImageView)helper.getView(R.id.iv_mine_video_lable)).setVisibility(View.GONE);
            ((ImageView)helper.getView(R.id.iv_mine_video_recommend)).setVisibility(View.GONE);
        }
    }

    /**
     * Holds at most one listener of each kind; setting again replaces it.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
    private ItemClickListener itemClickListener;

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface ItemLongClickListener{
        void onItemLongClick(View view, int position);
    }
    private ItemLongClickListener itemLongClickListener;
}
