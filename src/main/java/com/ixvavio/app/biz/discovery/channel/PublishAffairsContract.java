package com.ixvavio.app.biz.discovery.channel;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理 presenter: reads all channels and saves the user's through the discovery service.
 */
public class PublishAffairsContract implements ChannelContract.Presenter {

    static final String DISCOVERY = ArticleApi.FACADE + "DiscoryService.";

    private final ChannelContract.View view;

    public PublishAffairsContract(ChannelContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadChannels() {
        ArticleApi.<List<MapVo>>call(DISCOVERY + "queryAllChannels", new TypeToken<List<MapVo>>() {
        }.getType()).subscribe(ArticleApi.<List<MapVo>>observer(
                channels -> view.showChannels(channels == null ? new ArrayList<>() : channels),
                e -> view.showToast(e.getMessage())));
    }

    @Override
    public void saveChannels(final List<MapVo> channels) {
        List<String> keys = new ArrayList<>();
        for (MapVo channel : channels) {
            keys.add(channel.getKey());
        }
        ArticleApi.<Boolean>call(DISCOVERY + "saveChannels", Boolean.class, keys).subscribe(ArticleApi.<Boolean>observer(
                done -> {
                    if (!Boolean.FALSE.equals(done)) {
                        view.onChannelsSaved(channels);
                    } else {
                        view.showToast("保存失败");
                    }
                }, e -> view.showToast(e.getMessage())));
    }
}
