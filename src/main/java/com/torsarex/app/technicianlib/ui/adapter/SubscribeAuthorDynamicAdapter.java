/*
 * A RecyclerView adapter that shows a feed of author posts (videos, articles with three, one or no
 * images, documents, product showcase items) and native ad slots. getCusItemViewType picks each
 * row's type from typeWrapper, typeIndependence and the row model's module type and image counts.
 * onCusCreateViewHolder inflates the matching layout and holder, and onCusBindViewHolder passes
 * the row to one of two renderers: the subscriptions feed or an author's home page. Each renderer
 * fills the shared author header, wires the row click to the library navigator, and sets up
 * tap-to-like, long-press-to-unlike and share. All rows share one like-streak counter (num and
 * mHits), which drives the floating "+n" label.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.NativeAdData;
import com.adgain.sdk.api.NativeAdEventListener;
import com.adgain.sdk.api.NativeAdLoadListener;
import com.adgain.sdk.api.NativeUnifiedAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.ad.NativeDemoRender;
import com.galtatec.common.ad.UIUtil;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.AnimatorUtil;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.like.KsgLikeView;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeDynamicModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.BaseAdapter;
import com.torsarex.app.technicianlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 订阅作者动态适配器
 */

public class SubscribeAuthorDynamicAdapter extends BaseAdapter<SubscribeDynamicModel> {
    /**
     * Values for typeWrapper. 0 renders through renderSubscribeMinePage with per-row author data,
     * and 1 renders through renderSubscribePersonalHomePage with the adapter-wide SubscribeModel.
     * Both onCusBindViewHolder and getCusItemViewType test only for 0, so any other value takes
     * the home-page path.
     */
    public static final int TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE = 0;
    public static final int TYPE_WRAPPER_SUBSCRIBE_PERSONAL_HOME_PAGE = 1;

    /**
     * Row view-type ids returned by getCusItemViewType and switched on in onCusCreateViewHolder
     * and both renderers. typeIndependence reuses these numbers: a value such as 4 or 5 is
     * returned as the type of every row.
     */
    public static final int TYPE_SUBSCRIBE_DYNAMIC_VIDEO = 0;
    public static final int TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3 = 1;
    public static final int TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1 = 2;
    public static final int TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC = 3;
    public static final int TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT = 4;
    public static final int TYPE_SUBSCRIBE_DYNAMIC_PRODUCT = 5;
    // 广告
    public static final int TYPE_SUBSCRIBE_DYNAMIC_AD = 6;
    /**
     * Receives avatar taps and subscribe-button taps. It may be null, and every call site checks
     * for that before calling it.
     */
    private delegateSubscribeAuthorDynamicAdapter mDelegate;
    /**
     * Author data for the home-page renderer. The subscriptions renderer reads author fields from
     * each row model instead.
     */
    private SubscribeModel mSubscribeModel;
    /**
     * Set only by the first constructor.
     */
    private int flag;
    /**
     * Compared with "recommend" to decide whether the shield button shows. The default empty
     * string never matches, so only the constructor that takes a target can enable the button.
     */
    private String target = "";


    /**
     * Must be set before rows are laid out, because getCusItemViewType and onCusBindViewHolder
     * both branch on it.
     */
    private int typeWrapper = TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE;
    /**
     * Only read on the home-page path. -1 derives each row's type from its model; 1 derives the
     * article image variant from getCoverImgs; any other value becomes the view type of every row.
     */
    private int typeIndependence = -1;
    /**
     * Stays -1 until setTypeRecommend is called. Only the value 0 matters: it hides the subscribe
     * button and, together with target, hides the shield button.
     */
    private int recommend =-1;

    /**
     * Stores flag and the delegate. target stays "", so the shield button stays hidden on the
     * subscriptions feed.
     */
    public SubscribeAuthorDynamicAdapter(Context context, List<SubscribeDynamicModel> dataList, int flag, delegateSubscribeAuthorDynamicAdapter mDelegate) {
        super(context, dataList);
        this.flag = flag;
        this.mDelegate = mDelegate;
    }

    /**
     * Leaves flag at 0 and target at "".
     */
    public SubscribeAuthorDynamicAdapter(Context context, List<SubscribeDynamicModel> dataList, delegateSubscribeAuthorDynamicAdapter mDelegate) {
        super(context, dataList);
        this.mDelegate = mDelegate;
    }

    /**
     * The only constructor that sets target, so it is the only way to show the shield button.
     */
    public SubscribeAuthorDynamicAdapter(Context context, List<SubscribeDynamicModel> dataList, String target, delegateSubscribeAuthorDynamicAdapter mDelegate) {
        super(context, dataList);
        this.mDelegate = mDelegate;
        this.target = target;
    }

    //设置包裹类型    type0：我的订阅页     type1：作者个人首页
    public void setTypeWrapper(int typeWrapper, int typeIndependence) {
        // Changing these after rows are bound affects only rows bound later, because nothing here
        // notifies the adapter.
        this.typeWrapper = typeWrapper;
        this.typeIndependence = typeIndependence;
    }

    public void setTypeRecommend(String recommend) {
        // The string must hold a decimal integer. null or any other text makes Integer.parseInt
        // throw NumberFormatException and leaves the old value in place.
        this.recommend = Integer.parseInt(recommend);

    }

    public SubscribeModel getSubscribeModel() {
        return mSubscribeModel;
    }

    /**
     * Rows already on screen keep the old author header until they are bound again, because this
     * setter does not refresh the list.
     */
    public void setSubscribeModel(SubscribeModel subscribeModel) {
        this.mSubscribeModel = subscribeModel;
    }

