package com.ixvavio.app.biz.chat.groupsetting;

import android.util.Base64;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;
import okio.BufferedSource;
import okio.Okio;

/**
 * 群聊设置 presenter: loads the group by its RongIM id, saves name/avatar changes, the
 * do-not-disturb switch, quits the group and clears the local chat history.
 */
public class GroupSettingPresenter implements GroupSettingContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_GROUP = FACADE + "GroupService.queryGroupByRUId";
    static final String UPDATE_GROUP = FACADE + "GroupService.updateGroup";
    static final String QUIT_GROUP = FACADE + "GroupService.quitGroup";
    static final String QUERY_SHIELD = FACADE + "GroupService.queryMessageShield";
    static final String SET_SHIELD = FACADE + "GroupService.setMessageShield";
    static final String UPLOAD_IMAGE = FACADE + "FileService.uploadImage";

    private final GroupSettingContract.View2 view;

    public GroupSettingPresenter(GroupSettingContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void queryGroupByRUId(final String ryGroupId) {
        ApiClient.getInstance().<GroupVo>request(RequestBuilder.build(QUERY_GROUP, Collections.singletonList(ryGroupId)), GroupVo.class)
                .compose(RxTransformers.<GroupVo>ioToMain())
                .subscribe(new ResponseObserver<GroupVo>() {
                    @Override
                    public void onSuccess(GroupVo groupVo) {
                        view.showGroupInfo(groupVo);
                        loadShield(ryGroupId);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                    }
                });
    }

    private void loadShield(String ryGroupId) {
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(QUERY_SHIELD, Collections.singletonList(ryGroupId)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean shield) {
                        view.setShieldChecked(true, Boolean.TRUE.equals(shield));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setShieldChecked(true, false);
                    }
                });
    }

    @Override
    public void updateGroupInfo(GroupVo groupVo) {
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(UPDATE_GROUP, Collections.singletonList(groupVo)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        if (!Boolean.TRUE.equals(ok)) {
                            view.showMsg("修改失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                    }
                });
    }

    @Override
    public void quitGroup(Long groupId) {
        view.showProgress();
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(QUIT_GROUP, Collections.singletonList(groupId)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        view.hideProgress();
                        if (Boolean.TRUE.equals(ok)) {
                            // Leaving the group also drops its conversation, as clearing does.
                            view.clearChatHistory();
                        } else {
                            view.showMsg("退出群聊失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideProgress();
                        view.showMsg(e.getMessage());
                    }
                });
    }

    @Override
    public void clearHistory(String ryGroupId) {
        view.clearChatHistory();
    }

    @Override
    public void uploadGroupHead(final String path) {
        Observable.fromCallable(() -> {
                    try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
                        return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
                    }
                })
                .flatMap(data -> ApiClient.getInstance().post(RequestBuilder.build(UPLOAD_IMAGE, Arrays.asList(new File(path).getName(), data))))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        LoadingDialog.dismiss();
                        view.showGroupHead(url);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        LoadingDialog.dismiss();
                        view.onUpdateAvatarFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void setMessageShield(String ryGroupId, final boolean shield) {
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(SET_SHIELD, Arrays.asList(ryGroupId, shield)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        if (!Boolean.TRUE.equals(ok)) {
                            view.showMsg("设置失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                    }
                });
    }
}
