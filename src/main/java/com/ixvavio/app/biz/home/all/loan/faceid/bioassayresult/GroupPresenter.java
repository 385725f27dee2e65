package com.ixvavio.app.biz.home.all.loan.faceid.bioassayresult;

/**
 * The face check result's presenter (BioAssayResultFragment): the page only shows the result
 * handed to it and leads on, so the presenter just lets go of the page when it closes.
 */
public class GroupPresenter implements Contract.Presenter {

    private Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        view = null;
    }
}
