package com.ixvavio.app.biz.accountbook.charge;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.accountbook.FilofaxApi;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxCategoryVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okio.BufferedSource;
import okio.Okio;

/**
 * 记一笔: accounts and categories from the server, the check of a bill before it is saved, and
 * the save (new bill, or a change of the bill with detailId; a picture from the phone is
 * uploaded first).
 */
public class ChargePresenter implements ChargeContract.Presenter {

    /** Mode of the last category entry, the one that adds a category. */
    static final String MODE_ADD = "ADD";
    static final String UPLOAD_IMAGE = "com.ixvavio.appserv.common.service.facade.app.FileService.uploadImage";

    private final ChargeContract.View view;

    public ChargePresenter(ChargeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadAccounts() {
        ApiClient.getInstance().<List<FilofaxAccountVo>>request(RequestBuilder.build(FilofaxApi.QUERY_ACCOUNTS, Collections.emptyList()),
                new TypeToken<List<FilofaxAccountVo>>() {
                }.getType())
                .compose(RxTransformers.<List<FilofaxAccountVo>>ioToMain())
                .subscribe(new ResponseObserver<List<FilofaxAccountVo>>() {
                    @Override
                    public void onSuccess(List<FilofaxAccountVo> accounts) {
                        view.setAccounts(accounts == null ? new ArrayList<>() : accounts);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void requestCategories(String mode, boolean isLast) {
        ApiClient.getInstance().<List<FilofaxCategoryVo>>request(RequestBuilder.build(FilofaxApi.QUERY_CATEGORIES, Collections.singletonList(mode)),
                new TypeToken<List<FilofaxCategoryVo>>() {
                }.getType())
                .compose(RxTransformers.<List<FilofaxCategoryVo>>ioToMain())
                .subscribe(new ResponseObserver<List<FilofaxCategoryVo>>() {
                    @Override
                    public void onSuccess(List<FilofaxCategoryVo> categories) {
                        List<FilofaxCategoryVo> list = categories == null ? new ArrayList<>() : new ArrayList<>(categories);
                        FilofaxCategoryVo add = new FilofaxCategoryVo();
                        add.setId(0L);
                        add.setName("添加");
                        add.setMode(MODE_ADD);
                        add.setType(mode);
                        list.add(add);
                        view.showCategories(list, isLast);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void addCategory(String mode, String name) {
        ApiClient.getInstance().<FilofaxCategoryVo>request(RequestBuilder.build(FilofaxApi.ADD_CATEGORY, Arrays.asList(mode, name)),
                FilofaxCategoryVo.class)
                .compose(RxTransformers.<FilofaxCategoryVo>ioToMain())
                .subscribe(new ResponseObserver<FilofaxCategoryVo>() {
                    @Override
                    public void onSuccess(FilofaxCategoryVo category) {
                        requestCategories(mode, true);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void saveBill(Long accountId, String categoryId, String mode, String day, String amount,
                         String image, String tag, long detailId) {
        if (accountId == null) {
            view.showToast("请选择账户");
            return;
        }
        if (TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(mode) || MODE_ADD.equals(mode)) {
            view.showToast("请选择类别");
            return;
        }
        BigDecimal money;
        try {
            money = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException | NullPointerException e) {
            view.showToast("请输入正确的金额");
            return;
        }
        if (money.signum() <= 0) {
            view.showToast("请输入金额");
            return;
        }
        view.showAmount(money.toPlainString());
        FilofaxDetailVo detail = new FilofaxDetailVo();
        detail.setId(detailId > 0 ? detailId : null);
        detail.setFilofaxAccount(accountId);
        detail.setCategory(categoryId);
        detail.setCategoryMode(mode);
        detail.setDay(day);
        detail.setAmount(money);
        detail.setLabel(tag);
        // A picture from the phone is uploaded first; the bill keeps the address it gets.
        Observable<String> imageUrl = Observable.just(image == null ? "" : image);
        if (!TextUtils.isEmpty(image) && !image.startsWith("http")) {
            File file = new File(Uri.parse(image).getPath());
            imageUrl = Observable.fromCallable(() -> {
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
                }
            })
                    .flatMap(data -> ApiClient.getInstance().post(RequestBuilder.build(UPLOAD_IMAGE, Arrays.asList(file.getName(), data))))
                    .flatMap(response -> response.isSuccess() ? Observable.just(response.getResult())
                            : Observable.<String>error(new ApiException(response.getCode(), response.getMessage())));
        }
        imageUrl.flatMap(url -> {
            detail.setImage(url);
            return ApiClient.getInstance().<Long>request(RequestBuilder.build(FilofaxApi.SAVE_DETAIL, Collections.singletonList(detail)), Long.class);
        })
                .compose(RxTransformers.<Long>ioToMain())
                .subscribe(new ResponseObserver<Long>() {
                    @Override
                    public void onSuccess(Long id) {
                        view.showToast("记账成功");
                        view.onResetRequested();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
