/*
 * Shows one home-page section as a RecyclerView list of HomeListModel.ListBean rows, where the
 * section code passed at construction picks a single card layout for every row. getItemViewType
 * turns that code into one of seven module constants. onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills the holder from getList().get(position) and sends
 * row taps to the TechnicianCallBackListener. Subscription cards also flip their follow state
 * locally and send it through TechnicianRequestApi. Consulting cards can host one native ad, which
 * goes through loadAd, showAd and then expressShow or buildView, and the hasAD flag set by setAD
 * decides whether that slot is used.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.NativeAdData;
import com.adgain.sdk.api.NativeAdEventListener;
import com.adgain.sdk.api.NativeAdLoadListener;
import com.adgain.sdk.api.NativeUnifiedAd;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatec.common.ad.NativeDemoRender;
import com.galtatec.common.ad.UIUtil;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.AnimatorUtil;
import com.torsarex.app.commonlib.ui.widgets.common.ShadowLayout;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.component.extensionFun.ViewFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.ui.widgets.VerticalImageSpan;
import com.torsarex.app.technicianlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The holder type is the generic RecyclerView.ViewHolder, so onBindViewHolder must cast it to the
 * subclass that matches the view type it recomputes for each position.
 */
public class HomeChildAdapter extends BaseAdapter<HomeListModel.ListBean,RecyclerView.ViewHolder> {

    /**
     * 监听回调
     */
    private TechnicianCallBackListener technicianCallBackListener;

    /**
     * 直播的标识
     */
    private final int LIVE_IDENTIFICATION_OF_EACH_MODULE = 1;

    /**
     * 系列的标识
     */
    private final int SERIES_IDENTIFICATION_OF_EACH_MODULE = 2;

    /**
     * 微课的标识
     */
    private final int MICROCLASS_IDENTIFICATION_OF_EACH_MODULE = 3;

    /**
     * 特色课程的标识
     */
    private final int SPECIAL_IDENTIFICATION_OF_EACH_MODULE = 4;

    /**
     * 订阅的标识
     */
    private final int SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE = 5;

    /**
     * 会议的标识
     */
    private final int MEETING_IDENTIFICATION_OF_EACH_MODULE = 6;

    /**
     * 专家会诊的标识
     */
    private final int CONSULTING_IDENTIFICATION_OF_EACH_MODULE = 7;


    /**
     * Section code that decides the layout of every row; it is set only by the constructor, so one
     * adapter instance always renders one kind of card, and the codes it understands are the cases
     * in getItemViewType.
     */
    private String typeFlag = "";

    /**
     * The list goes to BaseAdapter, which exposes it through getList(); the section code is kept
     * here because getItemViewType and every click callback read it.
     */
    public HomeChildAdapter(Context context, List<HomeListModel.ListBean> mData, String typeFlag) {
        super(context, mData);
        this.typeFlag = typeFlag;
    }

    /**
     * 设置回调监听
     *
     * @param technicianCallBackListener 回调对象
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        // Only one listener is held; setting a new one replaces the old, and passing null makes
        // row taps do nothing because every click handler checks for null first.
        this.technicianCallBackListener = technicianCallBackListener;
    }
    /***
     * 是否有广告
     */
    private boolean hasAD = false;

    /**
     * 设置是否显示广告
     */
    public void setAD(boolean hasAD) {
        // Only consulting rows read this flag, when they decide whether to show the ad slot at
        // position 4 or at the last row.
        this.hasAD = hasAD;
        // Rebinding every row is what makes the new flag take effect on rows already on screen;
        // without it, visible consulting rows would keep their old ad visibility until they were
        // recycled.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the seven section codes below give a non-zero type; any other code, including the
        // empty default, returns 0.
        int flag = 0;
        // The result depends on typeFlag alone and never on position, so the whole list has one
        // view type; for example "921" makes every row a series card.
        switch (typeFlag){
            //特色课程
            case "90702":
                flag = SPECIAL_IDENTIFICATION_OF_EACH_MODULE;
                break;

            //微课
            case "90701":
                flag = MICROCLASS_IDENTIFICATION_OF_EACH_MODULE;
                break;

            //直播课
            case "91601":
                flag = LIVE_IDENTIFICATION_OF_EACH_MODULE;
                break;

            //系列课
            case "921":
                flag = SERIES_IDENTIFICATION_OF_EACH_MODULE;
                break;

            //会议
            case "90401":
                // The literal 6 has the same value as MEETING_IDENTIFICATION_OF_EACH_MODULE, so
                // onCreateViewHolder still picks the meeting layout for this code.
                flag = 6;
                break;

            //订阅
            case "919":
                flag = SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE;
                break;

            //会诊
            case "920":
                // The literal 7 has the same value as CONSULTING_IDENTIFICATION_OF_EACH_MODULE,
                // which makes the consulting layout and holder the ones used.
                flag = 7;
                break;

        }
        return flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each case inflates with attachToRoot false because RecyclerView attaches item views
        // itself; the holder constructor then looks up its child views once, so bind only assigns
        // values.
        RecyclerView.ViewHolder viewHolder = null;
        //第几个模块
        switch (i) {
            //直播课子项
            case LIVE_IDENTIFICATION_OF_EACH_MODULE:
                viewHolder = new LiveIdentificationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_live, viewGroup, false));
                break;

