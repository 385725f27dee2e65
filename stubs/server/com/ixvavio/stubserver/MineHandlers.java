/*
 * Part of the stub server (stand-in for the app's backend): the "Mine" pages and the users' pages.
 * The user's profile, real name and phone; following ("follows": partyId follows followPartyId),
 * the black list ("blacks": partyId blocked blackPartyId) and reports of users; the articles a
 * user wrote and those he collected ("collects"); the family-tree invite links
 * ("genealogyLinks"); the user's goods and their payment orders ("goods", "payOrders"); and the
 * QR images of the user's card and the app's download address, drawn with ZXing. The area picker's
 * districts are GoldHandlers' ("areas").
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvavio.appserv.common.service.facade.model.GenealogyLinkDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GenealogyLinkVO;
import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

public class MineHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final String RELATION = FACADE + "UserRelationService.";
    private static final String ARTICLE = FACADE + "ArticleService.";
    private static final String GOODS = FACADE + "GoodsService.";
    /** Longest nick name and introduction the profile keeps. */
    static final int MAX_NICK = 10;
    static final int MAX_INTRODUCE = 30;
    /** 18 characters: 17 digits and a digit or X. */
    static final String ID_NUMBER = "\\d{17}[0-9X]";

    private static final Gson GSON = new Gson();

    public static void register(StubServer server) {
        server.register(FACADE + "UserService.updateUser", MineHandlers::updateUser);
        server.register(FACADE + "UserService.queryRealName", MineHandlers::queryRealName);
        server.register(FACADE + "UserService.submitRealName", MineHandlers::submitRealName);
        server.register(FACADE + "UserService.bindNewPhone", MineHandlers::bindNewPhone);
        server.register(FACADE + "UserService.queryMyQrCode", MineHandlers::queryMyQrCode);
        server.register(RELATION + "queryMyFollows", call -> relations(call, call.partyId(), true, call.arg(0, Integer.class), call.arg(1, Integer.class)));
        server.register(RELATION + "queryMyFans", call -> relations(call, call.partyId(), false, call.arg(0, Integer.class), call.arg(1, Integer.class)));
        server.register(RELATION + "queryFollows", call -> relations(call, partyIdArg(call), true, call.arg(1, Integer.class), call.arg(2, Integer.class)));
        server.register(RELATION + "queryFans", call -> relations(call, partyIdArg(call), false, call.arg(1, Integer.class), call.arg(2, Integer.class)));
        server.register(RELATION + "searchRelations", MineHandlers::searchRelations);
        server.register(RELATION + "follow", MineHandlers::follow);
        server.register(RELATION + "queryBlackStatus", call -> String.valueOf(blocked(call.store(), call.partyId(), partyIdArg(call))));
        server.register(RELATION + "updateBlackStatus", MineHandlers::updateBlackStatus);
        server.register(FACADE + "ReportService.queryReportReasons", MineHandlers::queryReportReasons);
        server.register(FACADE + "ReportService.reportUser", MineHandlers::reportUser);
        server.register(ARTICLE + "queryUserArticles", MineHandlers::queryUserArticles);
        server.register(ARTICLE + "queryMyCollects", MineHandlers::queryMyCollects);
        server.register(ARTICLE + "deleteCollect", OrganizeHandlers::cancelCollectArticle);
        server.register(FACADE + "GenealogyService.createCopyLink", MineHandlers::createCopyLink);
        server.register(FACADE + "GenealogyService.createAddLink", MineHandlers::createAddLink);
        server.register(GOODS + "queryMyGoods", MineHandlers::queryMyGoods);
        server.register(GOODS + "signGoods", MineHandlers::signGoods);
        server.register(GOODS + "createPayOrder", MineHandlers::createPayOrder);
        server.register(GOODS + "queryPayStatus", MineHandlers::queryPayStatus);
    }

    // ---- users ----

    static JsonObject user(StubCall call, long partyId) throws FacadeException {
        JsonObject user = call.store().find("users", "partyId", String.valueOf(partyId));
        if (user == null) {
            throw new FacadeException("USER_NOT_FOUND", "用户不存在");
        }
        return user;
    }

    /** Argument 0 as a party id (the app sends it as a number or as text). */
    private static long partyIdArg(StubCall call) throws FacadeException {
        Long partyId = call.arg(0, Long.class);
        if (partyId == null) {
            throw new FacadeException("PARAM_ERROR", "用户为空");
        }
        return partyId;
    }

    /**
     * The user as the session's user sees him: certified or not, how many he follows and how
     * many follow him, and the relation between the two (for a visitor: UNFOLLOW).
     */
    static UserVo userVo(StubCall call, JsonObject user) {
        UserVo vo = GSON.fromJson(user, UserVo.class);
        long partyId = user.get("partyId").getAsLong();
        vo.setIsAuth(user.has("isAuth") && user.get("isAuth").getAsBoolean());
        int follows = 0;
        int fans = 0;
        for (JsonObject follow : call.store().list("follows")) {
            follows += follow.get("partyId").getAsLong() == partyId ? 1 : 0;
            fans += follow.get("followPartyId").getAsLong() == partyId ? 1 : 0;
        }
        vo.setFollowsNumber(follows);
        vo.setFansNumber(fans);
        vo.setBothStatus(relation(call.store(), viewer(call), partyId));
        return vo;
    }

    /** The session's party id, or 0 for a visitor. */
    private static long viewer(StubCall call) {
        try {
            return call.partyId();
        } catch (FacadeException e) {
            return 0;
        }
    }

    /**
     * arg 0: the user as the profile page holds him. The nick name (also the shown name), sex,
     * introduction, birthday, head picture, home town and permanent place are kept; the
     * permanent place is also the user's area.
     */
    static Object updateUser(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        UserVo vo = call.arg(0, UserVo.class);
        if (vo == null) {
            throw new FacadeException("PARAM_ERROR", "用户信息为空");
        }
        String nick = vo.getNikerName() == null ? null : vo.getNikerName().trim();
        if (nick == null || nick.isEmpty() || nick.length() > MAX_NICK) {
            throw new FacadeException("PARAM_ERROR", "昵称为1-" + MAX_NICK + "个字");
        }
        if (vo.getGender() != null && !vo.getGender().matches("[男女]")) {
            throw new FacadeException("PARAM_ERROR", "性别只能是男或女");
        }
        if (vo.getIntroduce() != null && vo.getIntroduce().length() > MAX_INTRODUCE) {
            throw new FacadeException("PARAM_ERROR", "个人简介不能超过" + MAX_INTRODUCE + "个字");
        }
        if (vo.getBirthday() != null) {
            try {
                if (LocalDate.parse(vo.getBirthday()).isAfter(LocalDate.now())) {
                    throw new FacadeException("PARAM_ERROR", "生日不能晚于今天");
                }
            } catch (DateTimeParseException e) {
                throw new FacadeException("PARAM_ERROR", "生日格式应为yyyy-MM-dd");
            }
        }
        user.addProperty("nikerName", nick);
        user.addProperty("showName", nick);
        user.addProperty("gender", vo.getGender());
        user.addProperty("introduce", vo.getIntroduce());
        user.addProperty("birthday", vo.getBirthday());
        user.addProperty("headImg", vo.getHeadImg());
        user.add("district", GSON.toJsonTree(vo.getDistrict()));
        user.add("locationArea", GSON.toJsonTree(vo.getLocationArea()));
        if (vo.getLocationArea() != null) {
            JsonObject area = GSON.toJsonTree(vo.getLocationArea()).getAsJsonObject();
            for (String level : new String[]{"province", "city", "county", "town"}) {
                user.addProperty(level, area.has(level) ? area.getAsJsonObject(level).get("name").getAsString() : null);
            }
        }
        return "true";
    }

    /** The certified user's name and ID number. */
    static Object queryRealName(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        if (!user.has("idNumber")) {
            throw new FacadeException("NOT_AUTH", "尚未实名认证");
        }
        RealNameVo vo = new RealNameVo();
        vo.setUserName(user.get("trueName").getAsString());
        vo.setIdNumber(user.get("idNumber").getAsString());
        return vo;
    }

    /** args: true name, ID number. One ID number certifies one user, once. */
    static Object submitRealName(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        String name = call.arg(0, String.class);
        String idNumber = call.arg(1, String.class);
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw new FacadeException("PARAM_ERROR", "请输入真实姓名");
        }
        if (idNumber == null || !idNumber.matches(ID_NUMBER)) {
            throw new FacadeException("PARAM_ERROR", "请输入正确的身份证号");
        }
        if (user.has("idNumber")) {
            throw new FacadeException("ALREADY_AUTH", "您已完成实名认证");
        }
        if (call.store().find("users", "idNumber", idNumber) != null) {
            throw new FacadeException("ID_NUMBER_USED", "该身份证号已认证其他账号");
        }
        user.addProperty("trueName", name);
        user.addProperty("idNumber", idNumber);
        user.addProperty("isAuth", true);
        return "true";
    }

    /**
     * args: old phone, its code (already checked by SmsService.checkVerifyCode), new phone, the
     * code sent to it. The account moves to the new number; its sessions end.
     */
    static Object bindNewPhone(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        String oldPhone = call.arg(0, String.class);
        String newPhone = call.arg(2, String.class);
        if (oldPhone == null || !oldPhone.equals(user.get("phone").getAsString())) {
            throw new FacadeException("PARAM_ERROR", "原手机号与账号不符");
        }
        if (newPhone == null || !newPhone.matches("1\\d{10}")) {
            throw new FacadeException("PARAM_ERROR", "手机号码格式不正确");
        }
        if (LoginHandlers.userByPhone(call, newPhone) != null) {
            throw new FacadeException("PHONE_REGISTERED", "该手机号已注册");
        }
        LoginHandlers.useCode(call, newPhone, call.arg(3, String.class));
        user.addProperty("phone", newPhone);
        user.addProperty("loginName", newPhone);
        call.store().closeSessionsOf(user.get("partyId").getAsLong());
        return "true";
    }

    /** The address of the QR image of the user's card: the download address with him as inviter. */
    static Object queryMyQrCode(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        JsonObject download = call.store().find("systemParas", "paraKey", "app_download_url");
        if (download == null) {
            throw new FacadeException("NO_DOWNLOAD_URL", "下载地址未配置");
        }
        return "{server}/qr?text=" + encode(download.get("value").getAsString() + "?inviter=" + user.get("partyId").getAsString());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG of the QR code holding this text (served at {server}/qr?text=...). */
    static byte[] qrPng(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    // ---- relations ----

    static boolean follows(Store store, long partyId, long other) {
        for (JsonObject follow : store.list("follows")) {
            if (follow.get("partyId").getAsLong() == partyId && follow.get("followPartyId").getAsLong() == other) {
                return true;
            }
        }
        return false;
    }

    /** How the viewer stands to the other user: FOLLOW, FANS (the other follows him), BOTH or UNFOLLOW. */
    static String relation(Store store, long viewer, long other) {
        boolean follow = follows(store, viewer, other);
        boolean fan = follows(store, other, viewer);
        return follow && fan ? "BOTH" : follow ? "FOLLOW" : fan ? "FANS" : "UNFOLLOW";
    }

    private static AppUserRelationVo relationVo(StubCall call, JsonObject user) {
        AppUserRelationVo vo = new AppUserRelationVo();
        vo.setPartyId(user.get("partyId").getAsLong());
        vo.setShowName(string(user, "showName"));
        vo.setHeadImg(string(user, "headImg"));
        vo.setIntroduce(string(user, "introduce"));
        vo.setDistrict((string(user, "city") == null ? "" : string(user, "city")) + (string(user, "county") == null ? "" : string(user, "county")));
        vo.setIsAuth(user.has("isAuth") && user.get("isAuth").getAsBoolean());
        vo.setBothStatus(relation(call.store(), viewer(call), user.get("partyId").getAsLong()));
        return vo;
    }

    /** The users this party follows (following) or who follow him, newest first, as the viewer sees them. */
    private static List<JsonObject> related(StubCall call, long partyId, boolean following) {
        List<JsonObject> follows = new ArrayList<>(call.store().list("follows"));
        Collections.reverse(follows);
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject follow : follows) {
            String from = following ? "partyId" : "followPartyId";
            String to = following ? "followPartyId" : "partyId";
            if (follow.get(from).getAsLong() == partyId) {
                JsonObject user = call.store().find("users", "partyId", follow.get(to).getAsString());
                if (user != null) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * One page (1 on) of the users the party follows (following) or of his fans. In the
     * session user's own fans a fan he does not follow back is FOLLOW (following him), as the
     * fans screen reads it.
     */
    static Object relations(StubCall call, long partyId, boolean following, Integer pageNo, Integer pageSize) throws FacadeException {
        List<AppUserRelationVo> vos = new ArrayList<>();
        for (JsonObject user : page(related(call, partyId, following), pageNo, pageSize)) {
            AppUserRelationVo vo = relationVo(call, user);
            if (!following && partyId == viewer(call) && "FANS".equals(vo.getBothStatus())) {
                vo.setBothStatus("FOLLOW");
            }
            vos.add(vo);
        }
        return vos;
    }

    /** args: FOLLOW or FANS, a keyword; the session user's follows or fans whose name holds it. */
    static Object searchRelations(StubCall call) throws FacadeException {
        String type = call.arg(0, String.class);
        String keyword = call.arg(1, String.class);
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请输入搜索内容");
        }
        List<AppUserRelationVo> vos = new ArrayList<>();
        for (JsonObject user : related(call, call.partyId(), !"FANS".equals(type))) {
            if (string(user, "showName") != null && string(user, "showName").contains(keyword.trim())) {
                vos.add(relationVo(call, user));
            }
        }
        return vos;
    }

    /** args: the other user, follow (true) or not; answers the new relation to him. */
    static Object follow(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        long other = partyIdArg(call);
        Boolean follow = call.arg(1, Boolean.class);
        user(call, other);
        if (other == partyId) {
            throw new FacadeException("PARAM_ERROR", "不能关注自己");
        }
        boolean following = follows(call.store(), partyId, other);
        if (Boolean.FALSE.equals(follow)) {
            call.store().list("follows").removeIf(f -> f.get("partyId").getAsLong() == partyId && f.get("followPartyId").getAsLong() == other);
        } else if (!following) {
            JsonObject record = new JsonObject();
            record.addProperty("partyId", partyId);
            record.addProperty("followPartyId", other);
            call.store().list("follows").add(record);
            ChatHandlers.remind(call, "FOLLOW", partyId, other, null, null, "关注了你");
        }
        return relation(call.store(), partyId, other);
    }

    private static boolean blocked(Store store, long partyId, long other) {
        for (JsonObject black : store.list("blacks")) {
            if (black.get("partyId").getAsLong() == partyId && black.get("blackPartyId").getAsLong() == other) {
                return true;
            }
        }
        return false;
    }

    /** args: the other user, block (true) or not. */
    static Object updateBlackStatus(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        long other = partyIdArg(call);
        boolean block = Boolean.TRUE.equals(call.arg(1, Boolean.class));
        user(call, other);
        if (other == partyId) {
            throw new FacadeException("PARAM_ERROR", "不能拉黑自己");
        }
        if (block && !blocked(call.store(), partyId, other)) {
            JsonObject record = new JsonObject();
            record.addProperty("partyId", partyId);
            record.addProperty("blackPartyId", other);
            call.store().list("blacks").add(record);
        } else if (!block) {
            call.store().list("blacks").removeIf(b -> b.get("partyId").getAsLong() == partyId && b.get("blackPartyId").getAsLong() == other);
        }
        return "true";
    }

    /** args: the article or user to report, ARTICLE or USER; the reasons, and the one the user gave before. */
    static Object queryReportReasons(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long target = call.arg(0, Long.class);
        String type = call.arg(1, String.class);
        JsonObject answer = new JsonObject();
        List<String> reasons = new ArrayList<>();
        for (JsonObject reason : call.store().list("reportReasons")) {
            reasons.add(reason.get("reason").getAsString());
        }
        answer.add("reasons", GSON.toJsonTree(reasons));
        for (JsonObject report : call.store().list("reports")) {
            if (report.get("partyId").getAsLong() == partyId && String.valueOf(target).equals(string(report, "target"))
                    && report.get("type").getAsString().equals(type)) {
                answer.addProperty("reason", report.get("reason").getAsString());
            }
        }
        return answer;
    }

    /** args: the user reported, one of the reasons; kept in "reports" for the staff. */
    static Object reportUser(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        long target = partyIdArg(call);
        String reason = reportReason(call);
        user(call, target);
        if (target == partyId) {
            throw new FacadeException("PARAM_ERROR", "不能举报自己");
        }
        return report(call, partyId, target, "USER", reason);
    }

    /** The report's reason (the second argument), refused unless it is one of "reportReasons". */
    static String reportReason(StubCall call) throws FacadeException {
        String reason = call.arg(1, String.class);
        if (call.store().find("reportReasons", "reason", reason) == null) {
            throw new FacadeException("PARAM_ERROR", "请选择举报原因");
        }
        return reason;
    }

    /** Keeps the user's report of the target (a USER or an ARTICLE) in "reports". */
    static boolean report(StubCall call, long partyId, long target, String type, String reason) {
        JsonObject record = new JsonObject();
        record.addProperty("partyId", partyId);
        record.addProperty("target", target);
        record.addProperty("type", type);
        record.addProperty("reason", reason);
        call.store().list("reports").add(record);
        return true;
    }

    // ---- articles ----

    private static boolean collected(Store store, long partyId, String articleId) {
        return collect(store, partyId, articleId) != null;
    }

    private static JsonObject collect(Store store, long partyId, String articleId) {
        for (JsonObject collect : store.list("collects")) {
            if (collect.get("partyId").getAsLong() == partyId && collect.get("articleId").getAsString().equals(articleId)) {
                return collect;
            }
        }
        return null;
    }

    /**
     * The article as the session's user sees it: collected (isCollect Y/N), praised
     * (articleStatus Y/N, from "praises": partyId, articleId) and how often it was collected.
     */
    static ArticleVo articleVo(StubCall call, JsonObject article) {
        ArticleVo vo = GSON.fromJson(article, ArticleVo.class);
        String id = article.get("id").getAsString();
        long viewer = viewer(call);
        int collects = 0;
        for (JsonObject collect : call.store().list("collects")) {
            collects += collect.get("articleId").getAsString().equals(id) ? 1 : 0;
        }
        vo.setCollectCount(collects);
        vo.setPraiseCount(MainTabHandlers.count(article, "praiseCount"));
        vo.setIsCollect(collected(call.store(), viewer, id) ? "Y" : "N");
        boolean praised = false;
        for (JsonObject praise : call.store().list("praises")) {
            praised |= praise.get("partyId").getAsLong() == viewer && praise.get("articleId").getAsString().equals(id);
        }
        vo.setArticleStatus(praised ? "Y" : "N");
        vo.setReplyCount((vo.getReplyCount() == null ? 0 : vo.getReplyCount()) + DiscoveryHandlers.repliesOf(call, article.get("id").getAsLong()).size());
        return vo;
    }

    static List<ArticleVo> articleVos(StubCall call, List<JsonObject> articles) {
        List<ArticleVo> vos = new ArrayList<>();
        for (JsonObject article : articles) {
            vos.add(articleVo(call, article));
        }
        return vos;
    }

    /** The article of this id that is not deleted; NOT_FOUND otherwise. */
    private static JsonObject article(StubCall call, Long id) throws FacadeException {
        JsonObject article = id == null ? null : call.store().find("articles", "id", String.valueOf(id));
        if (article == null || "Y".equals(string(article, "isDeleted"))) {
            throw new FacadeException("NOT_FOUND", "动态不存在或已删除");
        }
        return article;
    }

    /** args: partyId, pageNo (1 on), pageSize; the user's articles the viewer may see, newest first. */
    static Object queryUserArticles(StubCall call) throws FacadeException {
        long partyId = partyIdArg(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : call.store().list("articles")) {
            if (article.get("partyId").getAsLong() == partyId && !"Y".equals(string(article, "isDeleted")) && CircleHandlers.visible(call, article)
                    && OrganizeHandlers.seenBy(call, article)) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed());
        return articleVos(call, page(found, call.arg(1, Integer.class), call.arg(2, Integer.class)));
    }

    /** The articles (of this type, null for all) the user collected, last collected first. */
    private static List<JsonObject> collected(StubCall call, String type) throws FacadeException {
        long partyId = call.partyId();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject collect : call.store().list("collects")) {
            JsonObject article = call.store().find("articles", "id", collect.get("articleId").getAsString());
            if (collect.get("partyId").getAsLong() == partyId && article != null && !"Y".equals(string(article, "isDeleted"))
                    && (type == null || type.equals(string(article, "articleType")))) {
                found.add(0, article);
            }
        }
        return found;
    }

    /** args: pageNo (1 on), pageSize; the articles the user collected. */
    static Object queryMyCollects(StubCall call) throws FacadeException {
        return articleVos(call, page(collected(call, null), call.arg(0, Integer.class), call.arg(1, Integer.class)));
    }

    // ---- family tree ----

    /** A new invite link of the session's user's family tree for the invited user. */
    private static GenealogyLinkVO link(StubCall call, long invited, Long parentId, String type) throws FacadeException {
        JsonObject owner = LoginHandlers.sessionUser(call);
        user(call, invited);
        if (invited == owner.get("partyId").getAsLong()) {
            throw new FacadeException("PARAM_ERROR", "不能邀请自己");
        }
        JsonObject record = new JsonObject();
        record.addProperty("linkId", call.store().nextId());
        record.add("genealogyOwner", owner.get("partyId"));
        record.add("genealogyOwnerName", owner.get("showName"));
        record.addProperty("partyId", invited);
        record.addProperty("parentId", parentId);
        record.addProperty("type", type);
        call.store().list("genealogyLinks").add(record);
        return GSON.fromJson(record, GenealogyLinkVO.class);
    }

    /** arg 0: the invited user; a link to copy him into the tree. */
    static Object createCopyLink(StubCall call) throws FacadeException {
        return link(call, partyIdArg(call), null, "COPY");
    }

    /** arg 0: GenealogyLinkDTO (invited partyId, the tree's user, the parent member). */
    static Object createAddLink(StubCall call) throws FacadeException {
        GenealogyLinkDTO dto = call.arg(0, GenealogyLinkDTO.class);
        if (dto == null || dto.getPartyId() == null || dto.getParentId() == null
                || dto.getGenealogyUser() == null || dto.getGenealogyUser() != call.partyId()) {
            throw new FacadeException("PARAM_ERROR", "家谱信息不全");
        }
        return link(call, dto.getPartyId(), dto.getParentId(), "ADD");
    }

    // ---- goods ----

    /** The user's goods of this number; NOT_FOUND otherwise. */
    private static JsonObject goods(StubCall call, String goodsNumber) throws FacadeException {
        JsonObject goods = goodsNumber == null ? null : call.store().find("goods", "goodsNumber", goodsNumber);
        if (goods == null || goods.get("partyId").getAsLong() != call.partyId()) {
            throw new FacadeException("NOT_FOUND", "物品不存在");
        }
        return goods;
    }

    /** args: signStatus ("" all, B to pay, C to sign, A done), pageNo (1 on), pageSize. */
    static Object queryMyGoods(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String status = call.arg(0, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : call.store().list("goods")) {
            if (goods.get("partyId").getAsLong() == partyId
                    && (status == null || status.isEmpty() || status.equals(string(goods, "signStatus")))) {
                found.add(goods);
            }
        }
        return page(found, call.arg(1, Integer.class), call.arg(2, Integer.class));
    }

    /** arg 0: goods number; goods waiting to be signed for (C) are done (A). */
    static Object signGoods(StubCall call) throws FacadeException {
        JsonObject goods = goods(call, call.arg(0, String.class));
        if (!"C".equals(string(goods, "signStatus"))) {
            throw new FacadeException("STATUS_ERROR", "该物品不是待签收状态");
        }
        goods.addProperty("signStatus", "A");
        return "true";
    }

    /** args: goods number, use type, pay type (WXPAY); an unpaid order of goods waiting for payment (B). */
    static Object createPayOrder(StubCall call) throws FacadeException {
        JsonObject goods = goods(call, call.arg(0, String.class));
        if (!"B".equals(string(goods, "signStatus"))) {
            throw new FacadeException("STATUS_ERROR", "该物品不是待支付状态");
        }
        if (!"WXPAY".equals(call.arg(2, String.class))) {
            throw new FacadeException("PARAM_ERROR", "不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "P" + call.store().nextId());
        order.add("goodsNumber", goods.get("goodsNumber"));
        order.add("amount", goods.get("goodsTotalPrice"));
        order.addProperty("status", "UNPAID");
        call.store().list("payOrders").add(order);
        return order.get("orderNo").getAsString();
    }

    /** arg 0: goods number; whether an order of it was paid (WeChat pay confirms none here). */
    static Object queryPayStatus(StubCall call) throws FacadeException {
        String goodsNumber = goods(call, call.arg(0, String.class)).get("goodsNumber").getAsString();
        for (JsonObject order : call.store().list("payOrders")) {
            if (goodsNumber.equals(string(order, "goodsNumber")) && "PAID".equals(string(order, "status"))) {
                return "true";
            }
        }
        return "false";
    }

    // ---- helpers ----

    private static <T> List<T> page(List<T> all, Integer pageNo, Integer pageSize) throws FacadeException {
        if (pageNo == null || pageSize == null || pageNo < 1 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static String string(JsonObject record, String field) {
        JsonElement element = record.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
