package com.ixvavio.app.biz.discovery.channel;

import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;

import java.util.List;

/**
 * 频道管理: the headline channels in the user's order; the order is changed by dragging and saved.
 */
public interface ChannelContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showChannels(List<MapVo> channels);

        /** The order was saved: go back to the headline. */
        void onChannelsSaved(List<MapVo> channels);

        void showToast(String msg);
    }

    interface Presenter {
        void loadChannels();

        void saveChannels(List<MapVo> channels);
    }
}
