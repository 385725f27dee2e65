package com.ixvavio.app.biz.imagezoom.largepreview;

import com.ixvavio.app.biz.imagezoom.ImagePresenterImpl;

/**
 * Saves the long image to the phone's Pictures folder.
 */
public class LargeImagePresenter implements PublishAffairsContract.PublishAffairsPresenter {

    private final PublishAffairsContract.PublishAffairsView view;

    public LargeImagePresenter(PublishAffairsContract.PublishAffairsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveImage(String url) {
        if (url == null || url.isEmpty()) {
            view.showMessage("图片地址为空");
            return;
        }
        ImagePresenterImpl.save(url).subscribe(path -> {
            view.showMessage("图片已保存至" + path);
            view.onImageSaved(path);
        }, e -> view.showMessage("保存失败"));
    }
}
