package com.ixvavio.app.biz.circlepublish.facepic;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.circle.ArticleApi;

import java.util.List;

/**
 * 选择表情图 presenter: reads the face pictures from the article service.
 */
public class PublishAffairsContract implements GroupPresenter.Presenter {

    private final GroupPresenter.ViewCallback view;

    public PublishAffairsContract(GroupPresenter.ViewCallback view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        ArticleApi.<List<String>>call(ArticleApi.ARTICLE + "queryFacePictures", new TypeToken<List<String>>() {
        }.getType()).subscribe(ArticleApi.<List<String>>observer(pics -> {
            if (pics == null || pics.isEmpty()) {
                view.showError("暂无表情图");
                return;
            }
            view.showPics(TextUtils.join(";", pics));
        }, e -> view.showError(e.getMessage())));
    }
}
