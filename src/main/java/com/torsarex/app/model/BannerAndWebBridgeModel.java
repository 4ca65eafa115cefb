/*
 * Carries one set of parameters sent from a web page, mostly plain strings read back through
 * getters, and turns the linkedType code into navigation. Only excuteAction has logic: it reads
 * linkedType, needLogin, url, title and id, routes through ARouter, and asks UserPreferences
 * whether a user is stored. Most fields have only a getter or only a setter. Being
 * package-private, the fields can also be filled by reflection, such as a JSON parser, or by code
 * in the same package.
 */
package com.torsarex.app.model;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.userlib.UserPreferences;

import java.util.List;

/**
 * 网页桥接参数：页面脚本传来的 JSON；linkedType 决定 excuteAction 打开的原生页面
 */
public class BannerAndWebBridgeModel {

    String ali;
    String amount;
    String audioUrl;
    String autoLoop;
    String businessId;
    String callback;
    String canSaveImg;
    String content;
    String file;
    String fileName;
    String fileUrl;
    String goodsId;
    /**
     * id is the only value forwarded by the default branch of excuteAction, under the extra name
     * "id".
     */
    String id;
    String imageUrl;
    List<String> images;
    String imgUrl;
    String linkUrl;
    String massage;
    /**
     * The int fields maxCount, needLoginType, selectIndex and linkedType default to 0 when nothing
     * sets them, while the String fields stay null.
     */
    int maxCount;
    String modelType;
    String moduleType;
    /**
     * In the linkedType 0 branch only the exact string "1" asks for login; null or any other value
     * means no login step.
     */
    String needLogin;
    int needLoginType;
    String noncestr;
    String orderDetails;
    String orderId;
    String orderName;
    String orderNo;
    String passCode;
    String pay;
    String payAmount;
    String payChannel;
    String payDiamond;
    String prepayid;
    String recordType;
    String requestId;
    int selectIndex;
    String shareId;
    String shareUrl;
    String sign;
    String state;
    String tel;
    String templateType;
    String timestamp;
    /**
     * title and url are forwarded together only by the linkedType 22 branch.
     */
    String title;
    String toastStr;
    String type;
    String typeID;
    String url;
    String videoUrl;
    String activityId;
    String associationId;
    /**
     * The boolean fields canShare and showTitleView default to false.
     */
    boolean canShare;
    String cardType;
    String couponProTemplateId;
    String currentItem;
    String fileType;
    String index;
    String keyWord;
    /**
     * linkedType defaults to 0, so a payload without it takes the login-check branch of
     * excuteAction, which navigates nowhere when no login is needed or a user is stored.
     */
    int linkedType;
    String moduleActionCode;
    String moduleId;
    String objectId;
    String orderItemIds;
    String paramString;
    String productNum;
    String qi;
    boolean showTitleView;
    String year;

    public String getAli() {
        return ali;
    }

    public String getAmount() {
        return amount;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAutoLoop() {
        return autoLoop;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getCanSaveImg() {
        return canSaveImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<String> getImages() {
        return images;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMassage() {
        return massage;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getModelType() {
        return modelType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public int getNeedLoginType() {
        return needLoginType;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderDetails() {
        return orderDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassCode() {
        return passCode;
    }

    public String getPay() {
        return pay;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayDiamond() {
        return payDiamond;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getState() {
        return state;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToastStr() {
        return toastStr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeID() {
        return typeID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCouponProTemplateId(String couponProTemplateId) {
        this.couponProTemplateId = couponProTemplateId;
    }

    public void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * excuteAction reads linkedType at call time, so a value set here changes which branch the
     * next call takes.
     */
    public void setLinkedType(int linkedType) {
        this.linkedType = linkedType;
    }

    public void setModuleActionCode(String moduleActionCode) {
        this.moduleActionCode = moduleActionCode;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOrderItemIds(String orderItemIds) {
        this.orderItemIds = orderItemIds;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public void setShowTitleView(boolean showTitleView) {
        this.showTitleView = showTitleView;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * 按 linkedType 打开目标页：0 需要登录且未登录时去登录，22 用网页页面打开 url；
     * 其余类型的页面不在本项目中，交给 ARouter 的找不到路由处理
     */
    public void excuteAction(Context context) {
        // Exactly one route is built per call; no branch falls through to another.
        switch (linkedType) {
            case 0:
                // Putting the literal first keeps a null needLogin from throwing. The login page
                // opens only when needLogin is "1" and no user info is stored; for example, "1"
                // with a stored user leads to no navigation at all.
                if ("1".equals(needLogin) && UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation(context);
                }
                break;
            case 22:
                // Only url and title are sent for this type; id and the other fields stay behind.
                ARouter.getInstance().build("/App/WebViewX5Activity").withString("url", url)
                        .withString("title", title).navigation(context);
                break;
            default:
                // The route path is built from the number, so linkedType 7 builds
                // "/App/linkedType7", with id as its only extra.
                ARouter.getInstance().build("/App/linkedType" + linkedType).withString("id", id).navigation(context);
                break;
        }
    }
}
