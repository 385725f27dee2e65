/*
 * Part of the stub server (stand-in for the app's backend): applying for a village loan. The
 * user's loan authorisation and the agreements (XlLoanService), the loan products with the
 * user's application of each and applying for one; the identity check (FaceIdService): the ID
 * card read from the photos, the name and number confirmed, the face check; the application
 * (LoanApplyService), its photos (LoanImageService), the applicant info form and its choices
 * (LoanUserService) with the address picker's districts (AreaService); the Pratt loan
 * (PrattLoanService): product, quota, loan form, trial calculation and order; and the trade
 * password (TradePasswordService).
 *
 * The card reading and the face comparison are the Face++ cloud's, which can't be had: the card
 * photo's text is read from the picture's text chunks (PNG tEXt/iTXt, as the Megvii stand-in
 * hands the photo over unchanged), and the face check accepts a liveness result whose proof
 * (delta) is the SHA-256 of its picture (what the liveness stand-in makes) for the identity the
 * user confirmed.
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.data.loanbean.CalculationResultDTO;
import com.ixvavio.app.data.loanbean.ConstantDTO;
import com.ixvavio.app.data.loanbean.FaceIDVerifyReqDTO;
import com.ixvavio.app.data.loanbean.ImageDTO;
import com.ixvavio.app.data.loanbean.LoanHrefDTO;
import com.ixvavio.app.data.loanbean.LoanPageParamDTO;
import com.ixvavio.app.data.loanbean.LoanTrialCalculationDTO;
import com.ixvavio.app.data.loanbean.LoanUserDTO;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.ProductDTO;
import com.ixvavio.app.data.loanbean.ProductResDTO;
import com.ixvavio.app.data.loanbean.UploadImageDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.InflaterOutputStream;

public class LoanApplyHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Status of an application the user has not made yet. */
    private static final String NOT_APPLIED = XldConstant.ApplyStatus.C001.getCode();
    /** The photo counts of the overview, by the archive type (XldConstant.ImageType) prefix. */
    private static final String[][] PHOTO_COUNTS = {{"9903", "familyCount"}, {"93", "liveCount"},
            {"86", "liveCount"}, {"8001", "marriageCount"}, {"87", "coupleCount"}, {"8801", "useRightCount"},
            {"8802", "rentContractCount"}, {"8901", "assetsCount"}, {"8201", "bankCount"}, {"8301", "creditCount"},
            {"8401", "gateCount"}, {"85", "indoorCount"}, {"71", "promiseCount"}};
    /** The photos an application needs, by user type (counts of ImageDTO). */
    private static final String[] VILLAGER_PHOTOS = {"familyCount", "liveCount"};
    private static final String[] NODE_PHOTOS = {"bankCount", "familyCount", "creditCount", "gateCount",
            "indoorCount", "liveCount", "promiseCount"};
    private static final String[] MARRIED_PHOTOS = {"marriageCount", "coupleCount"};
    private static final Type MODES = new TypeToken<LinkedHashMap<String, String>>() {
    }.getType();

    public static void register(StubServer server) {
        server.register(FACADE + "XlLoanService.queryLoanAuthorization", LoanApplyHandlers::queryLoanAuthorization);
        server.register(FACADE + "XlLoanService.queryLoanHrefs", LoanApplyHandlers::queryLoanHrefs);
        server.register(FACADE + "XlLoanService.queryProductList", LoanApplyHandlers::queryProductList);
        server.register(FACADE + "XlLoanService.queryLoanAlert", LoanApplyHandlers::queryLoanAlert);
        server.register(FACADE + "XlLoanService.applyBusiType", LoanApplyHandlers::applyBusiType);
        server.register(FACADE + "XlLoanService.updateTipStatus", LoanApplyHandlers::updateTipStatus);
        server.register(FACADE + "XlLoanService.skipCertification", LoanApplyHandlers::skipCertification);
        server.register(FACADE + "FaceIdService.authorize", LoanApplyHandlers::authorize);
        server.register(FACADE + "FaceIdService.recognizeIdCard", LoanApplyHandlers::recognizeIdCard);
        server.register(FACADE + "FaceIdService.checkIdentity", LoanApplyHandlers::checkIdentity);
        server.register(FACADE + "FaceIdService.saveIdentity", LoanApplyHandlers::saveIdentity);
        server.register(FACADE + "FaceIdService.verifyLiveness", LoanApplyHandlers::verifyLiveness);
        server.register(FACADE + "LoanApplyService.queryUserApply", LoanApplyHandlers::queryUserApply);
        server.register(FACADE + "LoanImageService.queryImageData", LoanApplyHandlers::queryImageData);
        server.register(FACADE + "LoanImageService.queryArchives", LoanApplyHandlers::queryArchives);
        server.register(FACADE + "LoanImageService.downloadImage", LoanApplyHandlers::downloadImage);
        server.register(FACADE + "LoanImageService.uploadImage", LoanApplyHandlers::uploadImage);
        server.register(FACADE + "LoanImageService.uploadVideo", LoanApplyHandlers::uploadVideo);
        server.register(FACADE + "LoanImageService.saveImage", LoanApplyHandlers::saveImage);
        server.register(FACADE + "LoanImageService.deleteImage", LoanApplyHandlers::deleteImage);
        server.register(FACADE + "LoanUserService.queryConstants", LoanApplyHandlers::queryConstants);
        server.register(FACADE + "LoanUserService.queryLoanUser", LoanApplyHandlers::queryLoanUser);
        server.register(FACADE + "LoanUserService.saveLoanUser", LoanApplyHandlers::saveLoanUser);
        server.register(FACADE + "AreaService.queryDistricts", LoanApplyHandlers::queryDistricts);
        server.register(FACADE + "PrattLoanService.queryProduct", LoanApplyHandlers::queryProduct);
        server.register(FACADE + "PrattLoanService.calculate", LoanApplyHandlers::calculate);
        server.register(FACADE + "PrattLoanService.queryLoanPageParam", LoanApplyHandlers::queryLoanPageParam);
        server.register(FACADE + "PrattLoanService.trialCalculation", LoanApplyHandlers::trialCalculation);
        server.register(FACADE + "PrattLoanService.placeOrder", LoanApplyHandlers::placeOrder);
        server.register(FACADE + "TradePasswordService.hasTradePassword", LoanApplyHandlers::hasTradePassword);
        server.register(FACADE + "TradePasswordService.verifyTradePassword", LoanApplyHandlers::verifyTradePassword);
        server.register(FACADE + "TradePasswordService.queryResetPasswordUrl", LoanApplyHandlers::queryResetPasswordUrl);
    }

    // ---- the store ----

    static String string(JsonObject record, String field) {
        return record == null || !record.has(field) || record.get(field).isJsonNull() ? null : record.get(field).getAsString();
    }

    /** The first record of the list whose fields have these values (field, value, ...), or null. */
    static JsonObject find(StubCall call, String list, String... fieldValues) {
        for (JsonObject record : call.store().list(list)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= fieldValues[i + 1] != null && fieldValues[i + 1].equals(string(record, fieldValues[i]));
            }
            if (match) {
                return record;
            }
        }
        return null;
    }

    static String party(StubCall call) throws FacadeException {
        return String.valueOf(LoginHandlers.sessionUser(call).get("partyId").getAsLong());
    }

    /** The user's identity check ("loanIdentities"), or null before the first. */
    static JsonObject identity(StubCall call, String partyId) {
        return find(call, "loanIdentities", "partyId", partyId);
    }

    static boolean identityPassed(StubCall call, String partyId) {
        return "Y".equals(string(identity(call, partyId), "status"));
    }

    /** The user's application of the product ("loanApplies"), or null when he has made none. */
    static JsonObject application(StubCall call, String partyId, String busiType) {
        return find(call, "loanApplies", "partyId", partyId, "busiType", busiType);
    }

    static JsonObject product(StubCall call, String busiType) throws FacadeException {
        JsonObject product = find(call, "loanProducts", "busiType", busiType);
        if (product == null) {
            throw new FacadeException("PRODUCT_NOT_FOUND", "贷款产品不存在");
        }
        return product;
    }

    /** The applicant info saved for the product ("loanUsers"), or null. */
    static JsonObject loanUser(StubCall call, String partyId, String busiType) {
        return find(call, "loanUsers", "partyId", partyId, "busiType", busiType);
    }

    /** Whether the applicant said he is married (with or without children). */
    private static boolean married(JsonObject loanUser) {
        String code = string(loanUser, "marriedSituation");
        return XldConstant.MarriedSituation.MARRIAGED_CHILD.getCode().equals(code)
                || XldConstant.MarriedSituation.MARRIAGED_NO_CHILD.getCode().equals(code);
    }

    // ---- authorisation, products and applications ----

    /**
     * The user's loan authorisation: identity "Y" once his ID card and face check passed; picture
     * "Y" once he has uploaded the photos a raise of the credit needs.
     */
    static Object queryLoanAuthorization(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        String partyId = party(call);
        JsonObject identity = identity(call, partyId);
        AuthorizationResultDTO dto = new AuthorizationResultDTO();
        dto.setPartyId(partyId);
        dto.setCustPhone(string(user, "phone"));
        dto.setPersonType(string(user, "userType"));
        dto.setIdentity(identityPassed(call, partyId) ? "Y" : "N");
        dto.setPicture(LoanHandlers.raisePhotos(call, partyId) ? "Y" : "N");
        if (identity != null) {
            dto.setAuthCode(string(identity, "id"));
            dto.setCustName(string(identity, "name"));
            dto.setCertNo(string(identity, "idCard"));
        }
        return dto;
    }

    /** The agreements of the loan application, by their code. */
    static Object queryLoanHrefs(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        List<LoanHrefDTO> hrefs = new ArrayList<>();
        for (JsonObject href : call.store().list("loanHrefs")) {
            hrefs.add(GSON.fromJson(href, LoanHrefDTO.class));
        }
        return hrefs;
    }

    /**
     * The user's application of the product as the app reads it: a product he has not applied
     * for is C001; the amount left is the credit less his orders of the product; the info filled
     * in and the photos still missing come from what he saved.
     */
    static UserApplyDTO applyDto(StubCall call, String partyId, String busiType) throws FacadeException {
        JsonObject product = product(call, busiType);
        JsonObject record = application(call, partyId, busiType);
        UserApplyDTO dto = record == null ? new UserApplyDTO() : GSON.fromJson(record, UserApplyDTO.class);
        dto.setBusiType(busiType);
        dto.setProductName(string(product, "productName"));
        if (record == null) {
            dto.setApplyStatus(NOT_APPLIED);
            dto.setApplyPermission("N");
        }
        dto.setPermission(identityPassed(call, partyId));
        BigDecimal remain = remain(call, partyId, busiType);
        if (remain != null) {
            dto.setRamainAmount(remain.toPlainString());
            dto.setXdRemainAmt(remain.toPlainString());
        }
        if (!"N".equals(string(record, "tipStatus"))) {
            dto.setDialog(string(record, "tip"));
        }
        JsonObject loanUser = loanUser(call, partyId, busiType);
        dto.setMarried(married(loanUser));
        if (loanUser != null) {
            dto.setMap(Collections.singletonList(Collections.singletonMap("申请人信息", fields(loanUser))));
        }
        dto.setWaitUpload(missingPhotoKinds(call, partyId, busiType, loanUser));
        return dto;
    }

    /** The info the applicant filled in, as name/value rows. */
    private static List<UserFieldItemDTO> fields(JsonObject loanUser) {
        String[][] rows = {{"custAddressDesc", "家庭住址", null}, {"custAddrMore", "详细地址", null},
                {"educationDegree", "文化程度", "EducationDegree"}, {"marriedSituation", "婚姻状况", "MarriedSituation"},
                {"contactor1", "联系人1", null}, {"contactor2", "联系人2", null}};
        List<UserFieldItemDTO> items = new ArrayList<>();
        for (String[] row : rows) {
            String value = string(loanUser, row[0]);
            if (value != null && !value.isEmpty()) {
                UserFieldItemDTO item = new UserFieldItemDTO();
                item.setItemKey(row[1]);
                item.setItemValue(row[2] == null ? value : desc(row[2], value));
                items.add(item);
            }
        }
        return items;
    }

    /** The credit left on the product: its credit amount less what the user's orders hold of it, or null. */
    static BigDecimal remain(StubCall call, String partyId, String busiType) {
        String credit = string(application(call, partyId, busiType), "creditAmount");
        if (credit == null) {
            return null;
        }
        return new BigDecimal(credit).subtract(LoanHandlers.holding(call, partyId, busiType)).stripTrailingZeros();
    }

    /** The user's products with his application of each ("" for all products). */
    static Object queryProductList(StubCall call) throws FacadeException {
        String partyId = party(call);
        String busiType = call.arg(0, String.class);
        List<UserApplyDTO> list = new ArrayList<>();
        for (JsonObject product : call.store().list("loanProducts")) {
            String type = string(product, "busiType");
            if (busiType == null || busiType.isEmpty() || busiType.equals(type)) {
                list.add(applyDto(call, partyId, type));
            }
        }
        return list;
    }

    /**
     * The loan page's repayment alert and its questions page ("loanHrefs" p.qa_url): the soonest
     * bill of the user's loans; without one (an order placed here waits for its contract to be
     * signed) isPrepay is empty and the alert stays hidden.
     */
    static Object queryLoanAlert(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        UserApplyDTO alert = new UserApplyDTO();
        alert.setQaUrl(string(call.store().find("loanHrefs", "code", "p.qa_url"), "href"));
        LoanHandlers.Loan bill = LoanHandlers.nextBill(call, party(call));
        if (bill != null) {
            alert.setIsPrepay(bill.billStatus());
            alert.setBillAmountStr(bill.due().toPlainString());
            alert.setLoanDateStr(bill.dueDate(bill.nextTerm()).toString());
            alert.setOverdue(bill.overdueDays() > 0 ? "已逾期" + bill.overdueDays() + "天" : "");
        }
        return alert;
    }

    /**
     * Applying for a product: the user's application; one not made yet answers without a status
     * and with what is to do first.
     */
    static Object applyBusiType(StubCall call) throws FacadeException {
        String partyId = party(call);
        String busiType = call.arg(0, String.class);
        UserApplyDTO dto = applyDto(call, partyId, busiType);
        if (application(call, partyId, busiType) == null) {
            dto.setApplyStatus(null);
            dto.setMessage(identityPassed(call, partyId) ? "申请前请先完善借款资料" : "申请前请先完成身份认证");
        }
        return dto;
    }

    /** args: busiType, flag; "N": the product's tip is not shown again. */
    static Object updateTipStatus(StubCall call) throws FacadeException {
        JsonObject record = application(call, party(call), call.arg(0, String.class));
        if (record != null) {
            record.addProperty("tipStatus", call.<String>arg(1, String.class));
        }
        return true;
    }

    /**
     * A plain user goes on to the product's page (arg 0) without the checklist; node managers
     * must go through it.
     */
    static Object skipCertification(StubCall call) throws FacadeException {
        if ("nodeManager".equals(string(LoginHandlers.sessionUser(call), "userType"))) {
            throw new FacadeException("NOT_ALLOWED", "站长需完成认证后申请");
        }
        product(call, call.arg(0, String.class));
        return true;
    }

    /** arg 0: busiType. */
    static Object queryUserApply(StubCall call) throws FacadeException {
        return applyDto(call, party(call), call.arg(0, String.class));
    }

    // ---- the identity check ----

    /** The ID-card and liveness service takes any device that names itself (arg 0, its uuid). */
    static Object authorize(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        String uuid = call.arg(0, String.class);
        return uuid != null && !uuid.trim().isEmpty();
    }

    private static byte[] decode(String base64) throws FacadeException {
        try {
            return base64 == null ? new byte[0] : Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new FacadeException("PARAM_ERROR", "图片格式错误");
        }
    }

    /**
     * The text a PNG picture carries (tEXt and iTXt chunks), by keyword; empty for a picture
     * without text or another format.
     */
    static Map<String, String> pictureText(byte[] png) {
        Map<String, String> text = new HashMap<>();
        if (png.length < 8 || png[0] != (byte) 0x89 || png[1] != 'P') {
            return text;
        }
        ByteBuffer in = ByteBuffer.wrap(png);
        in.position(8);
        while (in.remaining() >= 12) {
            int length = in.getInt();
            byte[] type = new byte[4];
            in.get(type);
            if (length < 0 || length > in.remaining() - 4) {
                break;
            }
            byte[] data = new byte[length];
            in.get(data);
            in.getInt();
            String chunk = new String(type, StandardCharsets.US_ASCII);
            int zero = indexOf(data, 0, 0);
            if (zero < 0 || !(chunk.equals("tEXt") || chunk.equals("iTXt"))) {
                continue;
            }
            String key = new String(data, 0, zero, StandardCharsets.ISO_8859_1);
            if (chunk.equals("tEXt")) {
                text.put(key, new String(data, zero + 1, data.length - zero - 1, StandardCharsets.ISO_8859_1));
                continue;
            }
            // iTXt: keyword, compression flag and method, language tag, translated keyword, text
            boolean compressed = data.length > zero + 1 && data[zero + 1] == 1;
            int language = indexOf(data, 0, zero + 3);
            int translated = language < 0 ? -1 : indexOf(data, 0, language + 1);
            if (translated < 0) {
                continue;
            }
            byte[] value = Arrays.copyOfRange(data, translated + 1, data.length);
            if (compressed) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InflaterOutputStream inflater = new InflaterOutputStream(out)) {
                    inflater.write(value);
                } catch (IOException e) {
                    continue;
                }
                value = out.toByteArray();
            }
            text.put(key, new String(value, StandardCharsets.UTF_8));
        }
        return text;
    }

    private static int indexOf(byte[] data, int value, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * args: the card's front and back (JPEG or PNG, Base64). Answers the reading of the front as
     * JSON text quoted once more (as the OCR service answers): {side, name, id_card_number}; side
     * "back" when the front photo shows no name. The photos are kept with the user's identity.
     */
    static Object recognizeIdCard(StubCall call) throws FacadeException {
        String partyId = party(call);
        byte[] front = decode(call.arg(0, String.class));
        byte[] back = decode(call.arg(1, String.class));
        if (front.length == 0 || back.length == 0) {
            throw new FacadeException("PARAM_ERROR", "请拍摄身份证正反面");
        }
        Map<String, String> text = pictureText(front);
        if (text.isEmpty()) {
            throw new FacadeException("OCR_FAILED", "未能识别身份证，请在光线充足处重新拍摄");
        }
        Map<String, String> reading = new LinkedHashMap<>();
        reading.put("side", text.containsKey("name") ? "front" : "back");
        reading.put("name", text.get("name"));
        reading.put("id_card_number", text.get("id_card_number"));
        JsonObject identity = keepIdentity(call, partyId, null, null);
        identity.addProperty("frontImage", call.store().putFile("idcard_front.jpg", front));
        identity.addProperty("backImage", call.store().putFile("idcard_back.jpg", back));
        return GSON.toJson(GSON.toJson(reading));
    }

    /** The user's identity check, made on first use; a name and number given are kept on it. */
    private static JsonObject keepIdentity(StubCall call, String partyId, String name, String idCard) {
        JsonObject identity = identity(call, partyId);
        if (identity == null) {
            identity = new JsonObject();
            identity.addProperty("id", String.valueOf(call.store().nextId()));
            identity.addProperty("partyId", partyId);
            identity.addProperty("status", "N");
            call.store().list("loanIdentities").add(identity);
        }
        if (name != null) {
            identity.addProperty("name", name);
            identity.addProperty("idCard", idCard);
        }
        return identity;
    }

    /** Whether this is a well-formed 18-digit resident ID number (its check digit included). */
    static boolean validIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }

    private static void checkNameAndNumber(StubCall call, String partyId, String name, String idCard) throws FacadeException {
        if (name == null || name.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "姓名不能为空");
        }
        if (!validIdCard(idCard)) {
            throw new FacadeException("PARAM_ERROR", "身份证号码不正确");
        }
        for (JsonObject other : call.store().list("loanIdentities")) {
            if (idCard.equals(string(other, "idCard")) && "Y".equals(string(other, "status"))
                    && !partyId.equals(string(other, "partyId"))) {
                throw new FacadeException("ID_CARD_USED", "该身份证已被其他账号认证");
            }
        }
    }

    /**
     * args: name, ID number, as the user confirmed them; they are kept for the face check. The
     * answer is whether the SMS code sent to the account's phone is needed: when the card's name
     * is not the account holder's (his real name, else the name he shows).
     */
    static Object checkIdentity(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        String partyId = party(call);
        String name = call.arg(0, String.class);
        String idCard = call.arg(1, String.class);
        checkNameAndNumber(call, partyId, name, idCard);
        keepIdentity(call, partyId, name, idCard);
        String holder = user.has("trueName") ? string(user, "trueName") : string(user, "showName");
        return !name.equals(holder);
    }

    /** args: name, ID number; kept for the face check without the SMS code. */
    static Object saveIdentity(StubCall call) throws FacadeException {
        String partyId = party(call);
        String name = call.arg(0, String.class);
        String idCard = call.arg(1, String.class);
        checkNameAndNumber(call, partyId, name, idCard);
        keepIdentity(call, partyId, name, idCard);
        return true;
    }

    /** The liveness proof of a picture: its SHA-256, Base64. */
    static String livenessProof(byte[] picture) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(picture));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The face check (FaceIDVerifyReqDTO): it passes when the liveness proof fits its picture and
     * the name and number are the ones the user confirmed; then the identity is "Y" and the face
     * picture is kept.
     */
    static Object verifyLiveness(StubCall call) throws FacadeException {
        String partyId = party(call);
        FaceIDVerifyReqDTO request = call.arg(0, FaceIDVerifyReqDTO.class);
        if (request == null) {
            throw new FacadeException("PARAM_ERROR", "活体检测数据为空");
        }
        byte[] face = decode(request.getImage());
        JsonObject identity = identity(call, partyId);
        if (identity == null || face.length == 0 || request.getDelta() == null
                || !request.getDelta().equals(livenessProof(face))
                || !String.valueOf(request.getIdcardName()).equals(string(identity, "name"))
                || !String.valueOf(request.getIdcardNumber()).equals(string(identity, "idCard"))) {
            return false;
        }
        identity.addProperty("status", "Y");
        identity.addProperty("faceImage", call.store().putFile("face.jpg", face));
        return true;
    }

    // ---- the application's photos ----

    /** The user's photos of the product ("loanArchives"). */
    private static List<JsonObject> archives(StubCall call, String partyId, String busiType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject archive : call.store().list("loanArchives")) {
            if (partyId.equals(string(archive, "partyId")) && String.valueOf(busiType).equals(string(archive, "busiType"))) {
                found.add(archive);
            }
        }
        return found;
    }

    private static JsonObject photoCounts(StubCall call, String partyId, String busiType, JsonObject loanUser) {
        JsonObject counts = new JsonObject();
        for (String[] count : PHOTO_COUNTS) {
            counts.addProperty(count[1], 0);
        }
        for (JsonObject archive : archives(call, partyId, busiType)) {
            for (String[] count : PHOTO_COUNTS) {
                if (string(archive, "archType").startsWith(count[0])) {
                    counts.addProperty(count[1], counts.get(count[1]).getAsInt() + 1);
                }
            }
        }
        counts.addProperty("marriage", married(loanUser));
        return counts;
    }

    /** How many kinds of the photos the user's application needs have none yet. */
    static int missingPhotoKinds(StubCall call, String partyId, String busiType, JsonObject loanUser) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        JsonObject counts = photoCounts(call, partyId, busiType, loanUser);
        List<String> needed = new ArrayList<>(Arrays.asList(
                "nodeManager".equals(string(user, "userType")) ? NODE_PHOTOS : VILLAGER_PHOTOS));
        if (married(loanUser)) {
            needed.addAll(Arrays.asList(MARRIED_PHOTOS));
        }
        int missing = 0;
        for (String count : needed) {
            missing += counts.get(count).getAsInt() == 0 ? 1 : 0;
        }
        return missing;
    }

    /** arg 0: busiType; how many photos of each kind the application holds. */
    static Object queryImageData(StubCall call) throws FacadeException {
        String partyId = party(call);
        String busiType = call.arg(0, String.class);
        return GSON.fromJson(photoCounts(call, partyId, busiType, loanUser(call, partyId, busiType)), ImageDTO.class);
    }

    /** args: busiType, archive type, order code; the user's photos of that type (and its kinds). */
    static Object queryArchives(StubCall call) throws FacadeException {
        String partyId = party(call);
        String fileType = call.arg(1, String.class);
        String orderCode = call.arg(2, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject archive : archives(call, partyId, call.arg(0, String.class))) {
            if (fileType != null && string(archive, "archType").startsWith(fileType)
                    && Objects.equals(orderCode, string(archive, "orderCode"))) {
                found.add(archive);
            }
        }
        return found;
    }

    /** arg 0: the route id of a kept photo; its bytes, Base64. */
    static Object downloadImage(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        String routeId = call.arg(0, String.class);
        byte[] bytes = routeId == null ? null : call.store().file(routeId);
        if (bytes == null) {
            throw new FacadeException("FILE_NOT_FOUND", "图片不存在");
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String keepFile(StubCall call, String fileType, String base64, String name) throws FacadeException {
        LoginHandlers.sessionUser(call);
        if (fileType == null || XldConstant.ImageType.getDesc(fileType) == null) {
            throw new FacadeException("PARAM_ERROR", "图片类型不正确");
        }
        byte[] bytes = decode(base64);
        if (bytes.length == 0) {
            throw new FacadeException("PARAM_ERROR", "文件为空");
        }
        return call.store().putFile(name, bytes);
    }

    /** args: archive type, order code, the photo (Base64); its route id. */
    static Object uploadImage(StubCall call) throws FacadeException {
        return keepFile(call, call.arg(0, String.class), call.arg(2, String.class), "loan_image.jpg");
    }

    /** args: archive type, order code, the video (Base64), its length in ms (at most 15 s). */
    static Object uploadVideo(StubCall call) throws FacadeException {
        Long duration = call.arg(3, Long.class);
        if (duration == null || duration <= 0 || duration > 15000) {
            throw new FacadeException("PARAM_ERROR", "视频时长应在1-15秒之间");
        }
        return keepFile(call, call.arg(0, String.class), call.arg(2, String.class), "loan_video.mp4");
    }

    /** args: busiType, the uploaded photo (UploadImageDTO); kept on the user's application. */
    static Object saveImage(StubCall call) throws FacadeException {
        String partyId = party(call);
        UploadImageDTO image = call.arg(1, UploadImageDTO.class);
        if (image == null || image.getImageRouteId() == null || call.store().file(image.getImageRouteId()) == null) {
            throw new FacadeException("FILE_NOT_FOUND", "图片未上传");
        }
        if (image.getFileType() == null || XldConstant.ImageType.getDesc(image.getFileType()) == null) {
            throw new FacadeException("PARAM_ERROR", "图片类型不正确");
        }
        JsonObject archive = new JsonObject();
        archive.addProperty("id", call.store().nextId());
        archive.addProperty("partyId", partyId);
        archive.addProperty("busiType", call.<String>arg(0, String.class));
        archive.addProperty("orderCode", image.getOrderCode());
        archive.addProperty("archType", image.getFileType());
        archive.addProperty("archName", XldConstant.ImageType.getDesc(image.getFileType()));
        archive.addProperty("archPath", image.getImageRouteId());
        if (image.getVideoRouteId() != null) {
            archive.addProperty("vedioPath", "{server}/files/" + image.getVideoRouteId());
            archive.addProperty("length", String.valueOf(image.getVideoDuration()));
        }
        call.store().list("loanArchives").add(archive);
        // a contract photo of an order that waits for it puts the order under review
        JsonObject order = find(call, "loanOrders", "orderNo", image.getOrderCode(), "partyId", LoanBusinessHandlers.reader(call, image.getOrderCode()),
                "orderStatus", XldConstant.OrderStatusEnum.OP002.getCode());
        if (order != null) {
            order.addProperty("orderStatus", XldConstant.OrderStatusEnum.OP003.getCode());
        }
        return true;
    }

    /** args: busiType, the photo (its route id); taken off the user's application. */
    static Object deleteImage(StubCall call) throws FacadeException {
        String partyId = party(call);
        UploadImageDTO image = call.arg(1, UploadImageDTO.class);
        JsonObject archive = image == null ? null
                : find(call, "loanArchives", "partyId", partyId, "archPath", image.getImageRouteId());
        if (archive == null) {
            throw new FacadeException("FILE_NOT_FOUND", "图片不存在");
        }
        call.store().list("loanArchives").remove(archive);
        return true;
    }

    // ---- the applicant info form ----

    /**
     * The choices of the form's pickers by key: each code/desc enum of XldConstant under its name,
     * and the "loanConstants" records (key, code, desc) for the keys without one.
     */
    static Object queryConstants(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        Map<String, List<ConstantDTO>> data = new LinkedHashMap<>();
        for (Class<?> nested : XldConstant.class.getDeclaredClasses()) {
            if (!nested.isEnum()) {
                continue;
            }
            try {
                nested.getMethod(XldConstant.METHOD_GETDESC);
                nested.getMethod(XldConstant.METHOD_GETCODE);
            } catch (NoSuchMethodException e) {
                continue;
            }
            List<ConstantDTO> list = new ArrayList<>();
            for (Map<String, Object> entry : XldConstant.getEnumToMapList(nested.getSimpleName())) {
                for (Map.Entry<String, Object> codeDesc : entry.entrySet()) {
                    list.add(constant(codeDesc.getKey(), String.valueOf(codeDesc.getValue())));
                }
            }
            data.put(nested.getSimpleName(), list);
        }
        for (JsonObject extra : call.store().list("loanConstants")) {
            data.computeIfAbsent(string(extra, "key"), key -> new ArrayList<>())
                    .add(constant(string(extra, "code"), string(extra, "desc")));
        }
        ConstantDTO dto = new ConstantDTO();
        dto.setData(data);
        return dto;
    }

    private static ConstantDTO constant(String code, String desc) {
        ConstantDTO constant = new ConstantDTO();
        constant.setCode(code);
        constant.setDesc(desc);
        return constant;
    }

    private static String desc(String key, String code) {
        try {
            for (Map<String, Object> entry : XldConstant.getEnumToMapList(key)) {
                if (entry.containsKey(code)) {
                    return String.valueOf(entry.get(code));
                }
            }
        } catch (RuntimeException e) {
            // not one of XldConstant's enums
        }
        return code;
    }

    /** arg 0: busiType; the info saved for the product, or null. */
    static Object queryLoanUser(StubCall call) throws FacadeException {
        JsonObject loanUser = loanUser(call, party(call), call.arg(0, String.class));
        return loanUser == null ? null : GSON.fromJson(loanUser, LoanUserDTO.class);
    }

    /**
     * arg 0: the form (LoanUserDTO). Kept for the user and its product, replacing what he saved
     * before; the family address's levels are filled in from its district code.
     */
    static Object saveLoanUser(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        String partyId = party(call);
        LoanUserDTO form = call.arg(0, LoanUserDTO.class);
        if (form == null || form.getBusiType() == null || form.getBusiType().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "贷款产品不能为空");
        }
        product(call, form.getBusiType());
        String[] phones = {form.getContact1Phone(), form.getContact2Phone()};
        for (String phone : phones) {
            if (phone != null && phone.equals(string(user, "phone"))) {
                throw new FacadeException("PARAM_ERROR", "联系人不能是本人");
            }
        }
        form.setPartyId(partyId);
        form.setCustPhone(string(user, "phone"));
        JsonObject identity = identity(call, partyId);
        form.setCustName(string(identity, "name"));
        form.setCertNo(string(identity, "idCard"));
        JsonObject record = GSON.toJsonTree(form).getAsJsonObject();
        String[] levels = {"province", "city", "county", "town", "village"};
        for (JsonObject area = find(call, "areas", "code", form.getCustAddress()); area != null;
             area = find(call, "areas", "code", string(area, "parentCode"))) {
            String level = levels[area.get("level").getAsInt() - 1];
            record.addProperty(level + "Name", string(area, "name"));
            record.addProperty(level + "Code", string(area, "code"));
        }
        JsonObject old = loanUser(call, partyId, form.getBusiType());
        if (old != null) {
            call.store().list("loanUsers").remove(old);
        }
        call.store().list("loanUsers").add(record);
        return true;
    }

    /** args: level (1 province ... 5 village), parent code ("" for the provinces). */
    static Object queryDistricts(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        String parent = call.arg(1, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject area : call.store().list("areas")) {
            if (String.valueOf(parent == null ? "" : parent).equals(string(area, "parentCode") == null ? "" : string(area, "parentCode"))) {
                found.add(area);
            }
        }
        return found;
    }

    // ---- the Pratt loan ----

    /** arg 0: busiType; the product's introduction. */
    static Object queryProduct(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        return GSON.fromJson(product(call, call.arg(0, String.class)), ProductResDTO.class);
    }

    /**
     * arg 0: busiType; whether the user may borrow now: the application lets him (applyPermission
     * "Y") and credit is left, and how much.
     */
    static Object calculate(StubCall call) throws FacadeException {
        String partyId = party(call);
        String busiType = call.arg(0, String.class);
        product(call, busiType);
        JsonObject record = application(call, partyId, busiType);
        BigDecimal remain = remain(call, partyId, busiType);
        CalculationResultDTO dto = new CalculationResultDTO();
        dto.setPersonPermission("Y".equals(string(record, "applyPermission")));
        dto.setPersonRemainMoney(remain != null && remain.signum() > 0);
        dto.setOverdue(false);
        if (remain != null) {
            dto.setpRemainMoneny(remain.toPlainString());
            dto.setXRemainMoneny(remain.toPlainString());
        }
        dto.setMarried(married(loanUser(call, partyId, busiType)));
        return dto;
    }

    /** The product's terms as the loan form offers them. */
    private static List<ProductDTO> terms(StubCall call, String busiType) throws FacadeException {
        JsonObject product = product(call, busiType);
        Map<String, String> modes = GSON.fromJson(product.get("repayModes"), MODES);
        List<ProductDTO> terms = new ArrayList<>();
        for (JsonElement element : product.getAsJsonArray("terms")) {
            JsonObject term = element.getAsJsonObject();
            ProductDTO dto = GSON.fromJson(term, ProductDTO.class);
            dto.setProductName(string(product, "productName"));
            dto.setRepayMdMap(modes);
            dto.setDefaultRepayMd(modes.keySet().iterator().next());
            Map<String, String> rates = new LinkedHashMap<>();
            for (String mode : modes.keySet()) {
                rates.put(mode, "月利率" + term.get("rate").getAsBigDecimal().movePointRight(2).stripTrailingZeros().toPlainString() + "%");
            }
            dto.setRateTxtMap(rates);
            terms.add(dto);
        }
        return terms;
    }

    /** arg 0: busiType; the form's terms and the loan uses (XldConstant.ApplyUserdec). */
    static Object queryLoanPageParam(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        LoanPageParamDTO dto = new LoanPageParamDTO();
        dto.setProductDTOList(terms(call, call.arg(0, String.class)));
        List<ConstantDTO> uses = new ArrayList<>();
        for (XldConstant.ApplyUserdec use : XldConstant.ApplyUserdec.values()) {
            uses.add(constant(use.getCode(), use.getDesc()));
        }
        dto.setConstantDTOList(uses);
        return dto;
    }

    /** The term of the product with this period, or a refusal. */
    private static ProductDTO term(StubCall call, String period) throws FacadeException {
        for (ProductDTO term : terms(call, "03")) {
            if (String.valueOf(term.getPeriod()).equals(period)) {
                return term;
            }
        }
        throw new FacadeException("PARAM_ERROR", "借款期限不正确");
    }

    /** The amount asked for, which must be more than 0 and within the credit left. */
    private static BigDecimal amount(StubCall call, String partyId, String text) throws FacadeException {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (RuntimeException e) {
            throw new FacadeException("PARAM_ERROR", "借款金额不正确");
        }
        BigDecimal remain = remain(call, partyId, "03");
        if (amount.signum() <= 0) {
            throw new FacadeException("PARAM_ERROR", "借款金额需大于0");
        }
        if (remain == null || amount.compareTo(remain) > 0) {
            throw new FacadeException("OVER_LIMIT", "借款金额超过可用额度" + (remain == null ? "0" : remain.toPlainString()) + "元");
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * arg 0: LoanTrialCalculationDTO (amount, term, use, repayment mode): the interest at the
     * term's monthly rate, the repayment day (today's day of the month), the first and the last
     * repayment date.
     */
    static Object trialCalculation(StubCall call) throws FacadeException {
        String partyId = party(call);
        LoanTrialCalculationDTO request = call.arg(0, LoanTrialCalculationDTO.class);
        if (request == null) {
            throw new FacadeException("PARAM_ERROR", "试算参数为空");
        }
        if (!"Y".equals(string(application(call, partyId, "03"), "applyPermission"))) {
            throw new FacadeException("NOT_ALLOWED", "暂无借款权限");
        }
        BigDecimal amount = amount(call, partyId, request.getBorrowAmount());
        ProductDTO term = term(call, request.getApplyTermCode());
        XldConstant.ApplyUserdec use = null;
        for (XldConstant.ApplyUserdec candidate : XldConstant.ApplyUserdec.values()) {
            use = candidate.getCode().equals(request.getApplyUserdecCode()) ? candidate : use;
        }
        if (use == null) {
            throw new FacadeException("PARAM_ERROR", "借款用途不正确");
        }
        BigDecimal monthly = amount.multiply(term.getRate()).setScale(2, RoundingMode.HALF_UP);
        LocalDate today = LocalDate.now();
        LoanTrialCalculationDTO dto = new LoanTrialCalculationDTO();
        dto.setBorrowAmount(amount.toPlainString());
        dto.setApplyTerm(String.valueOf(term.getPeriod()));
        dto.setApplyTermCode(request.getApplyTermCode());
        dto.setApplyUserdec(use.getDesc());
        dto.setApplyUserdecCode(use.getCode());
        dto.setRepaymentMode(request.getRepaymentMode());
        dto.setWorkFee(monthly.toPlainString());
        dto.setAllInterest(monthly.multiply(BigDecimal.valueOf(term.getPeriod())).toPlainString());
        dto.setReturnDate(String.valueOf(today.getDayOfMonth()));
        dto.setFirstPaymentDate(today.plusMonths(1).toString());
        dto.setEndPaymentDate(today.plusMonths(term.getPeriod()).toString());
        return dto;
    }

    /**
     * arg 0: the order (OrderDTO). Kept in "loanOrders" (its amount comes off the credit left);
     * the answer is the address of its contract to sign.
     */
    static Object placeOrder(StubCall call) throws FacadeException {
        String partyId = party(call);
        OrderDTO order = call.arg(0, OrderDTO.class);
        if (order == null || !"03".equals(order.getBusiType())) {
            throw new FacadeException("PARAM_ERROR", "订单信息不正确");
        }
        if (!"Y".equals(string(application(call, partyId, "03"), "applyPermission"))) {
            throw new FacadeException("NOT_ALLOWED", "暂无借款权限");
        }
        BigDecimal amount = amount(call, partyId, order.getApplyAmt() == null ? "" : order.getApplyAmt().toPlainString());
        ProductDTO term = term(call, String.valueOf(order.getApplyTerm()));
        if (!term.getProductCode().equals(order.getProductCode())) {
            throw new FacadeException("PARAM_ERROR", "借款产品不正确");
        }
        JsonObject record = GSON.toJsonTree(order).getAsJsonObject();
        String orderNo = "WST" + call.store().nextId();
        record.addProperty("orderNo", orderNo);
        record.addProperty("partyId", partyId);
        record.addProperty("applyAmt", amount.toPlainString());
        record.addProperty("productName", string(product(call, "03"), "productName"));
        record.addProperty("orderStatus", XldConstant.OrderStatusEnum.W000.getCode());
        record.addProperty("createDateStr", LocalDate.now().toString());
        call.store().list("loanOrders").add(record);
        return "{server}/files/loan_contract.html?orderNo=" + orderNo;
    }

    // ---- the trade password ----

    static Object hasTradePassword(StubCall call) throws FacadeException {
        return LoginHandlers.sessionUser(call).has("tranPassword");
    }

    /** arg 0: the password; whether it is the user's. */
    static Object verifyTradePassword(StubCall call) throws FacadeException {
        String password = call.arg(0, String.class);
        return password != null && password.equals(string(LoginHandlers.sessionUser(call), "tranPassword"));
    }

    /** The page where the trade password is set or reset. */
    static Object queryResetPasswordUrl(StubCall call) throws FacadeException {
        LoginHandlers.sessionUser(call);
        return string(call.store().find("systemParas", "paraKey", "TRAN_PASSWORD_URL"), "value");
    }
}
