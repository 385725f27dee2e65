package com.ixvavio.app.biz.mine.orginzation.apply;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeApplyVo;

import java.util.List;

/**
 * 入组申请 (ApplyOrginizationFragment) and its presenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void setListeners();

        void showLoading();

        void showApplyList(List<OrganizeApplyVo> data);

        void showError(String error);
    }

    interface Presenter {
        void loadApplies(String orginId);

        void approve(String applyId, String orginId);

        void deleteApply(String orginId, String applyId);
    }
}
