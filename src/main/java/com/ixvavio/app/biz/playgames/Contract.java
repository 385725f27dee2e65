package com.ixvavio.app.biz.playgames;

import com.ixvavio.appserv.common.service.facade.model.vo.ActivityVo;

import java.util.List;

/**
 * 玩赚 game list (PlayGamesFragment) and its presenter (PlayGamesPresenter).
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showGames(List<ActivityVo> games);

        /** Shows the "more games" footer linking to this address; empty hides it. */
        void showFooter(String linkUrl);

        /** The list changed on the server: reload it when the screen comes back. */
        void markRefresh();

        void showError(String errorMsg);
    }

    interface Presenter {
        void loadGames();

        /** Loads the footer's link from the system parameter with this key. */
        void loadFooter(String key);

        /** Counts one opening of the game with this id. */
        void updateClickGame(Long gameId);
    }
}
