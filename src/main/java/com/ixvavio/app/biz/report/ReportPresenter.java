package com.ixvavio.app.biz.report;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 举报 presenter: reads the report reasons (and the reason this user already gave) and sends the
 * report of an article or of a user through the report service.
 */
public class ReportPresenter implements ReportContract.Presenter {

    static final String REPORT = "com.ixvavio.appserv.common.service.facade.app.ReportService.";
    static final String QUERY_REASONS = REPORT + "queryReportReasons";
    static final String REPORT_ARTICLE = REPORT + "reportArticle";
    static final String REPORT_USER = REPORT + "reportUser";

    /** The server's answer to queryReportReasons. */
    static class ReportReasons {
        List<String> reasons;
        /** The reason this user already reported for, or null. */
        String reason;
    }

    private final ReportContract.View view;
    private final ArticleVo article;

    public ReportPresenter(ReportContract.View view, ArticleVo article) {
        this.view = view;
        this.article = article;
        view.setPresenter(this);
    }

    @Override
    public void loadData(Long id) {
        String type = article != null && id != null && id.equals(article.getId()) ? "ARTICLE" : "USER";
        ApiClient.getInstance().<ReportReasons>request(RequestBuilder.build(QUERY_REASONS, Arrays.asList(id, type)),
                new TypeToken<ReportReasons>() {
                }.getType())
                .compose(RxTransformers.<ReportReasons>ioToMain())
                .subscribe(new ResponseObserver<ReportReasons>() {
                    @Override
                    public void onSuccess(ReportReasons result) {
                        if (result == null || result.reasons == null) {
                            view.showReasons(Collections.<String>emptyList(), null);
                            return;
                        }
                        view.showReasons(result.reasons, result.reason);
                        if (result.reason != null) {
                            view.showReported();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void report(Long articleId, String reason) {
        send(REPORT_ARTICLE, articleId, reason);
    }

    @Override
    public void reportUser(Long partyId, String reason) {
        send(REPORT_USER, partyId, reason);
    }

    private void send(String method, Long id, String reason) {
        if (reason == null) {
            view.showToast("请选择举报原因");
            return;
        }
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(method, Arrays.asList(id, reason)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (Boolean.FALSE.equals(result)) {
                            view.showToast("举报失败");
                            return;
                        }
                        view.showReported();
                        view.showToast("举报成功");
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
