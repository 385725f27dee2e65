package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.List;

public class OrganizeVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String district;
    private String managerName;
    private String dateTime;
    private Boolean isManager;
    private List<MemberVo> members;
    private List<OrganizeNoticeVo> notices;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(Boolean isManager) {
        this.isManager = isManager;
    }

    public List<MemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<MemberVo> members) {
        this.members = members;
    }

    public List<OrganizeNoticeVo> getNotices() {
        return notices;
    }

    public void setNotices(List<OrganizeNoticeVo> notices) {
        this.notices = notices;
    }
}
