/*
 * Describes one phone-contact entry, with name, phone, relation, certificate number, person type,
 * and customer and party ids. It also tracks, per logged-in user, whether contacts may be
 * uploaded. isAllowUploadContacts reads two preferences keyed by the current user's partyId: a
 * stored date and a success flag. signUploadContacts writes both, so the two static methods share
 * that stored state. Setters trim only custNo, isDeleted, name and phone.
 */
package com.ixvavio.app.data.loanbean;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 手机通讯录信息
 *
 */
public class ContactorsDTO implements Serializable {

    private static final long serialVersionUID = -6650055072183728081L;
    private Long id;

    private String custNo;

    private String partyId;

    private String relation;

    private String name;

    private String phone;

    private String certNo;// 证件号码

    private String personType;// 人员类型

    private Date createDate;

    private String isDeleted;

    /**
     * Returns true only when the current user has a partyId, no success flag is stored, and either
     * no date is stored or daysFromToday for the stored date is nonzero.
     */
    public static boolean isAllowUploadContacts() {
        // Both preference keys end with the partyId, so without one there is no per-user record,
        // and the method refuses.
        if (StringUtils.isEmpty(UserManager.getInstance().getUser().getPartyId())) {
            return false;
        }
        String lastUploadTime = PreferenceUtils.getString(XLApplication.getInstance(), "upload_contacts_time" + UserManager.getInstance().getUser().getPartyId());
        boolean lastUploadSuc = PreferenceUtils.getBoolean(XLApplication.getInstance(),
                "upload_contacts_time_user_id" + UserManager.getInstance().getUser().getPartyId());
        // -1 marks "no stored date". It is nonzero, so a first-ever check passes the date test.
        int diff = -1;
        if (!StringUtils.isEmpty(lastUploadTime)) {
            diff = DateUtils.daysFromToday(lastUploadTime, "yyyy-MM-dd");
        }
        // Both tests must hold. For example, with no stored date and no success flag the result is
        // true; with the success flag stored it is false whatever the date is.
        if (diff != 0 && !lastUploadSuc) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes today's date in yyyy-MM-dd and sets the success flag, both under the current partyId.
     * While those values read back, isAllowUploadContacts returns false for that user.
     */
    public static void signUploadContacts() {
        String lastUploadTime = DateUtils.format(new Date(), "yyyy-MM-dd");
        PreferenceUtils.putString(XLApplication.getInstance(), "upload_contacts_time" + UserManager.getInstance().getUser().getPartyId(), lastUploadTime);
        PreferenceUtils.putBoolean(XLApplication.getInstance(), "upload_contacts_time_user_id" + UserManager.getInstance().getUser().getPartyId(), true);
    }

    public ContactorsDTO() {
    }

    /**
     * Sets only phone and name, storing them as given, without the trimming that setPhone and
     * setName apply.
     */
    public ContactorsDTO(String tel, String name) {
        this.phone = tel;
        this.name = name;
    }

    public String getCertNo() {
        return certNo;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getCustNo() {
        return custNo;
    }

    public Long getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getName() {
        return name;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPersonType() {
        return personType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelation() {
        return relation;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo == null ? null : custNo.trim();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.trim();
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setPhone(String phone) {
        // Null stays null; " 138 " is stored as "138".
        this.phone = phone == null ? null : phone.trim();
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
