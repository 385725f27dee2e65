package com.ixvavio.app.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.data.bean.pojo.MyGoodsBean;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyDetailTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantOrderVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DistrictVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GenealogyLinkVO;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeApplyVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalSetVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The app's server: each facade call is one POST of a RequestBuilder request to the gateway at
 * ApiConfig's server address, answered with the gateway Response JSON, which this client reads
 * into Response&lt;T&gt; of the facade method's result type. The streams are cold: nothing is sent
 * until they are subscribed (RxTransformers moves them off the main thread).
 */
public class ApiClient {

    /** Result types of the facade methods reached through the untyped request. */
    private static final Map<String, Type> RESULT_TYPES = new HashMap<>();

    static {
        RESULT_TYPES.put("com.ixvavio.appserv.common.service.facade.app.AccountantMerchantService.queryOrderStatus", MerchantOrderVo.class);
    }

    private static ApiClient instance;

    interface GatewayService {
        @POST
        Observable<ResponseBody> call(@Url String url, @Body JsonObject request);
    }

    private final Gson gson = new Gson();
    private final OkHttpClient okHttpClient;
    private GatewayService service;
    private String serviceUrl;

    private ApiClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    String session = response.header(RequestBuilder.SESSION_HEADER);
                    if (session != null) {
                        RequestBuilder.saveSession(session);
                    }
                    return response;
                })
                .build();
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Observable<Response<String>> activateDevice(JsonObject request) {
        return call(request, String.class);
    }

    public Observable<Response<LoginVo>> autoLoginV4(JsonObject request) {
        return call(request, LoginVo.class);
    }

    public Observable<Response<LoginVo>> autoLogin(JsonObject request) {
        return call(request, LoginVo.class);
    }

    public Observable<Response<SysParaVo>> queryPara(JsonObject request) {
        return call(request, SysParaVo.class);
    }

    public Observable<Response<Boolean>> queryPushStatus(JsonObject request) {
        return call(request, Boolean.class);
    }

    public Observable<Response<List<MsgVo>>> queryPushMsg(JsonObject request) {
        return call(request, new TypeToken<List<MsgVo>>() {
        }.getType());
    }

    public Observable<Response<Boolean>> operateNews(JsonObject request) {
        return call(request, Boolean.class);
    }

    public Observable<Response<Integer>> goldAward(JsonObject request) {
        return call(request, Integer.class);
    }

    public Observable<Response<GroupVo>> queryGroupByRUId(JsonObject request) {
        return call(request, GroupVo.class);
    }

    public Observable<Response<List<DailyDetailTotalVo>>> queryBudgetDetail(JsonObject request) {
        return call(request, new TypeToken<List<DailyDetailTotalVo>>() {
        }.getType());
    }

    public Observable<Response<Boolean>> deleteAccount(JsonObject request) {
        return call(request, Boolean.class);
    }

    public Observable<Response<AppVersionVo>> checkVersion(JsonObject request) {
        return call(request, AppVersionVo.class);
    }

    public Observable<Response<GenealogyLinkVO>> createGenealogyLink(JsonObject request) {
        return call(request, GenealogyLinkVO.class);
    }

    public Observable<Response<LoginVo>> login(JsonObject request) {
        return call(request, LoginVo.class);
    }

    public Observable<Response<List<OrganizeApplyVo>>> queryApplies(JsonObject request) {
        return call(request, new TypeToken<List<OrganizeApplyVo>>() {
        }.getType());
    }

    public Observable<Response<List<DistrictVo>>> queryDistricts(JsonObject request) {
        return call(request, new TypeToken<List<DistrictVo>>() {
        }.getType());
    }

    public Observable<Response<List<MemberVo>>> queryMembers(JsonObject request) {
        return call(request, new TypeToken<List<MemberVo>>() {
        }.getType());
    }

    public Observable<Response<Map<String, List<BusinessVo>>>> queryMineBusiness(JsonObject request) {
        return call(request, new TypeToken<Map<String, List<BusinessVo>>>() {
        }.getType());
    }

    public Observable<Response<List<MyGoodsBean.ResultBean>>> queryMyGoods(JsonObject request) {
        return call(request, new TypeToken<List<MyGoodsBean.ResultBean>>() {
        }.getType());
    }

    public Observable<Response<OrganizeNoticeVo>> queryNotice(JsonObject request) {
        return call(request, OrganizeNoticeVo.class);
    }

    public Observable<Response<List<OrganizeNoticeVo>>> queryNotices(JsonObject request) {
        return call(request, new TypeToken<List<OrganizeNoticeVo>>() {
        }.getType());
    }

    public Observable<Response<OrganizeVo>> queryOrganize(JsonObject request) {
        return call(request, OrganizeVo.class);
    }

    public Observable<Response<List<OrganizeVo>>> queryOrganizes(JsonObject request) {
        return call(request, new TypeToken<List<OrganizeVo>>() {
        }.getType());
    }

    public Observable<Response<PersonalVo>> queryPersonalInfo(JsonObject request) {
        return call(request, PersonalVo.class);
    }

    public Observable<Response<PersonalSetVo>> queryPersonalSet(JsonObject request) {
        return call(request, PersonalSetVo.class);
    }

    public Observable<Response<RealNameVo>> queryRealName(JsonObject request) {
        return call(request, RealNameVo.class);
    }

    public Observable<Response<List<AppUserRelationVo>>> queryRelations(JsonObject request) {
        return call(request, new TypeToken<List<AppUserRelationVo>>() {
        }.getType());
    }

    public Observable<Response<WechatShareInfo>> queryShareInfo(JsonObject request) {
        return call(request, WechatShareInfo.class);
    }

    public Observable<Response<List<ArticleVo>>> queryUserArticles(JsonObject request) {
        return call(request, new TypeToken<List<ArticleVo>>() {
        }.getType());
    }

    public Observable<Response<UserVo>> queryUserInfo(JsonObject request) {
        return call(request, UserVo.class);
    }

    /** A call answered with a plain string (a status the caller hardly reads). */
    public Observable<Response<String>> post(JsonObject request) {
        return call(request, String.class);
    }

    /** A call whose result type is known by its facade method (RESULT_TYPES). */
    public <T> Observable<Response<T>> request(JsonObject request) {
        return call(request, resultType(request));
    }

    /** A call whose result type the caller gives (a facade method not listed in RESULT_TYPES). */
    public <T> Observable<Response<T>> request(JsonObject request, Type resultType) {
        return call(request, resultType);
    }

    private static Type resultType(JsonObject request) {
        Type type = RESULT_TYPES.get(request.get("method").getAsString());
        return type == null ? Object.class : type;
    }

    private <T> Observable<Response<T>> call(JsonObject request, Type resultType) {
        String url = ApiConfig.getServerUrl();
        if (url.isEmpty()) {
            return Observable.error(new ApiException("NO_SERVER", "未设置服务器地址"));
        }
        final Type responseType = TypeToken.getParameterized(Response.class, resultType).getType();
        return service(url).call(url + "/", request).map(body -> {
            try {
                Response<T> response = gson.fromJson(body.charStream(), responseType);
                if (response == null) {
                    throw new ApiException("PARSE", "服务器无应答");
                }
                return response;
            } finally {
                body.close();
            }
        });
    }

    /** The Retrofit service for the server address set now; rebuilt when the setting changes. */
    private synchronized GatewayService service(String url) {
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url + "/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(GatewayService.class);
            serviceUrl = url;
        }
        return service;
    }
}
