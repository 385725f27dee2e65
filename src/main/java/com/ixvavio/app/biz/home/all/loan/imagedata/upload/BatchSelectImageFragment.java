/*
 * Lets the user add pictures and videos for one image category of an order and uploads them one at
 * a time through a presenter. Results show in two places: fixed slots, one per preset image item,
 * and a list for everything else. Picker results arrive as a sticky EventBus event and go into
 * pendingImages, where each file is compressed and uploaded. Archive imports go into queuedImages
 * instead. Presenter callbacks move each queue on and close the progress display. The shared
 * selectMode field records whether the last action targeted a slot or the list, and the delete
 * callback reads it to decide which view to update.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseNativeActivity;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter.SelectImageAdapter;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter.SelectImageFragmentAdapter;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter.ItemChildClickListener;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter.GridSpaceDecoration;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;
import com.ixvavio.app.data.loanbean.ArchListDTO;
import com.ixvavio.app.data.loanbean.ImageTypeDTO;
import com.ixvavio.app.data.loanbean.UploadImageDTO;
import com.ixvavio.app.data.loanbean.enums.LoanSourceEnum;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.StorageUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.DensityUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.video.VideoCaptureUtils;
import com.ixvavio.app.widget.dialog.ChooseMediaDialog;
import com.ixvavio.app.widget.image.PictureSelectorActivity;
import com.ixvavio.app.widget.view.PictureItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：图片批量上传
 */
