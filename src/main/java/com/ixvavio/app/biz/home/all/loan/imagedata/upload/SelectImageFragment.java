/*
 * Lists one picture slot for each image item of the hosting activity's ImageTypeDTO, then uploads
 * and shows the archived images and the user's new picks for those slots. initView builds the
 * slots and asks the presenter for the archive list. Archived images go into the pendingImages
 * queue and upload one at a time: each upload or item-error callback shows the result and starts
 * the next entry. A picked picture arrives as a sticky EventBus event, is compressed and uploaded
 * for the slot stored in currentItem. Deletes reset the slot whose type and route id match.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata.upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter.SelectImageFragmentAdapter;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;
import com.ixvavio.app.data.loanbean.ArchListDTO;
import com.ixvavio.app.data.loanbean.ImageTypeDTO;
import com.ixvavio.app.data.loanbean.UploadImageDTO;
import com.ixvavio.app.utils.StorageUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.DensityUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.image.PictureSelectorActivity;
import com.ixvavio.app.widget.view.PictureItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectImageFragment extends SelectImageFragmentAdapter {

    /**
     * Both views are assigned by SelectImageFragment_ViewBinding from the fragment's root view.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    private ImageTypeDTO imageTypeDto;

    private ImageUploadContract.Presenter presenter;

    /**
     * One view per image item, in list order; created on the first addImageItem call.
     */
    private List<PictureItemView> pictureItems;

    /**
     * Slot whose select button was tapped last; its image type labels the next picked picture, and
     * it is cleared after any image is shown, on upload or save errors and on an empty pick.
     */
    private PictureItemView currentItem;

    /**
     * Queue of archived images; the head is the one being uploaded, and uploadNext removes it
     * before starting the next.
     */
    private LinkedList<UploadImageDTO> pendingImages;

    /**
     * Overwritten by readBusiType whenever the intent has a bundle, becoming null if that bundle
     * has no "busiType".
     */
    private String busiType = "03";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_image;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (activity != null && activity instanceof SelectImageActivity) {
            imageTypeDto = ((SelectImageActivity) activity).getImageTypeDto();
            // Only a SelectImageActivity host supplies the DTO; any other host leaves it null, and
            // showImageTypes just logs.
            readBusiType();
        }
        showImageTypes(imageTypeDto);

        if (presenter != null && imageTypeDto != null) {
            // The query carries the type code and order code, and its answer comes back through
            // onArchivesLoaded; it runs only if setPresenter was called before initView.
            UploadImageDTO queryArchReq = new UploadImageDTO();
            queryArchReq.setFileType(imageTypeDto.getType());
            queryArchReq.setOrderCode(imageTypeDto.getOrderCode());
            presenter.loadImages(busiType, queryArchReq);
        }
    }

    @Override
    public void onDestroy() {
        if (pictureItems != null && pictureItems.size() > 0) {
            for (PictureItemView item : pictureItems) {
                item.clearImage();
            }
        }
        if (presenter != null) {
            presenter.destroy();
        }
        //注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Sticky delivery lets a pick made while the picker activity was on top still reach this
     * fragment; removing the event first stops it being delivered again on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectPicture(SelectPicDataEven event) {
        EventBus.getDefault().removeStickyEvent(SelectPicDataEven.class);
        List<Uri> list = event.getList();
        if (list != null && list.size() > 0) {
            // Only the first Uri is used, matching the single picture requested with pic_sum 1.
            Uri uri = list.get(0);
            String path = uri.toString();
            path = path.replace("file://", "");
            path = presenter != null ? presenter.compressImage(path) : path;
            if (!StringUtils.isEmpty((CharSequence) path)) {
                if (presenter != null) {
                    UploadImageDTO sub = new UploadImageDTO();
                    // Relies on currentItem having been set by onSelectImage before the picker was
                    // opened.
                    sub.setFileType(currentItem.getImageType());
                    sub.setImageLocalUrl(path);
                    sub.setOrderCode(imageTypeDto.getOrderCode());
                    presenter.uploadImage(sub);
                }
            } else {
                showToast(getString(R.string.tips_image_not_exist));
            }
        } else {
            // An empty or missing list means nothing was picked, so the pending slot is forgotten.
            clearCurrentItem();
        }
    }

    /**
     * 打开图片选择页面
     */
    protected void openPictureSelector() {
        // The picker opens only when an SD card is present and writable; otherwise a toast
        // explains why.
        if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
            Intent intent = new Intent(activity, PictureSelectorActivity.class);
            intent.putExtra("pic_sum", 1);
            startActivity(intent);
        } else {
            ToastUtils.show(XLApplication.getInstance(), getString(R.string.mine_sd_error));
        }
    }

    @Override
    public void setPresenter(ImageUploadContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUploadError(Throwable e) {
        // Upload and save failures drop currentItem, while a delete failure below only logs and
        // leaves state unchanged.
        clearCurrentItem();
        showToast(e.getMessage());
        dismiss();
    }

    @Override
    public void onSaveError(Throwable e) {
        clearCurrentItem();
        showToast(e.getMessage());
        dismiss();
    }

    @Override
    public void onDeleteError(Throwable e) {
        LogUtils.error(e.getMessage());
        dismiss();
    }

    @Override
    public void onDownloadError(Throwable e) {
        showToast(e.getMessage());
        dismiss();
    }

    @Override
    public void onArchivesLoaded(List<ArchListDTO> imageArchDtoList) {
        // A non-empty archive list starts the upload queue; an empty one only hides the loading
        // state.
        if (imageArchDtoList != null && imageArchDtoList.size() > 0) {
            fillPendingImages(imageArchDtoList);
        } else {
            dismiss();
        }
    }

    @Override
    public void onImageDeleted(UploadImageDTO image) {
        for (PictureItemView item : pictureItems) {
            // A slot matches on the image type and on the route id, compared without case; only
            // the first match is reset, and its local file is removed if it exists.
            if (image.getFileType().equals(item.getImageType()) && image.getImageRouteId().equalsIgnoreCase(item.getImagePath())) {
                try {
                    item.reset();
                    File file = new File(image.getImageLocalUrl());
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
                break;
            }
        }
        dismiss();
    }

    @Override
    public void onImageDownloaded(UploadImageDTO image) {
        setImageForType(image.getImageLocalUrl(), image.getImageRouteId(), image.getFileType());
        dismiss();
    }

    @Override
    public void onImageSaved(UploadImageDTO image) {
        // The loading state is hidden before the save request is sent with the current busiType.
        dismiss();
        if (presenter != null) {
            presenter.saveImage(busiType, image);
        }
    }

    @Override
    public void onImageUploaded(UploadImageDTO image) {
        // Success and the per-item error below both advance the queue, so one failing archive
        // image does not stop the rest.
        uploadNext(image);
    }

    @Override
    public void onItemError(Throwable e, UploadImageDTO sub) {
        uploadNext(sub);
    }

    private void showImageTypes(ImageTypeDTO imageTypeDto) {
        if (imageTypeDto == null) {
            LogUtils.log("ImageTypeDTO is null");
            return;
        }
        List<ImageTypeDTO.ImageItemTypeDTO> imageItemTypeDtoList = imageTypeDto.getImageItems();
        if (imageItemTypeDtoList != null && imageItemTypeDtoList.size() > 0) {
            // The notice resource is formatted with the DTO's notice and rendered as HTML.
            tvNotice.setText(Html.fromHtml(activity.getString(R.string.loan_select_image_notice, imageTypeDto.getNotice())));
            for (int i = 0; i < imageItemTypeDtoList.size(); i++) {
                // The index and total count let addImageItem choose margins for the first, last
                // and middle slots.
                addImageItem(imageItemTypeDtoList.get(i), i, imageItemTypeDtoList.size());
            }
        } else {
            LogUtils.log("ImageItemTypeDTO is null");
        }
    }

    private void addImageItem(ImageTypeDTO.ImageItemTypeDTO item, int tag, int totalSum) {
        PictureItemView pictureItemView = new PictureItemView(activity);
        // Required items get an HTML title formatted from the item type; optional items show the
        // type as plain text.
        pictureItemView.setTitle(item.isNeed() ? Html.fromHtml(activity.getString(R.string.loan_image_item_title, item.getType())) : item.getType());
        if (!StringUtils.isEmpty((CharSequence) item.getComments())) {
            pictureItemView.setComments(item.getComments());
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // First slot has a 60dp top margin, last has 30dp top and bottom, middle ones 30dp top;
        // with a single item, index 0 takes the first branch, so it gets 60dp top and no bottom
        // margin.
        if (tag == 0) {
            layoutParams.setMargins(0, DensityUtils.dip2px(activity, 60), 0, 0);
        } else if (tag == totalSum - 1) {
            layoutParams.setMargins(0, DensityUtils.dip2px(activity, 30), 0, DensityUtils.dip2px(activity, 30));
        } else {
            layoutParams.setMargins(0, DensityUtils.dip2px(activity, 30), 0, 0);
        }
        pictureItemView.setLayoutParams(layoutParams);
        llContainer.addView(pictureItemView);
        llContainer.requestLayout();

        // The item code becomes the slot's image type, the key that setImageForType and
        // onImageDeleted match on.
        pictureItemView.setImageType(item.getCode());
        pictureItemView.setOnClickSelectImageEventLisenter((view, imageView) -> onSelectImage(view, imageView));
        pictureItemView.setOnClickDeleteImageEventListener((view, imageView) -> onDeleteImage(view, imageView));
        // Tapping the slot itself opens the zoom viewer on the slot's original image path.
        pictureItemView.setOnClickListener(v -> openImageZoom(v, pictureItemView.getOriginalPath()));
        if (pictureItems == null) {
            pictureItems = new ArrayList<>();
        }
        pictureItems.add(pictureItemView);
    }

    private void onSelectImage(View v, PictureItemView pictureItemView) {
        currentItem = pictureItemView;
        openPictureSelector();
    }

    private void onDeleteImage(View v, PictureItemView pictureItemView) {
        // Deleting needs both the type and the image path, which holds the route id set by
        // setImageForType.
        if (!StringUtils.isEmpty((CharSequence) pictureItemView.getImageType()) && !StringUtils.isEmpty((CharSequence) pictureItemView.getImagePath())) {
            if (presenter != null) {
                UploadImageDTO image = new UploadImageDTO();
                image.setFileType(pictureItemView.getImageType());
                image.setImageRouteId(pictureItemView.getImagePath());
                presenter.deleteImage(busiType, image);
            }
        } else {
            showToast(getString(R.string.tips_image_delete_error));
        }
    }

    /**
     * The image is shown first, then the queue advances: with [A, B, C], finishing A shows A,
     * drops it and uploads B; after C is dropped the queue is empty and loading is dismissed. With
     * no queue, as for a single picked image, it just shows and dismisses.
     */
    private void uploadNext(UploadImageDTO image) {
        setImageForType(image.getImageLocalUrl(), image.getImageRouteId(), image.getFileType());
        if (pendingImages != null && pendingImages.size() > 0) {
            pendingImages.removeFirst();
            if (pendingImages.size() > 0 && presenter != null) {
                presenter.uploadArchImage(pendingImages.getFirst());
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    private void fillPendingImages(List<ArchListDTO> imageArchDtoList) {
        LinkedList<UploadImageDTO> images = toImageList(imageArchDtoList);
        // A null list leaves any earlier queue as it was and starts nothing.
        if (images == null) {
            return;
        }
        if (pendingImages == null) {
            pendingImages = new LinkedList<>();
        } else {
            pendingImages.clear();
        }
        pendingImages.addAll(images);
        if (presenter != null) {
            presenter.uploadArchImage(pendingImages.getFirst());
        }
    }

    private void setImageForType(String localPath, String imageRouteId, String imageType) {
        // Any empty argument returns early, and currentItem is kept in that case.
        if (StringUtils.isEmpty((CharSequence) localPath) || StringUtils.isEmpty((CharSequence) imageType) || StringUtils.isEmpty((CharSequence) imageRouteId)) {
            return;
        }
        // The first slot with a matching type gets the local image for display and the route id as
        // its path.
        for (PictureItemView item : pictureItems) {
            if (imageType.equals(item.getImageType())) {
                item.loadImage(activity, localPath);
                item.setImagePath(imageRouteId);

                break;
            }
        }
        clearCurrentItem();
    }

    private void clearCurrentItem() {
        if (currentItem != null) {
            currentItem = null;
        }
    }

    private void readBusiType() {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        if (intent.getBundleExtra("bundle") != null) {
            String str = intent.getBundleExtra("bundle").getString("busiType");
            busiType = str;
        }
    }


    /**
     * 图片浏览器
     */
    private void openImageZoom(View v, String url) {
        // Ignores rapid repeat taps, a missing view and slots with no image.
        if (StringUtils.isFastClick() || v == null || StringUtils.isEmpty((CharSequence) url)) {
            return;
        }

        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(url);

        Bundle bundle = new Bundle();
        // Opens a single image at position 0 with the page indicator hidden and saving disabled.
        bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
        bundle.putString("show_or_hidden_indicator", ImageZoomActivity.IndicatorMode.HIDDEN.getValue());
        bundle.putString("enable_save_image_action", ImageZoomActivity.SaveImageMode.DISABLE.getValue());
        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, imageList);
        ImageZoomActivity.start(activity, v, bundle);
    }

}
