/*
 * Shows a node manager's loan image checklist, where each row displays how many photos of one kind
 * have been added and opens SelectImageActivity for that kind when tapped. initView reads the
 * business type once from the host activity's intent. That value sets the row titles, which image
 * type code each tap sends, and whether the location-document and asset rows appear. On each
 * onResume the fragment asks the presenter to loadImageData. showImageData, the view callback,
 * fills the counts and records the marriage flag that a later tap reuses.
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

/**
 * 节点员上传图片
 */
public class NodeUploadImageFragment extends BaseFragment implements ImageUploadContract.ImageUploadView {


    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.tv_residence_booklet)
    TextView tvResidenceBooklet;
    @BindView(R.id.tv_residence_booklet_title)
    TextView tvResidenceBookletTitle;
    @BindView(R.id.ll_residence_booklet)
    LinearLayout llResidenceBooklet;
    @BindView(R.id.tv_credit_report)
    TextView tvCreditReport;
    @BindView(R.id.ll_credit_report)
    LinearLayout llCreditReport;
    @BindView(R.id.tv_the_first_photo)
    TextView tvTheFirstPhoto;
    @BindView(R.id.ll_the_first_photo)
    LinearLayout llTheFirstPhoto;
    @BindView(R.id.tv_indoor_photo)
    TextView tvIndoorPhoto;
    @BindView(R.id.ll_indoor_photo)
    LinearLayout llIndoorPhoto;
    @BindView(R.id.tv_residence_photos)
    TextView tvResidencePhotos;
    @BindView(R.id.tv_residence_photos_title)
    TextView tvResidencePhotosTitle;
    @BindView(R.id.ll_residence_photos)
    LinearLayout llResidencePhotos;
    @BindView(R.id.tv_marriage_notice)
    TextView tvMarriageNotice;
    @BindView(R.id.tv_marriage_card_photos)
    TextView tvMarriageCardPhotos;
    @BindView(R.id.ll_marriage_card_photos)
    LinearLayout llMarriageCardPhotos;
    @BindView(R.id.tv_spouse_id_photo)
    TextView tvSpouseIdPhoto;
    @BindView(R.id.ll_spouse_id_photo)
    LinearLayout llSpouseIdPhoto;
    @BindView(R.id.tv_lease_contract_photo)
    TextView tvLeaseContractPhoto;
    @BindView(R.id.ll_lease_contract_photo)
    LinearLayout llLeaseContractPhoto;
    @BindView(R.id.ll_business_acceptance)
    LinearLayout llBusinessAcceptance;
    @BindView(R.id.tv_business_acceptance)
    TextView tvBusinessAcceptance;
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

    /**
     * Stays null until setPresenter is called, and every use checks for null, so taps and resumes
     * before then do nothing.
     */
    private ImageUploadContract.ImageUploadPresenter presenter;
    /**
     * Used when the intent carries no bundle, and initView overwrites it otherwise. Only the value
     * "10" changes behaviour anywhere in this class.
     */
    private String busiType = "03";
    /**
     * Copied from the last ImageDTO shown and false until the first data arrives. Only the
     * residence-booklet tap passes it on, and only when busiType is "10".
     */
    private boolean marriage = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_node_upload_image;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null != bundle) {
                // If the bundle lacks busiTypeKey, getString returns null and busiType becomes
                // null. Every check is written as "10".equals(busiType), so null simply takes the
                // non-"10" branches.
                busiType = bundle.getString(UploadImageActivity.busiTypeKey);
            }
        }

        // Must run after busiType is read, because the titles depend on it. For any value other
        // than "10" the layout's own titles stay.
        updateResidenceTitles();
    }

    @Override
    public void showProgress(String message) {
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, message);
        }
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's link to this view before the fragment itself is torn down.
        if (null != presenter)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts when the user comes back from
        // SelectImageActivity, not only on first show.
        if (null != presenter)
            presenter.loadImageData(busiType);
    }

    @OnClick({R.id.ll_bank_card, R.id.ll_residence_booklet, R.id.ll_credit_report,
            R.id.ll_the_first_photo, R.id.ll_indoor_photo, R.id.ll_residence_photos,
            R.id.ll_business_acceptance, R.id.ll_marriage_card_photos,
            R.id.ll_spouse_id_photo, R.id.ll_lease_contract_photo, R.id.ll_location_documents, R.id.ll_proof_of_assets})
    public void onViewClicked(View view) {

        // Each row maps to a numeric image type code for presenter.buildBundle, and three rows
        // pick a different code when busiType is "10": residence photos, for example, send 576 for
        // "10" and 512 otherwise. Rows routed through openSelectImageChecked or
        // openSelectImageWithFlag skip taps that StringUtils.isFastClick rejects, while the others
        // call openSelectImage directly.
        switch (view.getId()) {
            case R.id.ll_bank_card:
                openSelectImageChecked(352);
                break;
            case R.id.ll_residence_booklet:
                // Only for "10" does this row pass the marriage flag from the last loaded data,
                // through the three-argument buildBundle.
                if ("10".equals(busiType))
                    openSelectImageWithFlag(560, true, marriage);
                else
                    openSelectImage(256, true);
                break;
            case R.id.ll_credit_report:
                openSelectImageChecked(368);
                break;
            case R.id.ll_the_first_photo:
                openSelectImageChecked(384);
                break;
            case R.id.ll_indoor_photo:
                openSelectImageChecked(400);
                break;
            case R.id.ll_residence_photos:
                if ("10".equals(busiType))
                    openSelectImage(576, true);
                else
                    openSelectImage(512, true);
                break;
            case R.id.ll_business_acceptance:
                openSelectImageChecked(608);
                break;
            case R.id.ll_marriage_card_photos:
                if ("10".equals(busiType))
                    openSelectImage(592, true);
                else
                    openSelectImage(304, true);
                break;
            case R.id.ll_spouse_id_photo:
                openSelectImageChecked(288);
                break;
            case R.id.ll_lease_contract_photo:
                // Lease contract is the only row opened with isRequired false.
                openSelectImage(528, false);
                break;
            case R.id.ll_location_documents:
                openSelectImageChecked(320);
                break;
            case R.id.ll_proof_of_assets:
                openSelectImageChecked(336);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(ImageUploadContract.ImageUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showImageData(ImageDTO imageDTO) {
        // A null result leaves every view as it was, including the marriage flag.
        if (null == imageDTO) return;

        this.marriage = imageDTO.isMarriage();
        // Hides or shows the marriage notice, marriage card and spouse ID rows together.
        updateMarriageViews(imageDTO.isMarriage());

        setCountText(tvBankCard, imageDTO.getBankCount());
        setCountText(tvResidenceBooklet, imageDTO.getFamilyCount());
        setCountText(tvCreditReport, imageDTO.getCreditCount());
        setCountText(tvTheFirstPhoto, imageDTO.getGateCount());
        setCountText(tvIndoorPhoto, imageDTO.getIndoorCount());
        setCountText(tvResidencePhotos, imageDTO.getLiveCount());
        setCountText(tvBusinessAcceptance, imageDTO.getPromiseCount());
        setCountText(tvMarriageCardPhotos, imageDTO.getMarriageCount());
        setCountText(tvSpouseIdPhoto, imageDTO.getCoupleCount());
        setCountText(tvLeaseContractPhoto, imageDTO.getRentContractCount());

        // The location-document and asset rows are shown and filled only for "10". Otherwise they
        // are hidden and their count texts are not touched.
        if ("10".equals(busiType)) {
            tvOtherTip.setVisibility(View.VISIBLE);
            llLocationDocuments.setVisibility(View.VISIBLE);
            llProofOfAssets.setVisibility(View.VISIBLE);
            setCountText(tvLocationDocuments, imageDTO.getUseRightCount());
            setCountText(tvProofOfAssets, imageDTO.getAssetsCount());
        } else {
            tvOtherTip.setVisibility(View.GONE);
            llLocationDocuments.setVisibility(View.GONE);
            llProofOfAssets.setVisibility(View.GONE);
        }
    }

    private void updateMarriageViews(boolean marriage) {
        int visibility = marriage ? View.VISIBLE : View.GONE;
        tvMarriageNotice.setVisibility(visibility);
        llMarriageCardPhotos.setVisibility(visibility);
        llSpouseIdPhoto.setVisibility(visibility);
    }

    /**
     * Every path to SelectImageActivity ends here or in openSelectImageWithFlag. The presenter
     * builds the bundle, and busiType is added under busiTypeKey so the next screen gets the same
     * business type.
     */
    private void openSelectImage(int imageType, boolean isRequired) {
        if (null == presenter) return;
        Bundle bundle = presenter.buildBundle(imageType, isRequired);
        bundle.putString(UploadImageActivity.busiTypeKey, busiType);
        startActivity(SelectImageActivity.newIntent(activity, bundle));
    }

    private void openSelectImageWithFlag(int imageType, boolean isRequired, boolean flag) {
        // The fast-click check comes before the presenter check, the same order as in
        // openSelectImageChecked.
        if (StringUtils.isFastClick()) return;
        if (null == presenter) return;
        Bundle bundle = presenter.buildBundle(imageType, isRequired, flag);
        bundle.putString(UploadImageActivity.busiTypeKey, busiType);
        startActivity(SelectImageActivity.newIntent(activity, bundle));
    }

    private void openSelectImageChecked(int imageType) {
        if (StringUtils.isFastClick()) return;
        openSelectImage(imageType, true);
    }

    private void updateResidenceTitles() {
        if ("10".equals(busiType)) {
            tvResidenceBookletTitle.setText(getString(R.string.residence_booklet_wishes));
            tvResidencePhotosTitle.setText(getString(R.string.residence_zphotos_wishes));
        }
    }

    /**
     * A count of 3 shows loan_photo_number formatted with 3 in the makemoney_earningdetail colour.
     * A count of 0 or below shows not_add in the title colour.
     */
    private void setCountText(TextView tv, int count) {
        if (count > 0) {
            tv.setText(activity.getString(R.string.loan_photo_number, count));
            tv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail));
        } else {
            tv.setText(activity.getString(R.string.not_add));
            tv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        }
    }

}
