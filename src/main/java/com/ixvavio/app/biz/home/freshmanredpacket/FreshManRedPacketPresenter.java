package com.ixvavio.app.biz.home.freshmanredpacket;

import com.ixvavio.app.repository.login.LoginDataProvider;

/**
 * 新手红包 presenter: the red packet page belongs to the logged-in user, so its address carries
 * the user's party id; with nobody logged in the page cannot be looked at.
 */
public class FreshManRedPacketPresenter implements FreshManRedPacketContract.Presenter {

    /** H5 path of the newcomer red packet page; the party id is appended. */
    public static final String RED_PACKET_PATH = "/redpacket/freshmanRedPacket.html?partyId=";

    private final LoginDataProvider loginDataProvider;
    private final FreshManRedPacketContract.View view;

    public FreshManRedPacketPresenter(LoginDataProvider loginDataProvider, FreshManRedPacketContract.View view) {
        this.loginDataProvider = loginDataProvider;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void viewRedPacket() {
        long partyId = loginDataProvider.getPartyId();
        if (partyId <= 0) {
            view.showLookError();
            return;
        }
        view.openWebPage(RED_PACKET_PATH + partyId);
    }
}
