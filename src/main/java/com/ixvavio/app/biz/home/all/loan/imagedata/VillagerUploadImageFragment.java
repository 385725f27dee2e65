/*
 * Shows how many photos exist in each category of a loan application and opens an image picker for
 * the row the user taps. The business type comes from the host activity's "bundle" extra in
 * initView, with "03" as the default. That type picks both the row titles and the business code
 * sent to the picker. Each onResume asks the presenter to reload data for that type, and the
 * presenter replies through showImageData, which stores the marriage flag, shows or hides the
 * marriage rows and fills the count labels. Taps go through onViewClicked, which builds a bundle
 * through the presenter, adds busiType and starts SelectImageActivity.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.SelectImageActivity;
import com.ixvavio.app.data.loanbean.ImageDTO;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

public class VillagerUploadImageFragment extends BaseFragment implements ImageUploadContract.ImageUploadView {
    @BindView(R.id.tv_residence_booklet)
    TextView tvResidenceBooklet;
    @BindView(R.id.tv_residence_booklet_title)
    TextView tvResidenceBookletTitle;
    @BindView(R.id.ll_residence_booklet)
    LinearLayout llResidenceBooklet;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_house_title)
    TextView tvHouseTitle;
    @BindView(R.id.ll_house)
    LinearLayout llHouse;
    @BindView(R.id.tv_marrage_notice)
    TextView tvMarriageNotice;
    @BindView(R.id.tv_marriage_card_photos)
    TextView tvMarriageCardPhotos;
    @BindView(R.id.ll_marriage_card_photos)
    LinearLayout llMarriageCardPhotos;
    @BindView(R.id.tv_spouse_id_photo)
    TextView tvSpouseIdPhoto;
    @BindView(R.id.ll_spouse_id_photo)
    LinearLayout llSpouseIdPhoto;
    @BindView(R.id.tv_other_tip)
    TextView tvOtherTip;
    @BindView(R.id.tv_location_documents)
    TextView tvLocationDocuments;
    @BindView(R.id.ll_location_documents)
    LinearLayout llLocationDocuments;
    @BindView(R.id.tv_proof_of_assets)
    TextView tvProofOfAssets;
    @BindView(R.id.ll_proof_of_assets)
    LinearLayout llProofOfAssets;
    private ImageUploadContract.ImageUploadPresenter presenter;
    // 10 代表提愿型
    private String busiType = "03";
    /**
     * Last marriage flag from showImageData. It stays false until data arrives and is passed on
     * only for the residence booklet row in type "10".
     */
    private boolean marriage = false;

    /**
     * Uses GONE rather than INVISIBLE, so the marriage notice and its two rows take no layout
     * space while hidden.
     */
    private void setMarriageViewsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        tvMarriageNotice.setVisibility(visibility);
        llMarriageCardPhotos.setVisibility(visibility);
        llSpouseIdPhoto.setVisibility(visibility);
    }

    private void startSelectImage(int businessCode, boolean multiSelect) {
        // The tap is dropped when StringUtils.isFastClick reports a rapid repeat, or when
        // setPresenter has not yet been called. The third buildBundle argument is always false
        // here, so only the residence booklet row in type "10" passes the marriage flag.
        if (!StringUtils.isFastClick()  &&presenter != null ) {
            Bundle bundle = presenter.buildBundle(businessCode, multiSelect, false);
            // busiType is added after buildBundle, so the picker receives the same type that was
            // used to choose the business code.
            bundle.putString("busiType",busiType);
            startActivity(SelectImageActivity.newIntent(activity, bundle));
        }
    }

    /**
     * Single-select wrapper, used only by the location documents and proof of assets rows.
     */
    private void startSelectImageOnce(int businessCode) {
        startSelectImage(businessCode, false);
    }

    private void updateWishTitles() {
        // Titles change only for type "10". Other types keep the titles set in the layout.
        if ("10".equals(busiType)) {
            tvResidenceBookletTitle.setText(getString(R.string.residence_booklet_wishes));
            tvHouseTitle.setText(getString(R.string.house_wishes));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_villager_upload_image;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        // If the extra bundle lacks the "busiType" key, getString returns null and busiType
        // becomes null. Every "10" check then fails and the other branches run.
        if ( null != intent  && null != intent.getBundleExtra("bundle")) {
            busiType = intent.getBundleExtra("bundle").getString("busiType");
        }
        updateWishTitles();
    }

    @Override
    public void showProgress(String msg) {
        if (!LoadingDialog.isShowing()) { // 没有弹出时，show, 避免重叠。
            LoadingDialog.show(activity, msg);
        }
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // presenter stays null if setPresenter was never called, so the check keeps teardown from
        // throwing.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, so the counts are fetched again whenever the fragment returns
            // to the foreground, including after SelectImageActivity finishes.
            presenter.loadImageData(busiType);
        }
    }

    @OnClick({R.id.ll_residence_booklet, R.id.ll_house, R.id.ll_marriage_card_photos, R.id.ll_spouse_id_photo,
            R.id.ll_location_documents, R.id.ll_proof_of_assets})
    public void onViewClicked(View view) {
        // Each row maps to a fixed business code. Type "10" swaps in different codes for the first
        // three rows, while spouse ID, location documents and proof of assets use the same code
        // for every type. For example, tapping the house row with busiType "10" sends 576 with
        // multi-select, and any other type sends 272.
        switch (view.getId()) {
            case R.id.ll_residence_booklet:
                if ("10".equals(busiType)) {
                    startSelectImageWithOptions(560, true, marriage);
                } else {
                    startSelectImage(256, true);
                }
                break;
            case R.id.ll_house:
                if ("10".equals(busiType)) {
                    startSelectImage(576, true);
                } else {
                    startSelectImage(272, true);
                }
                break;
            case R.id.ll_marriage_card_photos:
                if ("10".equals(busiType)) {
                    startSelectImage(592, true);
                } else {
                    startSelectImage(304, true);
                }
                break;
            case R.id.ll_spouse_id_photo:
                startSelectImage(288, true);
                break;
            case R.id.ll_location_documents:
                startSelectImageOnce(320);
                break;
            case R.id.ll_proof_of_assets:
                startSelectImageOnce(336);
                break;
        }
    }

    /**
     * Same as startSelectImage, but forwards the married flag as buildBundle's third argument.
     * Until showImageData has run, marriage is still false.
     */
    private void startSelectImageWithOptions(int businessCode, boolean multi, boolean married) {
        if (!StringUtils.isFastClick() && presenter != null) {
            Bundle bundle = presenter.buildBundle(businessCode, multi, married);
            bundle.putString("busiType", busiType);
            startActivity(SelectImageActivity.newIntent(activity, bundle));
        }
    }

    @Override
    public void setPresenter(ImageUploadContract.ImageUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showImageData(ImageDTO image) {
        // A null DTO leaves every label, every visibility and the stored marriage flag unchanged.
        if (image == null) return;
        marriage = image.isMarriage();
        setMarriageViewsVisible(image.isMarriage());
        setCountText(tvResidenceBooklet, image.getFamilyCount());
        setCountText(tvHouse, image.getLiveCount());
        setCountText(tvMarriageCardPhotos, image.getMarriageCount());
        setCountText(tvSpouseIdPhoto, image.getCoupleCount());
        setCountText(tvLocationDocuments, image.getUseRightCount());
        setCountText(tvProofOfAssets, image.getAssetsCount());
    }

    /**
     * A positive count shows the formatted number in one color, and zero or a negative count shows
     * the not-added text in the title color. For example, 3 formats loan_photo_number with 3,
     * while 0 shows not_add.
     */
    private void setCountText(TextView textView, int count) {
        if (count > 0) {
            textView.setText(activity.getString(R.string.loan_photo_number, count));
            textView.setTextColor(getResources().getColor(R.color.makemoney_earningdetail));
        } else {
            textView.setText(activity.getString(R.string.not_add));
            textView.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        }
    }
}
