/*
 * Holds one rank entry: an int id plus name, description, level and URL strings, all filled by the
 * constructor.
 */
package com.ixvavio.app.data.bean.pojo;

public class RankItemBean {
    private String RankName;
    private String RankDescription;
    private String RankLevel;
    private String RankUrl;

    /**
     * id is public and has no accessors, so it is read and changed directly; the constructor is
     * the only place in this class that sets it.
     */
    public int id;

    /**
     * Each argument is stored as given, with no null or format check; id comes first in the
     * parameter list even though name is assigned first.
     */
    public RankItemBean(int id, String rankName, String rankDescription, String rankLevel,
                        String rankUrl) {
        RankName = rankName;
        this.id = id;
        RankDescription = rankDescription;
        RankLevel = rankLevel;
        RankUrl = rankUrl;
    }

    public String getRankDescription() {
        return RankDescription;
    }


    public String getRankLevel() {
        return RankLevel;
    }

    public String getRankName() {
        return RankName;
    }

    public String getRankUrl() {
        return RankUrl;
    }


    public void setRankDescription(String rankDescription) {
        RankDescription = rankDescription;
    }

    public void setRankLevel(String rankLevel) {
        RankLevel = rankLevel;
    }

    public void setRankName(String rankName) {
        RankName = rankName;
    }

    public void setRankUrl(String rankUrl) {
        RankUrl = rankUrl;
    }
}
