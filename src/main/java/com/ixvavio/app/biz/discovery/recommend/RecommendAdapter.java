/*
 * Binds a recommendation feed into a RecyclerView through BaseMultiItemQuickAdapter. The
 * constructor maps four item view types to layouts, and convert fills each row. Types 1 and 3 are
 * news rows with a title, a read-state colour, time, source, read count and one or three images.
 * Type 2 is a video row with a snapshot, a duration and a play count, and type 4 is a fixed
 * refresh marker. Images load through Glide or ImageLoader tied to the given fragment, and empty
 * fields are replaced by a shared placeholder string.
 */
package com.ixvavio.app.biz.discovery.recommend;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<RecommendItem, BaseViewHolder> {

    /**
     * Used only to resolve title colours through ContextCompat.getColor.
     */
    private Context context;

    /**
     * Every Glide.with call takes this fragment, so those image loads follow its lifecycle; it is
     * also passed to ImageLoader for the video snapshot.
     */
    private Fragment fragment;

    /**
     * The list goes to the base adapter as it is, and its items are expected to be RecommendItem.
     * Each addItemType pairs a view type number with a layout, and convert switches on the same
     * numbers, so a new type needs both a layout here and a case there.
     */
    public RecommendAdapter(Context context, Fragment fragment, List data) {
        super(data);
        this.context = context;
        this.fragment = fragment;
        addItemType(1, R.layout.item_headline_news);
        addItemType(2, R.layout.item_video_news);
        addItemType(3, R.layout.item_headline_threepic);
        addItemType(4, R.layout.item_headline_tips);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendItem item) {
        // Types 1 to 3 later call getNews() without a null check, so their items must carry a news
        // object.
        if (helper == null || item == null) {
            return;
        }
        // Any view type other than 1 to 4 leaves the inflated layout untouched.
        switch (helper.getItemViewType()) {

            case 4:
                // The marker row reads no item data and only shows this fixed prompt.
                helper.setText(R.id.tv_refresh_num, "上次您看到这里  点击刷新");
                break;

            case 2:
                ImageLoader.getInstance().loadImage(fragment, item.getNews().getTitleImg(), (ImageView) helper.getView(R.id.video_snapshoot_iv));
                // Source and title are set together and only when the title is non-empty; with an
                // empty title, neither view is written here.
                if (!TextUtils.isEmpty(item.getNews().getMsgTitle())) {
                    helper.setText(R.id.video_source_tv, item.getNews().getMsgSource())
                            .setText(R.id.video_title_tv, StringUtils.toDisplayText(item.getNews().getMsgTitle()));
                }
                String remark = item.getNews().getRemark();
                // With no remark, video_duration_tv is not set by this method.
                if (!TextUtils.isEmpty(remark)) {
                    // remark is a JSON object whose "duration" holds the length in seconds
                    Map jsonMap = JsonUtils.toMap(remark);
                    String duration = (String) jsonMap.get("duration");
                    // Seconds become milliseconds for Date, then print as minutes and seconds,
                    // e.g. "125" gives 125000 ms and "02:05", and 3725 prints "1:02:05". The value
                    // must be a numeric string, or the cast or valueOf throws.
                    SimpleDateFormat durationFormat = new SimpleDateFormat(Integer.valueOf(duration) >= 3600 ? "H:mm:ss" : "mm:ss");
                    // UTC keeps the device's zone offset out of the formatted length, so 125
                    // seconds shows 02:05 in every time zone.
                    durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    helper.setText(R.id.video_duration_tv, durationFormat.format(new Date(Integer.valueOf(duration) * 1000)));
                }
                // A zero count hides the view, and the placeholder written with it is not shown.
                // Otherwise the count gets a suffix, so 1200 gives "1200播放".
                if (item.getNews().getReadNum() == 0) {
                    helper.getView(R.id.tv_news_num).setVisibility(View.GONE);
                    helper.setText(R.id.tv_news_num, "暂无数据");
                } else {
                    helper.getView(R.id.tv_news_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_news_num, item.getNews().getReadNum() + "播放");
                }
                // The time string is shown as received, with no parsing.
                String dateTime = item.getNews().getDateTime();
                if (TextUtils.isEmpty(dateTime)) {
                    helper.setText(R.id.tv_news_time, "暂无数据");
                } else {
                    helper.setText(R.id.tv_news_time, dateTime);
                }
                break;

            case 1:
                if (TextUtils.isEmpty(item.getNews().getMsgTitle())) {
                    helper.setText(R.id.tv_news_title, "暂无数据");
                } else {
                    helper.setText(R.id.tv_news_title, StringUtils.toDisplayText(item.getNews().getMsgTitle()));
                }

                // Read items get the muted text999 colour and unread items the primary text
                // colour. Both branches set a colour, so a reused row never keeps the other state.
                if (item.isRead()) {
                    helper.setTextColor(R.id.tv_news_title, ContextCompat.getColor(context, R.color.text999));
                } else {
                    helper.setTextColor(R.id.tv_news_title, ContextCompat.getColor(context, R.color.textColorBackPrimary));
                }

                String date = item.getNews().getDateTime();
                if (TextUtils.isEmpty(date)) {
                    helper.setText(R.id.tv_news_time, "暂无数据");
                } else {
                    helper.setText(R.id.tv_news_time, date);
                }
                if (TextUtils.isEmpty(item.getNews().getMsgSource())) {
                    helper.setText(R.id.tv_news_source, "暂无数据");
                } else {
                    helper.setText(R.id.tv_news_source, item.getNews().getMsgSource());
                }
                // This follows the video row's rule with a different suffix: 0 hides the view, and
                // 35 shows "35阅读".
                if (item.getNews().getReadNum() == 0) {
                    helper.getView(R.id.tv_news_num).setVisibility(View.GONE);
                    helper.setText(R.id.tv_news_num, "暂无数据");
                } else {
                    helper.getView(R.id.tv_news_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_news_num, item.getNews().getReadNum() + "阅读");
                }
                ImageView iv = (ImageView) helper.getView(R.id.iv_news);
                // Without an image list, titleImg is loaded into iv_news, which is hidden when there
                // is no titleImg either.
                if (StringUtils.isEmpty(item.getNews().getTitleImgList())) {
                    helper.getView(R.id.iv_news).setVisibility(TextUtils.isEmpty(item.getNews().getTitleImg()) ? View.GONE : View.VISIBLE);
                    // On API 17 and below, the image loads with only a placeholder. Above that,
                    // the view adjusts its bounds and the image cross-fades in, center-cropped.
                    if (android.os.Build.VERSION.SDK_INT <= 17) {
                        Glide.with(fragment).load(item.getNews().getTitleImg()).placeholder(R.drawable.news_default_bg).into(iv);
                    } else {
                        iv.setAdjustViewBounds(true);
                        Glide.with(fragment).load(item.getNews().getTitleImg()).placeholder(R.drawable.news_default_bg).crossFade().centerCrop().into(iv);
                    }
                } else {
                    helper.getView(R.id.iv_news).setVisibility(View.VISIBLE);
                    // Entries are split on commas and used without trimming. One or two entries
                    // load the first into iv_news, so "a.jpg,b.jpg" loads a.jpg. Three or more
                    // entries leave iv_news visible with no request made from here.
                    String[] imgsList = item.getNews().getTitleImgList().split(",");
                    if (imgsList.length > 0 && imgsList.length < 3) {
                        if (android.os.Build.VERSION.SDK_INT <= 17) {
                            Glide.with(fragment).load(imgsList[0]).placeholder(R.drawable.news_default_bg).into(iv);
                        } else {
                            iv.setAdjustViewBounds(true);
                            Glide.with(fragment).load(imgsList[0]).placeholder(R.drawable.news_default_bg).crossFade().centerCrop().into(iv);
                        }

                    }
                }
                break;
            case 3:
                // The title, read colour, time, source and count follow the same rules as type 1.
                if (TextUtils.isEmpty(item.getNews().getMsgTitle())) {
                    helper.setText(R.id.tv_news_title, "暂无数据");
                } else {
                    helper.setText(R.id.tv_news_title, StringUtils.toDisplayText(item.getNews().getMsgTitle()));
                }

                if (item.isRead()) {
                    helper.setTextColor(R.id.tv_news_title, ContextCompat.getColor(context, R.color.text999));
                } else {
                    helper.setTextColor(R.id.tv_news_title, ContextCompat.getColor(context, R.color.textColorBackPrimary));
                }
                String dateStr = item.getNews().getDateTime();
                if (TextUtils.isEmpty(dateStr)) {
                    helper.setText(R.id.tv_news_time, "暂无数据");
                } else {
                    helper.setText(R.id.tv_news_time, dateStr);
                }
                if (TextUtils.isEmpty(item.getNews().getMsgSource())) {
                    helper.setText(R.id.tv_news_source, "暂无数据");
                } else {
                    // The read-count check just below sets this visibility again and decides what
                    // tv_news_num finally shows.
                    helper.getView(R.id.tv_news_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_news_source, item.getNews().getMsgSource());
                }
                if (item.getNews().getReadNum() == 0) {
                    helper.getView(R.id.tv_news_num).setVisibility(View.GONE);
                    helper.setText(R.id.tv_news_num, "暂无数据");
                } else {
                    helper.getView(R.id.tv_news_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_news_num, item.getNews().getReadNum() + "阅读");
                }
                ImageView iv1 = (ImageView) helper.getView(R.id.iv_pic_first);
                ImageView iv2 = (ImageView) helper.getView(R.id.iv_pic_second);
                ImageView iv3 = (ImageView) helper.getView(R.id.iv_pic_three);
                // Without an image list, only the first slot gets titleImg, and the second and
                // third slots are not loaded here.
                if (StringUtils.isEmpty(item.getNews().getTitleImgList())) {
                    if (android.os.Build.VERSION.SDK_INT <= 17) {
                        Glide.with(fragment).load(item.getNews().getTitleImg()).placeholder(R.drawable.news_default_bg).into(iv1);
                    } else {
                        iv1.setAdjustViewBounds(true);
                        Glide.with(fragment).load(item.getNews().getTitleImg()).placeholder(R.drawable.news_default_bg).crossFade().centerCrop().into(iv1);
                    }
                } else {
                    String[] imgsList = item.getNews().getTitleImgList().split(",");
                    // At least three entries are needed. The first three fill the slots in order
                    // and further entries are ignored, so "a,b,c,d" loads a, b and c. With one or
                    // two entries, no slot is loaded here.
                    if (imgsList.length > 2) {
                        if (android.os.Build.VERSION.SDK_INT <= 17) {
                            Glide.with(fragment).load(imgsList[0]).placeholder(R.drawable.news_default_bg).into(iv1);
                            Glide.with(fragment).load(imgsList[1]).placeholder(R.drawable.news_default_bg).into(iv2);
                            Glide.with(fragment).load(imgsList[2]).placeholder(R.drawable.news_default_bg).into(iv3);
                        } else {
                            iv1.setAdjustViewBounds(true);
                            Glide.with(fragment).load(imgsList[0]).placeholder(R.drawable.news_default_bg).crossFade().centerCrop().into(iv1);
                            iv2.setAdjustViewBounds(true);
                            Glide.with(fragment).load(imgsList[1]).placeholder(R.drawable.news_default_bg).crossFade().centerCrop().into(iv2);
                            iv3.setAdjustViewBounds(true);
                            Glide.with(fragment).load(imgsList[2]).placeholder(R.drawable.news_default_bg).crossFade().centerCrop().into(iv3);
                        }

                    }

                }
                break;
        }
    }
}
