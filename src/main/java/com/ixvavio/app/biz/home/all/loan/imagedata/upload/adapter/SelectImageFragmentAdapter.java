/*
 * Abstract base fragment that implements the upload view contract with shared behaviour. It shows
 * one reusable progress dialog, picks numbered or generic tip strings for upload, download, save,
 * delete and query steps, and shows toasts. It also has helpers that convert picked Uris or server
 * archive records into UploadImageDTO lists, collect local URLs and count pictures and videos.
 * Contract callbacks are empty here, so a subclass overrides only the ones it handles.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter;

import android.app.ProgressDialog;
import android.net.Uri;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.ImageUploadContract;
import com.ixvavio.app.data.loanbean.ArchListDTO;
import com.ixvavio.app.data.loanbean.UploadImageDTO;
import com.ixvavio.app.data.loanbean.enums.LoanSourceEnum;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.MyProgressDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Description: 视图适配对象，主要是完成一些常用工具的实现
 */
public abstract class SelectImageFragmentAdapter extends BaseFragment implements ImageUploadContract.UploadView{

    /**
     * Created lazily by the first showProgress and then reused, so every tip replaces the message
     * in the same dialog.
     */
    private MyProgressDialog progressDialog;

    /**
     * 显示Toast提示
     *
     * @param msg
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    /**
     * Returns null, not an empty list, for null or empty input; otherwise there is one item per
     * Uri in order, with a 1-based index, e.g. three Uris give indices 1, 2, 3, all with the same
     * fileType.
     */
    protected LinkedList<UploadImageDTO> buildImageList(List<Uri> sourceImageUriList,String fileType) {
        LinkedList<UploadImageDTO> itemList = new LinkedList<UploadImageDTO>();
        if (null == sourceImageUriList || sourceImageUriList.size() <= 0)
            return null;
        for(int i = 0 ;i < sourceImageUriList.size() ; i++){
            UploadImageDTO item = new UploadImageDTO();
            item.setFileType(fileType);
            item.setSourceImageUri(sourceImageUriList.get(i));
            item.setIndex(i+1);
            itemList.add(item);
        }
        return itemList;

    }
    /**
     * start show the progress
     *
     * @param tips
     */
    @Override
    public void showProgress(String tips) {
        // Only the first call uses the constructor's message; later calls go through updateMessage
        // before show.
        if(null == progressDialog){
            progressDialog = new MyProgressDialog(activity,tips);
        }else {
            progressDialog.updateMessage(tips);
        }

        progressDialog.show();
    }

