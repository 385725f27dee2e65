package com.ixvavio.app.biz.chat;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * Loads the post a comment, like or share notice is about, to open it.
 */
public final class ArticleOpener {

    public interface Callback {
        void onArticle(ArticleVo articleVo);

        void onError(String msg);
    }

    private ArticleOpener() {
    }

    public static void load(Long articleId, final Callback callback) {
        if (articleId == null) {
            callback.onError("内容不存在");
            return;
        }
        FacadeCall.<ArticleVo>call("ArticleService.queryArticleDetail", ArticleVo.class, articleId)
                .subscribe(new ResponseObserver<ArticleVo>() {
                    @Override
                    public void onSuccess(ArticleVo articleVo) {
                        if (articleVo == null) {
                            callback.onError("内容已删除");
                        } else {
                            callback.onArticle(articleVo);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        callback.onError(e.getMessage());
                    }
                });
    }
}
