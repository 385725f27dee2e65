/*
 * Holds one loan customer's application record as a flat serializable bean: identity and
 * certificate data, contacts, family, income, vehicle, location codes and names, node staff,
 * amounts, and create, update and apply times, plus two nested objects. There is no logic beyond
 * field access. Roughly half the String setters trim their input and turn null into null, while
 * the rest store the argument exactly as given. Several values are kept twice, once typed (Date or
 * BigDecimal) and once as a String in a separate field. The class never derives one from the
 * other, so callers must fill both.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The class implements Serializable, so Java serialization also writes the nested villageInfoDTO
 * and archListDTO. That only succeeds when those objects are themselves serializable. No equals,
 * hashCode or toString is overridden, so two instances with identical fields still compare unequal
 * and hash differently.
 */
public class LoanUserDTO implements Serializable {
    /**
     * The wrapper type Long lets the id stay null until setId is called. A record that was never
     * assigned an id reads back as null, not zero.
     */
    private Long id;

    private String partyId;

    private String operatingArea;

    private String familyNum;

    private String familyIc;

    private String commBuiltSize;

    private String selfBuiltSize;

    private String selfBuiltType;

    private String familyPlantSize;

    private String familyPlantType;

    private String familyCulSize;

    private String familyCulType;

    /**
     * Typed suggested amount, separate from suggestAmountStr further down. Setting one leaves the
     * other untouched, so a caller that sets only the BigDecimal sees getSuggestAmountStr still
     * return its earlier value or null.
     */
    private BigDecimal suggestAmount;

    private String applyStatus;

    private String taskId;

    private String agricuturalMac;

    private String countyName;

    private String townName;

    /**
     * Typed credit amount, separate from creditAmountStr. The String copy is not formatted from
     * this value anywhere in the class.
     */
    private BigDecimal creditAmount;

    private String cashcropIncome;

    private String applyNo;

    private String cityCode;

    private String provinceCode;

    private String contactor2;

    private String carType;

    private String cropIncome;

    private String nodeName;

    private String guaranteeLimit;

    private String incomeAnnual;

    private String workerNum;

    private String workPosition;

    private String workUnit;

    private String creator;

    /**
     * Typed update time, with updateTimeStr on the next field as a separate String. Assigning
     * updateTime does not refresh updateTimeStr.
     */
    private Date updateTime;

    private String updateTimeStr;

    private String spouseName;

    private String custName;

    private String custType;

    private String busiType;

    private String nodeManager;

    private String custNo;

    private String supplyNum;

    private String applyTimeStr;

    /**
     * The field keeps the odd spelling ramainAmount, and getRamainAmount and setRamainAmount use
     * the same spelling. Bean-style mapping by property name therefore has to use that spelling.
     * The ramainAmountStr field is independent of this value.
     */
    private BigDecimal ramainAmount;

    private Date createTime;

    private String trafficType;

    private String updater;

    private String custPhone;

    private String custAddrMore;

    private String yearRent;

    /**
     * Holds a nested village object by reference. The separate villageCode and villageName fields
     * are not read from or synced with it.
     */
    private VillageInfoDTO villageInfoDTO;

    private String contact1Phone;

    private String custAddress;

    private String createTimeStr;

    private String contactor1;

    private String nmPhone;

    private String nmName;

    private String contact2Phone;

    private String certNo;

    private String carBuyPrice;

    private String marriedSituation;

    private String villageCode;

    private String certType;

    private String educationDegree;

    private String spousePhone;

    private String custComtimes;

    private String otherIncome;

    private String politicalStatus;

    private String custTcardec;

    private String spouseCertNo;

    /**
     * A deletion marker stored as a String, not a boolean. Its setter trims, so " abc " is stored
     * as "abc" and null stays null.
     */
    private String isDeleted;

    /**
     * Typed apply time, separate from applyTimeStr declared earlier. Each must be set on its own.
     */
    private Date applyTime;

    private String custGedec;

    private String custAddressDesc;

    private String cityName;

    private String carBuyTime;

    private String incomeSource;

    private String custWork;

    private String villageName;

    private String nodeEmployee;