    /**
     * end show the progress
     */
    @Override
    public void dismiss() {
        // The isShowing check makes dismiss a no-op when nothing is on screen, so it may be called
        // after any step.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 根据图片队列中待的图片，显示提示
     *
     * @param position 正在上传的图片索引
     */
    @Override
    public void showUploadImageTip(int position) {
        // A positive position picks the indexed string with the number filled in, e.g. 2 gives the
        // "image 2" form; zero or negative gives the generic text.
        String tip = position>0?getString(R.string.tips_upload_image_index,position):getString(R.string.tips_upload_image) ;
        showProgress(tip);
    }

    /**
     * @param position 正在下载的图片索引
     */
    @Override
    public void showDownloadTip(int position) {
        String tip = position>0?getString(R.string.tips_download_image_index,position):getString(R.string.tips_download_image) ;
        showProgress(tip);
    }

    /**
     * 显示删除
     */
    @Override
    public void showDeleteTip() {
        showProgress(getString(R.string.tips_delete_image));
    }

    /**
     * 显示查询
     */
    @Override
    public void showQueryTip() {
        showProgress(getString(R.string.tips_query_upload_image));
    }

    /**
     * Null for null or empty input, else the local URLs in list order.
     */
    protected List<String> getImageLocalUrls(List<UploadImageDTO> uploadList){
        if(uploadList == null || uploadList.size() <=0) return null;
        List<String> stringLocalUrlList = new ArrayList<String>();
        for ( UploadImageDTO item : uploadList ) {
            stringLocalUrlList.add(item.getImageLocalUrl());
        }
        return stringLocalUrlList;
    }

    /**
     * 查询返回
     * @param archLists
     * @return
     */
    protected LinkedList<UploadImageDTO> toImageList(List<ArchListDTO> archLists) {
        // Maps server archive records into items with 1-based indices, returning null for an empty
        // result.
        if(archLists == null || archLists.size() <=0) return null;
        LinkedList<UploadImageDTO> itemList = new LinkedList<UploadImageDTO>();
        for(int i = 0 ;i < archLists.size() ; i++){
            UploadImageDTO item = new UploadImageDTO();
            item.setFileType(archLists.get(i).getArchType());
            item.setImageRouteId(archLists.get(i).getArchPath());
            // Duration is set only when length is non-empty; Long.valueOf throws
            // NumberFormatException if it is not a decimal number.
            if(!StringUtils.isEmpty((CharSequence) archLists.get(i).getLength()))
                item.setVideoDuration(Long.valueOf(archLists.get(i).getLength()));
            item.setVideoPlayUrl(archLists.get(i).getVedioPath());
            item.setIndex(i+1);
            item.setId(archLists.get(i).getId());
            itemList.add(item);
        }
        return itemList;

    }
    /**
     * 根据图片队列中待的图片，显示提示
     *
     * @param position 正在保存的图片索引
     */
    @Override
    public void showSaveTip(int position) {
        // Same position rule as showUploadImageTip.
        String tip = position>0?getString(R.string.tips_save_image_index,position):getString(R.string.tips_save_image) ;
        showProgress(tip);
    }

    @Override
    public String getString2(int resId, Object... formatArgs) {
        // Resolves through the hosting activity, so it needs the fragment to be attached.
        return activity.getString(resId,formatArgs);
    }

    /**
     * 根据待上传的视频，显示提示
     *
     * @param position 正在上传的视频索引
     */
    @Override
    public void showUploadVideoTip(int position) {
        // When position is not positive, the fallback is the generic image-upload string.
        String tip = position>0?getString(R.string.tips_upload_video_index,position):getString(R.string.tips_upload_image) ;
        showProgress(tip);
    }

    /**
     * The presenter is not stored here; a subclass that needs it overrides this.
     */
    @Override
    public void setPresenter(ImageUploadContract.Presenter presenter) {

    }

    @Override
    public void onImageUploaded(UploadImageDTO item) {

    }

    @Override
    public void onUploadError(Throwable throwable) {

    }

    @Override
    public void onItemError(Throwable throwable, UploadImageDTO item) {

    }

    @Override
    public void onImageDownloaded(UploadImageDTO item) {

    }

    @Override
    public void onDownloadError(Throwable throwable) {

    }

    @Override
    public void onImageSaved(UploadImageDTO item) {

    }

    @Override
    public void onSaveError(Throwable throwable) {

    }

    @Override
    public void onImageDeleted(UploadImageDTO item) {

    }

    @Override
    public void onDeleteError(Throwable throwable) {

    }

    @Override
    public void onVideoUploaded(UploadImageDTO item) {

    }

    @Override
    public void onVideoError(Throwable throwable) {

    }

    @Override
    public void onArchivesLoaded(List<ArchListDTO> archLists) {

    }

    /**
     * 统计图片和视频数量
     *
     * @param uploadList
     * @return {图片数, 视频数}
     */
    protected int[] countMediaTypes(List<UploadImageDTO> uploadList) {
        // Any item whose source type is not the video code counts as a picture, e.g. [image,
        // video, image] gives {2, 1}; null or empty gives {0, 0}.
        int picCount = 0;
        int videoCount = 0;
        if(uploadList != null && uploadList.size() > 0) {
            for ( UploadImageDTO item : uploadList ) {
                if ( LoanSourceEnum.VIDEO.getCode() == item.getSourceType())
                    videoCount++;
                else
                    picCount++;
            }
        }
        return new int[]{picCount,videoCount};
    }
}
