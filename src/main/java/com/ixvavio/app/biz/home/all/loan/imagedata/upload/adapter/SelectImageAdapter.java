/*
 * Shows the selected images and videos for an upload list in a multi-type RecyclerView adapter.
 * The constructor maps the image and video type codes to their layouts. For each row, convert
 * branches on the holder's view type, fills in the views, registers child click targets and loads
 * the local picture through ImageLoader with the fragment. A video row also shows its length as
 * minutes and seconds.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.UploadImageDTO;
import com.ixvavio.app.data.loanbean.enums.LoanSourceEnum;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.view.MyImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SelectImageAdapter extends BaseMultiItemQuickAdapter<UploadImageDTO, BaseViewHolder> {
    private Fragment fragment;

    /**
     * The list passed to super is also assigned to mData when it is not null, and the two type
     * codes must match the view types the rows report.
     */
    public SelectImageAdapter(Fragment fragment,List<UploadImageDTO> mData) {
        super(mData);
        this.fragment = fragment;
        if (mData != null) {
            this.mData = mData;
        }
        addItemType(LoanSourceEnum.IMAGE.getCode(), R.layout.view_picture_item);
        addItemType(LoanSourceEnum.VIDEO.getCode(), R.layout.view_video_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, UploadImageDTO item) {
        if(null == holder || null == item)
            return;
        // The holder's view type picks the branch, and any code other than the two registered ones
        // leaves the row untouched.
        if(LoanSourceEnum.VIDEO.getCode() == holder.getItemViewType()){
            String duration = "00:00";
            if(item.getVideoDuration() != null){
                // 时长不足1秒时按1秒显示
                Long sec = item.getVideoDuration()>1000?item.getVideoDuration():1000;
                // The millisecond length is treated as an instant after the epoch, so 65000 ms
                // formats as "01:05" and 400 ms (raised to 1000) as "00:01".
                Date date = new Date(sec);
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                // With UTC, the formatted minutes are elapsed time and not shifted by the device's
                // zone offset; an hour or more wraps, e.g. 3661000 ms gives "01:01".
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                duration = sdf.format(date);
            }

            // setGone(id, false) hides the title; play and cancel clicks go to the adapter's
            // child-click listener.
            holder.setGone(R.id.tv_title,false)
                    .setText(R.id.tv_video_duration,duration)
                    .addOnClickListener(R.id.iv_video_play)
                    .addOnClickListener(R.id.iv_cancel);

            MyImageView ivVideo = holder.getView(R.id.iv_source);
            ImageLoader.getInstance().loadImage(fragment,item.getImageLocalUrl(),ivVideo);

        }else if(LoanSourceEnum.IMAGE.getCode() == holder.getItemViewType()){

            // On image rows the picture and cancel button are visible and the title hidden; the
            // whole picture area is also clickable.
            holder.setGone(R.id.iv_source,true)
                    .setGone(R.id.tv_title,false)
                    .setGone(R.id.iv_cancel,true)
                    .addOnClickListener(R.id.iv_cancel)
                    .addOnClickListener(R.id.rl_picture_view);

            ImageView ivSource = holder.getView(R.id.iv_source);
            ImageLoader.getInstance().loadImage(fragment,item.getImageLocalUrl(),ivSource);
        }


    }
}
