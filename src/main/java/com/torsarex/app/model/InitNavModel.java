/*
 * Read-only view of the parameters a web page sends to set up the native navigation bar and
 * related actions. No field has a setter, so values enter only by reflection, such as a JSON
 * parser, or through code in the same package; every getter returns the stored field as it is. The
 * nested Actions class describes each navigation bar button in the same style, and getActions
 * hands back the list itself.
 */
package com.torsarex.app.model;

import java.util.List;

/**
 * 网页导航设置与页面脚本传来的参数（JSON）；actions 为导航栏按钮（分享、收藏）
 */
public class InitNavModel {

    String accept;
    /**
     * Stays null unless something fills it, so a page that sends no actions yields null, not an
     * empty list.
     */
    List<Actions> actions;
    String activityId;
    String address;
    String associationId;
    String automatically;
    String callBackFuncName;
    String callback;
    String cardType;
    String copyStr;
    String createdOn;
    String currentItem;
    String eventId;
    String eventName;
    String id;
    String imageType;
    String imageUrl;
    String index;
    String isInterest;
    /**
     * isShowGoBack and isShowNav are ints that default to 0, while the other isShow flags are
     * strings that stay null when unset; the two kinds need different checks.
     */
    int isShowGoBack;
    int isShowNav;
    String isShowShare;
    String isShowTitleView;
    String keyWord;
    /**
     * Coordinates are kept as text, so any numeric use needs parsing and a check for null or
     * malformed values.
     */
    String latitude;
    String longitude;
    String modelId;
    String moduleActionCode;
    String moduleId;
    /**
     * needLogin is a string here, as in BannerAndWebBridgeModel, whose excuteAction treats only
     * "1" as requiring login.
     */
    String needLogin;
    String newTitle;
    String objectId;
    String orderId;
    String orderItemIds;
    String paramString;
    String productNum;
    String qi;
    String score;
    String specCode;
    String status;
    String title;
    String type;
    String uploadType;
    String url;
    String videoUrl;
    String year;

    public String getAccept() {
        return accept;
    }

    /**
     * Returns the stored list rather than a copy, so changes made through it alter this model.
     */
    public List<Actions> getActions() {
        return actions;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAddress() {
        return address;
    }

    public String getAssociationId() {
        return associationId;
    }

    public String getAutomatically() {
        return automatically;
    }

    public String getCallBackFuncName() {
        return callBackFuncName;
    }

    public String getCallback() {
        return callback;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCopyStr() {
        return copyStr;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCurrentItem() {
        return currentItem;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getId() {
        return id;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIndex() {
        return index;
    }

    public String getIsInterest() {
        return isInterest;
    }

    public int getIsShowGoBack() {
        return isShowGoBack;
    }

    public int getIsShowNav() {
        return isShowNav;
    }

    public String getIsShowShare() {
        return isShowShare;
    }

    public String getIsShowTitleView() {
        return isShowTitleView;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModuleActionCode() {
        return moduleActionCode;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderItemIds() {
        return orderItemIds;
    }

    public String getParamString() {
        return paramString;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getQi() {
        return qi;
    }

    public String getScore() {
        return score;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getYear() {
        return year;
    }

    /**
     * One navigation bar button. It has only getters and the default constructor, so it too is
     * filled field by field.
     */
    public static class Actions {

        String businessId;
        String callback;
        String canSaveImg;
        String content;
        String imageUrl;
        String imgUrl;
        String linkUrl;
        String modelType;
        /**
         * needLoginType is a string here but an int in BannerAndWebBridgeModel, so values do not
         * pass between the two without conversion.
         */
        String needLoginType;
        String recordType;
        String shareId;
        String shareUrl;
        String templateType;
        String title;
        String toastStr;
        /**
         * type is the only int in Actions and defaults to 0 when unset; every other field stays
         * null.
         */
        int type;
        String url;
        /**
         * buttonType, showButton and status are strings, so unset ones read as null rather than
         * false or 0.
         */
        String buttonType;
        String showButton;
        String status;

        public String getBusinessId() {
            return businessId;
        }

        public String getCallback() {
            return callback;
        }

        public String getCanSaveImg() {
            return canSaveImg;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getModelType() {
            return modelType;
        }

        public String getNeedLoginType() {
            return needLoginType;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getShareId() {
            return shareId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTemplateType() {
            return templateType;
        }

        public String getTitle() {
            return title;
        }

        public String getToastStr() {
            return toastStr;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getButtonType() {
            return buttonType;
        }

        public String getShowButton() {
            return showButton;
        }

        public String getStatus() {
            return status;
        }
    }
}