            //系列课子项
            case SERIES_IDENTIFICATION_OF_EACH_MODULE:
                viewHolder = new SeriesIdentificationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_series, viewGroup, false));
                break;

            //微课子项
            case MICROCLASS_IDENTIFICATION_OF_EACH_MODULE:
                viewHolder = new MicroclassIdentificationofEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_microclass, viewGroup, false));
                break;

            //特色课程子项
            case SPECIAL_IDENTIFICATION_OF_EACH_MODULE:
                viewHolder = new SpecialIdentificationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_special, viewGroup, false));
                break;

            //订阅子项
            case SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE:
                viewHolder = new SubscribedIdentificationOfEachMoudle(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_columnist_ver_data, viewGroup, false));
                break;

            //会议
            case MEETING_IDENTIFICATION_OF_EACH_MODULE:
                viewHolder = new MeetingIdentificationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_meeting, viewGroup, false));
                break;

            //会诊
            case CONSULTING_IDENTIFICATION_OF_EACH_MODULE:
                viewHolder = new ConsultiongIdenticficationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_consultion, viewGroup, false));
                break;
        }

        // The returned holder's class must match the type number, because onBindViewHolder casts
        // the holder on the strength of that same number.
        return viewHolder;
    }

    /**
     * Replaces the backing list through BaseAdapter.setList and then rebinds everything; whether
     * the list is copied or kept by reference depends on BaseAdapter.
     */
    public void setData(List<HomeListModel.ListBean> mData){
        setList(mData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        //第几个模块
        int i = getItemViewType(position);
        // The view type is worked out again from typeFlag rather than read from the holder, so the
        // casts in each case depend on typeFlag being unchanged since the holder was created.
        switch (i) {
            //直播课的子项布局
            case LIVE_IDENTIFICATION_OF_EACH_MODULE:
                // Maps the live status string to a number: "0" is the preview state, "1" and "2"
                // are live, "3" is ended and "4" is replay; any other string leaves -1, and no
                // badge case below matches it.
                int flag = -1;
                switch (getList().get(position).getStatus()){
                    case "0":
                        flag = 0;
                        break;
                    case "1":
                        flag = 1;
                        break;
                    case "2":
                        flag = 2;
                        break;
                    case "3":
                        flag = 3;
                        break;
                    case "4":
                        flag = 4;
                        break;

                }
                // Each badge case sets all three badge views' visibility, because a recycled
                // holder keeps whatever the previous row showed; live states use ivLiveTarget plus
                // the top tip, the rest use the middle tip.
                switch (flag) {
                    //预告
                    case 0:
                        ((LiveIdentificationOfEachModule) viewHolder).ivLiveTarget.setVisibility(View.GONE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip2.setVisibility(View.VISIBLE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip.setVisibility(View.GONE);
                            // The preview state loads its own drawable into the middle tip, which
                            // the lines above have just made visible.
                            ImageLoader.loadDrawable(((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip2, R.drawable.live_yugao_img);
                       // An empty redirect URL shows the grey label followed by getWatchNum(); a
                       // non-empty one drops the count and shows only the red highlight label.
                       if(TextUtils.isEmpty(getList().get(position).getRedirectUrl())){
                           String s = "<font color='#666666'>围观人次</font>"+getList().get(position).getWatchNum();
                           // API 24 and above use the two-argument Html.fromHtml with
                           // FROM_HTML_MODE_LEGACY, while older versions only have the
                           // one-argument form; every HTML text in this method repeats this split.
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                               ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s,Html.FROM_HTML_MODE_LEGACY));
                           }else {
                               ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s));
                           }

                       }else{
                           // This branch builds the red label inside each API branch rather than
                           // once before the check, but both branches build the same string.
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                               //火热围观中
                               String s = "<font color='#F10215'>火热围观中</font>";
                               ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s,Html.FROM_HTML_MODE_LEGACY));
                           }else {
                               String s = "<font color='#F10215'>火热围观中</font>";
                               ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s));
                           }
                       }
                        break;

                    //正常开播
                    case 1:
                    // Status "1" and "2" fall through to the same live presentation, so the two
                    // codes look identical in the list.
                    case 2:
                        ((LiveIdentificationOfEachModule) viewHolder).ivLiveTarget.setVisibility(View.VISIBLE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip2.setVisibility(View.GONE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip.setVisibility(View.VISIBLE);
                        // Live rows load the live drawable into the top tip rather than the middle
                        // one that the other states use.
                        ImageLoader.loadDrawable(((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip, R.drawable.chat_detail_live);
                        // s holds the count text first and is overwritten with the red label only
                        // when a redirect URL is present.
                        String s = "<font color='#666666'>围观人次</font>"+getList().get(position).getWatchNum();
                        if(TextUtils.isEmpty(getList().get(position).getRedirectUrl())){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s,Html.FROM_HTML_MODE_LEGACY));
                            }else {
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s));
                            }
                        }else{
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //火热围观中
                                s = "<font color='#F10215'>火热围观中</font>";
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s,Html.FROM_HTML_MODE_LEGACY));
                            }else {
                                s = "<font color='#F10215'>火热围观中</font>";
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(s));
                            }
                        }

                        break;

                    //直播结束
                    case 3:
                        ((LiveIdentificationOfEachModule) viewHolder).ivLiveTarget.setVisibility(View.GONE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip2.setVisibility(View.VISIBLE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip2, R.drawable.live_over_img);
                        // For ended rows the count comes before the grey label, for example a
                        // watch count of 120 gives 120 followed by the label, whereas preview and
                        // live rows put the label first.
                        String endedWatchText = getList().get(position).getWatchNum()+"<font color='#666666'>人次观看</font>";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(endedWatchText,Html.FROM_HTML_MODE_LEGACY));
                        }else {
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(endedWatchText));
                        }
                        break;

                    //课程回放
                    case 4:
                        ((LiveIdentificationOfEachModule) viewHolder).ivLiveTarget.setVisibility(View.GONE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip2.setVisibility(View.VISIBLE);
                        ((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip.setVisibility(View.GONE);
                        // Replay rows share the ended layout and text format and differ only in
                        // the drawable loaded into the middle tip.
                        ImageLoader.loadDrawable(((LiveIdentificationOfEachModule) viewHolder).simLiveImageTip2, R.drawable.live_back_img);
                        String  replayWatchText= getList().get(position).getWatchNum()+"<font color='#666666'>人次观看</font>";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(replayWatchText,Html.FROM_HTML_MODE_LEGACY));
                        }else {
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextNum.setText(Html.fromHtml(replayWatchText));
                        }
                        break;
                }
                // The two leading spaces reserve room: index 0 is later replaced by the badge
                // image, and the second space keeps the badge off the first letter of the name.
                SpannableString spannableString = new SpannableString("  " + getList().get(position).getName());//两个空格代表占位，图片所站的位置
                int payFlag = -1;
                // Only payType "0" gets a badge; "1" sets payFlag but no drawable case handles it,
                // so "1" and any other value leave drawableView null and show the plain name.
                switch (getList().get(position).getPayType()) {
                    case "0":
                        payFlag = 0;
                        break;
                    case "1":
                        payFlag = 1;
                        break;
                }
                // A null drawable at the end of the lookup is the signal to use the unspanned name
                // instead of the SpannableString.
                Drawable drawableView = null;
                switch (payFlag) {
                    case 0:
                        drawableView = mContext.getResources().getDrawable(R.drawable.child_live_free_img, null);
                        break;
                }
                if (drawableView != null) {
                    // ImageSpan draws within the drawable's bounds, which start out empty, so they
                    // must be set; integer division comes first, so an intrinsic 90x60 gives
                    // 60x40, and a width of 100 gives 33*2 = 66.
                    drawableView.setBounds(0, 0, (drawableView.getIntrinsicWidth() / 3) * 2, (drawableView.getIntrinsicHeight() / 3) * 2);
                    // The VerticalImageSpan wraps the badge drawable and is laid over the first of
                    // the two placeholder spaces.
                    VerticalImageSpan imageSpan = new VerticalImageSpan(drawableView);
                    // The span covers only index 0, so the name text starting at index 2 keeps its
                    // normal style.
                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextName.setText(spannableString);
                } else {
                    ((LiveIdentificationOfEachModule) viewHolder).tvLiveTextName.setText(getList().get(position).getName());
                }
                ((LiveIdentificationOfEachModule) viewHolder).tvLiveTime.setText(getList().get(position).getLiveStartTime());
                // The cover uses GlideUtil and the live holder's plain ImageView, unlike the other
                // cards, which load into SimpleDraweeViews through ImageLoader.
                GlideUtil.loadImage(mContext, getList().get(position).getHeadImage(), ((LiveIdentificationOfEachModule) viewHolder).simLiveImageView);
                ((LiveIdentificationOfEachModule) viewHolder).llLiveParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            // The listener uses the position passed to this bind call to look up
                            // the id; versionId is always an empty string from this adapter.
                            technicianCallBackListener.onClickCallBack(typeFlag,getList().get(position).getId(), "",position);
                        }
                    }
                });
                // Series, microclass, special, meeting and consulting cards all report taps the
                // same way: typeFlag, the row id, an empty version id and the position.
                break;

            //系列课子项
            case SERIES_IDENTIFICATION_OF_EACH_MODULE:
                // Series cards show only image, title and bundle tag; the image view's height was
                // already adjusted once in the holder constructor.
                ImageLoader.loadImage(((SeriesIdentificationOfEachModule) viewHolder).simSeriesImageView, getList().get(position).getImage());
                ((SeriesIdentificationOfEachModule) viewHolder).tvSeriesTextTitle.setText(getList().get(position).getName());
                // An empty, null or "0" packageSale hides the bundle tag and any other value shows
                // it.
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    if (getList().get(position).getPackageSale().equals("0")){
                        ((SeriesIdentificationOfEachModule) viewHolder).tvSeriesNorBg.setVisibility(View.GONE);
                    }else {
                        ((SeriesIdentificationOfEachModule) viewHolder).tvSeriesNorBg.setVisibility(View.VISIBLE);
                    }
                }else {
                    ((SeriesIdentificationOfEachModule) viewHolder).tvSeriesNorBg.setVisibility(View.GONE);
                }
                ((SeriesIdentificationOfEachModule) viewHolder).llSeriesParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag,getList().get(position).getId(), "",position);
                        }
                    }
                });
                break;

            //微课子项
            case MICROCLASS_IDENTIFICATION_OF_EACH_MODULE:
                // The microclass cover is loaded through ImageLoader into a SimpleDraweeView, like
                // the other course cards.
                ImageLoader.loadImage(((MicroclassIdentificationofEachModule) viewHolder).ivImage, getList().get(position).getImage());
                // An empty corner mark hides the badge, and any other value is shown as its text,
                // so a recycled holder never keeps the previous row's mark.
                if (TextUtils.isEmpty(getList().get(position).getCornerMark())) {
                    ((MicroclassIdentificationofEachModule) viewHolder).tvTopImg.setVisibility(View.GONE);
                } else {
                    ((MicroclassIdentificationofEachModule) viewHolder).tvTopImg.setVisibility(View.VISIBLE);
                    ((MicroclassIdentificationofEachModule) viewHolder).tvTopImg.setText(getList().get(position).getCornerMark());
                }
                ((MicroclassIdentificationofEachModule) viewHolder).tvAmount.setText(getList().get(position).getWatchAmount() + "次播放");

                ((MicroclassIdentificationofEachModule) viewHolder).tvLecturer.setText("讲师：" + getList().get(position).getLecturer());
                ((MicroclassIdentificationofEachModule) viewHolder).tvTitle.setText(getList().get(position).getTitle());
                ((MicroclassIdentificationofEachModule) viewHolder).tvPrice.setText(getList().get(position).getAndroidPay());
           ((MicroclassIdentificationofEachModule) viewHolder).llMicroclassParent.setOnClickListener(new View.OnClickListener() {
               // Taps on the whole microclass card go to the shared callback; there is no separate
               // handler for the price or lecturer text.
               @Override
               public void onClick(View v) {
                   if (technicianCallBackListener != null) {
                       technicianCallBackListener.onClickCallBack(typeFlag,getList().get(position).getId(), "",position);
                   }
               }
           });
                // The microclass texts are set directly with no HTML, so play count, lecturer and
                // price keep the layout's styling.
                break;

            //特色课程子项
            case SPECIAL_IDENTIFICATION_OF_EACH_MODULE:
                // Special-course cards combine a cover image with three HTML count lines and the
                // bundle tag.
                ImageLoader.loadImage(((SpecialIdentificationOfEachModule) viewHolder).ivSpeicalImg, getList().get(position).getImage());
                // Each string wraps only the number in a red font tag, for example a video count
                // of 12 gives the plain prefix, a red 12 and the plain suffix.
                String videoNumText = "共<font color='#F11F1F'>" + getList().get(position).getVideoNum() + "</font>个课程";
                String totalWatchText = "累计播放<font color='#F11F1F'>" + getList().get(position).getTotalWatch() + "</font>次";
                String zanAmountText = "点赞<font color='#F11F1F'>" + getList().get(position).getZanAmount() + "</font>次";
                // All three counts go through the same API split, so they render the same on both
                // sides of API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((SpecialIdentificationOfEachModule) viewHolder).ivSpeicalClass.setText(Html.fromHtml(videoNumText,Html.FROM_HTML_MODE_LEGACY));
                    ((SpecialIdentificationOfEachModule) viewHolder).ivSpeicalWatch.setText(Html.fromHtml(totalWatchText,Html.FROM_HTML_MODE_LEGACY));
                    ((SpecialIdentificationOfEachModule) viewHolder).ivSpeicalZan.setText(Html.fromHtml(zanAmountText,Html.FROM_HTML_MODE_LEGACY));
                }else {
                    ((SpecialIdentificationOfEachModule) viewHolder).ivSpeicalClass.setText(Html.fromHtml(videoNumText));
                    ((SpecialIdentificationOfEachModule) viewHolder).ivSpeicalWatch.setText(Html.fromHtml(totalWatchText));
                    ((SpecialIdentificationOfEachModule) viewHolder).ivSpeicalZan.setText(Html.fromHtml(zanAmountText));
                }
                // Same bundle-tag rule as the series card: empty or "0" hides it and anything else
                // shows it.
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    if (getList().get(position).getPackageSale().equals("0")){
                        ((SpecialIdentificationOfEachModule) viewHolder).tvSpeicalBg.setVisibility(View.GONE);
                    }else {
                        ((SpecialIdentificationOfEachModule) viewHolder).tvSpeicalBg.setVisibility(View.VISIBLE);
                    }
                }else {
                    ((SpecialIdentificationOfEachModule) viewHolder).tvSpeicalBg.setVisibility(View.GONE);
                }
                ((SpecialIdentificationOfEachModule) viewHolder).llSpecialParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag,getList().get(position).getId(), "",position);
                        }
                    }
                });
                // No click handler is set on the individual count views, so taps anywhere on the
                // special card go through llSpecialParent.
                break;

            case SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE:
                // Subscription cards use getImageUrl, getSubscribeNickname and getSubscribeName,
                // which none of the course card types read.
                ImageLoader.loadImage(((SubscribedIdentificationOfEachMoudle) viewHolder).horSimImg, getList().get(position).getImageUrl());
                ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorName.setText(getList().get(position).getSubscribeNickname());
                ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorInfo.setText(getList().get(position).getSubscribeName());
                //动效领取
                int activityType = getList().get(position).getActivityType();
                // A positive activityType shows both pendant layers and starts AnimatorUtil's
                // animation on the author block; zero or below hides them with INVISIBLE, which
                // keeps their space, and cancels any ViewPropertyAnimator running on that block,
                // because a recycled holder may still carry one from an earlier row.
                if(activityType > 0){
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header.setVisibility(View.VISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header_aux.setVisibility(View.VISIBLE);
                    // The animated pendant goes into the front image and the static pendant into
                    // the aux image behind it, both through GlideUtil.
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantGifV3(), ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header);
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantV3(), ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header_aux);
                    AnimatorUtil.startEnlargeHeart(((SubscribedIdentificationOfEachMoudle) viewHolder).rl_author_rl);
                }else{
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header.setVisibility(View.INVISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header_aux.setVisibility(View.INVISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).rl_author_rl.animate().cancel();
                }
                // "0" means not followed and shows the add background; any other value shows the
                // followed background.
                if (getList().get(position).getIsSubscription().equals("0")) {
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_add);
                }else {
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_sure);
                }

                ((SubscribedIdentificationOfEachMoudle) viewHolder).llColumnistParent.setOnClickListener(new View.OnClickListener() {
                    // The card body reports a tap like the other card types, while the follow
                    // button below has its own handler, so tapping it does not also open the card.
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag,getList().get(position).getId(), "",position);
                        }
                    }
                });

                ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorIdngyueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored user info decides login state: a non-null model counts as logged
                        // in.
                        UserInfoModel userInfoModel=UserPreferences.getUserInfo();
                        CustomToast customToast=new CustomToast(mContext);
                        // The request gets the row id and the state from before the flip, so a row
                        // that shows "0" sends "0" and then becomes "1" locally.
                        if(userInfoModel!=null){
                            //已登录
                            doSubscribe(getList().get(position).getId(),getList().get(position).getIsSubscription());
                            // The local flag flips right after the request is sent, without
                            // waiting for its result: "1" becomes "0", and anything else becomes
                            // "1".
                            getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1")?"0":"1");
                            // The toast reads the new value, so a change to "1" shows the follow
                            // message and a change to "0" shows the cancel message.
                            customToast.showMessage(getList().get(position).getIsSubscription().equals("1")?"关注成功":"已取消关注",0);
                            // The full rebind redraws the follow button background from the
                            // flipped flag.
                            notifyDataSetChanged();
                        }else{
                            // When not logged in, the flag and button stay unchanged and the login
                            // screen opens with a prompt toast.
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可查看",0);
                        }
                    }
                });
                break;

            // Meeting covers go through Fresco directly rather than ImageLoader, so
            // ResizeOptions(540,960) can ask the pipeline to decode near that size instead of at
            // full resolution.
            case MEETING_IDENTIFICATION_OF_EACH_MODULE:
                //压缩和显示url对应图片
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getList().get(position).getImageHead()))
                        .setResizeOptions(new ResizeOptions(540,960))
                        .build();

                // A fresh builder is made on every bind; only the controller it produces is
                // reused.
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                // Passing the holder's current controller through setOldController lets Fresco
                // reuse it when the view is recycled, rather than build a new controller for each
                // bind.
                PipelineDraweeController build = (PipelineDraweeController)controller
                        .setOldController(((MeetingIdentificationOfEachModule) viewHolder).ivMeetingImg.getController())
                        .setImageRequest(request)
                        .build();
                ((MeetingIdentificationOfEachModule) viewHolder).ivMeetingImg.setController(build);
                ((MeetingIdentificationOfEachModule) viewHolder).tvMeetingTextName.setText(getList().get(position).getTitleName());
                // The meeting time is parsed with dash separators and written back with dot
                // separators; a value that does not parse throws ParseException, and the date view
                // then keeps its previous text.
                try {
                    Date d=new SimpleDateFormat("yyyy-MM-dd").parse(getList().get(position).getMeetTime());
                    String format = new SimpleDateFormat("yyyy.MM.dd").format(d);
                    ((MeetingIdentificationOfEachModule) viewHolder).tvHomeRightTopImg.setText(format);

                } catch (ParseException e) {
                    // The parse failure is only printed, and the code after the try block still
                    // runs, so the click listener is always set.
                    e.printStackTrace();
                }

          ((MeetingIdentificationOfEachModule) viewHolder).llMeetingParent.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (technicianCallBackListener != null) {
                      technicianCallBackListener.onClickCallBack(typeFlag,getList().get(position).getId(), "",position);
                  }
              }
          });
                break;

            // The type label is a fixed string for every consulting row, and the read count gets a
            // suffix after getHits().
            case CONSULTING_IDENTIFICATION_OF_EACH_MODULE:
                ((ConsultiongIdenticficationOfEachModule)viewHolder).couTitle.setText(getList().get(position).getTopic());
                ((ConsultiongIdenticficationOfEachModule)viewHolder).tauthor.setText(getList().get(position).getAuthor());
                ((ConsultiongIdenticficationOfEachModule)viewHolder).watchNum.setText(getList().get(position).getHits()+"阅读");
                ((ConsultiongIdenticficationOfEachModule)viewHolder).timeLong.setText(getList().get(position).getTime());
                ((ConsultiongIdenticficationOfEachModule)viewHolder).typeName.setText("行业资讯");

                // An empty or null cover hides both the single-image and the three-image areas,
                // leaving a text-only card.
                if (TextUtils.isEmpty(getList().get(position).getCover())){
                    ((ConsultiongIdenticficationOfEachModule)viewHolder).imgTop.setVisibility(View.GONE);
                    ((ConsultiongIdenticficationOfEachModule)viewHolder).llThreeImage.setVisibility(View.GONE);
                }else {
                    // Covers are a comma-separated list, and String.split drops trailing empty
                    // pieces, so "a," gives one entry and "a,b,c,d" gives four.
                    String[] split = getList().get(position).getCover().split(",");
                    // The pieces are copied one by one into a List so the size checks and get
                    // calls below work on a list.
                    List<String> strList = new ArrayList<>();
                    for (int j = 0; j < split.length; j++) {
                        String img = split[j];
                        strList.add(img);
                    }

                    // Exactly one image uses the large top slot and lets the title run to three
                    // lines.
                    if (strList.size()==1){
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).couTitle.setMaxLines(3);
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).imgTop.setVisibility(View.VISIBLE);
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).llThreeImage.setVisibility(View.GONE);
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule)viewHolder).imgTop, strList.get(0));
                    }else if (strList.size()>=3){
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).couTitle.setMaxLines(2);
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).imgTop.setVisibility(View.GONE);
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).llThreeImage.setVisibility(View.VISIBLE);

                        // Three or more images fill the three small slots from the first three
                        // entries, so a fourth is ignored, and the title is held to two lines to
                        // fit.
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule)viewHolder).imgOne, strList.get(0));
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule)viewHolder).imgTwo, strList.get(1));
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule)viewHolder).imgThree, strList.get(2));
                    }else {
                        // Two images fit neither area, so the card is bound text-only like an
                        // empty cover.
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).imgTop.setVisibility(View.GONE);
                        ((ConsultiongIdenticficationOfEachModule)viewHolder).llThreeImage.setVisibility(View.GONE);
                    }
                }

           ((ConsultiongIdenticficationOfEachModule)viewHolder).llConsultion.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (technicianCallBackListener != null) {
                       // The consulting tap callback has the same form as the course cards and
                       // sends the row id with an empty version id.
                       technicianCallBackListener.onClickCallBack(typeFlag,getList().get(position).getId(), "",position);
                   }
               }
           });

              // With hasAD set, a list of more than 5 rows puts the ad under position 4, the fifth
              // row; a shorter list puts it under the last row, so 8 rows gives position 4, 3 rows
              // gives position 2, and exactly 5 rows gives position 4 as the last row. Every other
              // row hides the slot explicitly, because holders are recycled, and every row first
              // drops the claim of a request still pending on the slot.
              ((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad.setTag(null);
              if (hasAD) {
                    if (getList().size()>5){
                        if (position==4){
                            ((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad.setVisibility(View.VISIBLE);
                            // The slot is made visible before loading, and a new ad request is
                            // issued each time this row is bound.
                            loadAd(((ConsultiongIdenticficationOfEachModule)viewHolder).ad_container,((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad);
                        }else {
                            ((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad.setVisibility(View.GONE);
                        }
                    }else {
                        // For a list of 5 or fewer rows the ad sits under the final row, so a
                        // 1-row list shows it under that single row.
                        if (position==getList().size()-1){
                            ((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad.setVisibility(View.VISIBLE);
                            loadAd(((ConsultiongIdenticficationOfEachModule)viewHolder).ad_container,((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad);
                        }else {
                            ((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad.setVisibility(View.GONE);
                        }
                    }
                }else {
                  ((ConsultiongIdenticficationOfEachModule)viewHolder).ll_ad.setVisibility(View.GONE);
              }

                break;


        }
    }
    /**
     * Builds an ad request as wide as the screen minus 20dp, converted to pixels; a failure hides
     * the slot, and a non-empty result shows it and hands the ads to showAd, while a null or empty
     * result leaves the slot as bind set it.
     */
    private void loadAd(FrameLayout ad_container,LinearLayout ll_ad) {
        // The extra options map is empty; it is passed only because the builder takes one.
        HashMap<String, Object> map = new HashMap<>();
        AdRequest adRequest = new AdRequest.Builder()
                //广告位ID
                .setCodeId("YOUR_AD_CODE_ID")
                .setWidth(UIUtil.getScreenWidthInPx(mContext)-UIUtil.dp2px(mContext,20))
                .setHeight(200)
                .setExtOption(map)
                .build();
        // The load listener keeps references to this holder's container and slot, and updates
        // them only while the slot is still tagged with this request, so a holder rebound to
        // another row in the meantime is left alone.
        ll_ad.setTag(adRequest);
        NativeUnifiedAd listAd = new NativeUnifiedAd(adRequest, new NativeAdLoadListener() {
            @Override
            public void onAdError(AdError error) {
               // Hiding the whole slot on error means no empty ad frame is left under the row.
               if (ll_ad.getTag() == adRequest) {
                   ll_ad.setVisibility(View.GONE);
               }
            }

            @Override
            public void onAdLoad(List<NativeAdData> data) {
                // Even if showAd would reject empty data itself, this check decides visibility
                // first, so an empty result never makes the slot visible.
                if (ll_ad.getTag() == adRequest && data != null && !data.isEmpty()) {
                    ll_ad.setVisibility(View.VISIBLE);
                    showAd(ad_container,data,ll_ad);
                }
            }
        });

        // The request starts here, and results come back through the listener above rather than as
        // a return value.
        listAd.loadAd();
    }

    /**
     * Used when the SDK supplies a ready feed view: the container is cleared first so a repeated
     * load for the same row does not stack a second ad view.
     */
    private void expressShow(final FrameLayout container, NativeAdData data,LinearLayout ll_ad) {
        container.removeAllViews();
        container.addView(data.getFeedView());

        // Exposure and click events are reported to CommonRequestApi under "LIST_ARTICLE", the
        // same tag buildView uses, so both rendering paths count the same way.
        data.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdExposed() {
                Log.d("AdGainSdk", "expressShow----------onAdExposed----------");
                CommonRequestApi.isAddUserExposure("LIST_ARTICLE");
            }

            @Override
            public void onAdClicked() {
                Log.d("AdGainSdk", "expressShow----------onAdClicked----------");
                CommonRequestApi.isAddUserClick("LIST_ARTICLE");
            }

            @Override
            public void onAdRenderFail(AdError adError) {
                // A render failure is only logged; the slot stays visible, since it was shown
                // before rendering.
                Log.d("AdGainSdk", "expressShow----------onAdRenderFail----------" + adError.toString());
            }
        });

        // Media callbacks only log, and onVideoStart does nothing at all, so video events have no
        // effect on the list.
        data.setNativeAdMediaListener(new NativeAdData.NativeAdMediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoLoad() {
                Log.d("AdGainSdk", "----Native   onVideoLoad ");
            }

            @Override
            public void onVideoError(AdError adError) {
                Log.d("AdGainSdk", "----Native   onVideoError ");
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
     * Only the first ad in the result is shown; a null feed view means the app must draw the ad
     * itself through buildView, otherwise the SDK's own view is inserted by expressShow.
     */
    private void showAd(FrameLayout container, List<NativeAdData> data,LinearLayout ll_ad) {
        // This guard repeats the check in onAdLoad, so showAd can also be called directly without
        // crashing on empty input.
        if (data == null || data.isEmpty()) {
            Log.d("AdGainSdk", "--------请先加载广告--------");
            return;
        }
        // Any ads after the first in the list are not used.
        NativeAdData ad = data.get(0);

        // getFeedView is the only thing that picks the path: null selects self-rendering, and a
        // non-null view selects the SDK-rendered path.
        if (ad.getFeedView() == null) {
            View view = buildView(ad);
            // The container is cleared before the rendered view is added, for the same reason as
            // in expressShow: a rebound row must not show two ads.
            container.removeAllViews();
            container.addView(view);
        } else {
            expressShow(container, ad,ll_ad);
        }
    }

    /**
     * NativeDemoRender builds the ad's view from its data, with a listener that reports exposure
     * and clicks exactly as the expressShow path does.
     */
    private View buildView(NativeAdData ad) {
        NativeDemoRender demoRender = new NativeDemoRender(mContext);
        return demoRender.renderAdView(ad, new NativeAdEventListener() {
            @Override
            public void onAdExposed() {
                Log.d("AdGainSdk", "buildView----------onAdExposed----------");
                // Exposure counts are sent under the same tag as the expressShow path, so the two
                // paths cannot be told apart in those counts.
                CommonRequestApi.isAddUserExposure("LIST_ARTICLE");
            }

            @Override
            public void onAdClicked() {
                Log.d("AdGainSdk", "buildView----------onAdClicked----------");
                CommonRequestApi.isAddUserClick("LIST_ARTICLE");
            }

            @Override
            public void onAdRenderFail(AdError adError) {
                // As with the SDK-rendered path, a render failure here is only logged and does not
                // hide the slot.
                Log.d("AdGainSdk", "----------onAdRenderFail----------" + adError.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing rather than failing when
        // no list was supplied.
        if(getList()!=null){
            return getList().size();
        }else {
            return 0;
        }

    }


    /**
     * 子项回调监听
     */
    public interface TechnicianCallBackListener {
        /**
         * 子项点击
         *
         * @param position 点击项的位置
         */
        public void onClickCallBack(String typeFlag,String activityId, String versionId,int position);

    }

    /**
     * 直播课部分item的vh
     */
    public class LiveIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * 直播课头部标
         */
        private SimpleDraweeView simLiveImageTip;

        /**
         * 直播课的时间
         */
        private TextView tvLiveTime;

        /**
         * 直播课的标题
         */
        private TextView tvLiveTextName;

        /**
         * 直播课的观看人数
         */
        private TextView tvLiveTextNum;

        /**
         * 图片
         */
        private ImageView simLiveImageView;

        /**
         * 直播课中间标
         */
        private SimpleDraweeView simLiveImageTip2;
        /**
         * 整体的父VIew
         */
        private ShadowLayout llLiveParent;

        /**
         * 直播中的标志
         */
        private ImageView ivLiveTarget;

        /**
         * Every view used by the live branch of onBindViewHolder is found once here; the card root
         * is looked up by the mShadowLayout id, which the subscription and meeting layouts also
         * use.
         */
        public LiveIdentificationOfEachModule(View itemView) {
            super(itemView);
            simLiveImageTip = itemView.findViewById(R.id.sim_live_image_tip);
            tvLiveTime = itemView.findViewById(R.id.tv_live_time);
            tvLiveTextName = itemView.findViewById(R.id.tv_live_text_name);
            tvLiveTextNum = itemView.findViewById(R.id.tv_live_text_num);
            simLiveImageView = itemView.findViewById(R.id.sim_live_image_view);
            simLiveImageTip2 = itemView.findViewById(R.id.sim_live_image_tip2);
            llLiveParent = itemView.findViewById(R.id.mShadowLayout);
            ivLiveTarget = itemView.findViewById(R.id.iv_live_target);
        }
    }

    /**
     * 系列课部分的item的vh
     */
    public class SeriesIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * 系列课的图片
         */
        private SimpleDraweeView simSeriesImageView;

        /**
         * 系列课的标题
         */
        private TextView tvSeriesTextTitle;
        /**
         * 整体的布局
         */
        private ShadowLayout llSeriesParent;
        /**
         * 打包售卖标识
         */
        private TextView tvSeriesNorBg;


        /**
         * The series image height is adjusted once here with ViewFunKt.layoutParamsChangeHeight
         * and the values 26 and 75; bind never changes it again.
         */
        public SeriesIdentificationOfEachModule(View itemView) {
            super(itemView);
            simSeriesImageView = itemView.findViewById(R.id.sim_series_image_view);
            ViewFunKt.layoutParamsChangeHeight(simSeriesImageView, 26, 75);
            tvSeriesTextTitle = itemView.findViewById(R.id.tv_series_text_title);
            llSeriesParent = itemView.findViewById(R.id.ll_series_parent);
            tvSeriesNorBg = itemView.findViewById(R.id.tv_series_nor_bg);
        }
    }

    /**
     * 微课部分的item
     */
    public class MicroclassIdentificationofEachModule extends RecyclerView.ViewHolder {
        /**
         * 微课图片
         */
        private SimpleDraweeView ivImage;

        /**
         * 微课角标
         */
        private TextView tvTopImg;

        /**
         * Shows the play count that onBindViewHolder formats with a suffix.
         */
        private TextView tvAmount;

        /**
         * 微课标题
         */
        private TextView tvTitle;

        /**
         * 微课讲师
         */
        private TextView tvLecturer;

        /**
         * 微课价格
         */
        private TextView tvPrice;
        //整个选项的父View
        private LinearLayout llMicroclassParent;

        /**
         * tvLecturer is found under an id named for money, but onBindViewHolder writes the
         * lecturer line into it, and the price goes to tvPrice.
         */
        public MicroclassIdentificationofEachModule(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_micro_class_home_gird_item);
            tvTopImg = itemView.findViewById(R.id.tv_micro_class_home_right_top_img);
            tvAmount = itemView.findViewById(R.id.tv_micro_class_home_watch_amount1);
            tvTitle = itemView.findViewById(R.id.tv_micro_class_home_gird_title);
            tvLecturer = itemView.findViewById(R.id.tv_micro_class_home_gird_money);
            tvPrice = itemView.findViewById(R.id.tv_price);
            llMicroclassParent = itemView.findViewById(R.id.ll_microclass_parent);
        }
    }

    /**
     * 特色课部分的item
     */
    public class SpecialIdentificationOfEachModule extends RecyclerView.ViewHolder {

        /**
         * 特色课的图片
         */
        private SimpleDraweeView ivSpeicalImg;

        /**
         * 打包售卖标识
         */
        private TextView tvSpeicalBg;

        /**
         * 特色课的课程节数
         */
        private TextView ivSpeicalClass;

        /**
         * 特色课的观看次数
         */
        private TextView ivSpeicalWatch;

        /**
         * 特色课点赞次数
         */
        private TextView ivSpeicalZan;

        /**
         * 整个选项的父布局
         */
        private ShadowLayout llSpecialParent;

        /**
         * The three count views keep their iv prefix although they are TextViews that receive HTML
         * text.
         */
        public SpecialIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivSpeicalImg = itemView.findViewById(R.id.iv_micro_class_home_speical_img);
            tvSpeicalBg = itemView.findViewById(R.id.tv_speical_nor_bg);
            ivSpeicalClass = itemView.findViewById(R.id.iv_micro_class_home_speical_class);
            ivSpeicalWatch = itemView.findViewById(R.id.iv_micro_class_home_speical_watch_num);
            ivSpeicalZan = itemView.findViewById(R.id.iv_micro_class_home_speical_zan);
            llSpecialParent = itemView.findViewById(R.id.ll_special_parent);
        }
    }

    /**
     * 订阅部分的item
     */
    public class SubscribedIdentificationOfEachMoudle extends RecyclerView.ViewHolder {

        /**
         * 横向的头像
         */
        private SimpleDraweeView horSimImg;
        /**
         * Receives the subscription nickname.
         */
        private TextView tvColumnistHorName;
        /**
         * Receives the subscription name, shown as the secondary line.
         */
        private TextView tvColumnistHorInfo;

        /**
         * 订阅
         */
        private TextView tvColumnistHorIdngyueView;

        /**
         * 整体的布局
         */
        private ShadowLayout llColumnistParent;

        /**
         * 专栏动画
         */
        private RelativeLayout rl_author_rl;
        /**
         * Static pendant layer, shown and hidden together with iv_pendant_header.
         */
        private ImageView iv_pendant_header_aux;
        /**
         * Animated pendant layer, loaded from getHeadsPendantGifV3 when activityType is positive.
         */
        private ImageView iv_pendant_header;

        /**
         * VER版本底部分割线
         */
        private View ll_layout_line_ver;

        /**
         * All subscription-card views are found once; the card root uses the mShadowLayout id,
         * like the live and meeting holders.
         */
        public SubscribedIdentificationOfEachMoudle(View itemView) {
            super(itemView);
            horSimImg = itemView.findViewById(R.id.hor_sim_img);
            tvColumnistHorName = itemView.findViewById(R.id.tv_columnist_hor_name);
            tvColumnistHorInfo = itemView.findViewById(R.id.tv_columnist_hor_info);
            tvColumnistHorIdngyueView = itemView.findViewById(R.id.tv_columnist_hor_idngyue_view);
            llColumnistParent = itemView.findViewById(R.id.mShadowLayout);
            rl_author_rl = itemView.findViewById(R.id.rl_author_rl);
            iv_pendant_header_aux = itemView.findViewById(R.id.iv_pendant_header_aux);
            iv_pendant_header = itemView.findViewById(R.id.iv_pendant_header);
            ll_layout_line_ver = itemView.findViewById(R.id.ll_layout_line_ver);
        }
    }

    /**
     * 会议部分的item
     */
    public class MeetingIdentificationOfEachModule extends RecyclerView.ViewHolder {

        /**
         * 会议的图片
         */
        private SimpleDraweeView ivMeetingImg;

        /**
         * 会议的文章名称
         */
        private TextView tvMeetingTextName;

        /**
         * 会议日期
         */
        private TextView tvHomeRightTopImg;

        /**
         * 整体的父VIew
         */
        private ShadowLayout llMeetingParent;

        /**
         * The meeting holder's ivMeetingImg must stay a SimpleDraweeView, because bind sets a
         * Fresco controller on it directly.
         */
        public MeetingIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivMeetingImg = itemView.findViewById(R.id.iv_meeting_img);
            tvMeetingTextName = itemView.findViewById(R.id.tv_meeting_text_name);
            tvHomeRightTopImg = itemView.findViewById(R.id.tv_home_right_top_img);
            llMeetingParent = itemView.findViewById(R.id.mShadowLayout);
        }
    }

    /**
     * 专家会诊部分的item
     */
    public class ConsultiongIdenticficationOfEachModule extends RecyclerView.ViewHolder {

        /**
         * 多图的父View
         */
        private LinearLayout llThreeImage;

        /**
         * 会诊的标题
         */
        private TextView couTitle;

        /**
         * 作者
         */
        private TextView tauthor;

        /**
         * 阅读数
         */
        private TextView watchNum;

        /**
         * 时间
         */
        private TextView timeLong;

        /**
         * 会诊的类型
         */
        private TextView typeName;

        /**
         * 上方的位置的Img
         */
        private SimpleDraweeView imgTop;

        /**
         * 三图部分图标
         */
        private SimpleDraweeView imgOne;
        /**
         * Second of the three small cover slots; it is filled only when a row has three or more
         * covers.
         */
        private SimpleDraweeView imgTwo;
        /**
         * Third small slot, filled from the third cover entry.
         */
        private SimpleDraweeView imgThree;

        /**
         * 整体的布局父VIew
         */
        private LinearLayout llConsultion;

        /**
         * The row under the card that holds the ad; onBindViewHolder and the load error path
         * switch it between VISIBLE and GONE.
         */
        private LinearLayout ll_ad;
        /**
         * showAd and expressShow replace this frame's children with the rendered ad view.
         */
        private FrameLayout ad_container;

        /**
         * The card root is looked up under the scroll_view id, and the ad slot views live inside
         * the same item layout as the card.
         */
        public ConsultiongIdenticficationOfEachModule(View itemView) {
            super(itemView);
            llThreeImage = itemView.findViewById(R.id.ll_three_image);
            couTitle = itemView.findViewById(R.id.child_consultation_one_pic_title);
            tauthor = itemView.findViewById(R.id.tv_author_three);
            watchNum = itemView.findViewById(R.id.tv_watch_num_three);
            timeLong = itemView.findViewById(R.id.tv_time_long_three);
            typeName = itemView.findViewById(R.id.tv_item_type_name);
            imgTop = itemView.findViewById(R.id.child_consultation_one_pic_img_top);
            imgOne = itemView.findViewById(R.id.child_consultation_one_pic_img);
            imgTwo = itemView.findViewById(R.id.child_consultation_two_pic_img);
            imgThree = itemView.findViewById(R.id.child_consultation_three_pic_img);

            llConsultion = itemView.findViewById(R.id.scroll_view);
            ll_ad = itemView.findViewById(R.id.ll_ad);
            ad_container = itemView.findViewById(R.id.ad_container);
        }
    }



    /**
     * @param toolId  点击接口参数 id
     * @param subScription 点击接口参数 是否订阅:0未订阅;1已订阅
     */
    private void doSubscribe(final String toolId, final String subScription) {

        // Sends the id and the state from before the local flip; a failure or token failure puts
        // that state back on the row and shows why, while success keeps the flipped flag.
        TechnicianRequestApi.doSubscribe(toolId, subScription, new BaseRequestApi.ResponseMoldel<TechMoneyModel>() {
            @Override
            public void onTokenFail() {
                onFailure(0, "登录已失效，请重新登录");
            }

            @Override
            public void onFailure(int code, String msg) {
                for (HomeListModel.ListBean bean : getList()) {
                    if (toolId.equals(bean.getId())) {
                        bean.setIsSubscription(subScription);
                    }
                }
                notifyDataSetChanged();
                new CustomToast(mContext).showMessage(msg, 0);
            }

            @Override
            public void onSuccess(TechMoneyModel data) {
            }
        });
    }
}
