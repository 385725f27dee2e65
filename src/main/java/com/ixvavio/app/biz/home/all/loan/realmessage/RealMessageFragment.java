/*
 * Collects a loan applicant's details and saves them: personal, family, contact, income, asset and
 * loan data, plus station and village data for node-manager users. initView reads the business
 * type, sets which sections show, and asks the presenter for the option constants.
 * onConstantLoaded keeps the constant map and then asks for the saved user, so onLoanUserLoaded
 * can turn stored codes into display text. Pickers, the contacts app and the address screen fill
 * fields. saveRealMessage turns display text back into codes in a LoanUserDTO and sends it only
 * when the ID and phone checks pass; onSaveSuccess then shows a dialog that closes the activity.
 */
package com.ixvavio.app.biz.home.all.loan.realmessage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationFragment;
import com.ixvavio.app.biz.home.all.loan.realmessage.familyaddress.FamilyAddressActivity;
import com.ixvavio.app.data.loanbean.ConstantDTO;
import com.ixvavio.app.data.loanbean.LoanUserDTO;
import com.ixvavio.app.data.loanbean.VillageInfoDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.ConstantUtils;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.IdCardUtils;
import com.ixvavio.app.utils.MaskTransformationMethod;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.PermissionUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.LoanLimitEditText;
import com.ixvavio.app.widget.view.LoanLimitFloatEditText;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DistrictVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of the presenter contract, and as the focus listener that hides the soft
 * keyboard when a registered input field loses focus.
 */
