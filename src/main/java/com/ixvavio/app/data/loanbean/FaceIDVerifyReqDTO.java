/*
 * A serializable request for face verification. It holds action, environment and best-frame images
 * as byte arrays, reference images as strings, a map of named images, and customer and party ids.
 * It also holds a face token, delta and image string, the ID card number and name, and a set of
 * comparison switches. The switches are strings rather than booleans or numbers, so any text is
 * accepted. Every accessor passes values through unchanged, so the arrays, lists and map are
 * shared with whoever set them.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 人脸识别实体类
 *
 */
public class FaceIDVerifyReqDTO implements Serializable {

    /**
     * Changing this value makes previously serialized requests fail to deserialize with
     * InvalidClassException.
     */
    private static final long             serialVersionUID           = 3736395926195069277L;                       // 序列号
    /**
     * Each element holds one image's bytes; the list and its arrays are stored by reference.
     */
    private List<byte[]>                  imageAction;
    private List<String>                  imageRef;                                 // 除了底库照片链接，还可传底库照片base64
    /**
     * Byte-array fields serialize their whole content, so large images make a large serialized
     * request.
     */
    private byte[]                        imageEnv;
    private byte[]                        imageBest;
    /**
     * Keys are strings and values are raw bytes. The map is shared by reference, so entries added
     * by the caller after setImageMap appear here.
     */
    private Map<String, byte[]>           imageMap;                                 // 比对图片（url, base64），底库图片（base64），动作照片（base64）
    private String custNo;
    private String partyId;
    private String faceToken;
    private String delta;
    private String image;
    private String idcardNumber;                            // 身份证号码
    private String idcardName;                              // 姓名
    private String multiOrientedDetection;                  // true/false,是否推荐多方向检测 可选参数
    private String comparisonType;                          // 0/1,对比类型
    private String megliveFlashResult;                      // 炫彩结果
    private String failWhenMultipleFaces;                   // true/false,图片有多脸时是否返回错误。
    private String faceImageType;                           // 是否对人身份证截图进行裁剪
    /**
     * Kept as text with no parsing, so a non-numeric value passes through unnoticed.
     */
    private String faceQualityTreshold;
    private String returnFaces;                             // 是否返回人脸信息, 公安比对时候，设置为1，返回详细信息
    private String checkDelta;                              // 是否比对阙值, 1比对阙值，0比对result值

    public String getCheckDelta() {
        return checkDelta;
    }

    public String getComparisonType() {
        return comparisonType;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getDelta() {
        return delta;
    }

    public String getFaceImageType() {
        return faceImageType;
    }

    public String getFaceQualityTreshold() {
        return faceQualityTreshold;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getFailWhenMultipleFaces() {
        return failWhenMultipleFaces;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public String getImage() {
        return image;
    }

    public List<byte[]> getImageAction() {
        return imageAction;
    }

    /**
     * Returns the internal array itself, so writing into it changes this request's image.
     */
    public byte[] getImageBest() {
        return imageBest;
    }

    public byte[] getImageEnv() {
        return imageEnv;
    }

    public Map<String, byte[]> getImageMap() {
        return imageMap;
    }

    public List<String> getImageRef() {
        return imageRef;
    }

    public String getMegliveFlashResult() {
        return megliveFlashResult;
    }

    public String getMultiOrientedDetection() {
        return multiOrientedDetection;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getReturnFaces() {
        return returnFaces;
    }

    public void setCheckDelta(String checkDelta) {
        this.checkDelta = checkDelta;
    }

    public void setComparisonType(String comparisonType) {
        this.comparisonType = comparisonType;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public void setFaceImageType(String faceImageType) {
        this.faceImageType = faceImageType;
    }

    public void setFaceQualityTreshold(String faceQualityTreshold) {
        this.faceQualityTreshold = faceQualityTreshold;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public void setFailWhenMultipleFaces(String failWhenMultipleFaces) {
        this.failWhenMultipleFaces = failWhenMultipleFaces;
    }

    public void setIdcardName(String idcardName) {
        this.idcardName = idcardName;
    }

    public void setIdcardNumber(String idcardNumber) {
        this.idcardNumber = idcardNumber;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageAction(List<byte[]> imageAction) {
        this.imageAction = imageAction;
    }

    /**
     * Keeps the caller's array rather than a copy, so later edits to that array alter the request.
     */
    public void setImageBest(byte[] imageBest) {
        this.imageBest = imageBest;
    }

    public void setImageEnv(byte[] imageEnv) {
        this.imageEnv = imageEnv;
    }

    /**
     * Stores the map reference; a null map is accepted and returned as null.
     */
    public void setImageMap(Map<String, byte[]> imageMap) {
        this.imageMap = imageMap;
    }

    public void setImageRef(List<String> imageRef) {
        this.imageRef = imageRef;
    }

    public void setMegliveFlashResult(String megliveFlashResult) {
        this.megliveFlashResult = megliveFlashResult;
    }

    public void setMultiOrientedDetection(String multiOrientedDetection) {
        this.multiOrientedDetection = multiOrientedDetection;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setReturnFaces(String returnFaces) {
        this.returnFaces = returnFaces;
    }
}
