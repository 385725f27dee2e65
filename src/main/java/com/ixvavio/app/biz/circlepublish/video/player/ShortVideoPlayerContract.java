package com.ixvavio.app.biz.circlepublish.video.player;

/**
 * 视频播放: a recorded clip played full screen. The clip is local, so the screen needs no server
 * work of its presenter.
 */
public interface ShortVideoPlayerContract {

    interface View {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
    }
}