    /**
     * Maps each view type to a layout and holder class. The class must match what the renderers
     * cast to for that type, or their casts will throw ClassCastException.
     */
    @Override
    protected SubscribeAuthorDynamicAdapter.SubscribeWrapperViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // Video rows get SubscribeDynamicVideoViewHolder, which adds the cover image and the like
        // animation view.
        if (viewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_video_type_layout, parent, false);
            SubscribeAuthorDynamicAdapter.SubscribeDynamicVideoViewHolder videoViewHolder = new SubscribeAuthorDynamicAdapter.SubscribeDynamicVideoViewHolder(itemView);
            return videoViewHolder;
        } else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3) {//资讯三图
            // The three article types inflate the same layout into the same holder class; the
            // renderer then shows one of its three image blocks.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_zixun_type_layout, parent, false);
            SubscribeDynamicZiXunViewHolder zixunViewHolder = new SubscribeDynamicZiXunViewHolder(itemView);
            return zixunViewHolder;
        } else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1) {//资讯一张图
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_zixun_type_layout, parent, false);
            SubscribeDynamicZiXunViewHolder zixunViewHolder = new SubscribeDynamicZiXunViewHolder(itemView);
            return zixunViewHolder;
        } else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC) {//资讯无图
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_zixun_type_layout, parent, false);
            SubscribeDynamicZiXunViewHolder zixunViewHolder = new SubscribeDynamicZiXunViewHolder(itemView);
            return zixunViewHolder;
        } else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT) {//资料
            // Documents use their own layout, with a file-type icon and a title.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_document_type_layout, parent, false);
            SubscribeDynamicDocumentViewHolder documentViewHolder = new SubscribeDynamicDocumentViewHolder(itemView);
            return documentViewHolder;
        } else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_AD) {//广告
            // Ad rows only hold a container that loadAd fills later.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_ad_type_layout, parent, false);
            SubscribeDynamicAD_ViewHolder productViewHolder = new SubscribeDynamicAD_ViewHolder(itemView);
            return productViewHolder;
        } else {//作者专栏商品类型
            // Type 5 and any unlisted value land here, so an unexpected type gets a product row
            // and not an error.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_product_type_layout, parent, false);
            SubscribeDynamicProductViewHolder productViewHolder = new SubscribeDynamicProductViewHolder(itemView);
            return productViewHolder;
        }
    }

    /**
     * Holders outside the SubscribeWrapperViewHolder family are left untouched. Every other holder
     * is passed on with its position to the renderer chosen by typeWrapper.
     */
    @Override
    protected void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returning early keeps the cast below from throwing on any other holder type.
        if (!(holder instanceof SubscribeAuthorDynamicAdapter.SubscribeWrapperViewHolder))
            return;
        SubscribeAuthorDynamicAdapter.SubscribeWrapperViewHolder subscribeWrapperViewHolder = (SubscribeAuthorDynamicAdapter.SubscribeWrapperViewHolder) holder;
        if (typeWrapper == TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE) {
            renderSubscribeMinePage(subscribeWrapperViewHolder, position);
        } else {
            renderSubscribePersonalHomePage(subscribeWrapperViewHolder, position);
        }
    }

    /**
     * 我的订阅页布局
     *
     * @param subscribeWrapperViewHolder
     * @param position
     */
    private void renderSubscribeMinePage(SubscribeAuthorDynamicAdapter.SubscribeWrapperViewHolder subscribeWrapperViewHolder, int position) {
        // Binds one row on the subscriptions feed. The view type decides which holder subclass to
        // cast to and which fields to fill. Author name, avatar and description come from the
        // row's own model, because the feed mixes authors.
        int itemViewType = getItemViewType(position);
        // Ad rows return before the model is read, so they get no header, like or share wiring;
        // loadAd requests a fresh ad on every bind.
        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_AD) {
            loadAd((SubscribeDynamicAD_ViewHolder) subscribeWrapperViewHolder);
            return;
        }

        // Declared final so the anonymous listeners below can capture it; each listener acts on
        // the model of the row as it was at bind time.
        final SubscribeDynamicModel subscribeDynamicModel = getList().get(position);
        //屏蔽按钮
        if (recommend != 0 && target.equals("recommend")) {
            // Shown only when the adapter was built with target "recommend" and recommend is not
            // 0. For example, a target of "recommend" with recommend still at -1 shows the button.
            subscribeWrapperViewHolder.iv_shield.setVisibility(View.VISIBLE);
        } else {
            subscribeWrapperViewHolder.iv_shield.setVisibility(View.GONE);
        }
        //屏蔽点击事件
        subscribeWrapperViewHolder.iv_shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogShield(mContext, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
            }
        });

        //专栏设置阅读量
        subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "阅读");

        //设置时间
        subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
        subscribeWrapperViewHolder.txtContentPublishTime.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        //文章来源
        subscribeWrapperViewHolder.txtContentPublishSource.setText(subscribeDynamicModel.getModule());

        //设置头像框
        if (subscribeDynamicModel.getActivityType() > 0) {
            // A positive activity type shows the two pendant overlays and starts the avatar-area
            // animation. Both branches set visibility, so a recycled holder never keeps the
            // overlays of an earlier row.
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.VISIBLE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantGifV3(), subscribeWrapperViewHolder.iv_pendant_header);
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantV3(), subscribeWrapperViewHolder.iv_pendant_header_aux);
            AnimatorUtil.startEnlargeHeart(subscribeWrapperViewHolder.rl_author_rl);
        } else {
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.GONE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.GONE);
            // Cancels any ViewPropertyAnimator on the avatar area so the animation does not carry
            // over into a row without a pendant.
            subscribeWrapperViewHolder.rl_author_rl.animate().cancel();
        }

        //按类型分别设置视频、文章、资料、商品布局
        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3) {//资讯三图
            final SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;

            // The shared article layout holds all three image blocks, so this branch shows the
            // three-image block and hides the other two. The common source text is hidden.
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            // get(0) to get(2) are in range because on this path getCusItemViewType returns this
            // type only when getImageList() has exactly three entries.
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage1, subscribeDynamicModel.getImageList().get(0));
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage2, subscribeDynamicModel.getImageList().get(1));
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage3, subscribeDynamicModel.getImageList().get(2));
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the post is handed to the library listener with the key "article",
                    // the post id and the model; the other types use "document", "video" and
                    // "columnistProduct".
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1) {//资讯一张图
            final SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;

            // The one-image block carries its own title view, so the shared content text is hidden
            // here and the title goes into that view, capped at three lines with an ellipsis.
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            // On this path the type is chosen only when getImageList() has exactly one entry, so
            // index 0 exists.
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivOneImage, subscribeDynamicModel.getImageList().get(0));
            subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setMaxLines(3);
            subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC) {//资讯无图
            final SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;

            // Reached for any image count other than one or three on this path. For example, a
            // two-image article lands here and its images are never shown; only the title is.
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            subscribeDynamicZiXunViewHolder.txtTechTypeNoDynamicTitle.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT) {//资料
            final SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;
            // Document rows hide the shared content text and show the title in their own text view
            // next to a file-type icon.
            subscribeDynamicDocumentViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicDocumentViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicDocumentViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            //资料icon类型图标
            if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PDF)) {
                // getDocumentType() must not be null, or equals throws. A value that matches none
                // of the four constants leaves the icon as the layout or an earlier bind set it.
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_pdf);
            } else if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_WORD)) {
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_word);
            } else if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_EXCEL)) {
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_excel);
            } else if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PPT)) {
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_ppt);
            }
            subscribeDynamicDocumentViewHolder.txtTypeDocumentContent.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicDocumentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置文档阅读数接口
                    TechnicianRequestApi.getSubscribeDocumentById_v370(subscribeDynamicModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFailure(int code, String message) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });

                    // Navigation runs right after the request is sent and does not wait for its
                    // reply.
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "document", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO) {//视频
            final SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
            // Video rows show the model's single cover image; their title goes into the shared
            // content text further down.
            ImageLoader.loadImage(subscribeDynamicVideoViewHolder.ivDynamicVideo, subscribeDynamicModel.getImage());

            subscribeDynamicVideoViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicVideoViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            subscribeDynamicVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "video", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_PRODUCT) {//作者专栏商品类型
            final SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicProductViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            // Product rows use getImage() for the picture and put the title in the product text
            // view, hiding the shared content text.
            ImageLoader.loadImage(subscribeDynamicProductViewHolder.ivTypeProduct, subscribeDynamicModel.getImage());
            subscribeDynamicProductViewHolder.txtTypeProductContent.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicProductViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicProductViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            subscribeDynamicProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        }

        // The circle avatar gets two drawables as well as the URL, and the nickname fills both the
        // header name and the publisher line.
        GlideUtils.loadCircleImage(mContext, subscribeDynamicModel.getSubscribeImage(), subscribeWrapperViewHolder.ivAvator, R.drawable.people_img, R.drawable.people_img_f);
        subscribeWrapperViewHolder.txtAuthorName.setText(subscribeDynamicModel.getSubscribeNickname());
        subscribeWrapperViewHolder.txtAuthorDescribe.setText(subscribeDynamicModel.getSubscribeName());
        subscribeWrapperViewHolder.txtContentPublisher.setText(subscribeDynamicModel.getSubscribeNickname());

        // Replaces the earlier label: with a watch count of 120, a video reads "120次播放" and every
        // other type reads "120阅读".
        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO) {//视频
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "次播放");
        } else {
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "阅读");
        }

        subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
        // The title always goes into the shared content text, at most two lines. For the article
        // and document branches that hid this view, it stays hidden.
        subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        subscribeWrapperViewHolder.txtTechDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
        subscribeWrapperViewHolder.txtTechDynamicContent.setMaxLines(2);

        // Avatar taps pass the row model to the delegate so the host screen can open that author.
        subscribeWrapperViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onSubscribeAuthorItemClick(subscribeDynamicModel);
                }
            }
        });
        //设置订阅按钮
        if (recommend == 0) {
            // recommend 0 hides the subscribe button. Any other value, including the default -1,
            // shows it.
            subscribeWrapperViewHolder.tscSubscribe.setVisibility(View.GONE);
        } else {
            subscribeWrapperViewHolder.tscSubscribe.setVisibility(View.VISIBLE);
        }
        // The model's subscription flag becomes button status 1 (subscribed) or 0 before any tap.
        subscribeWrapperViewHolder.tscSubscribe.setButtonStatus(subscribeDynamicModel.getIsSubscription() ? 1 : 0);
        subscribeWrapperViewHolder.tscSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    // The cast holds because this listener is attached to tscSubscribe itself. The
                    // delegate receives the button so it can update its status after the request.
                    mDelegate.onSubscribeAuthorSubscribeItemClick((TechSubscribeButton) v, subscribeDynamicModel);
                }
            }
        });

        // The shown like count is the model's count string passed through
        // CommonStringUtils.formatWNum.
        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
        // iv_zan_img's enabled flag marks the liked state for this row: disabled when
        // getIsDianzan() is 0, enabled otherwise. The tap handler sets it and the long-press
        // handler clears it.
        if (subscribeDynamicModel.getIsDianzan() == 0) {
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
        } else {
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
        }

        //长按取消点赞
        subscribeWrapperViewHolder.ll_zan_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A signed-out user is sent to login with a toast. Returning true still consumes
                // the long press.
                if (UserInformationLoginHelp.isLogin() == false) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Only a row currently marked liked can be unliked; otherwise the long press is
                // consumed and nothing else happens.
                if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                    return true;
                }
                // Each content type maps to its own module key ("wktVideo", "consulting",
                // "document", "displayWindow") and sends 0 to dianZanAdd2. The server's count
                // returned in the callback replaces both the model's count and the label.
                switch (itemViewType) {
                    case TYPE_SUBSCRIBE_DYNAMIC_VIDEO://视频
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                // The model is updated along with the label so the next bind shows
                                // the server's count.
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            // The liked marker is cleared at once, before the server replies.
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3: // 文章
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1: // 文章
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC: // 文章
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT://文档
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_PRODUCT://商品
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                }
                // The toast appears as soon as the request is sent, whatever the server later
                // returns.
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a click to the tap listener.
                return true;
            }
        });

        subscribeWrapperViewHolder.ll_zan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the long press, taps do not check the liked marker: each tap plays the
                // animation, raises the local count by one and sends another like request.
                if (UserInformationLoginHelp.isLogin() == false) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                //点赞动画
                switch (itemViewType) {
                    case TYPE_SUBSCRIBE_DYNAMIC_VIDEO://视频
                        SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
                        // addFavor gets the streak label from setViewNum, for example "+3" on the
                        // third tap within two seconds of the previous one.
                        subscribeDynamicVideoViewHolder.item_like.addFavor(setViewNum());
                        // Optimistic count: a model count of "7" becomes "8" before any reply. The
                        // stored count must be a plain decimal integer, or Integer.parseInt throws
                        // NumberFormatException.
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        // The null callback means the server's count is never read back here, so
                        // the local +1 stands until the data is loaded again.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3: // 文章
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1: // 文章
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC: // 文章
                        // All three article types share one holder class, so a single cast covers
                        // them.
                        SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder2 = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicZiXunViewHolder2.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT://文档
                        SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicDocumentViewHolder.item_like.addFavor(setViewNum());
                        // Same optimistic +1 as above; the request uses the "document" module key.
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_PRODUCT://商品
                        SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicProductViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        // Product likes are sent under the "displayWindow" key.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                }
            }
        });
        // Documents have no share action, so their share button is hidden. Every other type shows
        // it.
        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT) {
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.GONE);
        } else {
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.VISIBLE);
        }
        subscribeWrapperViewHolder.ll_share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only video, article and product have share cases; any other type does nothing on
                // tap.
                switch (itemViewType) {
                    case TYPE_SUBSCRIBE_DYNAMIC_VIDEO://视频
                        // Video and article shares open ShareDetailsActivity with the id, two
                        // fixed codes for the type (video "2" and "4", article "1" and "7") and an
                        // H5 page URL built from the shared base address plus the id.
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId() + "", "2", 4 + "", BaseRequestConst.BASE_SERVER_H5_SHARE + "microClass/videoPlay.html?id=" + subscribeDynamicModel.getId());
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3: // 行业
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1: // 行业
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC: // 行业
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId() + "", "1", 7 + "", BaseRequestConst.BASE_SERVER_H5_SHARE + "industryInformation/informationDetail.html?id=" + subscribeDynamicModel.getId());
                        break;


                    case TYPE_SUBSCRIBE_DYNAMIC_PRODUCT://商品
                        // Product sharing first goes through the framework's permission dialog
                        // with request code 6. mContext must be an AppCompatActivity, or the cast
                        // throws ClassCastException.
                        FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) mContext, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int type) {
                                if (type == 1) {
                                    // The share dialog opens only when the dialog reports type 1.
                                    // Its text uses the author name currently shown in this row,
                                    // and its URL carries the item id and the subscribe id.
                                    TechGeneralSettingsUtils.getInstance(mContext).openShareDialog(
                                            (Activity) mContext,//上下文
                                            subscribeDynamicModel.getTitle(),//分享标题
                                            "更多商品橱窗请关注" + subscribeWrapperViewHolder.txtAuthorName.getText().toString().trim() + "的专栏订阅号",//分享内容
                                            BaseRequestConst.BASE_SERVER_H5_SHARE + "subscription/goodsDetails.html?id=" + subscribeDynamicModel.getId() + "&subscribeId=" + subscribeDynamicModel.getSubscribeId() + "&back=0",//跳转的url
                                            subscribeDynamicModel.getImage(),//分享图片url
                                            91902,//模块
                                            91902 + "",//分享模块
                                            91902 + ""//分享id
                                    );
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 作者个人主页布局
     *
     * @param subscribeWrapperViewHolder
     * @param position
     */
    private void renderSubscribePersonalHomePage(SubscribeWrapperViewHolder subscribeWrapperViewHolder, int position) {
        // Binds one row on an author's home page. Unlike the subscriptions renderer, it has no ad
        // branch, always hides the subscribe button, and takes the author header from
        // mSubscribeModel. When typeIndependence is not -1, the list and text fields come from
        // other model fields (getCoverImgs, getTopic, getShopwindowUrl).
        int itemViewType = getItemViewType(position);
        // Declared final so the listeners below act on the model that was bound to this row.
        final SubscribeDynamicModel subscribeDynamicModel = getList().get(position);

        //设置阅读量
        subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "阅读");

        subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());

        //文章来源
        subscribeWrapperViewHolder.txtContentPublishSource.setText(subscribeDynamicModel.getModule());

        //设置头像框
        if (subscribeDynamicModel.getActivityType() > 0) {
            // Same pendant logic as the subscriptions renderer: both branches set visibility and
            // the animation state, because holders are recycled.
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.VISIBLE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantGifV3(), subscribeWrapperViewHolder.iv_pendant_header);
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantV3(), subscribeWrapperViewHolder.iv_pendant_header_aux);
            AnimatorUtil.startEnlargeHeart(subscribeWrapperViewHolder.rl_author_rl);
        } else {
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.GONE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.GONE);
            subscribeWrapperViewHolder.rl_author_rl.animate().cancel();
        }

        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3) {//资讯三图
            final SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;

            // Shows the three-image block and hides the one-image and no-image blocks of the
            // shared article layout.
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            // With typeIndependence 1, the images come from getCoverImgs() and the text is
            // getTopic() in two lines. Otherwise they come from getImageList() and getTitle() in
            // three lines. Either way, getCusItemViewType picked this type only when the list read
            // here had exactly three entries, so get(2) is in range.
            if (typeIndependence == 1) {
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage1, subscribeDynamicModel.getCoverImgs().get(0));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage2, subscribeDynamicModel.getCoverImgs().get(1));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage3, subscribeDynamicModel.getCoverImgs().get(2));
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTopic());
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setMaxLines(2);
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage1, subscribeDynamicModel.getImageList().get(0));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage2, subscribeDynamicModel.getImageList().get(1));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage3, subscribeDynamicModel.getImageList().get(2));
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setMaxLines(3);
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            }
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1) {//资讯一张图
            final SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;

            // Hides the shared content text and shows only the one-image block.
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            // With typeIndependence 1 the type came from getCoverImgs() having exactly one entry,
            // so that list's first image and the topic are shown, capped at two lines.
            if (typeIndependence == 1) {
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivOneImage, subscribeDynamicModel.getCoverImgs().get(0));
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setText(subscribeDynamicModel.getTopic());
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setMaxLines(2);
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivOneImage, subscribeDynamicModel.getImageList().get(0));
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setText(subscribeDynamicModel.getTitle());
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setMaxLines(3);
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            }
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC) {//资讯无图
            final SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;

            // No image is loaded. With typeIndependence 1 the topic is the title; otherwise the
            // model title is.
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            if (typeIndependence == 1) {
                subscribeDynamicZiXunViewHolder.txtTechTypeNoDynamicTitle.setText(subscribeDynamicModel.getTopic());
            } else {
                subscribeDynamicZiXunViewHolder.txtTechTypeNoDynamicTitle.setText(subscribeDynamicModel.getTitle());
            }

            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_PRODUCT) {//作者专栏商品类型
            final SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
            // Product rows hide the shared content text and the source line.
            subscribeDynamicProductViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicProductViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicProductViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            // The product image is getImage() when row types are derived per item (-1) and
            // getShopwindowUrl() for any fixed typeIndependence; both branches open the item with
            // "columnistProduct".
            if (typeIndependence == -1) {
                ImageLoader.loadImage(subscribeDynamicProductViewHolder.ivTypeProduct, subscribeDynamicModel.getImage());
                subscribeDynamicProductViewHolder.txtTypeProductContent.setText(subscribeDynamicModel.getTitle());
                subscribeDynamicProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", subscribeDynamicModel.getId(), subscribeDynamicModel);
                    }
                });
            } else {
                ImageLoader.loadImage(subscribeDynamicProductViewHolder.ivTypeProduct, subscribeDynamicModel.getShopwindowUrl());
                subscribeDynamicProductViewHolder.txtTypeProductContent.setText(subscribeDynamicModel.getTitle());
                subscribeDynamicProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", subscribeDynamicModel.getId(), subscribeDynamicModel);
                    }
                });
            }
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT) {
            // Document rows render as on the subscriptions feed: icon by file type, title, and a
            // view-count request before navigation.
            final SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;

            subscribeDynamicDocumentViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicDocumentViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicDocumentViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            //资料icon类型图标
            if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PDF)) {
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_pdf);
            } else if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_WORD)) {
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_word);
            } else if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_EXCEL)) {
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_excel);
            } else if (subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PPT)) {
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_ppt);
            }
            subscribeDynamicDocumentViewHolder.txtTypeDocumentContent.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicDocumentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置文档阅读数接口
                    TechnicianRequestApi.getSubscribeDocumentById_v370(subscribeDynamicModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFailure(int code, String message) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "document", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO) {//视频
            final SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
            // Video cover from getImage(); the share and like bar stays visible.
            ImageLoader.loadImage(subscribeDynamicVideoViewHolder.ivDynamicVideo, subscribeDynamicModel.getImage());
            subscribeDynamicVideoViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicVideoViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            subscribeDynamicVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "video", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        }

        //作者信息取自当前专栏
        if (mSubscribeModel != null) {
            // Every row on this page shows the same author, taken from mSubscribeModel. While it
            // is null the header views are not touched, so a recycled holder keeps the text of the
            // row it showed before.
            GlideUtils.loadCircleImage(mContext, mSubscribeModel.getImageUrl(), subscribeWrapperViewHolder.ivAvator, R.drawable.people_img, R.drawable.people_img_f);
            subscribeWrapperViewHolder.txtAuthorName.setText(mSubscribeModel.getSubscribeNickname());
            subscribeWrapperViewHolder.txtContentPublisher.setText(mSubscribeModel.getSubscribeNickname());
            subscribeWrapperViewHolder.txtAuthorDescribe.setText(mSubscribeModel.getSubscribeName());
        }

        // -1 picks the count label per row type. 4 or 5 use "阅读" and 0 uses "次播放", and those three
        // cases also set the title into the shared content text. For 1 and any other value this
        // block does nothing, so the topic written by the article branches is not replaced by the
        // title.
        if (typeIndependence == -1) {
            if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO) {//视频
                subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "次播放");
            } else {
                subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "阅读");
            }
            subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
            subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        } else if (typeIndependence == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT || typeIndependence == TYPE_SUBSCRIBE_DYNAMIC_PRODUCT) {
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "阅读");
            subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
            subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        } else if (typeIndependence == TYPE_SUBSCRIBE_DYNAMIC_VIDEO) {
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum() + "次播放");
            subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
            subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        }

        // Avatar taps report the row model to the delegate when one is set.
        subscribeWrapperViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onSubscribeAuthorItemClick(subscribeDynamicModel);
                }
            }
        });

        // The author page never shows a subscribe button, whatever recommend holds.
        subscribeWrapperViewHolder.tscSubscribe.setVisibility(View.GONE);
        subscribeWrapperViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onSubscribeAuthorItemClick(subscribeDynamicModel);
                }
            }
        });

        // Like count and liked marker work as on the subscriptions feed: the enabled flag is false
        // when getIsDianzan() is 0.
        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
        if (subscribeDynamicModel.getIsDianzan() == 0) {
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
        } else {
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
        }

        //长按取消点赞
        subscribeWrapperViewHolder.ll_zan_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Signed-out users are sent to login; returning true consumes the long press.
                if (UserInformationLoginHelp.isLogin() == false) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Only rows marked liked can be unliked.
                if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                    return true;
                }
                // Sends 0 under the type's module key. The callback writes the server count into
                // the model and the label, and the marker is cleared right away.
                switch (itemViewType) {
                    case TYPE_SUBSCRIBE_DYNAMIC_VIDEO://视频
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3:// 资讯
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1:// 资讯
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC:// 资讯
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT://文档
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_PRODUCT://商品
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int responseCode, String message, int dianzanNum, String data, boolean isShowCard, Object other) {
                                subscribeDynamicModel.setDianzanNum(dianzanNum + "");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(dianzanNum + ""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                }
                // Shown as soon as the request is sent, before any reply.
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                // Consuming the long press keeps the tap listener from firing as well.
                return true;
            }
        });

        subscribeWrapperViewHolder.ll_zan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first; the liked marker is not checked, so repeated taps each
                // add one.
                if (UserInformationLoginHelp.isLogin() == false) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each case plays the streak animation, adds one to the local count, sends 1 under
                // the type's module key with no callback, and sets the liked marker.
                switch (itemViewType) {
                    case TYPE_SUBSCRIBE_DYNAMIC_VIDEO://视频
                        SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicVideoViewHolder.item_like.addFavor(setViewNum());
                        // The model count must parse as an int, or this throws
                        // NumberFormatException; for example "15" becomes "16".
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        // No callback is passed, so the local count is not reconciled with the
                        // server.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3: // 文章
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1: // 文章
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC: // 文章
                        SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder2 = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicZiXunViewHolder2.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT://文档
                        SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicDocumentViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }

                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_PRODUCT://商品
                        SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicProductViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(String.valueOf(Integer.parseInt(subscribeDynamicModel.getDianzanNum()) + 1));
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));

                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 1, null);
                        //点赞状态变为true
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()) {
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                }
            }
        });
        // Document rows have no share button on this page either.
        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT) {
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.GONE);
        } else {
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.VISIBLE);
        }
        subscribeWrapperViewHolder.ll_share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only video, article and product types have share actions; a tap on any other
                // type does nothing.
                switch (itemViewType) {
                    case TYPE_SUBSCRIBE_DYNAMIC_VIDEO://视频
                        // Video shares use the codes "2" and "4" and the video H5 page for this
                        // id.
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId() + "", "2", 4 + "", BaseRequestConst.BASE_SERVER_H5_SHARE + "microClass/videoPlay.html?id=" + subscribeDynamicModel.getId());
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3: // 行业
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1: // 行业
                    case TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC: // 行业
                        // All three article variants share the same information page with the
                        // codes "1" and "7".
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId() + "", "1", 7 + "", BaseRequestConst.BASE_SERVER_H5_SHARE + "industryInformation/informationDetail.html?id=" + subscribeDynamicModel.getId());
                        break;

                    case TYPE_SUBSCRIBE_DYNAMIC_PRODUCT://商品
                        // mContext must be an AppCompatActivity for this cast. The share dialog
                        // opens only when the permission dialog reports type 1, and its text uses
                        // the author name this row currently shows.
                        FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) mContext, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int type) {
                                if (type == 1) {
                                    TechGeneralSettingsUtils.getInstance(mContext).openShareDialog(
                                            (Activity) mContext,                        //上下文
                                            subscribeDynamicModel.getTitle(),                        //分享标题
                                            "更多商品橱窗请关注" + subscribeWrapperViewHolder.txtAuthorName.getText().toString().trim() + "的专栏订阅号",                        //分享内容
                                            BaseRequestConst.BASE_SERVER_H5_SHARE + "subscription/goodsDetails.html?id=" + subscribeDynamicModel.getId() + "&subscribeId=" + subscribeDynamicModel.getSubscribeId() + "&back=0",//跳转的url
                                            subscribeDynamicModel.getImage(),//分享图片url
                                            91902,                            //模块
                                            91902 + "",        //分享模块
                                            91902 + "");            //分享id
                                }
                            }
                        });
                        break;
                }
            }
        });
    }


    /**
     * Starts a fresh native-ad request each time an ad row is bound. Nothing is cached, so
     * scrolling an ad row back into view loads a new ad. The request width is the screen width
     * minus 20 dp: on a 1080 px screen where 20 dp is 60 px, that is 1020. The height is fixed at
     * 200, and the extra options map is left empty.
     */
    private void loadAd(SubscribeDynamicAD_ViewHolder holder) {
        HashMap<String, Object> map = new HashMap<>();
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId("11002291")
                .setWidth(UIUtil.getScreenWidthInPx(mContext) - UIUtil.dp2px(mContext, 20.0F))
                .setHeight(200)
                .setExtOption(map)
                .build();
        // The load listener captures the holder. Results arrive asynchronously and are drawn into
        // whatever that holder's container shows at that moment.
        NativeUnifiedAd mUnifiedAd = new NativeUnifiedAd(adRequest, new NativeAdLoadListener() {
            @Override
            public void onAdLoad(List<NativeAdData> list) {
                // An empty or null result leaves the container as it was, which may be blank or an
                // earlier ad.
                if (list == null || list.isEmpty()) {
                    return;
                } else {
                    showAd(holder.adContainer, list);
                }
            }

            // Load errors are ignored, so a failed slot keeps its previous content.
            @Override
            public void onAdError(AdError error) {

            }
        });
        // Only starts the request; showAd runs later from onAdLoad.
        mUnifiedAd.loadAd();
    }

    /**
     * Template path: the SDK supplies a finished view, which replaces the container's children.
     * Exposure and click events are reported to the server under the "LIST_SUBSCRIBE_ARTICLE" key;
     * render failures and video events are only logged.
     */
    private void expressShow(FrameLayout adContainer, final NativeAdData dataBean) {
        // Clearing first keeps an earlier ad from being stacked under the new one in a recycled
        // container.
        adContainer.removeAllViews();

        View expressAdView = dataBean.getFeedView();
        adContainer.addView(expressAdView);
        dataBean.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdExposed() {
                Log.d("AdGainSdk", "----------onAdExposed----------");
                // An exposure is counted only when the SDK fires this event, not when the view is
                // added.
                CommonRequestApi.isAddUserExposure("LIST_SUBSCRIBE_ARTICLE");
            }

            @Override
            public void onAdClicked() {
                Log.d("AdGainSdk", "----------onAdClicked----------");
                CommonRequestApi.isAddUserClick("LIST_SUBSCRIBE_ARTICLE");
            }

            @Override
            public void onAdRenderFail(AdError adError) {//渲染失败回调
                Log.d("AdGainSdk", "----------onAdRenderFail----------" + adError.toString());
            }
        });
        // The video callbacks only log, so playback state does not change anything in the row.
        dataBean.setNativeAdMediaListener(new NativeAdData.NativeAdMediaListener() {
            @Override
            public void onVideoLoad() {
                Log.d("AdGainSdk", "----Native   onVideoLoad ");
            }

            @Override
            public void onVideoError(AdError adError) {
                Log.d("AdGainSdk", "----Native   onVideoError ");
            }

            @Override
            public void onVideoStart() {
                Log.d("AdGainSdk", "----Native   onVideoStart ");
            }

            @Override
            public void onVideoPause() {
                Log.d("AdGainSdk", "----Native   onVideoPause ");
            }

            @Override
            public void onVideoResume() {
                Log.d("AdGainSdk", "----Native   onVideoResume ");
            }

            @Override
            public void onVideoCompleted() {
                Log.d("AdGainSdk", "----Native   onVideoCompleted ");
            }
        });

    }

    /**
     * 渲染广告
     *
     * @param adContainer 容纳广告的容器
     * @param nativeADs   广告数据
     */
    private void showAd(FrameLayout adContainer, List<NativeAdData> nativeADs) {
        // Only the first ad of the batch is shown. Ads whose getFeedView() is null are built
        // locally by buildView; ads with a feed view go through expressShow.
        if (nativeADs != null && !nativeADs.isEmpty()) {
            NativeAdData adData = nativeADs.get(0);
            // A null feed view means the SDK left rendering to the app, so NativeDemoRender builds
            // the view.
            if (adData.getFeedView() == null) {//原生自渲染广告
                View adView = buildView(adData);
                // The container is cleared before the new view is added, as on the template path.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            } else {//模版渲染广告
                expressShow(adContainer, adData);
            }
        } else {
            Log.d("AdGainSdk", "--------请先加载广告--------");
        }
    }

    /**
     * Builds a view for a self-rendered ad with NativeDemoRender. Exposure and click events are
     * reported with the same "LIST_SUBSCRIBE_ARTICLE" key as template ads.
     */
    private View buildView(NativeAdData data) {
        NativeDemoRender nativeDemoRender = new NativeDemoRender(mContext);

        return nativeDemoRender.renderAdView(data, new NativeAdEventListener() {
            @Override
            public void onAdExposed() {
                Log.d("AdGainSdk", "----------onAdExposed----------");
                CommonRequestApi.isAddUserExposure("LIST_SUBSCRIBE_ARTICLE");
            }

            @Override
            public void onAdClicked() {
                Log.d("AdGainSdk", "----------onAdClicked----------");
                CommonRequestApi.isAddUserClick("LIST_SUBSCRIBE_ARTICLE");
            }

            @Override
            public void onAdRenderFail(AdError adError) {//渲染失败回调
                Log.d("AdGainSdk", "----------onAdRenderFail----------" + adError.toString());
            }
        });
    }

    /**
     * Picks the view type for a row. On the subscriptions feed, and on the home page when
     * typeIndependence is -1, the model's module type decides: video, document, ad, product (the
     * fallback), or article. Articles split by image count: 3 gives type 1, 1 gives type 2, and
     * anything else gives type 3. getModuleType() must not be null, or equals throws.
     */
    @Override
    protected int getCusItemViewType(int position) {
        if (typeWrapper == TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE) {
            SubscribeDynamicModel subscribeDynamicModel = getList().get(position);
            if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_VIDEO_TYPE)) {//视频
                return TYPE_SUBSCRIBE_DYNAMIC_VIDEO;
            } else if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_ARTICLE_TYPE)) {//资讯
                // For example, an article with two images returns
                // TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC, so its images are never shown.
                if (subscribeDynamicModel.getImageList().size() == 3) {//三张图
                    return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3;
                } else if (subscribeDynamicModel.getImageList().size() == 1) {//一张图
                    return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1;
                } else {//无图
                    return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC;
                }
            } else if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_DOCUMENT_TYPE)) {//文档
                return TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT;
            } else if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_AD_TYPE)) {//广告
                return TYPE_SUBSCRIBE_DYNAMIC_AD;
            } else {//商品
                return TYPE_SUBSCRIBE_DYNAMIC_PRODUCT;
            }
        } else {
            // Per-row typing on the home page follows exactly the same rules as the subscriptions
            // feed.
            if (typeIndependence == -1) {
                SubscribeDynamicModel subscribeDynamicModel = getList().get(position);
                if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_VIDEO_TYPE)) {//视频
                    return TYPE_SUBSCRIBE_DYNAMIC_VIDEO;
                } else if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_ARTICLE_TYPE)) {//资讯
                    if (subscribeDynamicModel.getImageList().size() == 3) {//三张图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3;
                    } else if (subscribeDynamicModel.getImageList().size() == 1) {//一张图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1;
                    } else {//无图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC;
                    }
                } else if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_DOCUMENT_TYPE)) {//文档
                    return TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT;
                } else if (subscribeDynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_AD_TYPE)) {//广告
                    return TYPE_SUBSCRIBE_DYNAMIC_AD;
                } else {//商品
                    return TYPE_SUBSCRIBE_DYNAMIC_PRODUCT;
                }
            } else {
                SubscribeDynamicModel subscribeDynamicModel = getList().get(position);
                // With typeIndependence 1 every row is an article, and the variant depends on
                // getCoverImgs() size instead of getImageList().
                if (typeIndependence == 1) {
                    if (subscribeDynamicModel.getCoverImgs().size() == 3) {//三张图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3;
                    } else if (subscribeDynamicModel.getCoverImgs().size() == 1) {//一张图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1;
                    } else {//无图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC;
                    }
                }
                // Any other fixed value becomes the type of every row without looking at the
                // model; for example, 4 makes every row a document row.
                return typeIndependence;
            }
        }
    }

    /**
     * Callbacks to the hosting screen. The adapter only reports taps; subscribing and opening the
     * author are left to the host.
     */
    public static interface delegateSubscribeAuthorDynamicAdapter {
        /**
         * Receives the tapped button as well as the model so the host can change the button status
         * once its request finishes.
         */
        void onSubscribeAuthorSubscribeItemClick(TechSubscribeButton iv, SubscribeDynamicModel subscribeDynamicModel);

        void onSubscribeAuthorItemClick(SubscribeDynamicModel subscribeDynamicModel);
    }

    /**
     * Views shared by every row layout: author header, pendant overlays, shield button, content
     * text, count, time and source lines, and the like and share bar. The renderers reach them
     * through this base type, and the subclasses add the views specific to each type.
     */
    public static class SubscribeWrapperViewHolder extends RecyclerView.ViewHolder {
        //用户头像
        protected ImageView ivAvator;
        //用户名
        protected TextView txtAuthorName;
        //用户描述
        protected TextView txtAuthorDescribe;
        //订阅按钮
        protected TechSubscribeButton tscSubscribe;
        //头像区域
        private RelativeLayout rl_author_rl;

        /**
         * Pendant overlays: shown together when the model's activity type is positive and hidden
         * together otherwise.
         */
        private ImageView iv_pendant_header_aux; //头像动画光圈,辅助视图
        private ImageView iv_pendant_header; //头像动画光圈

       /**
        * Visible only on the recommend feed; see renderSubscribeMinePage.
        */
       private ImageView iv_shield; //屏蔽按钮

        //动态内容
        protected TextView txtTechDynamicContent;

        /**
         * The like and share bar; every content branch makes it visible.
         */
        protected LinearLayout ll_zan_and_share;
        //动态发布者信息
        protected TextView txtContentPublisher;
        //播放/阅读数
        protected TextView txtContentPlayNumber;

        //动态时间
        protected TextView txtContentPublishTime;

        //动态来源
        protected TextView txtContentPublishSource;

        //点赞
        private TextView iv_zan_img;

        /**
         * The touch target for likes: a tap adds a like and a long press removes one. The inner
         * iv_zan_img only stores the liked state in its enabled flag.
         */
        private LinearLayout ll_zan_img;
        //点赞次数
        private TextView tv_zan_num;

        /**
         * Share touch target; hidden for document rows.
         */
        private LinearLayout ll_share_img;
        //分享
        private ImageView iv_share_img;

        private View view_footer_line;

        /**
         * Looks up every shared view by id in the inflated row. findViewById returns null for any
         * id the layout lacks.
         */
        public SubscribeWrapperViewHolder(View itemView) {
            super(itemView);
            ivAvator = (ImageView) itemView.findViewById(R.id.iv_avator);
            txtAuthorName = (TextView) itemView.findViewById(R.id.txt_author_name);
            txtAuthorDescribe = (TextView) itemView.findViewById(R.id.txt_author_describe);
            tscSubscribe = (TechSubscribeButton) itemView.findViewById(R.id.tsc_subscribe);

            //头像
            rl_author_rl = (RelativeLayout) itemView.findViewById(R.id.rl_author_rl);

            iv_pendant_header_aux = (ImageView) itemView.findViewById(R.id.iv_pendant_header_aux);
            iv_pendant_header = (ImageView) itemView.findViewById(R.id.iv_pendant_header);

            //屏蔽按钮
            iv_shield = (ImageView) itemView.findViewById(R.id.iv_shield);

            txtTechDynamicContent = (TextView) itemView.findViewById(R.id.txt_tech_dynamic_content);
            txtContentPublisher = (TextView) itemView.findViewById(R.id.txt_content_publisher);
            txtContentPlayNumber = (TextView) itemView.findViewById(R.id.txt_content_play_number);
            txtContentPublishTime = (TextView) itemView.findViewById(R.id.txt_content_publish_time);
            txtContentPublishSource = (TextView) itemView.findViewById(R.id.txt_content_publish_source);
            iv_zan_img = (TextView) itemView.findViewById(R.id.iv_zan_img);
            ll_share_img = (LinearLayout) itemView.findViewById(R.id.ll_share_img);
            tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
            ll_zan_and_share = (LinearLayout) itemView.findViewById(R.id.ll_zan_and_share);
            ll_zan_img = (LinearLayout) itemView.findViewById(R.id.ll_zan_img);
            iv_share_img = (ImageView) itemView.findViewById(R.id.iv_share_img);
            view_footer_line = (View) itemView.findViewById(R.id.view_footer_line);
        }
    }
    /**
     * 视频动态
     */
    public static class SubscribeDynamicVideoViewHolder extends SubscribeWrapperViewHolder {
        //动态封面
        private SimpleDraweeView ivDynamicVideo;
        /**
         * Plays the floating like animation with the "+n" label from setViewNum.
         */
        private KsgLikeView item_like;

        /**
         * Adds the video cover and the like animation view to the shared views.
         */
        public SubscribeDynamicVideoViewHolder(View itemView) {
            super(itemView);
            ivDynamicVideo = (SimpleDraweeView) itemView.findViewById(R.id.iv_dynamic_video);
            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);
        }
    }
    /**
     * One holder for all three article variants. The layout carries the three-image, one-image and
     * no-image blocks, and the renderer shows exactly one of them per row.
     */
    public static class SubscribeDynamicZiXunViewHolder extends SubscribeWrapperViewHolder {
        //三张图布局
        private LinearLayout llTypeThreeImage;
        private SimpleDraweeView ivThreeImage1;
        private SimpleDraweeView ivThreeImage2;
        private SimpleDraweeView ivThreeImage3;

        //一张图布局
        private LinearLayout llTypeOneImage;
        /**
         * Title view for the one-image block, used instead of the shared content text.
         */
        private TextView txtTechTypeOneDynamicContent;
        private SimpleDraweeView ivOneImage;

        //无图布局
        private LinearLayout llTypeNoImage;
        /**
         * Title view for the no-image block.
         */
        private TextView txtTechTypeNoDynamicTitle;
        private TextView txtTechTypeNoDynamicContent;

        /**
         * Like animation view, cast to this holder class for all three article types.
         */
        private KsgLikeView item_like;

        public SubscribeDynamicZiXunViewHolder(View itemView) {
            super(itemView);

            llTypeThreeImage = (LinearLayout) itemView.findViewById(R.id.ll_type_three_image);
            ivThreeImage1 = (SimpleDraweeView) itemView.findViewById(R.id.iv_three_image_1);
            ivThreeImage2 = (SimpleDraweeView) itemView.findViewById(R.id.iv_three_image_2);
            ivThreeImage3 = (SimpleDraweeView) itemView.findViewById(R.id.iv_three_image_3);

            llTypeOneImage = (LinearLayout) itemView.findViewById(R.id.ll_type_one_image);
            txtTechTypeOneDynamicContent = (TextView) itemView.findViewById(R.id.txt_tech_type_one_dynamic_content);
            ivOneImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_one_image);

            llTypeNoImage = (LinearLayout) itemView.findViewById(R.id.ll_type_no_image);
            txtTechTypeNoDynamicTitle = (TextView) itemView.findViewById(R.id.txt_tech_type_no_dynamic_title);
            txtTechTypeNoDynamicContent = (TextView) itemView.findViewById(R.id.txt_tech_type_no_dynamic_content);
            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);
        }
    }

    //动态数据展示--作者专栏商品类型
    public static class SubscribeDynamicProductViewHolder extends SubscribeWrapperViewHolder {
        //商品橱窗
        private RelativeLayout rlTypeProduct;
        /**
         * Product picture, loaded from getImage() or getShopwindowUrl() depending on
         * typeIndependence.
         */
        private SimpleDraweeView ivTypeProduct;
        private TextView txtTypeProductContent;
        private KsgLikeView item_like;

        public SubscribeDynamicProductViewHolder(View itemView) {
            super(itemView);
            rlTypeProduct = (RelativeLayout) itemView.findViewById(R.id.rl_type_product);
            ivTypeProduct = (SimpleDraweeView) itemView.findViewById(R.id.iv_type_product);
            txtTypeProductContent = (TextView) itemView.findViewById(R.id.txt_type_product_content);
            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);
        }
    }

    public static class SubscribeDynamicDocumentViewHolder extends SubscribeWrapperViewHolder {
        private RelativeLayout rlTypeDocument;
        /**
         * File-type icon, set from the four document type constants.
         */
        private ImageView ivTypeDocument;
        private TextView txtTypeDocumentContent;
        private KsgLikeView item_like;

        public SubscribeDynamicDocumentViewHolder(View itemView) {
            super(itemView);
            rlTypeDocument = (RelativeLayout) itemView.findViewById(R.id.rl_type_document);
            ivTypeDocument = (ImageView) itemView.findViewById(R.id.iv_type_document);
            txtTypeDocumentContent = (TextView) itemView.findViewById(R.id.txt_type_document_content);
            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);
        }
    }

    public static class SubscribeDynamicAD_ViewHolder extends SubscribeWrapperViewHolder {
        /**
         * Receives either the SDK's template view or the locally built ad view, replacing its
         * earlier children each time.
         */
        private FrameLayout adContainer;

        public SubscribeDynamicAD_ViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_container);
        }
    }

    /**
     * Like-streak counter shared by every row of this adapter, so fast taps on two different rows
     * continue one streak.
     */
    int num = 0;
    /**
     * Sliding window of the last three tap times. The seeds 1, 2 and 3 are tiny uptime values, so
     * the first tap (once uptime is past 2003 ms) starts a new streak at 1.
     */
    private long[] mHits = {1L, 2L, 3L};

    /**
     * Shifts the window left, stores the current uptime as the newest tap, and compares the
     * previous tap with now minus 2000 ms. For example, taps at 10000, 11500 and 14000: the second
     * continues the streak (10000 >= 9500, num 2), and the third resets it (11500 < 12000, num 1).
     * It returns "+num", or "" once num passes 99.
     */
    public String setViewNum() {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //上一次点击在2秒内则连击数累加
        if (mHits[1] >= SystemClock.uptimeMillis() - 2000) {
            // The previous tap fell within two seconds, so the streak continues.
            num += 1;
        } else {
            num = 1;
        }
        // Past 99 the label becomes empty, but num keeps rising until a gap of more than two
        // seconds resets it.
        if (num > 99) {
            return "";
        }
        return "+" + num;
    }

}
