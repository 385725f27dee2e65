package com.ixvavio.app.biz.home;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessV2;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.VillageVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The home tab's data: one server call per home query, through the app's facade services.
 */
public class HomeRepository {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String INDEX = FACADE + "XLAppIndexPageService.";
    static final String QUERY_VILLAGE = INDEX + "queryVillage";
    static final String QUERY_BANNER = INDEX + "queryBanner";
    static final String QUERY_BUSINESS = INDEX + "queryBusiness";
    static final String QUERY_SHORTCUT_BUSINESS = INDEX + "queryShortcutBusiness";
    static final String QUERY_INDEX_MSG = INDEX + "queryIndexMsg";
    static final String QUERY_OPERATE_POSITION = INDEX + "queryOperatePosition";
    static final String QUERY_NEW_ARTICLE_USER = INDEX + "queryNewArticleUser";
    static final String QUERY_ACTIVITY_TIMER = INDEX + "queryActivityTimer";
    static final String QUERY_ACTIVITY_COUNTDOWN = INDEX + "queryActivityCountdown";
    static final String CLOSE_ACTIVITY = INDEX + "closeActivity";
    static final String CLICK_BUSINESS = INDEX + "clickBusiness";
    static final String QUERY_USER_INFO = FACADE + "UserService.queryUserInfo";
    static final String QUERY_MERCHANT_STATUS = FACADE + "AccountantMerchantService.queryMerchantStatus";
    static final String QUERY_ACCOUNTANT = FACADE + "AccountantMerchantService.queryAccountant";
    static final String QUERY_MERCHANT_BUSINESS = FACADE + "AccountantMerchantService.queryMerchantBusiness";
    static final String QUERY_ACCOUNT_BOOK = FACADE + "FilofaxService.queryAccountBook";
    static final String QUERY_LOAN_AUTHORIZATION = FACADE + "XlLoanService.queryLoanAuthorization";
    static final String QUERY_PARA = FACADE + "SystemParaService.queryPara";
    static final String SELECT_ACTIVITIES = "com.ixvavio.act.common.service.facade.ActService.selectAct";
    /** System parameter holding the image of the banner shown when there is no other banner. */
    static final String DEFAULT_BANNER_PARA = "DEFAULT_BANNER_IMAGE";

    private final Context context;

    public HomeRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    private static <T> Observable<Response<T>> call(Type resultType, String method, Object... args) {
        List<Object> list = args.length == 0 ? Collections.emptyList() : Arrays.asList(args);
        return ApiClient.getInstance().<T>request(RequestBuilder.build(method, list), resultType);
    }

    private static <T> Type listOf(Class<T> itemType) {
        return TypeToken.getParameterized(List.class, itemType).getType();
    }

    public Observable<Response<VillageVo>> queryVillage() {
        return call(VillageVo.class, QUERY_VILLAGE);
    }

    public Observable<Response<List<BannerVo>>> queryBanner() {
        return call(listOf(BannerVo.class), QUERY_BANNER);
    }

    public Observable<Response<BusinessV2>> queryBusiness() {
        return call(BusinessV2.class, QUERY_BUSINESS);
    }

    public Observable<Response<BusinessV2>> queryShortcutBusiness() {
        return call(BusinessV2.class, QUERY_SHORTCUT_BUSINESS);
    }

    public Observable<Response<List<MsgVo>>> queryIndexMsg() {
        return call(listOf(MsgVo.class), QUERY_INDEX_MSG);
    }

    public Observable<Response<List<BannerVo>>> queryOperatePosition() {
        return call(listOf(BannerVo.class), QUERY_OPERATE_POSITION);
    }

    public Observable<Response<List<UserVo>>> queryNewArticleUser() {
        return call(listOf(UserVo.class), QUERY_NEW_ARTICLE_USER);
    }

    /** The operating activities (pop-ups, bottom banner, floating icon) for the user now. */
    public Observable<Response<List<ActivityDTO>>> selectActivities() {
        return call(listOf(ActivityDTO.class), SELECT_ACTIVITIES);
    }

    /** Seconds of the activity timer pop-up; 0 for none. */
    public Observable<Response<Integer>> queryActivityTimer() {
        return call(Integer.class, QUERY_ACTIVITY_TIMER);
    }

    /** Seconds of the activity countdown pop-up; 0 for none. */
    public Observable<Response<Integer>> queryActivityCountdown() {
        return call(Integer.class, QUERY_ACTIVITY_COUNTDOWN);
    }

    public Observable<Response<Boolean>> closeActivity(Integer showType, Integer id) {
        return call(Boolean.class, CLOSE_ACTIVITY, showType, id);
    }

    public Observable<Response<Boolean>> clickBusiness(String busiCode) {
        return call(Boolean.class, CLICK_BUSINESS, busiCode);
    }

    public Observable<Response<UserVo>> queryUserInfo() {
        return call(UserVo.class, QUERY_USER_INFO);
    }

    /** Whether the user has opened the accountant (帐房). */
    public Observable<Response<Boolean>> queryMerchantStatus() {
        return call(Boolean.class, QUERY_MERCHANT_STATUS);
    }

    /** The accountant's pages: merchantOrderUrl and merchantManageUrl. */
    public Observable<Response<Map<String, String>>> queryAccountant() {
        return call(TypeToken.getParameterized(Map.class, String.class, String.class).getType(), QUERY_ACCOUNTANT);
    }

    /** Address of the merchant business page. */
    public Observable<Response<String>> queryMerchantBusiness() {
        return call(String.class, QUERY_MERCHANT_BUSINESS);
    }

    /** Address of the account book's chart page. */
    public Observable<Response<String>> queryAccountBook() {
        return call(String.class, QUERY_ACCOUNT_BOOK);
    }

    public Observable<Response<AuthorizationResultDTO>> queryLoanAuthorization() {
        return call(AuthorizationResultDTO.class, QUERY_LOAN_AUTHORIZATION);
    }

    public Observable<Response<SysParaVo>> queryDefaultBannerImage() {
        return ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(DEFAULT_BANNER_PARA)));
    }
}
