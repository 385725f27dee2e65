package com.ixvavio.app.biz.circlepublish.publicscope;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.List;

/**
 * 谁可以看: the organisations a post can be limited to.
 */
public interface ScopeContract {

    interface ScopeContractView {
        void setPresenter(ScopeContractPresenter presenter);

        void showOrganizes(List<OrganizeVo> organizeVoList);

        void showHint(String hint);
    }

    interface ScopeContractPresenter {
        void loadOrganizes();
    }
}
