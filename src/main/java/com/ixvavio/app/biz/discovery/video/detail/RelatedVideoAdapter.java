/*
 * Fills each row of the related-video list from a MsgVo: title, source, play count, a duration
 * parsed from the JSON remark, and a cover image loaded with the hosting fragment.
 */
package com.ixvavio.app.biz.discovery.video.detail;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class RelatedVideoAdapter extends BaseQuickAdapter<MsgVo, BaseViewHolder> {
    /**
     * Passed to ImageLoader with each cover image.
     */
    private Fragment fragment;
    public RelatedVideoAdapter(List<MsgVo> list,Fragment fragment) {
        super(R.layout.item_related_video, list);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgVo item) {
        // A read count of zero shows an empty label; otherwise 57 shows "57次播放".
        helper.setText(R.id.item_title_tv, item.getMsgTitle())
                .setText(R.id.item_type_tv, item.getMsgSource())
                .setText(R.id.item_count_tv, item.getReadNum().intValue() == 0 ? "" :item.getReadNum() + "次播放");

        String remark = item.getRemark();
        // With no remark, the duration view is cleared.
        if (!TextUtils.isEmpty(remark)) {
            // The remark is read as a JSON object whose "duration" entry is a string of whole
            // seconds; it is cast to String and parsed as an int.
            Map<?, ?> map = JsonUtils.toMap(remark);
            String duration = (String) map.get("duration");
            int seconds = Integer.valueOf(duration).intValue();
            // The pattern switches at one hour: 3599 gives "59:59" and 3600 gives "1:00:00".
            SimpleDateFormat dateFormat = new SimpleDateFormat(seconds >= 3600 ? "H:mm:ss" : "mm:ss");
            // UTC keeps the millisecond count formatting as elapsed time instead of shifting it by
            // the device's time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // "125" shows "02:05" and "3725" shows "1:02:05".
            Date date = new Date(seconds * 1000L);
            helper.setText(R.id.item_duration_tv, dateFormat.format(date));
        } else {
            helper.setText(R.id.item_duration_tv, "");
        }
        ImageLoader.getInstance().loadImage(fragment, item.getTitleImg(), (ImageView)helper.getView(R.id.item_video_iv));
    }
}
