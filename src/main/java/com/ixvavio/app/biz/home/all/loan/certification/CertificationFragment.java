package com.ixvavio.app.biz.home.all.loan.certification;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.certificationconfirm.CertificationConfirmActivity;
import com.ixvavio.app.biz.home.all.loan.faceid.scanner.ScannerIDCardActivity;
import com.ixvavio.app.biz.home.all.loan.imagedata.UploadImageActivity;
import com.ixvavio.app.biz.home.all.loan.realmessage.RealMessageActivity;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.data.loanbean.ContactorsDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.LoanTipsView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The application checklist of one loan product: identity check, phone-book authorisation,
 * applicant info, invitation code and photos, each with its state, then "apply", which opens the
 * confirmation of the application. The product comes in the arguments under BUSINESS_TYPE_KEY.
 */
public class CertificationFragment extends BaseFragment implements CertificationContract.View {

    public static final String BUSINESS_TYPE_KEY = "business_type";

    private static final int REQUEST_READ_CONTACTS = 1;

    @BindView(R.id.tv_identity_status)
    TextView tv_identity_status;
    @BindView(R.id.tv_read_contacts)
    TextView tv_read_contacts;
    @BindView(R.id.tv_real_message_status)
    TextView tv_real_message_status;
    @BindView(R.id.tv_invation_status)
    TextView tv_invation_status;
    @BindView(R.id.tv_invation_code)
    TextView tv_invation_code;
    @BindView(R.id.tv_is_have_node)
    TextView tvIsHaveCode;
    @BindView(R.id.tv_upload_photo_status)
    TextView tv_upload_photo_status;
    @BindView(R.id.rl_identity_authentication)
    RelativeLayout rl_identity_authentication;
    @BindView(R.id.rl_authorise)
    RelativeLayout rl_authorise;
    @BindView(R.id.rl_real_message)
    RelativeLayout rl_real_message;
    @BindView(R.id.rl_invitation_code)
    RelativeLayout rl_invitation_code;
    @BindView(R.id.rl_upload_photo)
    RelativeLayout rl_upload_photo;
    @BindView(R.id.loan_tips)
    LoanTipsView loan_tips;
    @BindView(R.id.loan_update_tips)
    TextView loan_update_tips;
    @BindView(R.id.tv_identity_authentication_tips)
    TextView tv_identity_authentication_tips;
    @BindView(R.id.tv_authorise_manager_tips)
    TextView tv_authorise_manager_tips;
    @BindView(R.id.tv_real_message_tips)
    TextView tv_real_message_tips;
    @BindView(R.id.tv_upload_photo_tips)
    TextView tv_upload_photo_tips;
    @BindView(R.id.btn_apply)
    Button btn_apply;

    private CertificationContract.Presenter presenter;
    private String busiType;
    private boolean identityPassed;

    public static CertificationFragment newInstance(Bundle args) {
        CertificationFragment fragment = new CertificationFragment();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certification;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        busiType = args == null ? null : args.getString(BUSINESS_TYPE_KEY);
        // The invitation code row is filled from the application; it is not tapped to edit.
        rl_invitation_code.setClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        showContactsState();
        if (presenter != null) {
            presenter.loadData(busiType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }

    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(BUSINESS_TYPE_KEY, busiType);
        // The photo pages read the product under their own key.
        bundle.putString(UploadImageActivity.busiTypeKey, busiType);
        switch (view.getId()) {
            case R.id.rl_identity_authentication:
                if (!identityPassed) {
                    startActivity(ScannerIDCardActivity.newIntent(activity, bundle));
                }
                break;
            case R.id.rl_authorise:
                readContacts();
                break;
            case R.id.rl_real_message:
                startActivity(RealMessageActivity.newIntent(activity, bundle));
                break;
            case R.id.rl_upload_photo:
                startActivity(UploadImageActivity.createIntent(activity, bundle));
                break;
            case R.id.btn_apply:
                if (!identityPassed) {
                    showToast(getString(R.string.certification_identity_first));
                    return;
                }
                startActivity(CertificationConfirmActivity.newIntent(activity, bundle));
                break;
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity, getString(R.string.loan_service_phone));
                break;
            default:
                break;
        }
    }

    /** Reads the phone book (asking for the permission first) and hands it to the presenter. */
    private void readContacts() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
            return;
        }
        List<ContactorsDTO> contacts = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    contacts.add(new ContactorsDTO(cursor.getString(0), cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        }
        if (contacts.isEmpty()) {
            showToast(getString(R.string.certification_contacts_empty));
            return;
        }
        if (presenter != null) {
            presenter.uploadContacts(busiType, contacts);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readContacts();
            } else {
                showToast(getString(R.string.certification_contacts_denied));
            }
        }
    }

    /** The phone book counts as authorised while its last upload is recent. */
    private void showContactsState() {
        boolean uploaded = !ContactorsDTO.isAllowUploadContacts();
        tv_read_contacts.setText(uploaded ? R.string.certification_authorised : R.string.certification_unauthorised);
    }

    @Override
    public void setPresenter(CertificationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            LoadingDialog.show(activity, getString(R.string.loan_loading));
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showAuthorization(AuthorizationResultDTO authorization) {
        identityPassed = authorization != null && "Y".equals(authorization.getIdentity());
        tv_identity_status.setText(identityPassed ? R.string.certification_passed : R.string.certification_not_passed);
        tv_identity_authentication_tips.setVisibility(identityPassed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showApplyInfo(UserApplyDTO apply) {
        if (apply == null) {
            return;
        }
        boolean infoFilled = apply.getMap() != null && !apply.getMap().isEmpty();
        tv_real_message_status.setText(infoFilled ? R.string.certification_filled : R.string.certification_not_filled);
        tv_real_message_tips.setVisibility(infoFilled ? View.GONE : View.VISIBLE);
        boolean hasCode = !StringUtils.isEmpty(apply.getInvitationCode());
        tv_invation_code.setText(hasCode ? apply.getInvitationCode() : "");
        tv_invation_status.setText(hasCode ? R.string.certification_filled : R.string.certification_not_filled);
        tvIsHaveCode.setText(hasCode ? R.string.certification_have_code : R.string.certification_no_code);
        int waitUpload = apply.getWaitUpload();
        tv_upload_photo_status.setText(waitUpload > 0
                ? getString(R.string.certification_wait_upload, waitUpload)
                : getString(R.string.certification_uploaded));
        tv_upload_photo_tips.setVisibility(waitUpload > 0 ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(apply.getMessage())) {
            loan_update_tips.setText(apply.getMessage());
            loan_update_tips.setVisibility(View.VISIBLE);
        } else {
            loan_update_tips.setVisibility(View.GONE);
        }
        btn_apply.setEnabled(apply.isPermission());
    }

    @Override
    public void onContactsUploaded() {
        ContactorsDTO.signUploadContacts();
        showContactsState();
        showToast(getString(R.string.certification_contacts_uploaded));
    }
}