    /**
     * A String copy of creditAmount kept in its own field. Nothing in the class parses it or
     * checks it against the BigDecimal.
     */
    private String creditAmountStr;

    private String ramainAmountStr;

    private String familyLoanLimit;

    private String childPhone1;

    private String suggestAmountStr;

    private String childPhone2;

    private String provinceName;

    private String childName1;

    private String childName2;

    private String homedec;

    private String custNcardec;

    private String custHavdec;

    private String custAnndec;
    /** 子女证件号码 **/

    private String childCertNo1;
    /**
     * Like childCertNo1 above it, the setter stores this value untrimmed. Stray spaces stay,
     * unlike certNo, whose setter trims.
     */
    private String childCertNo2;

    private String townCode;
    /**
     * A nested object held by reference, with no copy. Changes made through getArchListDTO() are
     * visible to every holder of this DTO.
     */
    private ArchListDTO archListDTO;

    private String plotUserdec;

    private String custHomdec;

    /**
     * A second field beside custHomdec with its own getter and setter pair. The two are never
     * linked, so writing one leaves the other unchanged.
     */
    private String custHomdec2;

    private String countyCode;

    /**
     * Every getter in the class returns its field directly, with no default value. Any property
     * that was never set reads back as null, including the BigDecimal and Date ones.
     */
    public String getAgricuturalMac() {
        return agricuturalMac;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    /**
     * Returns the same mutable Date instance that was stored. Calling setTime on the result
     * changes this record's apply time as well.
     */
    public Date getApplyTime() {
        return applyTime;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public ArchListDTO getArchListDTO() {
        return archListDTO;
    }

    public String getBusiType() {
        return busiType;
    }

    public String getCarBuyPrice() {
        return carBuyPrice;
    }

    public String getCarBuyTime() {
        return carBuyTime;
    }

    public String getCarType() {
        return carType;
    }

    /**
     * Reads the same cashcropIncome field as getCashcropIncome further down. Bean tools can see
     * two property names, cashCropIncome and cashcropIncome, that always hold one value.
     */
    public String getCashCropIncome() {
        return cashcropIncome;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getChildPhone1() {
        return childPhone1;
    }

    public String getChildPhone2() {
        return childPhone2;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCommBuiltSize() {
        return commBuiltSize;
    }

    public String getContact1Phone() {
        return contact1Phone;
    }

    public String getContact2Phone() {
        return contact2Phone;
    }

    public String getContactor1() {
        return contactor1;
    }

    public String getContactor2() {
        return contactor2;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getCreator() {
        return creator;
    }

    public String getCustAddress() {
        return custAddress;
    }

    public String getCustAddressDesc() {
        return custAddressDesc;
    }

    public String getCustGedec() {
        return custGedec;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getCustType() {
        return custType;
    }

    public String getCustWork() {
        return custWork;
    }

    public String getFamilyIc() {
        return familyIc;
    }

    public String getFamilyLoanLimit() {
        return familyLoanLimit;
    }

    public String getFamilyNum() {
        return familyNum;
    }

    public Long getId() {
        return id;
    }

    public String getMarriedSituation() {
        return marriedSituation;
    }

    public String getNmName() {
        return nmName;
    }

    public String getNmPhone() {
        return nmPhone;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getOperatingArea() {
        return operatingArea;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSpouseCertNo() {
        return spouseCertNo;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getSpousePhone() {
        return spousePhone;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTownName() {
        return townName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getWorkerNum() {
        return workerNum;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setAgricuturalMac(String agricuturalMac) {
        // The pattern used by every trimming setter is to keep null as null and otherwise apply
        // String.trim. For example, "  abc  " becomes "abc" and a string of only spaces becomes
        // the empty string. Full-width spaces above U+0020 are not removed by trim.
        this.agricuturalMac = agricuturalMac == null ? null : agricuturalMac.trim();
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo == null ? null : applyNo.trim();
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus == null ? null : applyStatus.trim();
    }

    /**
     * Stores the caller's Date reference without copying it. Later changes the caller makes to
     * that Date show through getApplyTime.
     */
    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Not derived from applyTime. Whatever text is passed is kept as is, with no trimming or
     * format check.
     */
    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public void setArchListDTO(ArchListDTO archListDTO) {
        this.archListDTO = archListDTO;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setCarBuyPrice(String carBuyPrice) {
        this.carBuyPrice = carBuyPrice;
    }

    public void setCarBuyTime(String carBuyTime) {
        this.carBuyTime = carBuyTime;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Writes the same field as setCashcropIncome at the end of the class, so whichever of the two
     * is called last wins. Neither of them trims the value.
     */
    public void setCashCropIncome(String cashcropIncome) {
        this.cashcropIncome = cashcropIncome;
    }

    /**
     * Certificate numbers are trimmed, so " 12345 " is stored as "12345". Equality checks on
     * certNo then do not fail because of outer spaces. The certificate numbers of the spouse and
     * children are not trimmed.
     */
    public void setCertNo(String certNo) {
        this.certNo = certNo == null ? null : certNo.trim();
    }

    public void setCertType(String certType) {
        this.certType = certType == null ? null : certType.trim();
    }

    public void setChildPhone1(String childPhone1) {
        this.childPhone1 = childPhone1;
    }

    public void setChildPhone2(String childPhone2) {
        this.childPhone2 = childPhone2;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommBuiltSize(String commBuiltSize) {
        this.commBuiltSize = commBuiltSize;
    }

    public void setContact1Phone(String contact1Phone) {
        this.contact1Phone = contact1Phone == null ? null : contact1Phone.trim();
    }

    public void setContact2Phone(String contact2Phone) {
        this.contact2Phone = contact2Phone == null ? null : contact2Phone.trim();
    }

    public void setContactor1(String contactor1) {
        this.contactor1 = contactor1 == null ? null : contactor1.trim();
    }

    public void setContactor2(String contactor2) {
        this.contactor2 = contactor2 == null ? null : contactor2.trim();
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCreator(String creator) {
        this.creator = creator == null ? null : creator.trim();
    }

    /**
     * The setter trims, and the matching getter getCustAddrMore is declared much further down.
     */
    public void setCustAddrMore(String custAddrMore) {
        this.custAddrMore = custAddrMore == null ? null : custAddrMore.trim();
    }

    public void setCustAddress(String custAddress) {
        this.custAddress = custAddress == null ? null : custAddress.trim();
    }

    /**
     * Unlike setCustAddress just below, this setter stores the description untrimmed, so leading
     * and trailing spaces survive.
     */
    public void setCustAddressDesc(String custAddressDesc) {
        this.custAddressDesc = custAddressDesc;
    }

    public void setCustGedec(String custGedec) {
        this.custGedec = custGedec;
    }

    public void setCustName(String custName) {
        this.custName = custName == null ? null : custName.trim();
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo == null ? null : custNo.trim();
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone == null ? null : custPhone.trim();
    }

    public void setCustType(String custType) {
        this.custType = custType == null ? null : custType.trim();
    }

    public void setCustWork(String custWork) {
        this.custWork = custWork;
    }

    public void setFamilyIc(String familyIc) {
        this.familyIc = familyIc;
    }

    public void setFamilyLoanLimit(String familyLoanLimit) {
        this.familyLoanLimit = familyLoanLimit;
    }

    public void setFamilyNum(String familyNum) {
        this.familyNum = familyNum;
    }

    /**
     * Sets the boxed id. Passing null clears it again.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setMarriedSituation(String marriedSituation) {
        this.marriedSituation = marriedSituation == null ? null : marriedSituation.trim();
    }

    public void setNmName(String nmName) {
        this.nmName = nmName == null ? null : nmName.trim();
    }

    public void setNmPhone(String nmPhone) {
        this.nmPhone = nmPhone == null ? null : nmPhone.trim();
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName == null ? null : nodeName.trim();
    }

    public void setOperatingArea(String operatingArea) {
        this.operatingArea = operatingArea;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId == null ? null : partyId.trim();
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * The spouse fields (certNo, name and phone) are stored untrimmed, while the customer's own
     * certNo, name and phone setters trim. The same input with spaces can therefore differ between
     * the customer and the spouse.
     */
    public void setSpouseCertNo(String spouseCertNo) {
        this.spouseCertNo = spouseCertNo;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public void setSpousePhone(String spousePhone) {
        this.spousePhone = spousePhone;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setWorkerNum(String workerNum) {
        this.workerNum = workerNum;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getCropIncome() {
        return cropIncome;
    }

    public void setCropIncome(String cropIncome) {
        this.cropIncome = cropIncome;
    }

    public void setYearRent(String yearRent) {
        this.yearRent = yearRent;
    }

    public void setVillageInfoDTO(VillageInfoDTO villageInfoDTO) {
        this.villageInfoDTO = villageInfoDTO;
    }

    public void setWorkPosition(String workPosition) {
        this.workPosition = workPosition;
    }

    public String getEducationDegree() {
        return educationDegree;
    }

    public void setEducationDegree(String educationDegree) {
        this.educationDegree = educationDegree == null ? null : educationDegree.trim();
    }

    public void setTrafficType(String trafficType) {
        this.trafficType = trafficType == null ? null : trafficType.trim();
    }

    public String getTrafficType() {
        return trafficType;
    }

    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    /**
     * BigDecimal is immutable, so sharing the reference is harmless. However, creditAmountStr is
     * not updated and can disagree with this value.
     */
    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

    public BigDecimal getRamainAmount() {
        return ramainAmount;
    }

    /**
     * Sets only the typed remaining amount. A caller that also needs the text form must call
     * setRamainAmountStr separately.
     */
    public void setRamainAmount(BigDecimal ramainAmount) {
        this.ramainAmount = ramainAmount;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    /**
     * Trimmed like the other status-style fields, so surrounding spaces do not survive to the
     * stored marker.
     */
    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.trim();
    }

    public BigDecimal getSuggestAmount() {
        return suggestAmount;
    }

    /**
     * Sets only the typed suggested amount. suggestAmountStr keeps its old value until
     * setSuggestAmountStr is called.
     */
    public void setSuggestAmount(BigDecimal suggestAmount) {
        this.suggestAmount = suggestAmount;
    }

    public String getYearRent() {
        return yearRent;
    }

    public String getIncomeSource() {
        return incomeSource;
    }

    public void setIncomeSource(String incomeSource) {
        this.incomeSource = incomeSource == null ? null : incomeSource.trim();
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater == null ? null : updater.trim();
    }

    public VillageInfoDTO getVillageInfoDTO() {
        return villageInfoDTO;
    }

    public String getOtherIncome() {
        return otherIncome;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }

    public String getIncomeAnnual() {
        return incomeAnnual;
    }

    public void setIncomeAnnual(String incomeAnnual) {
        this.incomeAnnual = incomeAnnual;
    }

    public String getWorkPosition() {
        return workPosition;
    }

    public String getChildName1() {
        return childName1;
    }

    public String getChildName2() {
        return childName2;
    }

    public void setChildName1(String childName1) {
        this.childName1 = childName1;
    }

    public void setChildName2(String childName2) {
        this.childName2 = childName2;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        // Political status is trimmed, while educationDegree, trafficType and incomeSource nearby
        // also trim. Neighbouring fields such as otherIncome and incomeAnnual store input
        // verbatim.
        this.politicalStatus = politicalStatus == null ? null : politicalStatus.trim();
    }

    public String getCustComtimes() {
        return custComtimes;
    }

    public void setCustComtimes(String custComtimes) {
        this.custComtimes = custComtimes;
    }

    public String getPlotUserdec() {
        return plotUserdec;
    }

    public void setPlotUserdec(String plotUserdec) {
        this.plotUserdec = plotUserdec;
    }

    public String getHomedec() {
        return homedec;
    }

    public void setHomedec(String homedec) {
        this.homedec = homedec;
    }

    public String getCustNcardec() {
        return custNcardec;
    }

    public String getCustHavdec() {
        return custHavdec;
    }

    public void setCustNcardec(String custNcardec) {
        this.custNcardec = custNcardec;
    }

    public void setCustHavdec(String custHavdec) {
        this.custHavdec = custHavdec;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getCustAddrMore() {
        return custAddrMore;
    }

    public String getRamainAmountStr() {
        return ramainAmountStr;
    }

    /**
     * Accepts any text without checking that it parses as a number or matches ramainAmount.
     */
    public void setRamainAmountStr(String ramainAmountStr) {
        this.ramainAmountStr = ramainAmountStr;
    }

    public String getCreditAmountStr() {
        return creditAmountStr;
    }

    public void setCreditAmountStr(String creditAmountStr) {
        this.creditAmountStr = creditAmountStr;
    }

    public String getSuggestAmountStr() {
        return suggestAmountStr;
    }

    public void setSuggestAmountStr(String suggestAmountStr) {
        this.suggestAmountStr = suggestAmountStr;
    }

    public String getChildCertNo1() {
        return childCertNo1;
    }

    /**
     * Stores the child's certificate number exactly as passed, spaces included, and null is kept
     * as null.
     */
    public void setChildCertNo1(String childCertNo1) {
        this.childCertNo1 = childCertNo1;
    }

    public String getChildCertNo2() {
        return childCertNo2;
    }

    public void setChildCertNo2(String childCertNo2) {
        this.childCertNo2 = childCertNo2;
    }

    public String getCustAnndec() {
        return custAnndec;
    }

    public void setCustAnndec(String custAnndec) {
        this.custAnndec = custAnndec;
    }

    public String getCustHomdec() {
        return custHomdec;
    }

    public void setCustHomdec(String custHomdec) {
        this.custHomdec = custHomdec;
    }

    public String getCustTcardec() {
        return custTcardec;
    }

    public void setCustTcardec(String custTcardec) {
        this.custTcardec = custTcardec;
    }

    public String getNodeEmployee() {
        return nodeEmployee;
    }

    public void setNodeEmployee(String nodeEmployee) {
        this.nodeEmployee = nodeEmployee;
    }

    public String getNodeManager() {
        return nodeManager;
    }

    public void setNodeManager(String nodeManager) {
        // The node manager is trimmed, but setNodeEmployee just above stores its value untrimmed.
        // The two node staff fields can differ in whitespace handling.
        this.nodeManager = nodeManager == null ? null : nodeManager.trim();
    }

    public String getGuaranteeLimit() {
        return guaranteeLimit;
    }

    public void setGuaranteeLimit(String guaranteeLimit) {
        this.guaranteeLimit = guaranteeLimit;
    }

    public String getSelfBuiltType() {
        return selfBuiltType;
    }

    public void setSelfBuiltType(String selfBuiltType) {
        this.selfBuiltType = selfBuiltType;
    }

    public String getSelfBuiltSize() {
        return selfBuiltSize;
    }

    public void setSelfBuiltSize(String selfBuiltSize) {
        this.selfBuiltSize = selfBuiltSize;
    }

    public String getFamilyPlantSize() {
        return familyPlantSize;
    }

    public void setFamilyPlantSize(String familyPlantSize) {
        this.familyPlantSize = familyPlantSize;
    }

    public String getFamilyPlantType() {
        return familyPlantType;
    }

    public void setFamilyPlantType(String familyPlantType) {
        this.familyPlantType = familyPlantType;
    }

    public String getFamilyCulSize() {
        return familyCulSize;
    }

    public void setFamilyCulSize(String familyCulSize) {
        this.familyCulSize = familyCulSize;
    }

    public String getFamilyCulType() {
        return familyCulType;
    }

    public void setFamilyCulType(String familyCulType) {
        this.familyCulType = familyCulType;
    }

    public String getCashcropIncome() {
        return cashcropIncome;
    }

    /**
     * A second setter for the cashcropIncome field. It behaves identically to setCashCropIncome,
     * with no trimming, and a call to either one overwrites the other's value.
     */
    public void setCashcropIncome(String cashcropIncome) {
        this.cashcropIncome = cashcropIncome;
    }

    public String getCustHomdec2() {
        return custHomdec2;
    }

    /**
     * Writes only custHomdec2. custHomdec, set through setCustHomdec, is a separate field and is
     * not affected.
     */
    public void setCustHomdec2(String custHomdec2) {
        this.custHomdec2 = custHomdec2;
    }
}
