package com.ixvavio.app.biz.villageaffairs.contacts;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 村通讯录 presenter: the group's members and the transfer of the manager role, through the
 * group service.
 */
public class VillageContactsPresenter implements VillageContactsContract.Presenter {

    static final String GROUP = "com.ixvavio.appserv.common.service.facade.app.GroupService.";

    private final VillageContactsContract.View2 view;
    private final Activity activity;

    public VillageContactsPresenter(VillageContactsContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void loadMembers(long groupId) {
        ArticleApi.<List<MemberVo>>call(GROUP + "queryGroupMembers", new TypeToken<List<MemberVo>>() {
        }.getType(), groupId)
                .subscribe(ArticleApi.<List<MemberVo>>observer(members -> {
                    if (gone()) return;
                    view.onRefreshDone();
                    view.showMembers(members == null ? new ArrayList<>() : members);
                }, e -> {
                    if (gone()) return;
                    view.onRefreshDone();
                    view.showToast(e.getMessage());
                }));
    }

    @Override
    public void transferManager(String partyId, String groupId) {
        if (partyId == null || partyId.isEmpty()) {
            view.showTip("请选择要转让的村民");
            return;
        }
        LoadingDialog.show(activity, "提交中...");
        ArticleApi.<Boolean>call(GROUP + "transferManager", Boolean.class, Long.valueOf(groupId), Long.valueOf(partyId))
                .subscribe(ArticleApi.<Boolean>observer(done -> {
                    LoadingDialog.dismiss();
                    if (gone()) return;
                    view.showToast("转让成功");
                    view.resetAndReload();
                }, e -> {
                    LoadingDialog.dismiss();
                    if (gone()) return;
                    view.showToast(e.getMessage());
                }));
    }
}
