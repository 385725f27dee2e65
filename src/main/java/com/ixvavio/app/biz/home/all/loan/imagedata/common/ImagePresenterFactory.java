package com.ixvavio.app.biz.home.all.loan.imagedata.common;

import com.ixvavio.app.biz.home.all.loan.imagedata.upload.BatchSelectImageFragment;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.SelectImageFragment;
import com.ixvavio.app.data.loanbean.ImageTypeDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo kinds of the loan upload pages, by the numbers the upload overviews and the order
 * detail hand over: what the upload page shows (title, notice, button), the archive type it
 * stores the files under (XldConstant.ImageType), its fixed slots, the most photos it takes, and
 * which page does it: SelectImageFragment (one slot per required photo) or
 * BatchSelectImageFragment (a list of photos, and for contracts a video).
 */
public final class ImagePresenterFactory {

    public static final int FAMILY_BOOKLET = 256;
    public static final int HOUSE = 272;
    public static final int SPOUSE_ID = 288;
    public static final int MARRIAGE = 304;
    public static final int LOCATION_DOCUMENTS = 320;
    public static final int PROOF_OF_ASSETS = 336;
    public static final int BANK_CARD = 352;
    public static final int CREDIT_REPORT = 368;
    public static final int FIRST_PHOTO = 384;
    public static final int INDOOR_PHOTO = 400;
    public static final int RESIDENCE_PHOTOS = 512;
    public static final int LEASE_CONTRACT = 528;
    public static final int CONTRACT = 544;
    public static final int WISHES_FAMILY_BOOKLET = 560;
    public static final int WISHES_HOUSE = 576;
    public static final int WISHES_MARRIAGE = 592;
    public static final int BUSINESS_ACCEPTANCE = 608;

    /** Most photos a list page takes. */
    private static final int MAX_PHOTOS = 9;

    private ImagePresenterFactory() {
    }

    /** The kind the upload page is opened with. */
    public static ImageTypeDTO.ImageType createImageType(int imageType, boolean need) {
        return new ImageTypeDTO.ImageType(imageType, need, null);
    }

    /**
     * The upload page of one kind, or null for a number that is no photo kind.
     *
     * @param need      the photos are required for the application
     * @param orderCode the order the photos belong to (contracts), or null
     * @param marriage  the applicant is married (the family booklet then asks for the spouse too)
     */
    public static ImageTypeDTO createImageType(int imageType, boolean need, String orderCode, boolean marriage) {
        ImageTypeDTO dto = new ImageTypeDTO();
        dto.setNeed(need);
        dto.setOrderCode(orderCode);
        List<ImageTypeDTO.ImageItemTypeDTO> items = new ArrayList<>();
        switch (imageType) {
            case FAMILY_BOOKLET:
            case WISHES_FAMILY_BOOKLET:
                single(dto, XldConstant.ImageType.FAMILY, "请上传户口本首页、本人页" + (marriage ? "及配偶页" : ""));
                items.add(item(dto, XldConstant.ImageType.HUZHU, need));
                items.add(item(dto, XldConstant.ImageType.BENREN, need));
                if (marriage) {
                    items.add(item(dto, XldConstant.ImageType.PEIOU, need));
                }
                break;
            case HOUSE:
            case WISHES_HOUSE:
                list(dto, XldConstant.ImageType.FCPARENT, "请上传自建房房屋照片及房产证明", MAX_PHOTOS);
                break;
            case SPOUSE_ID:
                single(dto, XldConstant.ImageType.POSFZPARENT, "请上传配偶身份证正反面照片");
                items.add(item(dto, XldConstant.ImageType.POSFZZM, need));
                items.add(item(dto, XldConstant.ImageType.POSFZFM, need));
                break;
            case MARRIAGE:
            case WISHES_MARRIAGE:
                list(dto, XldConstant.ImageType.MARRIAGE, "请上传结婚证内页照片", MAX_PHOTOS);
                break;
            case LOCATION_DOCUMENTS:
                single(dto, XldConstant.ImageType.JYJZCSPZPARENT, "请上传经营/居住场所使用凭证");
                items.add(item(dto, XldConstant.ImageType.JYJZCSPZ, need));
                break;
            case PROOF_OF_ASSETS:
                list(dto, XldConstant.ImageType.DEZCZM, "请上传大额资产证明", MAX_PHOTOS);
                break;
            case BANK_CARD:
                single(dto, XldConstant.ImageType.YHK, "请上传银行卡正面照片");
                items.add(item(dto, XldConstant.ImageType.YHK, need));
                break;
            case CREDIT_REPORT:
                list(dto, XldConstant.ImageType.RHZXBGS, "请上传人行征信报告书各页", MAX_PHOTOS);
                break;
            case FIRST_PHOTO:
                single(dto, XldConstant.ImageType.MTHY, "请上传站点经理与站点门头合影");
                items.add(item(dto, XldConstant.ImageType.MTHY, need));
                break;
            case INDOOR_PHOTO:
                single(dto, XldConstant.ImageType.ZDSLPARENT, "请上传站点办公区及待客区照片");
                items.add(item(dto, XldConstant.ImageType.ZDSLBG, need));
                items.add(item(dto, XldConstant.ImageType.ZDSLDK, need));
                break;
            case RESIDENCE_PHOTOS:
                single(dto, XldConstant.ImageType.JZDPARENT, "请上传站长居住地正门、室内及院落照片");
                items.add(item(dto, XldConstant.ImageType.JZDZM, need));
                items.add(item(dto, XldConstant.ImageType.JZDSN, need));
                items.add(item(dto, XldConstant.ImageType.JZDYN, need));
                break;
            case LEASE_CONTRACT:
                list(dto, XldConstant.ImageType.ZLHTZP, "如场所为租赁，请上传租赁合同照片", MAX_PHOTOS);
                break;
            case CONTRACT:
                list(dto, XldConstant.ImageType.HTPARENT, "请上传合同各页照片及签约视频", MAX_PHOTOS);
                dto.setSupportUploadVideo(true);
                dto.setVideoType(XldConstant.ImageType.HT_VIDEO.getCode());
                items.add(item(dto, XldConstant.ImageType.JKRFQYZZ, need));
                break;
            case BUSINESS_ACCEPTANCE:
                single(dto, XldConstant.ImageType.ACCEPTANCEPARENT, "请上传签字后的业务承诺函");
                items.add(item(dto, XldConstant.ImageType.ACCEPTANCE, need));
                break;
            default:
                return null;
        }
        dto.setImageItems(items);
        return dto;
    }

    /** A page of fixed slots, one photo each. */
    private static void single(ImageTypeDTO dto, XldConstant.ImageType type, String notice) {
        dto.setTitle(type.getDesc());
        dto.setType(type.getCode());
        dto.setImageType(type.getCode());
        dto.setNotice(notice);
        dto.setUploadButtonText("上传");
        dto.setTarget(new SelectImageFragment());
    }

    /** A page of up to maxSize photos of one type. */
    private static void list(ImageTypeDTO dto, XldConstant.ImageType type, String notice, int maxSize) {
        dto.setTitle(type.getDesc());
        dto.setType(type.getCode());
        dto.setImageType(type.getCode());
        dto.setNotice(notice);
        dto.setMaxSize(maxSize);
        dto.setUploadButtonText("添加照片");
        dto.setTarget(new BatchSelectImageFragment());
    }

    private static ImageTypeDTO.ImageItemTypeDTO item(ImageTypeDTO dto, XldConstant.ImageType type, boolean need) {
        return dto.getImageItemTypeDTO(type.getCode(), type.getDesc(), need);
    }
}
