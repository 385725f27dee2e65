package com.ixvavio.app.biz.circlepublish;

/**
 * Binds the publish screen to its presenter.
 */
public final class PublishAffairsContract {

    private PublishAffairsContract() {
    }

    /** Makes the view's CirclePublishPresenter; it hands itself to the view. */
    public static CirclePublishPresenter bind(PublishContract.PublishView view) {
        return new CirclePublishPresenter(view);
    }
}
