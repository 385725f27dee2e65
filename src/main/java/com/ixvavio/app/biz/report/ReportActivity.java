/*
 * Runs the report screen. It reads an article, a user, or both from the "bundle" extra into public
 * fields. It hosts a ReportFragment in the content frame and builds a ReportPresenter for that
 * fragment. The fragment reads those two fields back from this activity when its view is
 * initialised.
 */
package com.ixvavio.app.biz.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

public class ReportActivity extends ToolbarActivity {

    public UserVo user;

    public ArticleVo article;

    private ReportFragment reportFragment;

    /**
     * The data goes under the key "bundle", which is the key handleIntent reads back.
     */
    public static Intent createIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("bundle", data);
        return intent;
    }

    /**
     * 处理跳转过来的Intent
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent == null) return;
        Bundle extras = intent.getBundleExtra("bundle");
        if(extras == null) return;
        // The instanceof test also fails for a missing key, so article keeps its previous value
        // (null by default) when no article was passed.
        if (extras.get(DynamicActivity.articleVoKey) instanceof ArticleVo) {
            article = (ArticleVo) extras.get(DynamicActivity.articleVoKey);
        }
        if(extras.getSerializable("user_info") instanceof UserVo){
            user = (UserVo) extras.getSerializable("user_info");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        reportFragment = ReportFragment.newInstance();
        return reportFragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.report);
        setHomeAsUpEnabled(true);
        // Only the article goes to the presenter. The user-report path in the fragment takes the
        // user straight from this activity's field.
        new ReportPresenter(reportFragment, article);
    }
}
