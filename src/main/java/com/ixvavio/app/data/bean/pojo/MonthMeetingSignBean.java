/*
 * Holds one sign-in for a monthly meeting: meeting and party identifiers, a GPS position and a
 * written address, alongside code, id and resultStatus numbers. Every value goes in through a
 * setter and comes back unchanged, with no checks or conversion.
 */
package com.ixvavio.app.data.bean.pojo;

public class MonthMeetingSignBean {

    /**
     * The three int fields start at 0 when never set, so a 0 read back cannot be told apart from a
     * value that was never supplied.
     */
    private int code;
    String meetingId;
    String nodeManagerPartyId;
    /**
     * Longitude and latitude stay as strings; nothing here parses them or checks their range.
     */
    String gpsLong;
    String gpsLat;
    String detailAddress;
    private int id;
    private int resultStatus;

    public int getCode() {
        return code;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getGpsLat() {
        return gpsLat;
    }

    public String getGpsLong() {
        return gpsLong;
    }

    public int getId() {
        return id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getNodeManagerPartyId() {
        return nodeManagerPartyId;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setGpsLat(String gpsLat) {
        this.gpsLat = gpsLat;
    }

    public void setGpsLong(String gpsLong) {
        this.gpsLong = gpsLong;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setNodeManagerPartyId(String nodeManagerPartyId) {
        this.nodeManagerPartyId = nodeManagerPartyId;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Override
    public String toString() {
        // Only the five sign fields are printed; code, id and resultStatus are left out, and
        // nodeManagerPartyId is the one value written without quotes.
        return "MonthMeetingSignBean{" +
                "meetingId='" + meetingId + '\'' +
                ", nodeManagerPartyId=" + nodeManagerPartyId +
                ", gpsLong='" + gpsLong + '\'' +
                ", gpsLat='" + gpsLat + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                '}';
    }
}