public class RealMessageFragment extends BaseFragment implements Constants2.LoanRealMessageView, View.OnFocusChangeListener {
    /**
     * Read from the launching intent in initBusiType, defaulting to "03". "04" and "10" turn on
     * the station and other-info sections for node managers, and "10" also feeds isNodeManager.
     */
    private String busiType;
    /**
     * Injected through setPresenter before the view is used. initView, onConstantLoaded and
     * onDestroy check it for null before calling it.
     */
    private Constants2.LoanRealMessagePresenter presenter;
    @BindView(R.id.tv_person_message)
    TextView tvPersonMessage;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_political_status)
    TextView tvPoliticalStatus;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.tv_working_condition)
    TextView tvWorkingCondition;
    @BindView(R.id.tv_working_number)
    TextView tvWorkingNumber;
    @BindView(R.id.tv_family_message)
    TextView tvFamilyMessage;
    @BindView(R.id.tv_family_address)
    TextView tvFamilyAddress;
    @BindView(R.id.et_real_address)
    LimitEditText etRealAddress;
    @BindView(R.id.tv_work_people)
    TextView tvWorkPeople;
    @BindView(R.id.tv_support_people)
    TextView tvSupportPeople;
    @BindView(R.id.tv_station_information)
    TextView tvStationInformation;
    @BindView(R.id.tv_village_information)
    TextView tvVillageInformation;
    @BindView(R.id.ed_crop_income)
    EditText edCropIncome;
    @BindView(R.id.ed_economic_crop_income)
    EditText edEconomicCropIncome;
    @BindView(R.id.ed_other_income)
    EditText edOtherIncome;

    @BindView(R.id.tv_frequent_contacts)
    TextView tvFrequentContacts;
    @BindView(R.id.tv_contacts1_name)
    TextView tvContacts1Name;
    @BindView(R.id.tv_contacts1)
    TextView tvContacts1Phone;
    @BindView(R.id.tv_contacts2_name)
    TextView tvContacts2Name;
    @BindView(R.id.tv_contacts2)
    TextView tvContacts2Phone;
    @BindView(R.id.tv_asset_information_added)
    TextView tvAssetIformationAdded;
    @BindView(R.id.ed_annual_rent)
    LimitEditText edAnnualRent;
    @BindView(R.id.tv_annual_rent)
    TextView tvAnnualRent;
    @BindView(R.id.tv_annual_rent_unit)
    TextView tvAnnualRentUnit;
    @BindView(R.id.ed_reserve_land_species)
    LimitEditText edReserveLandSpecies;
    @BindView(R.id.tv_spouse_name)
    TextView tvSpouseName;
    @BindView(R.id.ed_spouse_name)
    LimitEditText edSpouseName;
    @BindView(R.id.tv_spouse_id)
    TextView tvSpouseId;
    @BindView(R.id.ed_spouse_id)
    EditText edSpouseId;
    @BindView(R.id.tv_spouse_phone_number)
    TextView tvSpousePhoneNumber;
    @BindView(R.id.tv_spouse_phone)
    TextView tvSpousePhone;
    @BindView(R.id.ed_spouse_phone_number)
    EditText edSpousePhoneNumber;

    @BindView(R.id.ed_children_one_name)
    LimitEditText edChildrenOneName;
    @BindView(R.id.ed_children_one_id)
    EditText edChildrenOneId;
    @BindView(R.id.ed_children_one_phone_number)
    EditText edChildrenOnePhoneNumber;
    @BindView(R.id.ed_children_two_name)
    LimitEditText edChildrenTwoName;
    @BindView(R.id.ed_children_two_id)
    EditText edChildrenTwoId;
    @BindView(R.id.ed_children_two_phone_number)
    EditText edChildrenTwoPhoneNumber;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_monetary_assets)
    TextView tvMonetaryAssets;
    @BindView(R.id.tv_since_the_building)
    TextView tvSinceTheBuilding;
    @BindView(R.id.tv_commercial_housing)
    TextView tvCommercialHousing;
    @BindView(R.id.tv_operating_car_production)
    TextView tvOperatingCarProduction;
    @BindView(R.id.tv_non_operating_car_production)
    TextView tvNonOperatingCarProduction;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_loan_situation_title)
    TextView tvLoanSituationTitle;
    @BindView(R.id.ed_loan_situation_in)
    EditText edLoanSituationIn;
    @BindView(R.id.ed_loan_situation_out)
    EditText edLoanSituationOut;
    @BindView(R.id.ed_spouse_phone_number_choose)
    TextView tvSpousePhoneNumberChoose;

    @BindView(R.id.rl_station_field)
    LinearLayout rlStationField;
    @BindView(R.id.tv_station_field)
    TextView tvStationField;
    @BindView(R.id.rl_station_transactor)
    LinearLayout rlStationTransactor;
    @BindView(R.id.tv_station_transactor)
    TextView tvStationTransactor;
    @BindView(R.id.ed_station_transactor_phone)
    LimitEditText edStationTransactorPhone;
    @BindView(R.id.ed_station_relation)
    LimitEditText edStationRelation;
    @BindView(R.id.et_station_include)
    LoanLimitEditText etStationInclude;
    @BindView(R.id.tv_population_size)
    TextView tvPopulationSize;
    @BindView(R.id.tv_annual_per_capita_income)
    TextView tvAnnualPerCapitaIncome;
    @BindView(R.id.tv_proportion_of_population)
    TextView tvProportionOfPopulation;
    @BindView(R.id.tv_major_industries)
    TextView tvMajorIndustries;
    @BindView(R.id.tv_party_member_coverage)
    TextView tvPartyMemberCoverage;

    @BindView(R.id.tv_environmental_index)
    TextView tvEnvironmentalIndex;
    @BindView(R.id.tv_development_plan)
    TextView tvDevelopmentPlan;
    @BindView(R.id.tv_commendation_times)
    TextView tvCommendationTimes;
    @BindView(R.id.tv_other_information)
    TextView tvOtherInformation;
    @BindView(R.id.tv_private_use)
    TextView tvPrivateUse;
    @BindView(R.id.ll_family_members)
    LinearLayout llFamilyMembers;
    @BindView(R.id.ll_family_members_spouse)
    LinearLayout llFamilyMembersSpouse;
    @BindView(R.id.ll_family_members_children_one)
    LinearLayout llFamilyMembersChildrenOne;
    @BindView(R.id.ll_family_members_children_two)
    LinearLayout llFamilyMembersChildrenTwo;
    @BindView(R.id.rl_spouse_phone)
    LinearLayout rlSpousePhone;
    @BindView(R.id.ll_spouse_phone)
    LinearLayout llSpousePhone;
    @BindView(R.id.ll_annual_rent)
    LinearLayout llAnnualRent;
    @BindView(R.id.rl_real_address)
    LinearLayout rlRealAddress;
    @BindView(R.id.ll_station_info)
    LinearLayout llStationInfo;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    @BindView(R.id.ll_user_type)
    LinearLayout llUserType;

    @BindView(R.id.ll_station_oprator_phone)
    LinearLayout llytStationOpratorPhone;
    @BindView(R.id.ll_station_relation)
    LinearLayout llytStationRelation;


    @BindView(R.id.tv_other_self_build_house_type)
    TextView tvOtherSelfBuildHouseType;

    @BindView(R.id.ed_other_plant_type)
    LimitEditText edOtherPlantType;
    @BindView(R.id.ed_other_plant_num)
    LoanLimitFloatEditText edOtherPlantNum;
    @BindView(R.id.ed_other_culture_type)
    LimitEditText edOtherCultureType;
    @BindView(R.id.ed_other_culture_scale)
    LimitEditText edOtherCultureScale;
    @BindView(R.id.ed_other_industry)
    LimitEditText edOtherIndustry;
    @BindView(R.id.ed_other_industry_area)
    LoanLimitFloatEditText edOtherIndustryArea;
    @BindView(R.id.ed_other_organization)
    LimitEditText edOtherOrganization;
    @BindView(R.id.ed_other_job)
    LimitEditText edOtherJob;
    @BindView(R.id.ed_other_self_build_house_area)
    LoanLimitFloatEditText edOtherSelfBuildHouseArea;
    @BindView(R.id.rl_other_self_build_house_type)
    LinearLayout rlOtherSelfBuildHouseType;

    @BindView(R.id.ed_other_commercial_residential_building_area)
    LoanLimitFloatEditText edOtherCommercialResidentialBuildingArea;
    @BindView(R.id.ed_other_car_buy_time)
    LimitEditText edOtherCarBuyTime;
    @BindView(R.id.ed_other_car_type)
    LimitEditText edOtherCarType;
    @BindView(R.id.ed_other_car_price)
    LoanLimitFloatEditText edOtherCarPrice;
    /**
     * Last non-null constants payload from the presenter; constantMap is taken from its data.
     */
    private ConstantDTO constantDto;
    /**
     * Maps a group key such as "EducationDegree" to its option list. Picker lists, code-to-text on
     * load and text-to-code on save all read it, so it must be set before the user data is shown.
     */
    private Map<String, List<ConstantDTO>> constantMap;


    /**
     * Tells onActivityResult which field the picked contact fills: "contracts1" and "contracts2"
     * are the two frequent contacts, "contracts3" is the spouse phone. pickContact sets it just
     * before launching the picker.
     */
    private String contactTag = "";

    /**
     * saveRealMessage sets this to false for each required value it finds empty. Nothing in this
     * class sets it back to true, and it does not decide whether the save is sent.
     */
    private boolean formValid = true;

    /**
     * Code of the chosen household address. It is sent as custAddress, and when a new address
     * result comes back with a different code the detailed address is cleared.
     */
    private String addressCode = "";
    /**
     * The real, unmasked number of contact 1. The text view may show a masked form, so saving and
     * the duplicate check read this field, not the view text.
     */
    private String contact1Phone = "";
    /**
     * The real, unmasked number of contact 2, used the same way as contact1Phone.
     */
    private String contact2Phone = "";
    /**
     * The real, unmasked spouse number picked from contacts. saveRealMessage uses it only when
     * isNodeManager is true; otherwise the typed spouse phone field is used.
     */
    private String spousePhone = "";

    /**
     * Created on first use by showConfirmDialog and reused afterwards with a new message.
     * onDestroy dismisses it and drops it.
     */
    private ConfirmDialog3 confirmDialog;

    /**
     * Area passed to the address screen as its starting point. onLoanUserLoaded rebuilds it from
     * the saved user, and the address result replaces it.
     */
    private AreaVo selectedArea = new AreaVo();  //选中区域
    /**
     * Set to false at the start of every save and to true only when every filled ID and phone
     * passes its check. It alone decides whether presenter.saveLoanUser runs.
     */
    private boolean checkPassed = false;
    /**
     * True only for business type "10" when the user type is node manager. When true, the spouse
     * phone is chosen from contacts instead of typed.
     */
    boolean isNodeManager = false;

    /**
     * Shows or hides the station block and the other-info block together; no caller needs them
     * apart.
     */
    private void setStationOtherVisibility(boolean visible) {
        llStationInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        llOtherInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog's confirm action finishes the activity, so a successful save closes the screen.
     */
    @Override
    public void onSaveSuccess() {
        showConfirmDialog(getString(R.string.save_real_info_success));
    }

    @Override
    public void setPresenter(Constants2.LoanRealMessagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Section holding the station and village fields, shown only to node managers.
     */
    private void setUserTypeVisible(boolean visible) {
        llUserType.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The first flag controls the whole family-members block, the second the spouse rows and the
     * third both child rows.
     */
    private void setFamilyMembersVisible(boolean familyMenbVisible, boolean spouseVisible, boolean childenVisible) {
        llFamilyMembers.setVisibility(familyMenbVisible ? View.VISIBLE : View.GONE);
        llFamilyMembersSpouse.setVisibility(spouseVisible ? View.VISIBLE : View.GONE);
        // Spouse phone rows are only switched while the spouse block shows. When it is hidden they
        // keep their last visibility, which does not matter because the parent is gone.
        if (spouseVisible) {
            // Node managers get the contact-picker row (rlSpousePhone); other users get the typed
            // phone row (llSpousePhone). Exactly one of them is shown.
            llSpousePhone.setVisibility(isNodeManager ? View.GONE : View.VISIBLE);
            rlSpousePhone.setVisibility(isNodeManager ? View.VISIBLE : View.GONE);
        }
        llFamilyMembersChildrenOne.setVisibility(childenVisible ? View.VISIBLE : View.GONE);
        llFamilyMembersChildrenTwo.setVisibility(childenVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_message;
    }

    public static RealMessageFragment newInstance() {
        return new RealMessageFragment();
    }

    /**
     * The order matters. applyUserTypeVisibility reads busiType, so initBusiType must run first.
     * loadConstants starts the load chain that ends in onLoanUserLoaded.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initBusiType();
        applyUserTypeVisibility();
        setHtmlTitles();
        if (presenter != null) {
            presenter.loadConstants();
        }
    }

    @Override
    public void dismiss() {
        // Closes the shared loading dialog; onDestroy calls it as well.
        LoadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the contact pick started by pickContact. Request code 1 below is the
        // household address screen started by openFamilyAddress.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {//选择联系人回调
            // Without contact read permission the picked contact cannot be queried, so the result
            // is dropped with a toast and no field changes.
            if (!PermissionUtils.hasPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS})) {
                showToast("联系人权限未开启");
                return;
            }
            ContentResolver reContentResolverol = activity.getContentResolver();
            Uri contactData = data.getData();
            // Reads the picked contact's row; only the first row is used, for its display name and
            // its contact id.
            Cursor cursor = activity.managedQuery(contactData, null, null, null, null);

            if (cursor.moveToFirst()) {
                //解析联系人姓名
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // Whatever filterName returns is what is shown and what decides, further down,
                // whether the contact is rejected as nameless.
                name = StringUtils.filterName(name);
                // The contact id links the contact row to its phone rows in the phone-data query
                // below.
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                //查询该联系人的手机号码
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (phone != null) {
                    // Each of the contact's numbers runs through the same steps, so a later valid
                    // number overwrites what an earlier one set. Any non-mobile number ends the
                    // handling with a toast, even after an earlier number was already shown.
                    while (phone.moveToNext()) {
                        //手机号码
                        String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = StringUtils.digitsOnly(phoneNumber);

                        // After digitsOnly, a leading "86" is removed. For example,
                        // "8613912345678" becomes "13912345678" before the mobile check.
                        phoneNumber = stripCountryCode(phoneNumber);
                        //校验手机号格式
                        if (!TextUtils.isEmpty(phoneNumber) && !PhoneUtils.isMobile(phoneNumber)) {
                            showToast(getString(R.string.real_message_phone_tip));
                            phone.close();
                            return;
                        }
                        // Numbers of 11 or more characters are shown through StringUtils.maskPhone, and
                        // shorter ones as they are. The untouched number is kept in the field for
                        // saving and comparing.
                        String noLinephoneNumber = phoneNumber.length() >= 11 ? StringUtils.maskPhone(phoneNumber) : phoneNumber;
                        // Copy of the filtered name; it is used for the emptiness check and for
                        // display.
                        String nameValid = name;

                        // A contact whose filtered name or number ends up empty is refused, and
                        // the toast asks the user to complete the entry in the address book.
                        if (StringUtils.isEmpty(nameValid) || StringUtils.isEmpty(noLinephoneNumber) ){
                            showToast("联系人姓名只能是数字,字母,中文,请在通讯录中完善联系人姓名!");
                            phone.close();
                            return;// 姓名或号码为空时提示在通讯录中完善
                        }
                        // Contact 1 may not share contact 2's number. The check compares unmasked
                        // numbers, so two masked displays that look alike are not confused.
                        if ("contracts1".equals(contactTag)) {
                            if (contact2Phone.equals(phoneNumber)) {
                                showToast("两个联系人手机号不能相同");
                                phone.close();
                                return;
                            }
                            // Switches the phone text to the filled-in colour in place of the
                            // placeholder look; onLoanUserLoaded sets the same colour.
                            tvContacts1Phone.setTextColor(getResources().getColor(R.color.makemoney_earningdetail));
                            tvContacts1Name.setVisibility(StringUtils.isEmpty(nameValid) ? View.GONE : View.VISIBLE);
                            tvContacts1Name.setText(nameValid);
                            tvContacts1Phone.setText(noLinephoneNumber);
                            // The unmasked number is kept for saving, while the view keeps the
                            // masked text.
                            contact1Phone = phoneNumber;
                        } else if ("contracts2".equals(contactTag)) {
                            // Same duplicate rule as above, seen from contact 2.
                            if (contact1Phone.equals(phoneNumber)) {
                                showToast("两个联系人手机号不能相同");
                                phone.close();
                                return;
                            }
                            tvContacts2Phone.setTextColor(getResources().getColor(R.color.makemoney_earningdetail));
                            tvContacts2Name.setVisibility(StringUtils.isEmpty(nameValid) ? View.GONE : View.VISIBLE);
                            tvContacts2Name.setText(nameValid);
                            tvContacts2Phone.setText(noLinephoneNumber);
                            contact2Phone = phoneNumber;

                        } else if ("contracts3".equals(contactTag)) {
                            tvSpousePhone.setText(noLinephoneNumber);
                            spousePhone = phoneNumber;
                        }
                    }
                }
                // Closes the phone cursor on the normal path; every early return above closes it
                // before leaving.
                if (phone != null) {
                    phone.close();
                }
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The address screen returns readable text under "address", a code under
            // "addressCode", and the chosen area in a bundle.
            String stringExtra = data.getStringExtra("address");//地址 中文
            String urlStringExtra = data.getStringExtra("addressCode");//code
            // A different code means a different area, so the detailed address typed for the old
            // area is cleared. Choosing the same area again keeps it.
            if (!addressCode.equals(urlStringExtra)) {
                etRealAddress.setText("");
                addressCode = urlStringExtra;
            }
            tvFamilyAddress.setText(stringExtra);
            // The detailed-address row becomes usable once a household address exists.
            // onLoanUserLoaded applies the same rule.
            rlRealAddress.setVisibility(View.VISIBLE);
            Bundle bundle = data.getBundleExtra("bundle_address");
            // Keeps the chosen area so the next openFamilyAddress starts from it.
            selectedArea = (AreaVo) bundle.getSerializable("areaVo");
        }
    }

    /**
     * Returns "" for empty input. Otherwise only a leading "86" is removed: because startsWith
     * guards it, replaceFirst removes exactly that prefix. For example, "8613800000000" becomes
     * "13800000000", while "13986000000" stays unchanged.
     */
    private String stripCountryCode(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return "";
        }
        String number = phoneNumber;
        if (phoneNumber.startsWith("86")) {
            number = phoneNumber.replaceFirst("86", "");
        }
        return number;
    }

    /**
     * Each bound row opens one of three things: a picker over one constant group, the contact
     * picker with a tag, or the household address screen. Ids without a case fall through to
     * default and do nothing.
     */
    @OnClick({R.id.rl_marital_status, R.id.rl_work_people,
            R.id.rl_population_size, R.id.rl_annual_per_capita_income, R.id.rl_proportion_of_population,
            R.id.rl_major_industries, R.id.rl_contacts1, R.id.rl_contacts2, R.id.rl_education, R.id.rl_political_status,
            R.id.rl_support_people, R.id.rl_working_condition, R.id.rl_income, R.id.rl_monetary_assets,
            R.id.rl_since_the_building, R.id.rl_commercial_housing, R.id.rl_operating_car_production,
            R.id.rl_non_operating_car_production, R.id.rl_equipment,
            R.id.rl_environmental_index, R.id.rl_development_plan, R.id.rl_commendation_times,
            R.id.rl_party_member_coverage, R.id.rl_working_number, R.id.rl_private_use, R.id.rl_family_address,
            R.id.rl_spouse_phone, R.id.rl_station_transactor, R.id.rl_station_field, R.id.rl_other_self_build_house_type,
            2131298330})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_education:
                // Each group key here must match the key used for the same field in
                // saveRealMessage and onLoanUserLoaded. Otherwise the picked text would not map
                // back to a code.
                showPickerDialog(tvEducation, getString(R.string.education), "EducationDegree");
                break;
            case R.id.rl_political_status:
                showPickerDialog(tvPoliticalStatus, getString(R.string.political_status), "PoliticalStatus");
                break;
            case R.id.rl_marital_status:
                // Picking a marital status also updates the spouse and child blocks, through the
                // picker callback in showPickerDialog.
                showPickerDialog(tvMaritalStatus, getString(R.string.marital_status), "MarriedSituation");
                break;
            case R.id.rl_working_condition:
                showPickerDialog(tvWorkingCondition, getString(R.string.working_condition), "CustComst");
                break;
            case R.id.rl_working_number:
                showPickerDialog(tvWorkingNumber, getString(R.string.working_number), "CustComtimes");
                break;
            case R.id.rl_family_address:
                openFamilyAddress();
                break;
            case R.id.rl_work_people:
                showPickerDialog(tvWorkPeople, getString(R.string.work_people), "WorkerNum");
                break;
            case R.id.rl_support_people:
                showPickerDialog(tvSupportPeople, getString(R.string.support_people), "FamilyNum");
                break;
            case R.id.rl_income:
                showPickerDialog(tvIncome, getString(R.string.income_year), "IncomeAnnual");
                break;
            case R.id.rl_monetary_assets:
                showPickerDialog(tvMonetaryAssets, getString(R.string.monetary_assets), "CustHavdec");
                break;
            case R.id.rl_since_the_building:
                showPickerDialog(tvSinceTheBuilding, getString(R.string.since_the_building), "CustHomedec");
                break;
            case R.id.rl_commercial_housing:
                showPickerDialog(tvCommercialHousing, getString(R.string.commercial_housing), "CustHomedec2");
                break;
            case R.id.rl_operating_car_production:
                showPickerDialog(tvOperatingCarProduction, getString(R.string.operating_car_production), "CustTcarDec");
                break;
            case R.id.rl_non_operating_car_production:
                showPickerDialog(tvNonOperatingCarProduction, getString(R.string.non_operating_car_production),
                        "CustNcarDec");
                break;
            case R.id.rl_equipment:
                showPickerDialog(tvEquipment, getString(R.string.equipment), "CustGedec");
                break;
            // The tag picks which contact slot the result fills, since both contacts share request
            // code 0.
            case R.id.rl_contacts1://选择联系人1
                pickContact("contracts1");
                break;
            case R.id.rl_contacts2://选择联系人2
                pickContact("contracts2");
                break;
            case R.id.rl_environmental_index:
                showPickerDialog(tvEnvironmentalIndex, getString(R.string.environmental_index), "RassProdec");
                break;
            case R.id.rl_development_plan:
                showPickerDialog(tvDevelopmentPlan, getString(R.string.development_plan), "RassDevePlan");
                break;
            case R.id.rl_commendation_times:
                showPickerDialog(tvCommendationTimes, getString(R.string.commendation_times), "RassBzTimes");
                break;
            case R.id.rl_party_member_coverage:
                showPickerDialog(tvPartyMemberCoverage, getString(R.string.party_member_coverage), "RassDydrc");
                break;
            case R.id.rl_private_use:
                // Picking a private-use value also updates the rent and reserve-land rows, through
                // the picker callback.
                showPickerDialog(tvPrivateUse, getString(R.string.private_use), "PlotUserdec");
                break;
            case R.id.rl_spouse_phone:
                // Uses tag "contracts3", so the picked number goes to the spouse phone.
                pickContact("contracts3");
                break;
            case R.id.rl_population_size:
                showPickerDialog(tvPopulationSize, getString(R.string.population_size), "RassPeoNum");
                break;
            case R.id.rl_annual_per_capita_income:
                showPickerDialog(tvAnnualPerCapitaIncome, getString(R.string.annual_per_capita_income), "RassPeoyamt");
                break;
            case R.id.rl_proportion_of_population:
                showPickerDialog(tvProportionOfPopulation, getString(R.string.proportion_of_population), "RassPeotech");
                break;
            case R.id.rl_major_industries:
                showPickerDialog(tvMajorIndustries, getString(R.string.major_industries), "RassDirect");
                break;
            case R.id.rl_station_field:
                showPickerDialog(tvStationField, getString(R.string.loan_real_message_station_field), "SiteNature");
                break;
            case R.id.rl_other_self_build_house_type:
                showPickerDialog(tvOtherSelfBuildHouseType, getString(R.string.loan_real_message_other_self_build_house_type), "SelfBuiltType");
                break;
            case R.id.rl_station_transactor:
                // Picking an operator relation also shows or hides the relation and phone rows,
                // and clears them.
                showPickerDialog(tvStationTransactor, getString(R.string.loan_real_message_station_real_transactor), "OperatorRelation");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closes the loading dialog and detaches the presenter before the fragment goes away. The
        // confirm dialog is then dismissed and its reference dropped.
        dismiss();
        if (presenter != null) {
            presenter.detach();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus matters here. The keyboard is hidden using the decor view's window
        // token, so whichever field held focus gives it up.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View decordView = activity.getWindow().getDecorView();
                imm.hideSoftInputFromWindow(decordView.getWindowToken(), 0);
            }
        }
    }


    /**
     * Builds the DTO from what is on screen. Picker texts are turned back into codes with
     * ConstantUtils.getCode over the same group keys used when loading. An empty required value
     * only clears formValid; whether the save is sent depends on checkPassed alone.
     */
    public void saveRealMessage() {
        LoanUserDTO dto = new LoanUserDTO();
        dto.setBusiType(busiType);
        // Reset so that an earlier successful check cannot let this save through.
        checkPassed = false;
        String education = tvEducation.getText().toString();
        if (!StringUtils.isEmpty(education)) {
            // The stored value is the option's code, not its description, matched within the
            // "EducationDegree" group.
            dto.setEducationDegree(ConstantUtils.getCode(constantMap, "EducationDegree", education));
        } else {
            formValid = false;
        }
        String political = tvPoliticalStatus.getText().toString();
        if (!StringUtils.isEmpty(political)) {
            dto.setPoliticalStatus(ConstantUtils.getCode(constantMap, "PoliticalStatus", political));
        } else {
            formValid = false;
        }
        String marrital = tvMaritalStatus.getText().toString();
        if (!StringUtils.isEmpty(marrital)) {
            dto.setMarriedSituation(ConstantUtils.getCode(constantMap, "MarriedSituation", marrital));
        } else {
            formValid = false;
        }
        String workingCondition = tvWorkingCondition.getText().toString();
        if (!StringUtils.isEmpty(workingCondition)) {
            dto.setCustWork(ConstantUtils.getCode(constantMap, "CustComst", workingCondition));
        } else {
            formValid = false;
        }
        String workingNumber = tvWorkingNumber.getText().toString();
        if (!StringUtils.isEmpty(workingNumber)) {
            dto.setCustComtimes(ConstantUtils.getCode(constantMap, "CustComtimes", workingNumber));
        } else {
            formValid = false;
        }
        String familyAddress = tvFamilyAddress.getText().toString();
        if (!StringUtils.isEmpty(familyAddress)) {
            // The readable address is stored alongside the code that follows, so the page can show
            // the text again without another lookup.
            dto.setCustAddressDesc(familyAddress);
        } else {
            formValid = false;
        }
        // Sent even when empty, for example before any address has been chosen.
        dto.setCustAddress(addressCode);//户籍地址

        String realAddress = etRealAddress.getText().toString();
        if (!TextUtils.isEmpty(realAddress)) {
            dto.setCustAddrMore(realAddress);
        } else {
            // Sent as an empty string so the field is explicitly blank.
            dto.setCustAddrMore("");
            formValid = false;
        }
        String workPeople = tvWorkPeople.getText().toString();
        if (!StringUtils.isEmpty(workPeople)) {
            dto.setWorkerNum(ConstantUtils.getCode(constantMap, "WorkerNum", workPeople));
        } else {
            formValid = false;
        }
        String supportPeople = tvSupportPeople.getText().toString();
        if (!StringUtils.isEmpty(supportPeople)) {
            dto.setFamilyNum(ConstantUtils.getCode(constantMap, "FamilyNum", supportPeople));
        } else {
            formValid = false;
        }
        String income = tvIncome.getText().toString();
        if (!StringUtils.isEmpty(income)) {
            dto.setCustAnndec(ConstantUtils.getCode(constantMap, "IncomeAnnual", income));
        } else {
            formValid = false;
        }
        String monetaryAssets = tvMonetaryAssets.getText().toString();
        if (!StringUtils.isEmpty(monetaryAssets)) {
            dto.setCustHavdec(ConstantUtils.getCode(constantMap, "CustHavdec", monetaryAssets));
        } else {
            formValid = false;
        }
        String sinceTheBuildingString = tvSinceTheBuilding.getText().toString();
        if (!StringUtils.isEmpty(sinceTheBuildingString)) {
            dto.setCustHomdec(ConstantUtils.getCode(constantMap, "CustHomedec", sinceTheBuildingString));
        } else {
            formValid = false;
        }
        String commercialHousing = tvCommercialHousing.getText().toString();
        if (!StringUtils.isEmpty(commercialHousing)) {
            dto.setCustHomdec2(ConstantUtils.getCode(constantMap, "CustHomedec2", commercialHousing));
        } else {
            formValid = false;
        }
        String operatingCarProduction = tvOperatingCarProduction.getText().toString();
        if (!StringUtils.isEmpty(operatingCarProduction)) {
            dto.setCustTcardec(ConstantUtils.getCode(constantMap, "CustTcarDec", operatingCarProduction));
        } else {
            formValid = false;
        }
        String nonOperatingCarProduction = tvNonOperatingCarProduction.getText().toString();
        if (!StringUtils.isEmpty(nonOperatingCarProduction)) {
            dto.setCustNcardec(ConstantUtils.getCode(constantMap, "CustNcarDec", nonOperatingCarProduction));
        } else {
            formValid = false;
        }
        String equipment = tvEquipment.getText().toString();
        if (!StringUtils.isEmpty(equipment)) {
            dto.setCustGedec(ConstantUtils.getCode(constantMap, "CustGedec", equipment));
        } else {
            formValid = false;
        }

        // The village DTO is built and attached only for node-manager users. The type string is
        // compared case-insensitively against the enum name.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            VillageInfoDTO dtoVillage = new VillageInfoDTO();
            String includedNature = etStationInclude.getText().toString();
            // The natural-village text is stored even when empty; emptiness only clears formValid.
            dtoVillage.setNaturalVillage(includedNature);
            if (StringUtils.isEmpty(includedNature)) {
                formValid = false;
            }
            String populationScale = tvPopulationSize.getText().toString();
            if (!StringUtils.isEmpty(populationScale)) {
                dtoVillage.setRassPeonum(ConstantUtils.getCode(constantMap, "RassPeoNum", populationScale));
            } else {
                formValid = false;
            }
            String majorIndustries = tvMajorIndustries.getText().toString();
            if (!StringUtils.isEmpty(majorIndustries)) {
                dtoVillage.setRassDirect(ConstantUtils.getCode(constantMap, "RassDirect", majorIndustries));
            } else {
                formValid = false;
            }
            String perCapitaIncome = tvAnnualPerCapitaIncome.getText().toString();
            if (!StringUtils.isEmpty(perCapitaIncome)) {
                dtoVillage.setRassPeoyamt(ConstantUtils.getCode(constantMap, "RassPeoyamt", perCapitaIncome));
            } else {
                formValid = false;
            }
            String proportionOfPopulation = tvProportionOfPopulation.getText().toString();
            if (!StringUtils.isEmpty(proportionOfPopulation)) {
                dtoVillage.setRassPeotech(ConstantUtils.getCode(constantMap, "RassPeotech", proportionOfPopulation));
            } else {
                formValid = false;
            }
            String partyMemberCoverage = tvPartyMemberCoverage.getText().toString();
            if (!StringUtils.isEmpty(partyMemberCoverage)) {
                dtoVillage.setRassDydrc(ConstantUtils.getCode(constantMap, "RassDydrc", partyMemberCoverage));
            } else {
                formValid = false;
            }
            String environmentalIndex = tvEnvironmentalIndex.getText().toString();
            if (!StringUtils.isEmpty(environmentalIndex)) {
                dtoVillage.setRassProdec(ConstantUtils.getCode(constantMap, "RassProdec", environmentalIndex));
            } else {
                formValid = false;
            }
            String developmentPlan = tvDevelopmentPlan.getText().toString();
            if (!StringUtils.isEmpty(developmentPlan)) {
                dtoVillage.setRassDevePlan(ConstantUtils.getCode(constantMap, "RassDevePlan", developmentPlan));
            } else {
                formValid = false;
            }
            String commendationTimes = tvCommendationTimes.getText().toString();
            if (!StringUtils.isEmpty(commendationTimes)) {
                dtoVillage.setRassBztimes(ConstantUtils.getCode(constantMap, "RassBzTimes", commendationTimes));
            } else {
                formValid = false;
            }

            // Station and other-info fields are read only for business types "04" and "10", the
            // same types for which applyUserTypeVisibility shows those sections.
            if (busiType.equals("04") || busiType.equals("10")) {

                String stationField = tvStationField.getText().toString();
                if (!StringUtils.isEmpty(stationField)) {
                    // The station nature is saved as a code from the "SiteNature" group.
                    dtoVillage.setSiteNature(ConstantUtils.getCode(constantMap,"SiteNature",stationField));
                } else {
                    formValid = false;
                }

                String stationOpratorRelation = tvStationTransactor.getText().toString();
                if (!StringUtils.isEmpty(stationOpratorRelation)) {
                    dtoVillage.setNodeOperator(ConstantUtils.getCode(constantMap,"OperatorRelation",stationOpratorRelation));
                } else {
                    formValid = false;
                }

                // The relation text goes to operatorRelation and the operator phone field to
                // operatorPhone. Neither is required here; the operator phone is only
                // format-checked further down when it is filled.
                String stationTransactorPhone = edStationRelation.getText().toString();
                dtoVillage.setOperatorRelation(stationTransactorPhone);

                String station_transactor_phonr = edStationTransactorPhone.getText().toString();
                dtoVillage.setOperatorPhone(station_transactor_phonr);


                // These other-info values go on the main DTO, not the village DTO. Each is stored
                // as typed and is required.
                String zhzzz = edOtherPlantType.getText().toString();//主要种植作物
                dto.setFamilyPlantType(zhzzz);
                if (StringUtils.isEmpty(zhzzz)) {
                    formValid = false;
                }

                String zzswm = edOtherPlantNum.getText().toString();//种植数亩次
                dto.setFamilyPlantSize(zzswm);
                if (StringUtils.isEmpty(zzswm)) {
                    formValid = false;
                }

                String zhyyzz = edOtherCultureType.getText().toString();//主要养殖品种
                dto.setFamilyCulType(zhyyzz);
                if (StringUtils.isEmpty(zhyyzz)) {
                    formValid = false;
                }


                String yzswm = edOtherCultureScale.getText().toString();//养殖数头（只）
                dto.setFamilyCulSize(yzswm);
                if (StringUtils.isEmpty(yzswm)) {
                    formValid = false;
                }


                String qmqyhy = edOtherIndustry.getText().toString();//当前企业或行业
                dto.setFamilyIc(qmqyhy);
                if (StringUtils.isEmpty(qmqyhy)) {
                    formValid = false;
                }

                String jyqMj = edOtherIndustryArea.getText().toString();//经营区面积(亩)
                // The operating area is stored as raw text; its input field limits it, with no
                // conversion here.
                dto.setOperatingArea(jyqMj);

                if (StringUtils.isEmpty(jyqMj)) {
                    formValid = false;
                }

                String gznjwg = edOtherOrganization.getText().toString();//在何单位工作
                dto.setWorkUnit(gznjwg);
                if (StringUtils.isEmpty(gznjwg)) {
                    formValid = false;
                }

                String gzzw = edOtherJob.getText().toString();//工作职位
                dto.setWorkPosition(gzzw);
                if (StringUtils.isEmpty(gzzw)) {
                    formValid = false;
                }

                String zjfwmj = edOtherSelfBuildHouseArea.getText().toString();//自建房屋面积
                dto.setSelfBuiltSize(zjfwmj);
                if (StringUtils.isEmpty(zjfwmj)) {
                    formValid = false;
                }

                String fwys = tvOtherSelfBuildHouseType.getText().toString();//房屋样式
                if (!StringUtils.isEmpty(fwys)) {
                    // The house type is the only other-info value picked from a list, so it is
                    // stored as a code from "SelfBuiltType".
                    dto.setSelfBuiltType(ConstantUtils.getCode(constantMap, "SelfBuiltType", fwys));
                } else {
                    formValid = false;
                }

                String sfmj = edOtherCommercialResidentialBuildingArea.getText().toString();//商服面积
                dto.setCommBuiltSize(sfmj);
                if (StringUtils.isEmpty(sfmj)) {
                    formValid = false;
                }


                String mlscsj = edOtherCarBuyTime.getText().toString();//名录上次购车时间
                dto.setCarBuyTime(mlscsj);
                if (StringUtils.isEmpty(mlscsj)) {
                    formValid = false;
                }


                String mlscgczxh = edOtherCarType.getText().toString();//名录上次购车车型号
                dto.setCarType(mlscgczxh);
                if (StringUtils.isEmpty(mlscgczxh)) {
                    formValid = false;
                }

                String mlgczjk = edOtherCarPrice.getText().toString();//名录购车车价款
                dto.setCarBuyPrice(mlgczjk);
                if (StringUtils.isEmpty(mlgczjk)) {
                    formValid = false;
                }

            }
            // Attached inside the node-manager branch, so other users send no village data.
            dto.setVillageInfoDTO(dtoVillage);
        }


        // A contact counts only when both the name and the displayed phone are non-empty. The
        // phone stored is the unmasked number kept in contact1Phone, not the masked text shown.
        String contact1Name = tvContacts1Name.getText().toString();
        String contact1PhoneText = tvContacts1Phone.getText().toString();
        String contact1PhoneTrue = contact1Phone;
        if (!StringUtils.isEmpty(contact1Name) && !StringUtils.isEmpty(contact1PhoneText)) {
            dto.setContactor1(contact1Name);
            dto.setContact1Phone(contact1PhoneTrue);
        } else {
            formValid = false;
        }

        // Same rule for contact 2, using contact2Phone.
        String contact2Name = tvContacts2Name.getText().toString();
        String contact2PhoneText = tvContacts2Phone.getText().toString();
        String contact2PhoneTrue = contact2Phone;
        if (!StringUtils.isEmpty(contact2Name) && !StringUtils.isEmpty(contact2PhoneText)) {
            dto.setContactor2(contact2Name);
            dto.setContact2Phone(contact2PhoneTrue);
        } else {
            formValid = false;
        }

        // Income values are stored even when empty; each empty one clears formValid.
        String cropIncome = edCropIncome.getText().toString();// 农作物
        dto.setCropIncome(cropIncome);
        if (StringUtils.isEmpty(cropIncome)) {
            formValid = false;
        }

        String econCropIncome = edEconomicCropIncome.getText().toString();// 经济作物
        dto.setCashCropIncome(econCropIncome);
        if (StringUtils.isEmpty(econCropIncome)) {
            formValid = false;
        }
        String otherIncome = edOtherIncome.getText().toString();// 其他收益
        dto.setOtherIncome(otherIncome);
        if (StringUtils.isEmpty(otherIncome)) {
            formValid = false;
        }

        String privateUse = tvPrivateUse.getText().toString();
        String yearRent = "";
        // The plot use is stored as a code from the "PlotUserdec" group.
        if (!StringUtils.isEmpty(privateUse)) {//不为空
            dto.setPlotUserdec(ConstantUtils.getCode(constantMap, "PlotUserdec", privateUse));
        } else {//私人使用字段为空
            formValid = false;
        }
        // Where yearRent comes from depends on the plot use. RENT reads the annual-rent field; any
        // other non-empty use reads the reserve-land field. For IDLE or OTHER both fields were
        // cleared and hidden by updatePrivateUseFields, so yearRent is normally "".
        if (!TextUtils.isEmpty(privateUse)) {
            if (privateUse.equals(XldConstant.PlotUserdec.RENT.getDesc())) {//出租
                yearRent = edAnnualRent.getText().toString();
            } else {//其他用途
                yearRent = edReserveLandSpecies.getText().toString();
            }
            dto.setYearRent(yearRent);
            // A rent or reserve-land value is required only for the RENT, USERSELF and OCCUPY
            // uses.
            if (StringUtils.isEmpty(yearRent) && (privateUse.equals(XldConstant.PlotUserdec.RENT.getDesc()) ||
                    privateUse.equals(XldConstant.PlotUserdec.USERSELF.getDesc()) ||
                    privateUse.equals(XldConstant.PlotUserdec.OCCUPY.getDesc()))) {//出租、自用、占用时该项必填
                formValid = false;
            }
        }


        String loanStation = edLoanSituationIn.getText().toString();//贷款情况:站内额度
        if (!TextUtils.isEmpty(loanStation)) {
            // Both loan limits are required, and an empty one is sent as an empty string.
            dto.setGuaranteeLimit(loanStation);
        } else {
            dto.setGuaranteeLimit("");
            formValid = false;
        }

        String loanFamil = edLoanSituationOut.getText().toString();//贷款情况:站外额度
        if (!TextUtils.isEmpty(loanFamil)) {
            dto.setFamilyLoanLimit(loanFamil);
        } else {
            dto.setFamilyLoanLimit("");
            formValid = false;
        }

        String spouseName = edSpouseName.getText().toString();
        // IDs go through toUpperX before checking and saving, so a lowercase final x matches the
        // uppercase form. For example, "12345x" becomes "12345X".
        String spouseId = toUpperX(edSpouseId.getText().toString());
        // Node managers pick the spouse phone from contacts, so its unmasked value comes from
        // spousePhone; other users type it.
        String spousePhoneText = isNodeManager ? spousePhone : edSpousePhoneNumber.getText().toString();

        String childenName1 = edChildrenOneName.getText().toString();
        String childenid1 = toUpperX(edChildrenOneId.getText().toString());
        String childenPhone1 = edChildrenOnePhoneNumber.getText().toString();

        String childenName2 = edChildrenTwoName.getText().toString();
        String childenid2 = toUpperX(edChildrenTwoId.getText().toString());
        String childenPhone2 = edChildrenTwoPhoneNumber.getText().toString();

        // Read here for the last check in the chain below.
        String operator_phone = edStationTransactorPhone.getText().toString();//操作人电话
        // Optional IDs and phones are checked only when filled in. The first failure shows one
        // toast and stops the chain, in this order: spouse ID, spouse phone, child one, child two,
        // then the operator phone. A non-empty result from IdCardUtils.checkIdCard counts as a failure.
        if (!TextUtils.isEmpty(spouseId) && !TextUtils.isEmpty(IdCardUtils.checkIdCard(spouseId))) {
            showToast(getString(R.string.spouse_id_tip));
        } else if (!TextUtils.isEmpty(spousePhoneText) && !PhoneUtils.isMobile(spousePhoneText)) {
            showToast(getString(R.string.spouse_phone_tip));
        } else if (!TextUtils.isEmpty(childenid1) && !TextUtils.isEmpty(IdCardUtils.checkIdCard(childenid1))) {
            showToast(getString(R.string.children_one_id_tip));
        } else if (!TextUtils.isEmpty(childenPhone1) && !PhoneUtils.isMobile(childenPhone1)) {
            showToast(getString(R.string.children_one_phone_tip));
        } else if (!TextUtils.isEmpty(childenid2) && !TextUtils.isEmpty(IdCardUtils.checkIdCard(childenid2))) {
            showToast(getString(R.string.children_two_id_tip));
        } else if (!TextUtils.isEmpty(childenPhone2) && !PhoneUtils.isMobile(childenPhone2)) {
            showToast(getString(R.string.children_two_phone_tip));
        } else if (!TextUtils.isEmpty(operator_phone) && !PhoneUtils.isMobile(operator_phone)) {
            showToast(getString(R.string.operator_phone_tip));
        }
        else {
            checkPassed = true;
        }
        // Spouse data is sent, and all three values are required, only for married with a child or
        // married without a child.
        if (marrital.equals(XldConstant.MarriedSituation.MARRIAGED_CHILD.getDesc()) || marrital.equals(XldConstant.MarriedSituation.MARRIAGED_NO_CHILD.getDesc())) {
            dto.setSpouseName(spouseName);
            dto.setSpouseCertNo(spouseId);
            dto.setSpousePhone(spousePhoneText);
            if (StringUtils.isEmpty(spouseName) || StringUtils.isEmpty(spouseId) || StringUtils.isEmpty(spousePhoneText)) {
                formValid = false;
            }
        }
        // Child data is sent only for married with a child or BREAK_MARRIAGED, and none of it is
        // required. For other statuses child values typed earlier are left out.
        if (marrital.equals(XldConstant.MarriedSituation.MARRIAGED_CHILD.getDesc()) || marrital.equals(XldConstant.MarriedSituation.BREAK_MARRIAGED.getDesc())) {
            dto.setChildName1(childenName1);
            dto.setChildCertNo1(childenid1);
            dto.setChildPhone1(childenPhone1);
            dto.setChildName2(childenName2);
            dto.setChildCertNo2(childenid2);
            dto.setChildPhone2(childenPhone2);
        }

        // Only the ID and phone chain decides this call; empty required fields do not stop it.
        if (checkPassed) {
            presenter.saveLoanUser(dto);
        }

    }

    private String toUpperX(String id) {
        // A regex replace of every lowercase "x" anywhere in the string, for example "12x4x"
        // becomes "12X4X". Other characters are left as they are.
        return id.replaceAll("x", "X");
    }

    @Override
    public void showToast(String msg) {
        // Uses the application instance as the Toast context rather than the fragment's activity.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void showLoadingMessage(String message) {
        // Skips the call when a loading dialog already shows, so repeated calls do not stack
        // dialogs.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, message);
        }
    }

    @Override
    public void onConstantLoaded(ConstantDTO constantDto) {
        //常量字段的设置
        if (constantDto != null) {
            this.constantDto = constantDto;
            constantMap = this.constantDto.getData();
        }
        if (presenter != null) {
            // Loading the user only after constants arrive means getDesc in onLoanUserLoaded has
            // the map it needs.
            presenter.loadLoanUser(busiType);
        }
    }

    //下面是认证信息的页面
    @Override
    public void onLoanUserLoaded(LoanUserDTO loanUser) {
        // With no saved user the form keeps its initial state and selectedArea stays empty.
        if (loanUser == null) {
            return;
        }
        // Rebuilds selectedArea level by level (province, city, county, town, village) from the
        // saved codes and names, so the address screen opens on the saved area.
        DistrictVo provinceVo = new DistrictVo();
        loanUser.getProvinceName();
        provinceVo.setName(loanUser.getProvinceName());
        provinceVo.setCode(loanUser.getProvinceCode());
        selectedArea.setProvince(provinceVo);

        DistrictVo cityVo = new DistrictVo();
        cityVo.setName(loanUser.getCityName());
        cityVo.setCode(loanUser.getCityCode());
        selectedArea.setCity(cityVo);

        DistrictVo countyVo = new DistrictVo();
        countyVo.setName(loanUser.getCountyName());
        countyVo.setCode(loanUser.getCountyCode());
        selectedArea.setCounty(countyVo);

        DistrictVo townVo = new DistrictVo();
        townVo.setName(loanUser.getTownName());
        townVo.setCode(loanUser.getTownCode());
        selectedArea.setTown(townVo);

        DistrictVo villageVo = new DistrictVo();
        loanUser.getVillageName();
        villageVo.setName(loanUser.getVillageName());
        villageVo.setCode(loanUser.getVillageCode());
        selectedArea.setVillage(villageVo);


        //个人信息
        String education = loanUser.getEducationDegree();
        // getDesc turns the stored code into the option text from the same group that save uses.
        // setTextIfPresent is given the raw code first and that text last.
        String educationText = ConstantUtils.getDesc(constantMap, "EducationDegree", education);
        ConstantUtils.setTextIfPresent(education, tvEducation, educationText);
        //政治面貌
        String political = loanUser.getPoliticalStatus();
        String politicalText = ConstantUtils.getDesc(constantMap, "PoliticalStatus", political);
        ConstantUtils.setTextIfPresent(political, tvPoliticalStatus, politicalText);
        //婚姻情况
        String marrital = loanUser.getMarriedSituation();
        String marritalText = ConstantUtils.getDesc(constantMap, "MarriedSituation", marrital);
        ConstantUtils.setTextIfPresent(marrital, tvMaritalStatus, marritalText);

        // Uses the text the view now shows, not the code, because updateMarriedFields compares
        // descriptions. If no status was saved, the view's existing text decides.
        String maritalName = tvMaritalStatus.getText().toString();
        updateMarriedFields(maritalName);
        //工作情况
        String workingCondition = loanUser.getCustWork();
        String workingConditionText = ConstantUtils.getDesc(constantMap, "CustComst", workingCondition);
        ConstantUtils.setTextIfPresent(workingCondition, tvWorkingCondition, workingConditionText);
        //工作年限
        String workColloings = loanUser.getCustComtimes();
        String workColloingsText = ConstantUtils.getDesc(constantMap, "CustComtimes", workColloings);
        ConstantUtils.setTextIfPresent(workColloings, tvWorkingNumber, workColloingsText);

        //家庭消息
        String familyAddress = loanUser.getCustAddressDesc();
        // Only a non-empty saved address replaces the view text.
        if (!StringUtils.isEmpty(familyAddress))
            tvFamilyAddress.setText(familyAddress);
        String urlAddress = loanUser.getCustAddress();
        // An empty saved code leaves addressCode as it was, "" on a fresh page.
        if (!StringUtils.isEmpty(urlAddress)) {
            addressCode = urlAddress;
        }

        // The detailed-address row shows only when a household address text exists, as in the
        // address-result path.
        rlRealAddress.setVisibility(StringUtils.isEmpty(familyAddress) ? View.GONE : View.VISIBLE);
        String realAddress = loanUser.getCustAddrMore();
        if (!StringUtils.isEmpty(realAddress)) {
            etRealAddress.setText(realAddress);
        }
        String workPeople = loanUser.getWorkerNum();
        String workPeopleText = ConstantUtils.getDesc(constantMap, "WorkerNum", workPeople);
        ConstantUtils.setTextIfPresent(workPeople, tvWorkPeople, workPeopleText);

        String supportPeople = loanUser.getFamilyNum();
        String supportPeopleText = ConstantUtils.getDesc(constantMap, "FamilyNum", supportPeople);
        ConstantUtils.setTextIfPresent(supportPeople, tvSupportPeople, supportPeopleText);

        String income = loanUser.getCustAnndec();
        String incomeText = ConstantUtils.getDesc(constantMap, "IncomeAnnual", income);
        ConstantUtils.setTextIfPresent(income, tvIncome, incomeText);

        String monetaryAssets = loanUser.getCustHavdec();
        String monetaryAssetsText = ConstantUtils.getDesc(constantMap, "CustHavdec", monetaryAssets);
        ConstantUtils.setTextIfPresent(monetaryAssets, tvMonetaryAssets, monetaryAssetsText);

        String custHomdec = loanUser.getCustHomdec();
        String custHomdecText = ConstantUtils.getDesc(constantMap, "CustHomedec", custHomdec);
        ConstantUtils.setTextIfPresent(custHomdec, tvSinceTheBuilding, custHomdecText);

        String custHomdec2 = loanUser.getCustHomdec2();
        String custHomdec2Text = ConstantUtils.getDesc(constantMap, "CustHomedec2", custHomdec2);
        ConstantUtils.setTextIfPresent(custHomdec2, tvCommercialHousing, custHomdec2Text);

        String custTcardec = loanUser.getCustTcardec();
        String custTcardecText = ConstantUtils.getDesc(constantMap, "CustTcarDec", custTcardec);
        ConstantUtils.setTextIfPresent(custTcardec, tvOperatingCarProduction, custTcardecText);

        String custNcardec = loanUser.getCustNcardec();
        String custNcardecText = ConstantUtils.getDesc(constantMap, "CustNcarDec", custNcardec);
        ConstantUtils.setTextIfPresent(custNcardec, tvNonOperatingCarProduction, custNcardecText);

        String custGedec = loanUser.getCustGedec();
        String custGedecText = ConstantUtils.getDesc(constantMap, "CustGedec", custGedec);
        ConstantUtils.setTextIfPresent(custGedec, tvEquipment, custGedecText);

        // 服务站信息
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            VillageInfoDTO dto = loanUser.getVillageInfoDTO();
            if (dto != null) {
                String natural_village = dto.getNaturalVillage();
                ConstantUtils.setTextIfPresent(natural_village, etStationInclude, natural_village);

                String rassPeonum = dto.getRassPeonum();
                String rassPeonumText = ConstantUtils.getDesc(constantMap, "RassPeoNum", rassPeonum);
                ConstantUtils.setTextIfPresent(rassPeonum, tvPopulationSize, rassPeonumText);

                String rassDirect = dto.getRassDirect();
                String rassDirectText = ConstantUtils.getDesc(constantMap, "RassDirect", rassDirect);
                ConstantUtils.setTextIfPresent(rassDirect, tvMajorIndustries, rassDirectText);

                String rassPeoyamt = dto.getRassPeoyamt();
                String rassPeoyamtText = ConstantUtils.getDesc(constantMap, "RassPeoyamt", rassPeoyamt);
                ConstantUtils.setTextIfPresent(rassPeoyamt, tvAnnualPerCapitaIncome, rassPeoyamtText);

                String rassPeotech = dto.getRassPeotech();
                String rassPeotechText = ConstantUtils.getDesc(constantMap, "RassPeotech", rassPeotech);
                ConstantUtils.setTextIfPresent(rassPeotech, tvProportionOfPopulation, rassPeotechText);

                String rassDydrc = dto.getRassDydrc();
                String rassDydrcText = ConstantUtils.getDesc(constantMap, "RassDydrc", rassDydrc);
                ConstantUtils.setTextIfPresent(rassDydrc, tvPartyMemberCoverage, rassDydrcText);

                String rassProdec = dto.getRassProdec();
                String rassProdecText = ConstantUtils.getDesc(constantMap, "RassProdec", rassProdec);
                ConstantUtils.setTextIfPresent(rassProdec, tvEnvironmentalIndex, rassProdecText);

                String rassDevePlan = dto.getRassDevePlan();
                String rassDevePlanText = ConstantUtils.getDesc(constantMap, "RassDevePlan", rassDevePlan);
                ConstantUtils.setTextIfPresent(rassDevePlan, tvDevelopmentPlan, rassDevePlanText);

                String rassBztimes = dto.getRassBztimes();
                String rassBztimesText = ConstantUtils.getDesc(constantMap, "RassBzTimes", rassBztimes);
                ConstantUtils.setTextIfPresent(rassBztimes, tvCommendationTimes, rassBztimesText);

                // The same "04" and "10" business types that save these fields decide whether they
                // are loaded.
                if (busiType.equals("04") || busiType.equals("10")) {

                    String siteNature = dto.getSiteNature();
                    String siteNatureText = ConstantUtils.getDesc(constantMap, "SiteNature", siteNature);
                    ConstantUtils.setTextIfPresent(siteNature, tvStationField, siteNatureText);

                    String nodeOperator = dto.getNodeOperator();
                    String nodeOperatorText = ConstantUtils.getDesc(constantMap, "OperatorRelation", nodeOperator);
                    ConstantUtils.setTextIfPresent(nodeOperator, tvStationTransactor, nodeOperatorText);


                    // The relation and phone rows show only when the saved relation's description
                    // equals CustComst.other's description, the same rule as
                    // updateStationRelationVisibility. Unlike that method, loading does not clear
                    // the two fields.
                    if (XldConstant.CustComst.other.getDesc().equals(ConstantUtils.getDesc(constantMap, "OperatorRelation", nodeOperator))) {
                        llytStationRelation.setVisibility(View.VISIBLE);
                        llytStationOpratorPhone.setVisibility(View.VISIBLE);
                        ConstantUtils.setTextIfPresent(dto.getOperatorRelation(),edStationRelation,dto.getOperatorRelation());
                        ConstantUtils.setTextIfPresent(dto.getOperatorPhone(),edStationTransactorPhone,dto.getOperatorPhone());
                    } else {
                        llytStationRelation.setVisibility(View.GONE);
                        llytStationOpratorPhone.setVisibility(View.GONE);
                    }


                    // The remaining other-info values are plain text stored on the main user DTO
                    // and copied straight into their fields.
                    String familyPlantType = loanUser.getFamilyPlantType();
                    ConstantUtils.setTextIfPresent(familyPlantType, edOtherPlantType, familyPlantType);

                    String familyPlantSize = loanUser.getFamilyPlantSize();
                    ConstantUtils.setTextIfPresent(familyPlantSize, edOtherPlantNum, familyPlantSize);

                    String familyCulType = loanUser.getFamilyCulType();
                    ConstantUtils.setTextIfPresent(familyCulType, edOtherCultureType, familyCulType);

                    String familyCulSize = loanUser.getFamilyCulSize();
                    ConstantUtils.setTextIfPresent(familyCulSize, edOtherCultureScale, familyCulSize);

                    String familyIc = loanUser.getFamilyIc();
                    ConstantUtils.setTextIfPresent(familyIc, edOtherIndustry, familyIc);

                    String operatingArea = loanUser.getOperatingArea();
                    ConstantUtils.setTextIfPresent(operatingArea, edOtherIndustryArea, operatingArea);

                    String workUnit = loanUser.getWorkUnit();
                    ConstantUtils.setTextIfPresent(workUnit, edOtherOrganization, workUnit);

                    String workPosition = loanUser.getWorkPosition();
                    ConstantUtils.setTextIfPresent(workPosition, edOtherJob, workPosition);

                    String selfBuiltSize = loanUser.getSelfBuiltSize();
                    ConstantUtils.setTextIfPresent(selfBuiltSize, edOtherSelfBuildHouseArea, selfBuiltSize);

                    String selfBuildType = loanUser.getSelfBuiltType();
                    // The house type is the one other-info value turned from a code back into
                    // option text.
                    String selfBuildTypeText = ConstantUtils.getDesc(constantMap, "SelfBuiltType", selfBuildType);
                    ConstantUtils.setTextIfPresent(selfBuildType, tvOtherSelfBuildHouseType, selfBuildTypeText);

                    String commBuiltSize = loanUser.getCommBuiltSize();
                    ConstantUtils.setTextIfPresent(commBuiltSize, edOtherCommercialResidentialBuildingArea, commBuiltSize);

                    String carBuyTime = loanUser.getCarBuyTime();
                    ConstantUtils.setTextIfPresent(carBuyTime, edOtherCarBuyTime, carBuyTime);

                    String carType = loanUser.getCarType();
                    ConstantUtils.setTextIfPresent(carType, edOtherCarType, carType);

                    String carBuyPrice = loanUser.getCarBuyPrice();
                    ConstantUtils.setTextIfPresent(carBuyPrice, edOtherCarPrice, carBuyPrice);

                }
            }
        }

        // A saved contact is shown only when both the filtered name and the phone are present. A
        // phone of 11 or more characters is shown masked and a shorter one as stored; the unmasked
        // value is kept in contact1Phone for saving.
        String contact1Name = StringUtils.filterName(loanUser.getContactor1());
        String Contact1 = loanUser.getContact1Phone();

        //判断是否有第一联系人
        if (!StringUtils.isEmpty(contact1Name) && !StringUtils.isEmpty(Contact1)) {
            String contact1PhoneText = Contact1.length() >= 11 ? StringUtils.maskPhone(Contact1) : Contact1;
            tvContacts1Name.setVisibility(View.VISIBLE);
            tvContacts1Name.setText(contact1Name);
            tvContacts1Phone.setTextColor(getResources().getColor(R.color.makemoney_earningdetail));
            tvContacts1Phone.setText(contact1PhoneText);
            contact1Phone = Contact1;
        } else {
            // With an incomplete saved contact the name view is hidden and contact1Phone stays as
            // it was.
            tvContacts1Name.setVisibility(View.GONE);
        }

        String contact2Name = StringUtils.filterName(loanUser.getContactor2());
        String Contact2 = loanUser.getContact2Phone();

        // Same rule for contact 2, keeping the unmasked value in contact2Phone.
        if (!StringUtils.isEmpty(contact2Name) && !StringUtils.isEmpty(Contact2)) {
            String contact2PhoneText = Contact2.length() >= 11 ? StringUtils.maskPhone(Contact2) : Contact2;
            tvContacts2Name.setVisibility(View.VISIBLE);
            tvContacts2Name.setText(contact2Name);
            tvContacts2Phone.setTextColor(getResources().getColor(R.color.makemoney_earningdetail));
            tvContacts2Phone.setText(contact2PhoneText);
            contact2Phone = Contact2;
        } else {
            // With an incomplete saved contact the name view is hidden and contact2Phone stays as
            // it was.
            tvContacts2Name.setVisibility(View.GONE);
        }
        String cropIncome = loanUser.getCropIncome();// 农作物
        // The three income fields are copied as stored, with no code conversion.
        ConstantUtils.setTextIfPresent(cropIncome, edCropIncome, cropIncome);
        String econCropIncome = loanUser.getCashCropIncome();// 经济作物
        ConstantUtils.setTextIfPresent(econCropIncome, edEconomicCropIncome, econCropIncome);
        String otherIncome = loanUser.getOtherIncome();
        ConstantUtils.setTextIfPresent(otherIncome, edOtherIncome, otherIncome);
        //资产信息
        String privateUse = loanUser.getPlotUserdec();
        String privateUseText = ConstantUtils.getDesc(constantMap, "PlotUserdec", privateUse);
        ConstantUtils.setTextIfPresent(privateUse, tvPrivateUse, privateUseText);// 私人使用
        // updatePrivateUseFields clears both rent fields and sets the rows from the displayed
        // text. So the saved rent must be filled in after it, as the block below does.
        String privateUseValue = tvPrivateUse.getText().toString();
        updatePrivateUseFields(privateUseValue);


        if (!TextUtils.isEmpty(tvPrivateUse.getText().toString())) {// 不能为空
            // The saved yearRent goes to the annual-rent field for RENT and to the reserve-land
            // field for any other use, mirroring how saveRealMessage reads it.
            if (tvPrivateUse.getText().toString().equals(XldConstant.PlotUserdec.RENT.getDesc())) {// 出租信息
                String annualRent = loanUser.getYearRent();// 年租金
                ConstantUtils.setTextIfPresent(annualRent, edAnnualRent, annualRent);
            } else {// 其他值
                String reaeveLand = loanUser.getYearRent();// 预留土地
                ConstantUtils.setTextIfPresent(reaeveLand, edReserveLandSpecies, reaeveLand);
            }
        }


        //贷款情况
        String loanInfoIn = loanUser.getGuaranteeLimit();//贷款情况:站内信息
        // Both loan limits are copied as stored.
        ConstantUtils.setTextIfPresent(loanInfoIn, edLoanSituationIn, loanInfoIn);

        String loanInfoOut = loanUser.getFamilyLoanLimit();//贷款情况:站外信息
        ConstantUtils.setTextIfPresent(loanInfoOut, edLoanSituationOut, loanInfoOut);

        String spouseName = loanUser.getSpouseName();
        ConstantUtils.setTextIfPresent(spouseName, edSpouseName, spouseName);
        String spouseId = loanUser.getSpouseCertNo();
        // The spouse ID shows masked on screen through the transformation set in setHtmlTitles,
        // while the field keeps the full value.
        ConstantUtils.setTextIfPresent(spouseId, edSpouseId, spouseId);

        // 服务站添家庭成员手机号可通过通讯录选取
        if (isNodeManager && !StringUtils.isEmpty(loanUser.getSpousePhone())) {
            String spousePhoneText = loanUser.getSpousePhone().length() >= 11 ? StringUtils.maskPhone(loanUser.getSpousePhone()) : loanUser.getSpousePhone();
            ConstantUtils.setTextIfPresent(spousePhoneText, tvSpousePhone, spousePhoneText);
            spousePhone = loanUser.getSpousePhone();
        }
        else {
            ConstantUtils.setTextIfPresent(loanUser.getSpousePhone(), edSpousePhoneNumber, loanUser.getSpousePhone());
        }
        // Child names, IDs and phones are copied as stored, whatever the marital status; saving
        // decides which of them are sent.
        String childenName1 = loanUser.getChildName1();
        ConstantUtils.setTextIfPresent(childenName1, edChildrenOneName, childenName1);
        String childenId1 = loanUser.getChildCertNo1();
        ConstantUtils.setTextIfPresent(childenId1, edChildrenOneId, childenId1);
        String childenPhone1 = loanUser.getChildPhone1();
        ConstantUtils.setTextIfPresent(childenPhone1, edChildrenOnePhoneNumber, childenPhone1);

        String childenName2 = loanUser.getChildName2();
        ConstantUtils.setTextIfPresent(childenName2, edChildrenTwoName, childenName2);
        String childenId2 = loanUser.getChildCertNo2();
        ConstantUtils.setTextIfPresent(childenId2, edChildrenTwoId, childenId2);
        String childenPhone2 = loanUser.getChildPhone2();
        ConstantUtils.setTextIfPresent(childenPhone2, edChildrenTwoPhoneNumber, childenPhone2);

    }


    /**
     * Builds the option texts from one constant group. When the list is empty, for example because
     * the constants have not loaded or the key has no entries, no picker opens.
     */
    private void showPickerDialog(final TextView textView, String title, final String constant) {
        List<ConstantDTO> constList = ConstantUtils.getList(constantMap, constant);
        final List<String> list = new ArrayList<>();
        for (ConstantDTO constantDTO : constList) {
            list.add(constantDTO.getDesc());
        }
        if (!list.isEmpty()) {
            OptionsPickerView build = new OptionsPickerView.Builder(activity, (options1, option2, options3, v) -> {
                // options1 indexes the same list used to fill the picker, so it maps straight back
                // to the chosen text.
                String selecter = list.get(options1);
                textView.setText(selecter);
                // Follow-up view changes run only when the chosen text has a code in its group;
                // the text itself is set either way.
                if (constant.equals("MarriedSituation") && !TextUtils.isEmpty(ConstantUtils.getCode(constantMap, "MarriedSituation", selecter))) {// 传婚姻情况
                    updateMarriedFields(selecter);
                } else if (constant.equals("PlotUserdec") && !TextUtils.isEmpty(ConstantUtils.getCode(constantMap, "PlotUserdec", selecter))) {// 传私人使用字段
                    updatePrivateUseFields(selecter);
                } else if (constant.equals("OperatorRelation") && !TextUtils.isEmpty(ConstantUtils.getCode(constantMap, "OperatorRelation", selecter))) {// 传操作人关系字段
                    updateStationRelationVisibility(selecter);
                }
            }).setTitleText(title)
                    .build();
            // The list is handed to the picker after build, and the dialog is shown straight away.
            build.setPicker(list);
            build.show();
        }
    }

    /**
     * Besides filling the section titles from one HTML template, this registers the focus listener
     * on the typed fields and masks the three ID fields.
     */
    private void setHtmlTitles() {
        // Each title is the same template filled with a different section name and rendered with
        // Html.fromHtml.
        tvPersonMessage.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.person_message))));
        tvFamilyMessage.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.family_message))));
        tvVillageInformation.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.village_information))));
        tvFrequentContacts.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.frequent_contacts))));
        tvAssetIformationAdded.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.asset_information_added))));
        tvSpouseName.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.spouse_name))));
        tvSpouseId.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.spouse_id))));
        tvSpousePhoneNumber.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.phone_number))));
        tvSpousePhoneNumberChoose.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.phone_number))));
        tvLoanSituationTitle.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.str_loan_situation_title))));
        tvStationInformation.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.loan_real_message_station))));
        tvOtherInformation.setText(Html.fromHtml(getString(R.string.loan_image_item_title, getString(R.string.loan_real_message_other_information))));

        // Each field registered here hides the soft keyboard through onFocusChange when it loses
        // focus.
        etRealAddress.setOnFocusChangeListener(this);
        edCropIncome.setOnFocusChangeListener(this);
        edEconomicCropIncome.setOnFocusChangeListener(this);

        edOtherIncome.setOnFocusChangeListener(this);

        edAnnualRent.setOnFocusChangeListener(this);
        edReserveLandSpecies.setOnFocusChangeListener(this);

        edSpouseName.setOnFocusChangeListener(this);
        edSpouseId.setOnFocusChangeListener(this);
        edSpousePhoneNumber.setOnFocusChangeListener(this);

        edChildrenOneName.setOnFocusChangeListener(this);
        edChildrenOneId.setOnFocusChangeListener(this);
        edChildrenOnePhoneNumber.setOnFocusChangeListener(this);

        edChildrenTwoName.setOnFocusChangeListener(this);
        edChildrenTwoId.setOnFocusChangeListener(this);
        edChildrenTwoPhoneNumber.setOnFocusChangeListener(this);

        edLoanSituationIn.setOnFocusChangeListener(this);
        edLoanSituationOut.setOnFocusChangeListener(this);

        // The masking changes only how the IDs are drawn. getText still returns the full ID, which
        // saveRealMessage reads and checks.
        edSpouseId.setTransformationMethod(new MaskTransformationMethod());
        edChildrenOneId.setTransformationMethod(new MaskTransformationMethod());
        edChildrenTwoId.setTransformationMethod(new MaskTransformationMethod());
    }

    private void initBusiType() {
        Intent intent = activity.getIntent();
        // The default "03" applies only when there is no intent or no "bundle" extra. If the
        // bundle exists, busiType is whatever it holds under BUSINESS_TYPE_KEY.
        if (intent != null && intent.getBundleExtra("bundle") != null) {
            busiType = intent.getBundleExtra("bundle").getString(CertificationFragment.BUSINESS_TYPE_KEY);
        } else {//当busisType不能传入的时候我们才设置默认值
            busiType = "03";
        }
        // Both conditions must hold, so a node manager under business type "04" still types the
        // spouse phone.
        isNodeManager = "10".equals(busiType) && UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name());
    }

    private void pickContact(String tagString) {
        // The tag must be set before launching, because the result comes back through
        // onActivityResult with the shared request code 0.
        contactTag = tagString;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    /**
     * Ordinary users lose the user-type, station and other-info sections. Node managers get the
     * user-type section, and the other two only for "04" or "10". Any other user type leaves the
     * layout's own visibility.
     */
    private void applyUserTypeVisibility() {
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.user.name())) {
            setUserTypeVisible(false);
            setStationOtherVisibility(false);
        } else if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            setUserTypeVisible(true);
            if ("04".equals(busiType) || "10".equals(busiType)) {
                setStationOtherVisibility(true);
            } else {
                setStationOtherVisibility(false);
            }
        }
    }

    /**
     * Married with a child shows the spouse and both children; married without a child shows only
     * the spouse; BREAK_MARRIAGED shows only the children. Any other text hides the whole
     * family-members block.
     */
    private void updateMarriedFields(String marriedString) {
        if (marriedString.equals(XldConstant.MarriedSituation.MARRIAGED_CHILD.getDesc())) {
            setFamilyMembersVisible(true, true, true);
        } else if (marriedString.equals(XldConstant.MarriedSituation.MARRIAGED_NO_CHILD.getDesc())) {
            setFamilyMembersVisible(true, true, false);
        } else if (marriedString.equals(XldConstant.MarriedSituation.BREAK_MARRIAGED.getDesc())) {
            setFamilyMembersVisible(true, false, true);
        } else {
            setFamilyMembersVisible(false, false, false);
        }
    }

    /**
     * Both fields are cleared on every pick so values typed for an earlier relation are not saved.
     * The rows show only for the CustComst.other description.
     */
    private void updateStationRelationVisibility(String selecter) {
        edStationRelation.setText("");
        edStationTransactorPhone.setText("");
        if (XldConstant.CustComst.other.getDesc().equals(selecter)) {
            llytStationRelation.setVisibility(View.VISIBLE);
            llytStationOpratorPhone.setVisibility(View.VISIBLE);
        } else {
            llytStationRelation.setVisibility(View.GONE);
            llytStationOpratorPhone.setVisibility(View.GONE);
        }
    }

    private void openFamilyAddress() {
        Bundle bundle = new Bundle();
        // Passes the current area, saved or chosen, so the address screen can start from it.
        bundle.putSerializable("AreaVo", selectedArea);
        // Request code 1 routes the result to the address branch of onActivityResult.
        startActivityForResult(FamilyAddressActivity.newIntent(activity, bundle), 1);
    }

    private void updatePrivateUseFields(String privateUseString) {

        // Clearing both fields first means a value typed for the previous plot use is never
        // carried into the new one.
        edAnnualRent.setText("");
        edReserveLandSpecies.setText("");
        // The rent row is hidden for an empty use, IDLE or OTHER. Any other use shows it and lets
        // updateAnnualRentField choose which input appears.
        if (!TextUtils.isEmpty(privateUseString) && !privateUseString.equals(XldConstant.PlotUserdec.IDLE.getDesc()) && !privateUseString.equals(XldConstant.PlotUserdec.OTHER.getDesc())) {
            llAnnualRent.setVisibility(View.VISIBLE);
            updateAnnualRentField(privateUseString);
        } else {
            llAnnualRent.setVisibility(View.GONE);
        }
    }


    private void updateAnnualRentField(String privateUseString) {
        // RENT shows the annual-rent input with its unit. USERSELF and OCCUPY show the
        // reserve-land input, each with its own label. Any other text leaves the row as it was.
        if (XldConstant.PlotUserdec.RENT.getDesc().equals(privateUseString)) {
            edAnnualRent.setVisibility(View.VISIBLE);
            tvAnnualRentUnit.setVisibility(View.VISIBLE);
            edReserveLandSpecies.setVisibility(View.GONE);
            tvAnnualRent.setText(getString(R.string.annual_rent));
        } else if (XldConstant.PlotUserdec.USERSELF.getDesc().equals(privateUseString)) {
            edAnnualRent.setVisibility(View.GONE);
            tvAnnualRentUnit.setVisibility(View.GONE);
            edReserveLandSpecies.setVisibility(View.VISIBLE);
            tvAnnualRent.setText(getString(R.string.reserve_land_species));
        } else if (XldConstant.PlotUserdec.OCCUPY.getDesc().equals(privateUseString)) {
            edAnnualRent.setVisibility(View.GONE);
            tvAnnualRentUnit.setVisibility(View.GONE);
            edReserveLandSpecies.setVisibility(View.VISIBLE);
            tvAnnualRent.setText(getString(R.string.reserve_land_species_occupy));
        }
    }


    private void showConfirmDialog(String message) {
        // Created once and then reused with a new message. Its confirm action dismisses it if
        // still showing and finishes the activity when one is attached.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog3(activity, message, null, () -> {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (activity != null) {
                    activity.finish();
                }
            }, Gravity.CENTER);
        } else {
            confirmDialog.setMessage(message);
        }
        confirmDialog.show();
    }
}
