package com.ixvavio.app.repository.login;

import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;

/**
 * The login data of this device for the login, start and settings screens: the stored user and
 * login (ClientConfig) and the signed-in account (AccountProvider).
 */
public class LoginDataProvider {

    private static LoginDataProvider instance;

    private final ClientConfig clientConfig;
    private final AccountProvider accountProvider;

    private LoginDataProvider(ClientConfig clientConfig, AccountProvider accountProvider) {
        this.clientConfig = clientConfig;
        this.accountProvider = accountProvider;
    }

    public static synchronized LoginDataProvider getInstance(ClientConfig clientConfig, AccountProvider accountProvider) {
        if (instance == null) {
            instance = new LoginDataProvider(clientConfig, accountProvider);
        }
        return instance;
    }

    /** The stored user, or null. */
    public UserEntity getUser() {
        return clientConfig.getUser();
    }

    /** The signed-in party id, -1 when none. */
    public long getPartyId() {
        return accountProvider.getPartyId();
    }

    public void saveLoginInfo(LoginVo loginVo) {
        clientConfig.saveLoginInfo(loginVo);
    }

    public void saveUserType(String userType) {
        clientConfig.saveUserType(userType);
    }

    /**
     * Stores the user who just logged in and makes his party id the signed-in account, so the
     * next start's auto login finds him.
     */
    public void saveUser(UserEntity user) {
        clientConfig.saveUser(user);
        accountProvider.savePartyId(user.getPartyId());
    }

    /** Keeps the hash of the user's gesture pattern on the stored user. */
    public void savePattern(String pattern) {
        UserEntity user = clientConfig.getUser();
        if (user != null) {
            user.setPattern(pattern);
            clientConfig.saveUser(user);
        }
    }

    /** Signs the account out on this device: no party id and no login answer. */
    public void logout() {
        clientConfig.clearLoginInfo();
        accountProvider.savePartyId(-1);
    }
}
