package com.ixvavio.app.biz.playgames;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ActivityVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import java.util.Collections;
import java.util.List;

/**
 * 玩赚 presenter: the game list, the footer link and the count of game openings, from the server.
 */
public class PlayGamesPresenter implements Contract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_GAMES = FACADE + "GameService.queryGames";
    static final String CLICK_GAME = FACADE + "GameService.clickGame";
    static final String QUERY_PARA = FACADE + "SystemParaService.queryPara";

    private final Contract.View2 view;
    private final Context context;

    public PlayGamesPresenter(Contract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void loadGames() {
        ApiClient.getInstance().<List<ActivityVo>>request(RequestBuilder.build(QUERY_GAMES, Collections.emptyList()), new TypeToken<List<ActivityVo>>() {
                }.getType())
                .compose(RxTransformers.<List<ActivityVo>>ioToMain())
                .subscribe(new ResponseObserver<List<ActivityVo>>() {
                    @Override
                    public void onSuccess(List<ActivityVo> games) {
                        view.showGames(games);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void loadFooter(String key) {
        ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(key)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        view.showFooter(para == null ? null : para.getValue());
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showFooter(null);
                    }
                });
    }

    @Override
    public void updateClickGame(Long gameId) {
        if (gameId == null) {
            return;
        }
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(CLICK_GAME, Collections.singletonList(gameId)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean counted) {
                        view.markRefresh();
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }
}
