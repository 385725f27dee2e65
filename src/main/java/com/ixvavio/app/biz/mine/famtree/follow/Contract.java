package com.ixvavio.app.biz.mine.famtree.follow;

import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GenealogyLinkVO;
import com.ixvavio.appserv.common.service.facade.model.GenealogyLinkDTO;

import java.util.List;

/**
 * 选择好友 (FollowFragment of the family tree): the users the user follows, to send a family-tree or share invite to.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The list so far (the whole list). */
        void showRelations(List<AppUserRelationVo> list);

        /** Shows no network, no follows, or the list. */
        void updateVisibility(boolean isShowZero, boolean isShowEmpty, boolean isShowList);

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void showToast(String s);

        /** Sends the family-tree stamp link to the user. */
        void sendLinkInvite(AppUserRelationVo item, GenealogyLinkVO data);

        /** Sends the family-tree add link to the user. */
        void sendAddInvite(GenealogyLinkVO data, AppUserRelationVo item);

    }

    interface Presenter {
        /** The first page, or the next one when more. */
        void loadData(boolean more);

        /** Makes a family-tree link for the user to stamp. */
        void requestCopyLink(AppUserRelationVo item);

        /** Makes a family-tree link that adds the user under a parent. */
        void requestAddLink(GenealogyLinkDTO linkDTO, AppUserRelationVo item);

    }
}
