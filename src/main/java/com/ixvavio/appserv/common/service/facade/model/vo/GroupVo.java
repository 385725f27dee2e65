package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.List;

public class GroupVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String ryGroupId;
    private String name;
    private String imageUrl;
    private String qrCode;
    private Integer count;
    private String createType;
    private String groupType;
    private String status;
    private Long managerPartyId;
    private Boolean isManager;
    private Boolean isExist;
    private List<MemberVo> members;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRyGroupId() {
        return ryGroupId;
    }

    public void setRyGroupId(String ryGroupId) {
        this.ryGroupId = ryGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getManagerPartyId() {
        return managerPartyId;
    }

    public void setManagerPartyId(Long managerPartyId) {
        this.managerPartyId = managerPartyId;
    }

    public Boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(Boolean isManager) {
        this.isManager = isManager;
    }

    public Boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(Boolean isExist) {
        this.isExist = isExist;
    }

    public List<MemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<MemberVo> members) {
        this.members = members;
    }
}
