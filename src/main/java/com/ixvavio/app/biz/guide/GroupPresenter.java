package com.ixvavio.app.biz.guide;

import com.ixvavio.app.R;

/**
 * The guide's presenter (the name WelcomeFragment gives it): the first-run guide is the app's
 * own pages, shown in order.
 */
public class GroupPresenter implements WelcomeContract.Presenter {

    private static final Integer[] GUIDE_PAGES = {
            R.layout.layout_guide_page_one,
            R.layout.layout_guide_page_two,
            R.layout.layout_guide_page_three
    };

    private final WelcomeContract.View2 view;

    public GroupPresenter(WelcomeContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.updateImages(GUIDE_PAGES.clone());
    }
}
