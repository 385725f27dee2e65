/*
 * Connects a RealMessageFragment to the views of an inflated layout and routes row clicks back to
 * it. The constructor looks up every view by resource id in the given root, type-checks it and
 * stores it in a field on the fragment. It then attaches a debouncing click listener to 31 row
 * views, each forwarding to the fragment's single onClick(View). The binding keeps its own
 * references to those 31 views so that unbind() can detach their listeners after it has nulled
 * every field it set on the fragment. The fragment must call unbind() exactly once before it drops
 * its view hierarchy.
 */
package com.ixvavio.app.biz.home.all.loan.realmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.LoanLimitEditText;
import com.ixvavio.app.widget.view.LoanLimitFloatEditText;

/**
 * Holds the only link between the fragment and its views that is not stored on the fragment
 * itself, so its state lives until unbind() clears it.
 */
public class RealMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind(); a null value marks a binding that
   * has already been released, which unbind() uses to reject a second call.
   */
  private RealMessageFragment target;

  /**
   * Raw references to every view that receives a click listener. They are kept here rather than
   * read back from the fragment because unbind() nulls the fragment's fields before it detaches
   * the listeners, and 27 of these views have no field on the fragment at all.
   */
  private View rlStationFieldView;
  private View rlStationTransactorView;
  private View rlOtherSelfBuildHouseTypeView;
  private View rlSpousePhoneView;
  private View rlEducationView;
  private View rlPoliticalStatusView;
  private View rlMaritalStatusView;
  private View rlWorkingConditionView;
  private View rlWorkingNumberView;
  private View rlFamilyAddressView;
  private View rlWorkPeopleView;
  private View rlSupportPeopleView;
  private View rlIncomeSourceView;
  private View rlIncomeView;
  private View rlMonetaryAssetsView;
  private View rlSinceTheBuildingView;
  private View rlCommercialHousingView;
  private View rlOperatingCarProductionView;
  private View rlNonOperatingCarProductionView;
  private View rlEquipmentView;
  private View rlPopulationSizeView;
  private View rlMajorIndustriesView;
  private View rlAnnualPerCapitaIncomeView;
  private View rlProportionOfPopulationView;
  private View rlPartyMemberCoverageView;
  private View rlEnvironmentalIndexView;
  private View rlDevelopmentPlanView;
  private View rlCommendationTimesView;
  private View rlContacts1View;
  private View rlContacts2View;
  private View rlPrivateUseView;

  /**
   * Binds eagerly, in file order, on the main thread as the annotation requires. If any lookup
   * throws partway through, the fields and listeners set before it stay in place and every later
   * one is left unset.
   */
  @UiThread
  public RealMessageFragment_ViewBinding(final RealMessageFragment target, View source) {
    // Stored first so that a later unbind() can reach the fragment; the click listeners below do
    // not read this field but capture the final parameter instead.
    this.target = target;

    // Reused as scratch for the 27 click-only rows below, which need a listener but are never
    // stored on the fragment.
    View view;
    // findRequiredViewAsType runs findViewById on source, then casts the result to the requested
    // class. A missing id or a view of an incompatible class raises IllegalStateException, and the
    // quoted description ends up in that message so the failing field can be identified.
    target.tvPersonMessage = Utils.findRequiredViewAsType(source, R.id.tv_person_message, "field 'tvPersonMessage'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.tv_political_status, "field 'tvPoliticalStatus'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    target.tvWorkingCondition = Utils.findRequiredViewAsType(source, R.id.tv_working_condition, "field 'tvWorkingCondition'", TextView.class);
    target.tvWorkingNumber = Utils.findRequiredViewAsType(source, R.id.tv_working_number, "field 'tvWorkingNumber'", TextView.class);
    target.tvFamilyMessage = Utils.findRequiredViewAsType(source, R.id.tv_family_message, "field 'tvFamilyMessage'", TextView.class);
    target.tvFamilyAddress = Utils.findRequiredViewAsType(source, R.id.tv_family_address, "field 'tvFamilyAddress'", TextView.class);
    // The cast checks against the custom LimitEditText class, so the layout must declare that
    // class or a subclass for this id; a plain EditText in the layout would fail here.
    target.etRealAddress = Utils.findRequiredViewAsType(source, R.id.et_real_address, "field 'etRealAddress'", LimitEditText.class);
    target.tvWorkPeople = Utils.findRequiredViewAsType(source, R.id.tv_work_people, "field 'tvWorkPeople'", TextView.class);
    target.tvSupportPeople = Utils.findRequiredViewAsType(source, R.id.tv_support_people, "field 'tvSupportPeople'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvMonetaryAssets = Utils.findRequiredViewAsType(source, R.id.tv_monetary_assets, "field 'tvMonetaryAssets'", TextView.class);
    target.tvSinceTheBuilding = Utils.findRequiredViewAsType(source, R.id.tv_since_the_building, "field 'tvSinceTheBuilding'", TextView.class);
    target.tvCommercialHousing = Utils.findRequiredViewAsType(source, R.id.tv_commercial_housing, "field 'tvCommercialHousing'", TextView.class);
    target.tvOperatingCarProduction = Utils.findRequiredViewAsType(source, R.id.tv_operating_car_production, "field 'tvOperatingCarProduction'", TextView.class);
    target.tvNonOperatingCarProduction = Utils.findRequiredViewAsType(source, R.id.tv_non_operating_car_production, "field 'tvNonOperatingCarProduction'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    // A container rather than a text view; the layout element for ll_user_type must be a
    // LinearLayout or a subclass of it.
    target.llUserType = Utils.findRequiredViewAsType(source, R.id.ll_user_type, "field 'llUserType'", LinearLayout.class);
    target.tvVillageInformation = Utils.findRequiredViewAsType(source, R.id.tv_village_information, "field 'tvVillageInformation'", TextView.class);
    // Needs a LoanLimitEditText, a different custom class from the LimitEditText used for
    // etRealAddress above, so swapping the two widgets in the layout breaks binding.
    target.etStationInclude = Utils.findRequiredViewAsType(source, R.id.et_station_include, "field 'etStationInclude'", LoanLimitEditText.class);
    target.tvPopulationSize = Utils.findRequiredViewAsType(source, R.id.tv_population_size, "field 'tvPopulationSize'", TextView.class);
    target.tvMajorIndustries = Utils.findRequiredViewAsType(source, R.id.tv_major_industries, "field 'tvMajorIndustries'", TextView.class);
    target.tvAnnualPerCapitaIncome = Utils.findRequiredViewAsType(source, R.id.tv_annual_per_capita_income, "field 'tvAnnualPerCapitaIncome'", TextView.class);
    target.tvProportionOfPopulation = Utils.findRequiredViewAsType(source, R.id.tv_proportion_of_population, "field 'tvProportionOfPopulation'", TextView.class);
    target.tvPartyMemberCoverage = Utils.findRequiredViewAsType(source, R.id.tv_party_member_coverage, "field 'tvPartyMemberCoverage'", TextView.class);
    target.tvEnvironmentalIndex = Utils.findRequiredViewAsType(source, R.id.tv_environmental_index, "field 'tvEnvironmentalIndex'", TextView.class);
    target.tvDevelopmentPlan = Utils.findRequiredViewAsType(source, R.id.tv_development_plan, "field 'tvDevelopmentPlan'", TextView.class);
    target.tvCommendationTimes = Utils.findRequiredViewAsType(source, R.id.tv_commendation_times, "field 'tvCommendationTimes'", TextView.class);
    target.tvFrequentContacts = Utils.findRequiredViewAsType(source, R.id.tv_frequent_contacts, "field 'tvFrequentContacts'", TextView.class);
    // The phone field is bound to the plain tv_contacts1 id, while the name field just below uses
    // tv_contacts1_name; contact 2 follows the same pairing.
    target.tvContacts1Phone = Utils.findRequiredViewAsType(source, R.id.tv_contacts1, "field 'tvContacts1Phone'", TextView.class);
    target.tvContacts1Name = Utils.findRequiredViewAsType(source, R.id.tv_contacts1_name, "field 'tvContacts1Name'", TextView.class);
    target.tvContacts2Phone = Utils.findRequiredViewAsType(source, R.id.tv_contacts2, "field 'tvContacts2Phone'", TextView.class);
    target.tvContacts2Name = Utils.findRequiredViewAsType(source, R.id.tv_contacts2_name, "field 'tvContacts2Name'", TextView.class);
    target.tvAssetIformationAdded = Utils.findRequiredViewAsType(source, R.id.tv_asset_information_added, "field 'tvAssetIformationAdded'", TextView.class);
    // Typed only as EditText, so any EditText subclass in the layout satisfies this lookup, unlike
    // the LimitEditText fields.
    target.edCropIncome = Utils.findRequiredViewAsType(source, R.id.ed_crop_income, "field 'edCropIncome'", EditText.class);
    target.edEconomicCropIncome = Utils.findRequiredViewAsType(source, R.id.ed_economic_crop_income, "field 'edEconomicCropIncome'", EditText.class);
    target.edOtherIncome = Utils.findRequiredViewAsType(source, R.id.ed_other_income, "field 'edOtherIncome'", EditText.class);
    target.tvPrivateUse = Utils.findRequiredViewAsType(source, R.id.tv_private_use, "field 'tvPrivateUse'", TextView.class);
    target.llAnnualRent = Utils.findRequiredViewAsType(source, R.id.ll_annual_rent, "field 'llAnnualRent'", LinearLayout.class);
    // edAnnualRent must be a LimitEditText even though its sibling income fields above are plain
    // EditText.
    target.edAnnualRent = Utils.findRequiredViewAsType(source, R.id.ed_annual_rent, "field 'edAnnualRent'", LimitEditText.class);
    target.tvAnnualRent = Utils.findRequiredViewAsType(source, R.id.tv_annual_rent, "field 'tvAnnualRent'", TextView.class);
    target.tvAnnualRentUnit = Utils.findRequiredViewAsType(source, R.id.tv_annual_rent_unit, "field 'tvAnnualRentUnit'", TextView.class);
    target.edReserveLandSpecies = Utils.findRequiredViewAsType(source, R.id.ed_reserve_land_species, "field 'edReserveLandSpecies'", LimitEditText.class);
    target.tvLoanSituationTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_situation_title, "field 'tvLoanSituationTitle'", TextView.class);
    target.edLoanSituationIn = Utils.findRequiredViewAsType(source, R.id.ed_loan_situation_in, "field 'edLoanSituationIn'", EditText.class);
    target.edLoanSituationOut = Utils.findRequiredViewAsType(source, R.id.ed_loan_situation_out, "field 'edLoanSituationOut'", EditText.class);
    target.tvSpouseName = Utils.findRequiredViewAsType(source, R.id.tv_spouse_name, "field 'tvSpouseName'", TextView.class);
    target.edSpouseName = Utils.findRequiredViewAsType(source, R.id.ed_spouse_name, "field 'edSpouseName'", LimitEditText.class);
    target.tvSpouseId = Utils.findRequiredViewAsType(source, R.id.tv_spouse_id, "field 'tvSpouseId'", TextView.class);
    target.edSpouseId = Utils.findRequiredViewAsType(source, R.id.ed_spouse_id, "field 'edSpouseId'", EditText.class);
    target.tvSpousePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_spouse_phone_number, "field 'tvSpousePhoneNumber'", TextView.class);
    // The id carries an ed_ prefix but the requested type is TextView; since EditText extends
    // TextView, the cast succeeds whether the layout holds a TextView or an EditText here.
    target.tvSpousePhoneNumberChoose = Utils.findRequiredViewAsType(source, R.id.ed_spouse_phone_number_choose, "field 'tvSpousePhoneNumberChoose'", TextView.class);
    target.edSpousePhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_spouse_phone_number, "field 'edSpousePhoneNumber'", EditText.class);
    target.edChildrenOneName = Utils.findRequiredViewAsType(source, R.id.ed_children_one_name, "field 'edChildrenOneName'", LimitEditText.class);
    target.edChildrenOneId = Utils.findRequiredViewAsType(source, R.id.ed_children_one_id, "field 'edChildrenOneId'", EditText.class);
    target.edChildrenOnePhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_children_one_phone_number, "field 'edChildrenOnePhoneNumber'", EditText.class);
    target.edChildrenTwoName = Utils.findRequiredViewAsType(source, R.id.ed_children_two_name, "field 'edChildrenTwoName'", LimitEditText.class);
    target.edChildrenTwoId = Utils.findRequiredViewAsType(source, R.id.ed_children_two_id, "field 'edChildrenTwoId'", EditText.class);
    target.edChildrenTwoPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_children_two_phone_number, "field 'edChildrenTwoPhoneNumber'", EditText.class);
    // The layout element for rl_real_address must be a LinearLayout or a subclass; any other
    // ViewGroup fails the cast with IllegalStateException.
    target.rlRealAddress = Utils.findRequiredViewAsType(source, R.id.rl_real_address, "field 'rlRealAddress'", LinearLayout.class);
    // The four family-member containers are bound as plain LinearLayouts so the fragment can work
    // with each group as a whole.
    target.llFamilyMembers = Utils.findRequiredViewAsType(source, R.id.ll_family_members, "field 'llFamilyMembers'", LinearLayout.class);
    target.llFamilyMembersSpouse = Utils.findRequiredViewAsType(source, R.id.ll_family_members_spouse, "field 'llFamilyMembersSpouse'", LinearLayout.class);
    target.llFamilyMembersChildrenOne = Utils.findRequiredViewAsType(source, R.id.ll_family_members_children_one, "field 'llFamilyMembersChildrenOne'", LinearLayout.class);
    target.llFamilyMembersChildrenTwo = Utils.findRequiredViewAsType(source, R.id.ll_family_members_children_two, "field 'llFamilyMembersChildrenTwo'", LinearLayout.class);
    target.llStationInfo = Utils.findRequiredViewAsType(source, R.id.ll_station_info, "field 'llStationInfo'", LinearLayout.class);
    target.tvStationInformation = Utils.findRequiredViewAsType(source, R.id.tv_station_information, "field 'tvStationInformation'", TextView.class);
    // Rows that are both stored on the fragment and clickable use two steps: findRequiredView
    // returns the untyped view for the listener, and castView produces the typed field. The
    // description names both the field and the method, so a missing view reports both uses.
    rlStationFieldView = Utils.findRequiredView(source, R.id.rl_station_field, "field 'rlStationField' and method 'onClick'");
    // castView turns a ClassCastException into IllegalStateException carrying the field
    // description, so a wrong layout element fails here with a readable message.
    target.rlStationField = Utils.castView(rlStationFieldView, R.id.rl_station_field, "field 'rlStationField'", LinearLayout.class);
    // DebouncingOnClickListener lets the first click through, clears a flag shared by every such
    // listener and posts the re-enable to the main thread. For example, a double tap on this row,
    // or taps on two different rows before that post runs, yields only one onClick.
    rlStationFieldView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same fragment method with the clicked
        // view, so onClick must branch on v.getId(); a row whose id it does not handle does
        // nothing visible.
        target.onClick(v);
      }
    });
    target.tvStationField = Utils.findRequiredViewAsType(source, R.id.tv_station_field, "field 'tvStationField'", TextView.class);
    // Same two-step pattern as the station field row: the raw view is kept for unbind() and the
    // LinearLayout cast is stored on the fragment.
    rlStationTransactorView = Utils.findRequiredView(source, R.id.rl_station_transactor, "field 'rlStationTransactor' and method 'onClick'");
    target.rlStationTransactor = Utils.castView(rlStationTransactorView, R.id.rl_station_transactor, "field 'rlStationTransactor'", LinearLayout.class);
    rlStationTransactorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStationTransactor = Utils.findRequiredViewAsType(source, R.id.tv_station_transactor, "field 'tvStationTransactor'", TextView.class);
    // The station relation and operator phone inputs are LimitEditText, while their containers
    // below are bound separately so the fragment can show or hide a whole row.
    target.edStationRelation = Utils.findRequiredViewAsType(source, R.id.ed_station_relation, "field 'edStationRelation'", LimitEditText.class);
    target.llytStationRelation = Utils.findRequiredViewAsType(source, R.id.ll_station_relation, "field 'llytStationRelation'", LinearLayout.class);
    target.edStationTransactorPhone = Utils.findRequiredViewAsType(source, R.id.ed_station_transactor_phone, "field 'edStationTransactorPhone'", LimitEditText.class);
    target.llytStationOpratorPhone = Utils.findRequiredViewAsType(source, R.id.ll_station_oprator_phone, "field 'llytStationOpratorPhone'", LinearLayout.class);
    target.tvOtherInformation = Utils.findRequiredViewAsType(source, R.id.tv_other_information, "field 'tvOtherInformation'", TextView.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    target.edOtherPlantType = Utils.findRequiredViewAsType(source, R.id.ed_other_plant_type, "field 'edOtherPlantType'", LimitEditText.class);
    // LoanLimitFloatEditText is required for the numeric fields in this group (plant count,
    // industry area, house areas, car price); the text fields beside them use LimitEditText.
    target.edOtherPlantNum = Utils.findRequiredViewAsType(source, R.id.ed_other_plant_num, "field 'edOtherPlantNum'", LoanLimitFloatEditText.class);
    target.edOtherCultureType = Utils.findRequiredViewAsType(source, R.id.ed_other_culture_type, "field 'edOtherCultureType'", LimitEditText.class);
    target.edOtherCultureScale = Utils.findRequiredViewAsType(source, R.id.ed_other_culture_scale, "field 'edOtherCultureScale'", LimitEditText.class);
    target.edOtherIndustry = Utils.findRequiredViewAsType(source, R.id.ed_other_industry, "field 'edOtherIndustry'", LimitEditText.class);
    target.edOtherIndustryArea = Utils.findRequiredViewAsType(source, R.id.ed_other_industry_area, "field 'edOtherIndustryArea'", LoanLimitFloatEditText.class);
    target.edOtherOrganization = Utils.findRequiredViewAsType(source, R.id.ed_other_organization, "field 'edOtherOrganization'", LimitEditText.class);
    target.edOtherJob = Utils.findRequiredViewAsType(source, R.id.ed_other_job, "field 'edOtherJob'", LimitEditText.class);
    target.edOtherSelfBuildHouseArea = Utils.findRequiredViewAsType(source, R.id.ed_other_self_build_house_area, "field 'edOtherSelfBuildHouseArea'", LoanLimitFloatEditText.class);
    // The self-built house type is picked by tapping this row, which goes through onClick, and the
    // chosen value is shown in tvOtherSelfBuildHouseType below.
    rlOtherSelfBuildHouseTypeView = Utils.findRequiredView(source, R.id.rl_other_self_build_house_type, "field 'rlOtherSelfBuildHouseType' and method 'onClick'");
    target.rlOtherSelfBuildHouseType = Utils.castView(rlOtherSelfBuildHouseTypeView, R.id.rl_other_self_build_house_type, "field 'rlOtherSelfBuildHouseType'", LinearLayout.class);
    rlOtherSelfBuildHouseTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOtherSelfBuildHouseType = Utils.findRequiredViewAsType(source, R.id.tv_other_self_build_house_type, "field 'tvOtherSelfBuildHouseType'", TextView.class);
    // Another LoanLimitFloatEditText; the element in the layout must be that class or a subclass
    // for binding to succeed.
    target.edOtherCommercialResidentialBuildingArea = Utils.findRequiredViewAsType(source, R.id.ed_other_commercial_residential_building_area, "field 'edOtherCommercialResidentialBuildingArea'", LoanLimitFloatEditText.class);
    target.edOtherCarBuyTime = Utils.findRequiredViewAsType(source, R.id.ed_other_car_buy_time, "field 'edOtherCarBuyTime'", LimitEditText.class);
    target.edOtherCarType = Utils.findRequiredViewAsType(source, R.id.ed_other_car_type, "field 'edOtherCarType'", LimitEditText.class);
    target.edOtherCarPrice = Utils.findRequiredViewAsType(source, R.id.ed_other_car_price, "field 'edOtherCarPrice'", LoanLimitFloatEditText.class);
    // The last row in this file that is both a fragment field and clickable; the rows after it are
    // listener-only.
    rlSpousePhoneView = Utils.findRequiredView(source, R.id.rl_spouse_phone, "field 'rlSpousePhone' and method 'onClick'");
    target.rlSpousePhone = Utils.castView(rlSpousePhoneView, R.id.rl_spouse_phone, "field 'rlSpousePhone'", LinearLayout.class);
    rlSpousePhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llSpousePhone and tvSpousePhone are separate views from rlSpousePhone and the spouse phone
    // fields bound earlier, each under its own id.
    target.llSpousePhone = Utils.findRequiredViewAsType(source, R.id.ll_spouse_phone, "field 'llSpousePhone'", LinearLayout.class);
    target.tvSpousePhone = Utils.findRequiredViewAsType(source, R.id.tv_spouse_phone, "field 'tvSpousePhone'", TextView.class);
    // From here on, each row gets a listener only: the description mentions just the method, and
    // nothing is assigned to the fragment, so this binding's field is the sole reference used to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'onClick'");
    // Saved before the listener is attached so unbind() can always reach this view, even though
    // the shared local is overwritten by the next lookup.
    rlEducationView = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so it
    // keeps calling the fragment and keeps it reachable until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_political_status, "method 'onClick'");
    rlPoliticalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_marital_status, "method 'onClick'");
    rlMaritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_working_condition, "method 'onClick'");
    rlWorkingConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_working_number, "method 'onClick'");
    rlWorkingNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The family address row is clickable, while tvFamilyAddress and etRealAddress, bound above,
    // are separate views.
    view = Utils.findRequiredView(source, R.id.rl_family_address, "method 'onClick'");
    rlFamilyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_people, "method 'onClick'");
    rlWorkPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_support_people, "method 'onClick'");
    rlSupportPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_income_source and rl_income are distinct ids with separate listeners; onClick tells them
    // apart only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_income_source, "method 'onClick'");
    rlIncomeSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income, "method 'onClick'");
    rlIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_monetary_assets, "method 'onClick'");
    rlMonetaryAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_since_the_building, "method 'onClick'");
    rlSinceTheBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commercial_housing, "method 'onClick'");
    rlCommercialHousingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operating_car_production, "method 'onClick'");
    rlOperatingCarProductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_non_operating_car_production, "method 'onClick'");
    rlNonOperatingCarProductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_equipment, "method 'onClick'");
    rlEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The village rows from here through commendation times follow the same listener-only pattern;
    // the values they show were bound above as TextViews.
    view = Utils.findRequiredView(source, R.id.rl_population_size, "method 'onClick'");
    rlPopulationSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_major_industries, "method 'onClick'");
    rlMajorIndustriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_annual_per_capita_income, "method 'onClick'");
    rlAnnualPerCapitaIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proportion_of_population, "method 'onClick'");
    rlProportionOfPopulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_party_member_coverage, "method 'onClick'");
    rlPartyMemberCoverageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_environmental_index, "method 'onClick'");
    rlEnvironmentalIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_development_plan, "method 'onClick'");
    rlDevelopmentPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commendation_times, "method 'onClick'");
    rlCommendationTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both contact rows route to the same onClick; the fragment identifies which contact was
    // tapped from v.getId() and writes to the matching name and phone TextViews bound above.
    view = Utils.findRequiredView(source, R.id.rl_contacts1, "method 'onClick'");
    rlContacts1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contacts2, "method 'onClick'");
    rlContacts2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup in the constructor; if it throws, all the earlier fields and listeners are
    // already set and stay in place.
    view = Utils.findRequiredView(source, R.id.rl_private_use, "method 'onClick'");
    rlPrivateUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the binding: it detaches the fragment from its views and removes every click listener
   * set in the constructor. Any override must call this method, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after the instance field is
    // nulled on the next lines.
    RealMessageFragment target = this.target;
    // A second call finds the field already null and throws. For example, unbind() then unbind()
    // gives IllegalStateException on the second call, so callers must release each binding exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so even if a later step threw, a repeat call would still be
    // rejected instead of clearing the fields twice.
    this.target = null;

    // Clears the same fields the constructor assigned, in the same order, so the fragment holds no
    // views after release; any fragment code that runs later must expect these fields to be null.
    target.tvPersonMessage = null;
    target.tvEducation = null;
    target.tvPoliticalStatus = null;
    target.tvMaritalStatus = null;
    target.tvWorkingCondition = null;
    target.tvWorkingNumber = null;
    target.tvFamilyMessage = null;
    target.tvFamilyAddress = null;
    target.etRealAddress = null;
    target.tvWorkPeople = null;
    target.tvSupportPeople = null;
    target.tvIncome = null;
    target.tvMonetaryAssets = null;
    target.tvSinceTheBuilding = null;
    target.tvCommercialHousing = null;
    target.tvOperatingCarProduction = null;
    target.tvNonOperatingCarProduction = null;
    target.tvEquipment = null;
    target.llUserType = null;
    target.tvVillageInformation = null;
    target.etStationInclude = null;
    target.tvPopulationSize = null;
    target.tvMajorIndustries = null;
    target.tvAnnualPerCapitaIncome = null;
    target.tvProportionOfPopulation = null;
    target.tvPartyMemberCoverage = null;
    target.tvEnvironmentalIndex = null;
    target.tvDevelopmentPlan = null;
    target.tvCommendationTimes = null;
    target.tvFrequentContacts = null;
    target.tvContacts1Phone = null;
    target.tvContacts1Name = null;
    target.tvContacts2Phone = null;
    target.tvContacts2Name = null;
    target.tvAssetIformationAdded = null;
    target.edCropIncome = null;
    target.edEconomicCropIncome = null;
    target.edOtherIncome = null;
    target.tvPrivateUse = null;
    target.llAnnualRent = null;
    target.edAnnualRent = null;
    target.tvAnnualRent = null;
    target.tvAnnualRentUnit = null;
    target.edReserveLandSpecies = null;
    target.tvLoanSituationTitle = null;
    target.edLoanSituationIn = null;
    target.edLoanSituationOut = null;
    target.tvSpouseName = null;
    target.edSpouseName = null;
    target.tvSpouseId = null;
    target.edSpouseId = null;
    target.tvSpousePhoneNumber = null;
    target.tvSpousePhoneNumberChoose = null;
    target.edSpousePhoneNumber = null;
    target.edChildrenOneName = null;
    target.edChildrenOneId = null;
    target.edChildrenOnePhoneNumber = null;
    target.edChildrenTwoName = null;
    target.edChildrenTwoId = null;
    target.edChildrenTwoPhoneNumber = null;
    target.rlRealAddress = null;
    target.llFamilyMembers = null;
    target.llFamilyMembersSpouse = null;
    target.llFamilyMembersChildrenOne = null;
    target.llFamilyMembersChildrenTwo = null;
    target.llStationInfo = null;
    target.tvStationInformation = null;
    // Nulling the fragment's typed copy does not touch rlStationFieldView, which is why the
    // binding keeps its own reference for the listener removal further down.
    target.rlStationField = null;
    target.tvStationField = null;
    target.rlStationTransactor = null;
    target.tvStationTransactor = null;
    target.edStationRelation = null;
    target.llytStationRelation = null;
    target.edStationTransactorPhone = null;
    target.llytStationOpratorPhone = null;
    target.tvOtherInformation = null;
    target.llOtherInfo = null;
    target.edOtherPlantType = null;
    target.edOtherPlantNum = null;
    target.edOtherCultureType = null;
    target.edOtherCultureScale = null;
    target.edOtherIndustry = null;
    target.edOtherIndustryArea = null;
    target.edOtherOrganization = null;
    target.edOtherJob = null;
    target.edOtherSelfBuildHouseArea = null;
    // rlOtherSelfBuildHouseType is a clickable row as well; its listener is removed through the
    // binding's own field below, not through this one.
    target.rlOtherSelfBuildHouseType = null;
    target.tvOtherSelfBuildHouseType = null;
    target.edOtherCommercialResidentialBuildingArea = null;
    target.edOtherCarBuyTime = null;
    target.edOtherCarType = null;
    target.edOtherCarPrice = null;
    // The last fragment field; after this the fragment holds no view references, while the binding
    // still holds the 31 clickable views.
    target.rlSpousePhone = null;
    target.llSpousePhone = null;
    target.tvSpousePhone = null;

    // The listeners capture the fragment through the constructor parameter, so they must be
    // removed explicitly. Otherwise a click on a surviving view would still call onClick on a
    // released fragment and keep that fragment alive.
    rlStationFieldView.setOnClickListener(null);
    // Each binding field is nulled right after its listener is cleared, so the binding keeps no
    // views once this method returns.
    rlStationFieldView = null;
    rlStationTransactorView.setOnClickListener(null);
    rlStationTransactorView = null;
    rlOtherSelfBuildHouseTypeView.setOnClickListener(null);
    rlOtherSelfBuildHouseTypeView = null;
    rlSpousePhoneView.setOnClickListener(null);
    rlSpousePhoneView = null;
    // The listener-only rows are released the same way; this binding's fields are the only place
    // their listeners can be reached from.
    rlEducationView.setOnClickListener(null);
    rlEducationView = null;
    rlPoliticalStatusView.setOnClickListener(null);
    rlPoliticalStatusView = null;
    rlMaritalStatusView.setOnClickListener(null);
    rlMaritalStatusView = null;
    rlWorkingConditionView.setOnClickListener(null);
    rlWorkingConditionView = null;
    rlWorkingNumberView.setOnClickListener(null);
    rlWorkingNumberView = null;
    rlFamilyAddressView.setOnClickListener(null);
    rlFamilyAddressView = null;
    rlWorkPeopleView.setOnClickListener(null);
    rlWorkPeopleView = null;
    rlSupportPeopleView.setOnClickListener(null);
    rlSupportPeopleView = null;
    rlIncomeSourceView.setOnClickListener(null);
    rlIncomeSourceView = null;
    rlIncomeView.setOnClickListener(null);
    rlIncomeView = null;
    rlMonetaryAssetsView.setOnClickListener(null);
    rlMonetaryAssetsView = null;
    rlSinceTheBuildingView.setOnClickListener(null);
    rlSinceTheBuildingView = null;
    rlCommercialHousingView.setOnClickListener(null);
    rlCommercialHousingView = null;
    rlOperatingCarProductionView.setOnClickListener(null);
    rlOperatingCarProductionView = null;
    rlNonOperatingCarProductionView.setOnClickListener(null);
    rlNonOperatingCarProductionView = null;
    rlEquipmentView.setOnClickListener(null);
    rlEquipmentView = null;
    rlPopulationSizeView.setOnClickListener(null);
    rlPopulationSizeView = null;
    rlMajorIndustriesView.setOnClickListener(null);
    rlMajorIndustriesView = null;
    rlAnnualPerCapitaIncomeView.setOnClickListener(null);
    rlAnnualPerCapitaIncomeView = null;
    rlProportionOfPopulationView.setOnClickListener(null);
    rlProportionOfPopulationView = null;
    rlPartyMemberCoverageView.setOnClickListener(null);
    rlPartyMemberCoverageView = null;
    rlEnvironmentalIndexView.setOnClickListener(null);
    rlEnvironmentalIndexView = null;
    rlDevelopmentPlanView.setOnClickListener(null);
    rlDevelopmentPlanView = null;
    rlCommendationTimesView.setOnClickListener(null);
    rlCommendationTimesView = null;
    // Both contact rows are detached separately because each has its own listener instance, even
    // though both forward to the same onClick.
    rlContacts1View.setOnClickListener(null);
    rlContacts1View = null;
    rlContacts2View.setOnClickListener(null);
    rlContacts2View = null;
    // The final release step: after it runs, neither the fragment nor this binding holds any view
    // or listener, and a later unbind() call throws.
    rlPrivateUseView.setOnClickListener(null);
    rlPrivateUseView = null;
  }
}
