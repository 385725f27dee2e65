package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

/**
 * The village block of a node manager's applicant form. The picked options are stored as their
 * codes; naturalVillage, operatorRelation and operatorPhone as typed.
 */
public class VillageInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String naturalVillage;
    private String rassPeonum;
    private String rassDirect;
    private String rassPeoyamt;
    private String rassPeotech;
    private String rassDydrc;
    private String rassProdec;
    private String rassDevePlan;
    private String rassBztimes;
    private String siteNature;
    private String nodeOperator;
    private String operatorRelation;
    private String operatorPhone;

    public String getNaturalVillage() {
        return naturalVillage;
    }

    public void setNaturalVillage(String naturalVillage) {
        this.naturalVillage = naturalVillage;
    }

    public String getRassPeonum() {
        return rassPeonum;
    }

    public void setRassPeonum(String rassPeonum) {
        this.rassPeonum = rassPeonum;
    }

    public String getRassDirect() {
        return rassDirect;
    }

    public void setRassDirect(String rassDirect) {
        this.rassDirect = rassDirect;
    }

    public String getRassPeoyamt() {
        return rassPeoyamt;
    }

    public void setRassPeoyamt(String rassPeoyamt) {
        this.rassPeoyamt = rassPeoyamt;
    }

    public String getRassPeotech() {
        return rassPeotech;
    }

    public void setRassPeotech(String rassPeotech) {
        this.rassPeotech = rassPeotech;
    }

    public String getRassDydrc() {
        return rassDydrc;
    }

    public void setRassDydrc(String rassDydrc) {
        this.rassDydrc = rassDydrc;
    }

    public String getRassProdec() {
        return rassProdec;
    }

    public void setRassProdec(String rassProdec) {
        this.rassProdec = rassProdec;
    }

    public String getRassDevePlan() {
        return rassDevePlan;
    }

    public void setRassDevePlan(String rassDevePlan) {
        this.rassDevePlan = rassDevePlan;
    }

    public String getRassBztimes() {
        return rassBztimes;
    }

    public void setRassBztimes(String rassBztimes) {
        this.rassBztimes = rassBztimes;
    }

    public String getSiteNature() {
        return siteNature;
    }

    public void setSiteNature(String siteNature) {
        this.siteNature = siteNature;
    }

    public String getNodeOperator() {
        return nodeOperator;
    }

    public void setNodeOperator(String nodeOperator) {
        this.nodeOperator = nodeOperator;
    }

    public String getOperatorRelation() {
        return operatorRelation;
    }

    public void setOperatorRelation(String operatorRelation) {
        this.operatorRelation = operatorRelation;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }
}
