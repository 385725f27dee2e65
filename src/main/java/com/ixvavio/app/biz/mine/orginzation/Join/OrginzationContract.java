package com.ixvavio.app.biz.mine.orginzation.Join;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.List;

/**
 * 加入组织 (JoinOrginzationFragment) and its presenter.
 */
public interface OrginzationContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initListeners();

        void showOrganizes(List<OrganizeVo> data);

        void showJoinDialog(String content, Long id);

        /** The application to join was sent. */
        void refreshView();

        void showToast(String msg);
    }

    interface Presenter {
        /** Organisations whose name holds the keyword. */
        void search(String keyword);

        /** Applies to join the organisation. */
        void join(Long id);
    }
}