public class BatchSelectImageFragment extends SelectImageFragmentAdapter {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_add_picture)
    Button btnAddPicture;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_child_container)
    LinearLayout llContainer;

    /**
     * Created lazily on the first showChooseDialog call and reused after that.
     */
    private ChooseMediaDialog chooseDialog;
    /**
     * Created by the first refreshAdapter call; later calls hand it the list again through
     * setNewData.
     */
    private SelectImageAdapter imageAdapter;
    /**
     * Taken from the hosting SelectImageActivity in initView; supplies the order code, notice
     * text, size limit and video type used throughout.
     */
    private ImageTypeDTO imageTypeInfo;

    /**
     * Set in setupViews; initData loads nothing while it is empty.
     */
    private String imageTypeName;
    /**
     * Passed to load, delete and save calls; readBusiType overwrites it when the activity carries
     * a "bundle" extra.
     */
    private String busiType = "03";
    /**
     * Cap on entries in uploadedImages, computed in setupViews and checked before picking,
     * recording and adding.
     */
    private int maxSize = 0;

    /**
     * onActivityResult only handles results carrying this request code.
     */
    public static final int videoRequestCode = 2002;
    /**
     * Upper bound on pictures one multi-pick may return, even when more room is left.
     */
    private static final int maxPickCount = 9;
    /**
     * Both are FIFO queues whose head is the item in flight: pendingImages holds picked files
     * awaiting compression and upload, queuedImages holds archive imports sent with
     * uploadArchImage.
     */
    private LinkedList<UploadImageDTO> pendingImages, queuedImages;
    /**
     * Backing list of the RecyclerView adapter; videos are inserted at the front and pictures
     * appended.
     */
    private List<UploadImageDTO> uploadedImages;
    /**
     * One view per preset image item, in the order of imageTypeInfo's items.
     */
    private List<PictureItemView> pictureViews;
    /**
     * Slot that started a single pick; its image type labels the picked file in onSelectPicture.
     */
    private PictureItemView currentPictureView;
    /**
     * SINGLE after a slot action, MUTIL after a list action or a multi-pick; onImageDeleted uses
     * it to choose the removal path.
     */
    private SelectMode selectMode = SelectMode.MUTIL;
    /**
     * Injected through setPresenter; every server call is skipped while it is null.
     */
    private ImageUploadContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_select_image;
    }

    /**
     * 初始化页面
     */
    private void setupViews() {
        if (null == imageTypeInfo) {
            LogUtils.error("ImageTypeDTO is null");
            return;
        }
        imageTypeName = imageTypeInfo.getImageType();
        maxSize = imageTypeInfo.getMaxSize();
        //预置的图片信息
        List<ImageTypeDTO.ImageItemTypeDTO> imageItems = imageTypeInfo.getImageItems();
        if (imageItems != null && imageItems.size() > 0) {
            int imageItemSize = imageItems.size();
            // Preset items take room from the list: maxSize 10 with 3 items leaves 7, but with 12
            // items and maxSize 10 the value stays 10 because the subtraction only happens when
            // items are fewer.
            maxSize = imageItemSize < maxSize ? (maxSize - imageItemSize) : maxSize;
        }

        // The notice text is inserted into a string resource, and the result is parsed as HTML
        // before display.
        tvNotice.setText(Html.fromHtml(activity.getString(R.string.loan_select_image_notice, imageTypeInfo.getNotice())));
        btnAddPicture.setText(imageTypeInfo.getUploadButtonText());

        // 禁止列表自身的纵向滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // 30dp is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpaceDecoration(DensityUtils.dip2px(activity, 30)));

        // 注册RecyclerView的点击事件
        recyclerView.addOnItemTouchListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<UploadImageDTO> dataSource = adapter.getData();
                UploadImageDTO uploadImage = dataSource.get(position);
                // Stamps the current order code on the tapped entry so a delete request carries
                // it.
                uploadImage.setOrderCode(imageTypeInfo.getOrderCode());

                if (id == R.id.iv_cancel) {
                    if (null != presenter) {
                        // 设置当前的模式为多选
                        selectMode = SelectMode.MUTIL;
                        // The result comes back through onImageDeleted, which sees MUTIL and
                        // removes the entry from the list.
                        presenter.deleteImage(busiType, uploadImage);
                    }
                } else if (id == R.id.iv_video_play) {
                    // Plays only when a remote play URL exists and the tap is not a rapid repeat;
                    // a locally recorded file is preferred over the URL.
                    if (!StringUtils.isEmpty((CharSequence) uploadImage.getVideoPlayUrl()) && !StringUtils.isFastClick()) {
                        Bundle bundle = new Bundle();
                        String videoPath = StringUtils.isEmpty((CharSequence) uploadImage.getVideoLocalUrl()) ? uploadImage.getVideoPlayUrl() : uploadImage.getVideoLocalUrl();
                        bundle.putString("crop_path", videoPath);
                        bundle.putInt("video_player_type", 222);
                        startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle));
                    }
                } else if (id == R.id.rl_picture_view) {
                    // The adapter position becomes the start index of the preview built from all
                    // uploaded entries.
                    if (uploadedImages != null && uploadedImages.size() > 0) {
                        ArrayList<String> localImages = (ArrayList<String>) getImageLocalUrls(uploadedImages);
                        // 预览图片
                        previewImages(view, position, localImages);
                    }
                }
            }
        });

    }

    /**
     * 删除单张的图片预览
     */
    private void removeSinglePicture(UploadImageDTO uploadImage) {
        try {
            // There is no break, so every slot matching both the file type and the route id
            // (ignoring case) is reset and the local file is deleted.
            for (PictureItemView pictureItemView : pictureViews) {
                if (uploadImage.getFileType().equals(pictureItemView.getImageType())
                        && uploadImage.getImageRouteId().equalsIgnoreCase(pictureItemView.getImagePath())) {
                    pictureItemView.reset();
                    // 删除本地缓存的图片文件
                    File temp = new File(uploadImage.getImageLocalUrl());
                    if (temp.exists() && temp.isFile()) {
                        temp.delete();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            // Runs in finally so the progress display closes even when a lookup throws.
            dismiss();
        }
    }


    /**
     * SINGLE when the file type equals the code of any preset item, otherwise MUTIL; for item
     * codes A and B, file type B gives SINGLE and C gives MUTIL.
     */
    private SelectMode getSelectMode(UploadImageDTO uploadImage) {
        List<ImageTypeDTO.ImageItemTypeDTO> imageItems = imageTypeInfo.getImageItems();
        if (imageItems != null && imageItems.size() > 0) {
            SelectMode mode = SelectMode.MUTIL;
            for (ImageTypeDTO.ImageItemTypeDTO itemType : imageItems) {
                if (uploadImage.getFileType().equals(itemType.getCode())) {
                    mode = SelectMode.SINGLE;
                    break;
                }
            }
            return mode;
        } else {
            return SelectMode.MUTIL;
        }
    }

    /**
     * Asks the presenter for the images already stored for this category and order; results come
     * back through this fragment's callbacks.
     */
    private void initData() {
        if (StringUtils.isEmpty(imageTypeName)) {
            LogUtils.error("mImageType is null!");
            return;
        }
        if (null != presenter) {
            UploadImageDTO params = new UploadImageDTO();
            params.setFileType(imageTypeInfo.getType());
            params.setOrderCode(imageTypeInfo.getOrderCode());
            presenter.loadImages(busiType, params);
        }
    }

    /**
     * Records the finished archive item, drops the head that was just handled, then uploads the
     * new head. For example, queue [a, b] becomes [b] after a's result and b is sent; after b's
     * result the queue is empty and progress closes.
     */
    private void uploadNextQueued(UploadImageDTO image) {
        addUploadImage(image);
        if (null != queuedImages && queuedImages.size() > 0) {
            queuedImages.removeFirst();
            if (queuedImages.size() > 0 && null != presenter) {
                presenter.uploadArchImage(queuedImages.getFirst());
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * 从待上传的图片队列中取出一个来上传
     */
    private void uploadNextPending(UploadImageDTO image) {
        if (image != null) {
            addUploadImage(image);
        }
        if (null != pendingImages && pendingImages.size() > 0) {
            pendingImages.removeFirst();
            if (pendingImages.size() > 0) {
                uploadPendingImage();
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Forgets the slot waiting for a single pick, so the next selection uses the category name
     * again.
     */
    private void clearCurrentPicture() {
        if (null != currentPictureView) {
            currentPictureView = null;
        }
    }

    private void readBusiType() {
        Intent intent = activity.getIntent();
        // Bundle.getString returns null when the bundle lacks the "busiType" key, and that null
        // replaces the default.
        if (null != intent && null != intent.getBundleExtra("bundle")) {
            busiType = intent.getBundleExtra("bundle").getString("busiType");
        }
    }

    private void openPictureSelector() {
        if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
            if (uploadedImages != null && uploadedImages.size() >= maxSize) {
                showToast(getString(R.string.tips_image_out_of_size, String.valueOf(maxSize)));
                return;
            }

            int currentSize = uploadedImages == null ? 0 : uploadedImages.size();
            // Picks the smaller of the room left and maxPickCount: maxSize 7 with 3 uploaded
            // allows 4, and maxSize 20 with 2 uploaded allows 9.
            int selectSize = (maxSize - currentSize) < maxPickCount ? (maxSize - currentSize) : maxPickCount;
            // 更新当前的模式为多选
            selectMode = SelectMode.MUTIL;

            Intent intent = new Intent(activity, PictureSelectorActivity.class);
            intent.putExtra("pic_sum", selectSize);
            // The selection is received in onSelectPicture.
            startActivity(intent);
        } else {
            showToast(activity.getString(R.string.mine_sd_error));
        }
    }

    private void openVideoRecorder() {
        if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
            if (uploadedImages != null && uploadedImages.size() >= maxSize) {
                showToast(getString(R.string.tips_video_out_of_size, String.valueOf(maxSize)));
                return;
            }

            // Sets the recording length bounds, then starts the recorder; its result is handled in
            // onActivityResult under videoRequestCode.
            VideoCaptureUtils.getInstance().setRecordDuration(1000, 15000);
            VideoCaptureUtils.getInstance().startRecord(activity, videoRequestCode);
        } else {
            showToast(activity.getString(R.string.mine_sd_error));
        }
    }

    private void showChooseDialog() {
        if (null == chooseDialog) {
            chooseDialog = new ChooseMediaDialog(activity, new ChooseMediaDialog.ChooseListener() {
                @Override
                public void onChooseVideo() {
                    openVideoRecorder();
                }


                @Override
                public void onChoosePicture() {
                    openPictureSelector();
                }
            });
        }
        // Index 0 holds the image count and index 1 the video count.
        int[] countInfo = countMediaTypes(uploadedImages);
        // The counts are refreshed on every show because uploadedImages changes between shows.
        chooseDialog.setVideoCount(countInfo[1]);
        chooseDialog.setImageCount(countInfo[0]);
        chooseDialog.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Both branches hand the adapter the same uploadedImages list, so changes to it appear after a
     * refresh.
     */
    private void refreshAdapter() {
        if (null == imageAdapter) {
            imageAdapter = new SelectImageAdapter(BatchSelectImageFragment.this, uploadedImages);
            recyclerView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setNewData(uploadedImages);
        }
    }

    /**
     * 待提交的图片队列，一次提交一张
     */
    private void uploadPendingImage() {
        // Handles only the head of the queue; the next item starts from a success or error
        // callback through uploadNextPending.
        if (null != pendingImages && pendingImages.size() > 0) {
            UploadImageDTO filter = pendingImages.getFirst();
            final String filePath = filter.getSourceImageUri().toString().replace("file://", "");
            if (!FileUtils.getInstance().exists(filePath)) {
                // 由uploadNextPending移除当前这张后继续下一张
                uploadNextPending(null);
                return;
            }
            if (null != presenter) {
                final String fileName = presenter.compressImage(filePath);
                if (!StringUtils.isEmpty(fileName)) {
                    filter.setImageLocalUrl(fileName);
                    filter.setOrderCode(imageTypeInfo.getOrderCode());
                    // The compressed copy becomes the local URL; the presenter reports the outcome
                    // through this fragment's callbacks.
                    presenter.uploadImage(filter);
                } else {
                    uploadNextPending(null);
                }
            } else {
                // With no presenter the queue is left unchanged and no further upload starts.
                showToast(getString(R.string.tips_image_not_exist));
            }
        }
    }

    /**
     * 从档案导过来
     */
    public void addArchImages(List<ArchListDTO> archDTOS) {
        // A null conversion result means there is nothing to import.
        LinkedList<UploadImageDTO> tempImages = toImageList(archDTOS);
        if (null == tempImages) {
            return;
        }
        if (null == queuedImages) {
            queuedImages = new LinkedList<>();
        }
        // New archive items are appended behind any still waiting, and then the current head is
        // sent.
        queuedImages.addAll(tempImages);

        if (null != presenter) {
            presenter.uploadArchImage(queuedImages.getFirst());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == videoRequestCode && null != data && resultCode == Activity.RESULT_OK) {
            String srcPath = "";
            String cropPath = "";
            int resultType = data.getIntExtra("result_type", 0);
            // Result type 4001 takes the path from "crop_path" and 4002 from "output_path"; any
            // other type leaves the path empty and shows the missing-video toast.
            if (resultType == 4001) {
                srcPath = data.getStringExtra("crop_path");
            } else if (resultType == 4002) {
                srcPath = data.getStringExtra("output_path");
            }
            if (!StringUtils.isEmpty((CharSequence) srcPath)) {
                Long duration = data.getLongExtra("duration", 0);
                // A duration of 0 means the extra was absent, so it is measured from the file.
                if (duration == 0)
                    duration = Long.valueOf(VideoCaptureUtils.getDuration(srcPath));

                Bitmap bitmap = VideoCaptureUtils.getThumbnail(srcPath);
                // The video's thumbnail is saved as an image and becomes the entry's local image
                // URL, which the list shows.
                cropPath = FileUtils.getInstance().saveBitmap(bitmap, srcPath);

                UploadImageDTO uploadImage = new UploadImageDTO();
                // 视频对应的标签类型
                uploadImage.setFileType(imageTypeInfo.getVideoType());
                uploadImage.setImageLocalUrl(cropPath);
                uploadImage.setVideoDuration(duration);
                // Uri.getPath drops any scheme, so the stored video path is a plain file path.
                uploadImage.setVideoLocalUrl(Uri.parse(srcPath).getPath());
                uploadImage.setSourceType(LoanSourceEnum.VIDEO.getCode());
                uploadImage.setOrderCode(imageTypeInfo.getOrderCode());
                if (null != presenter) {
                    // The result comes back through onVideoUploaded.
                    presenter.uploadVideo(uploadImage);
                }
            } else {
                showToast(getString(R.string.tips_video_not_exist));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != this.presenter) {
            this.presenter.destroy();
        }
        // Unregistering stops EventBus from delivering selections to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectPicture(SelectPicDataEven picDataEven) {
        // Removing the sticky event first stops the same selection from being delivered again when
        // the fragment registers again.
        EventBus.getDefault().removeStickyEvent(SelectPicDataEven.class);
        if (null == picDataEven.getList())
            return;
        String typeName = imageTypeName;
        // A single pick started from a slot labels the picture with that slot's image type;
        // otherwise the category name is used.
        if (selectMode == SelectMode.SINGLE && null != currentPictureView) {
            typeName = currentPictureView.getImageType();
        }
        LinkedList<UploadImageDTO> uploadImages = buildImageList(picDataEven.getList(), typeName);
        if (null != uploadImages && uploadImages.size() > 0) {
            if (null == pendingImages) {
                pendingImages = new LinkedList<>();
            } else {
                // A new selection replaces whatever was still pending rather than adding to it.
                pendingImages.clear();
            }
            pendingImages.addAll(uploadImages);
            uploadPendingImage();
        } else {
            clearCurrentPicture();
            LogUtils.log((Object) "no image was selected");
        }
    }

    @OnClick(R.id.btn_add_picture)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_picture) {
            // Categories that allow video first offer a choice between recording and picking.
            if (imageTypeInfo.isSupportUploadVideo()) {
                showChooseDialog();
            } else {
                openPictureSelector();
            }
        }
    }

    @Override
    public void onArchivesLoaded(List<ArchListDTO> archs) {
        // An empty or null archive list only closes the progress display.
        if (null != archs && archs.size() > 0)
            addArchImages(archs);
        else
            dismiss();
    }

    /**
     * 删除单张图片
     */
    private void onDeleteClick(View view, PictureItemView pictureView) {
        // A slot without a stored type or path has nothing on the server to delete.
        if (StringUtils.isEmpty(pictureView.getImageType()) || StringUtils.isEmpty(pictureView.getImagePath())) {
            showToast(getString(R.string.tips_image_delete_error));
            return;
        }
        if (null != presenter) {
            // SINGLE makes onImageDeleted reset the slot instead of touching the list.
            selectMode = SelectMode.SINGLE;
            UploadImageDTO uploadImage = new UploadImageDTO();
            uploadImage.setFileType(pictureView.getImageType());
            uploadImage.setImageRouteId(pictureView.getImagePath());
            uploadImage.setImageLocalUrl(pictureView.getOriginalPath());
            uploadImage.setOrderCode(imageTypeInfo.getOrderCode());
            presenter.deleteImage(busiType, uploadImage);
        }
    }

    /**
     * 选择单张图片
     */
    private void onSelectClick(View view, PictureItemView pictureView) {
        if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
            // 更新当前的模式为单选
            selectMode = SelectMode.SINGLE;
            // 记录当前的图片
            currentPictureView = pictureView;
            // 开始选择图片
            Intent intent = new Intent(activity, PictureSelectorActivity.class);
            // A slot holds one picture, so the picker is limited to one.
            intent.putExtra("pic_sum", 1);
            startActivity(intent);
        } else {
            showToast(activity.getString(R.string.mine_sd_error));
        }
    }

    /**
     * 删除照片时，先从server删除照片，成功后再从本地删除图片
     */
    private void removeMultiPicture(UploadImageDTO uploadImage) {
        // Deletion already succeeded on the server; this removes the matching entry locally.
        if (uploadedImages == null || uploadedImages.size() <= 0)
            return;

        try {
            for (UploadImageDTO item : uploadedImages) {
                // Route ids are compared ignoring case, and only the first match is removed.
                if (uploadImage.getImageRouteId().equalsIgnoreCase(item.getImageRouteId())) {
                    // 删除本地缓存的图片文件
                    File temp = new File(uploadImage.getImageLocalUrl());
                    if (temp.exists() && temp.isFile()) {
                        temp.delete();
                    }
                    uploadedImages.remove(item);
                    //更新Adapter
                    refreshAdapter();
                    // Stopping right after the removal also keeps the for-each loop from advancing
                    // over a list it has just changed, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            dismiss();
        }
    }


    private void previewImages(View view, int position, ArrayList<String> localImages) {
        // Rapid repeat taps, a null view and an empty list are ignored.
        if (StringUtils.isFastClick() || view == null || localImages == null || localImages.size() <= 0)
            return;

        Bundle bundle = new Bundle();
        bundle.putInt("capaticy_index", 5);
        bundle.putString("show_or_hidden_indicator", ImageZoomActivity.IndicatorMode.HIDDEN.getValue());
        bundle.putString("enable_save_image_action", ImageZoomActivity.SaveImageMode.DISABLE.getValue());
        bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, localImages);
        ImageZoomActivity.start(activity, view, bundle);
    }

    //标识选择模式: 单选/多选
    enum SelectMode {
        SINGLE, MUTIL;
    }

    protected void addUploadImage(UploadImageDTO uploadImage) {
        // Entries without a local URL, route id or file type are rejected with a toast and not
        // shown.
        if (StringUtils.isEmpty(uploadImage.getImageLocalUrl())
                || StringUtils.isEmpty(uploadImage.getImageRouteId())
                || StringUtils.isEmpty(uploadImage.getFileType())) {
            showToast(getString(R.string.tips_image_not_exist));
            return;
        }
        if (uploadedImages == null) {
            uploadedImages = new ArrayList<>();
        }
        /* 更新单张图片的选择 */
        if (SelectMode.SINGLE == getSelectMode(uploadImage)) {
            for (PictureItemView pictureItemView : pictureViews) {
                if (uploadImage.getFileType().equals(pictureItemView.getImageType())) {
                    pictureItemView.loadImage(activity, uploadImage.getImageLocalUrl());
                    pictureItemView.setImagePath(uploadImage.getImageRouteId());
                    break;
                }
            }
            clearCurrentPicture();
            return;
        }
        // Once the list holds maxSize entries, further files are refused with a toast.
        if (uploadedImages.size() >= maxSize) {
            showToast(getString(R.string.tips_file_out_of_size, String.valueOf(maxSize)));
            return;
        }
        if (uploadImage.getFileType().equals(imageTypeInfo.getVideoType())) {
            uploadImage.setSourceType(LoanSourceEnum.VIDEO.getCode());
            // Videos go to the front: [img1, img2] plus a video gives [video, img1, img2].
            uploadedImages.add(0, uploadImage);
        } else {
            uploadImage.setSourceType(LoanSourceEnum.IMAGE.getCode());
            uploadedImages.add(uploadImage);
        }
        //更新Adapter
        refreshAdapter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        BaseNativeActivity baseNativeActivity = (BaseNativeActivity) this.activity;
        if (null != baseNativeActivity && baseNativeActivity instanceof SelectImageActivity) {
            // imageTypeInfo must be set before setupViews, addImageItems and initData, which all
            // read it.
            this.imageTypeInfo = ((SelectImageActivity) baseNativeActivity).getImageTypeDto();
            readBusiType();
        }

        // setupViews sets imageTypeName, which initData needs, so it must run first.
        setupViews();
        // 加载预置的图片列表
        addImageItems(imageTypeInfo);
        initData();

        // Registering last means a pending sticky selection is delivered only after the slots and
        // the list exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onVideoUploaded(UploadImageDTO result) {
        if (null != this.presenter) {
            // The uploaded video's record goes through the same uploadImage call as pictures.
            presenter.uploadImage(result);
        }
    }

    @Override
    public void onDeleteError(Throwable e) {
        // A failed delete leaves all views as they are and only closes the progress display.
        LogUtils.error(e.getMessage());
        dismiss();
    }

    @Override
    public void onVideoError(Throwable e) {
        // 关闭进度动画
        dismiss();
        showToast(e.getMessage());
    }

    @Override
    public void onImageDeleted(UploadImageDTO image) {
        // Results without a route id cannot be matched to any view, so they are ignored.
        if (null == image || StringUtils.isEmpty(image.getImageRouteId())) {
            return;
        }
        if (selectMode == SelectMode.SINGLE) {
            removeSinglePicture(image);
        } else {
            removeMultiPicture(image);
        }
    }

    @Override
    public void onImageSaved(UploadImageDTO image) {
        if (null != presenter) {
            // Saves the record of an image that has been uploaded, under the current business
            // type.
            presenter.saveImage(busiType, image);
        }
    }

    @Override
    public void onImageDownloaded(UploadImageDTO uploadImage) {
        // Adds the finished picture and moves the pending queue on to the next file.
        uploadNextPending(uploadImage);
    }

    @Override
    public void onDownloadError(Throwable e) {
        // Only closes the progress display; the pending queue is not moved on here.
        showToast(e.getMessage());
        // 显示异常, 关闭进度条
        dismiss();
    }

    /**
     * 初始化读取的图片数据
     */
    private void addImageItems(ImageTypeDTO imageTypeInfo) {
        if (null == imageTypeInfo) {
            LogUtils.error("ImageTypeDTO is null");
            return;
        }
        List<ImageTypeDTO.ImageItemTypeDTO> imageItemTypeDTOS = imageTypeInfo.getImageItems();
        // Categories without preset items get no slots and use only the list.
        if (imageItemTypeDTOS == null || imageItemTypeDTOS.size() <= 0) {
            LogUtils.error("ImageItemTypeDTO is null");
            return;
        }

        for (int i = 0; i < imageItemTypeDTOS.size(); i++) {
            addItemView(imageItemTypeDTOS.get(i), i);
        }
    }

    /**
     * 添加单个视图
     */
    private void addItemView(final ImageTypeDTO.ImageItemTypeDTO itemTypeDTO, int index) {
        PictureItemView itemView = new PictureItemView(activity);
        // Required items get an HTML-formatted title; optional ones show the plain type text.
        itemView.setTitle(itemTypeDTO.isNeed() ?
                Html.fromHtml(activity.getString(R.string.loan_image_item_title, itemTypeDTO.getType())) :
                itemTypeDTO.getType());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first slot gets a 60dp top margin and the others 30dp.
        if (index == 0) {
            layoutParams.setMargins(0, DensityUtils.dip2px(activity, 60), 0, 0);
        } else {
            layoutParams.setMargins(0, DensityUtils.dip2px(activity, 30), 0, 0);
        }
        itemView.setLayoutParams(layoutParams);
        llContainer.addView(itemView);
        llContainer.requestLayout();

        // The item code is stored as the slot's type; getSelectMode and addUploadImage match file
        // types against it.
        itemView.setImageType(itemTypeDTO.getCode());
        itemView.setOnClickSelectImageEventLisenter(this::onSelectClick);
        itemView.setOnClickDeleteImageEventListener(this::onDeleteClick);
        // Tapping a filled slot previews only its own original image.
        itemView.setOnClickListener(view -> {
            String originalImagePath = ((PictureItemView) view).getOriginalPath();
            if (!StringUtils.isEmpty((CharSequence) originalImagePath)) {
                ArrayList<String> previewLists = new ArrayList<>();
                previewLists.add(originalImagePath);
                previewImages(view, 0, previewLists);
            }
        });
        if (pictureViews == null) {
            pictureViews = new ArrayList<>();
        }
        pictureViews.add(itemView);
    }

    @Override
    public void onImageUploaded(UploadImageDTO uploadImage) {
        // Upload results feed the archive queue through uploadNextQueued.
        uploadNextQueued(uploadImage);
    }

    @Override
    public void onSaveError(Throwable e) {
        clearCurrentPicture();
        showToast(e.getMessage());
        // The failed head is dropped so the remaining pending files still upload.
        uploadNextPending(null);
    }

    @Override
    public void onUploadError(Throwable e) {
        clearCurrentPicture();
        showToast(e.getMessage());
        // Same recovery as a save error: forget the slot, show the message and move on.
        uploadNextPending(null);
    }

    @Override
    public void onItemError(Throwable e, UploadImageDTO uploadImage) {
        // A failed archive item still moves the queue on; addUploadImage rejects it if its fields
        // are incomplete.
        uploadNextQueued(uploadImage);
    }

    @Override
    public void setPresenter(ImageUploadContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
