package com.ixvavio.app.biz.discovery.channel;

import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;

import java.util.List;

/**
 * 频道管理: all headline channels, the user's in his order; he adds, removes and drags them, and
 * saves his.
 */
public interface ChannelContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** All channels. */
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
