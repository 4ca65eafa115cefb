/*
 * Shows a launch screen whose content comes from a server-configured boot banner, then opens the
 * main screen. initViewsAndEvents shows a bundled animated GIF placeholder, starts a 14-second
 * fallback CountDownTimer and requests the banner. The first banner entry's media type selects an
 * image, a muted video, or a server check on whether a third-party splash ad should run for the
 * start page. Once image or video content is on screen, a java.util.Timer counts timeLen down each
 * second through the main-thread handler, which updates the skip label and leaves at zero. Exits
 * go through handleIndirectToMain, which starts MainActivity, cancels both timers and finishes;
 * when the ad closes while the activity is paused, isForeground and shouldJumpToMain defer that
 * jump to onResume.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adgain.sdk.AdGainSdk;
import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.SplashAd;
import com.adgain.sdk.api.SplashAdListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.ad.UIUtil;
import com.galtatec.common.net.CommonRequestApi;
import com.torsarex.app.RequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.haoyigong.R;
import com.torsarex.app.services.VideoService;
import com.torsarex.app.ui.widgets.FullScreenVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtSplashValue;
    private RelativeLayout rlSplashTitle;
    /**
     * Video position saved in onStop and restored by seeking once the video is prepared again; 0
     * means play from the start.
     */
    private int mCurrentPosition = 0;
    private ImageView ivSplashView;
    private View flSplashView;

    /**
     * A cancelled java.util.Timer can no longer schedule tasks, so each place that restarts the
     * countdown cancels this one and assigns a new Timer before scheduling MyTask.
     */
    private Timer timer = new Timer();
    private Timer timer2 = new Timer();
    /**
     * Seconds left on the skip label. MyTask first runs 1000 ms after scheduling, so the label
     * reads 5s, 4s … 1s, and on the sixth tick timeLen reaches 0, the label loses its number and
     * the screen is left, about six seconds after the content appears.
     */
    private int timeLen = 6;
    private int timeLen2 = 5;
    private FullScreenVideoView ijvView;
    private TextView txtSkip;
    private SimpleDraweeView sim_gif2;
    private ImageView sim_gif;
    private ImageView image_view;
    private boolean mReceiverTag = false;   //广播接受者标识
    /**
     * Created as a field during activity construction, so it handles messages on the main thread;
     * MyTask runs on the Timer's own thread and posts here because only the main thread may change
     * views. The delayed steps are posted here too, so onDestroy can drop them all.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                txtSkip.setText(timeLen>0?timeLen + "s 跳过":" 跳过 ");
                if (timeLen <= 0) {
                    timer.cancel();
                    handleIndirectToMain();
                }
            }
        }
    };

    private RelativeLayout rl_skip;
    private SplashAd splashAd;
    private FrameLayout splashContainer;
    // 是否有新的 video 广告
    public static int isNewVideo = -1;
    private CountDownTimer countDownTimer;
    private CommonBannerModel splashBannerListModel;
    private ArrayList<String> logs;

    /**
     * Runs on the Timer thread: it only decrements the counter and sends what == 1, leaving every
     * view change to the handler.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            timeLen--;
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    /**
     * Consumes a jump requested by onSplashAdClose while the activity was in the background, so
     * MainActivity starts only once the splash is visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        if (shouldJumpToMain) {
            shouldJumpToMain = false;
            gotoMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Leaving the splash, by back as well, stops the countdowns and the delayed steps, so none of
     * them opens MainActivity afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer2.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Raises image_view over the video and records the playback position before stopping, so a
     * return to this screen can resume from that point instead of from zero.
     */
    @Override
    protected void onStop() {
        super.onStop();
        image_view.setVisibility(View.VISIBLE);
        if (ijvView != null) {
            mCurrentPosition = ijvView.getCurrentPosition();
            ijvView.stopPlayback();
        }
    }

    /**
     * Common exit path used by timeouts, failures, video completion and the countdown; it does not
     * check whether it already ran.
     */
    private void handleIndirectToMain() {
        MainActivity.actionStart(mContext);
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        finish();
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTransparentStatusBar(this, null);
        ijvView = $(R.id.ijv_view);
        image_view = $(R.id.image_view);
        sim_gif = $(R.id.sim_gif);
        sim_gif2 = $(R.id.sim_gif2);
        ivSplashView = $(R.id.iv_splash_view);
        txtSplashValue = $(R.id.txt_splash_value);
        rlSplashTitle = $(R.id.rl_splash_title);
        splashContainer = findViewById(com.torsarex.app.haoyigong.R.id.splash_container);
        flSplashView = findViewById(com.torsarex.app.haoyigong.R.id.fl_splash_view);
        // Banner height follows screen width, e.g. a 1080 px wide display gives 1080 / 2.55 ≈
        // 423.5, cast to 423 px.
        float bannerHeight =  DensityUtils.getDisplayWidth(getContext()) / 2.55f;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) bannerHeight);
        ivSplashView.setLayoutParams(layoutParams);
        txtSkip = (TextView) $(R.id.txt_skip, this);
        rl_skip = (RelativeLayout) $(R.id.rl_skip, this);
        // The fallback timer starts before the banner request, so a request that never answers
        // still leads to the main screen after 14 s plus 800 ms.
        countDownTimer();
        checkVideo();
    }

    private void countDownTimer() {
        // Ticks are ignored; only onFinish matters. The banner callbacks and onSplashAdShow cancel
        // this timer, after which their own flow decides when to leave.
        countDownTimer = new CountDownTimer(14000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleIndirectToMain();
                    }
                },800);
            }
        }.start();
    }

    private void checkVideo() {
        // startImageGif does not read its argument; it always loads the bundled GIF resource as
        // the placeholder while the banner request is pending.
        startImageGif("");

        getSplashBannerType();
    }

    private void thirdAD(){
        // Asks the server whether ads are enabled for the start page; only the exact string "1"
        // starts the ad, and any other reply, a token failure or a request failure goes to the
        // main screen after 800 ms.
        CommonRequestApi.isAdEnabledByCode("PAGE_START", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
                Log.i("AdGainSdk", "onTokenFail: ");
                startMain800();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                Log.i("AdGainSdk", "onFailure: ");
                startMain800();
            }

            @Override
            public void onSuccess(String response) {
                Log.i("AdGainSdk", "onSuccess: " +response);
                if("1".equals(response)){
                    startSplashAd();
                }else{
                    startMain800();
                }
            }
        });
    }

    /**
     * Sets isNewVideo to 3 before the delayed exit; that static value is readable by other
     * classes.
     */
    private void startMain800() {
        SplashActivity.isNewVideo = 3;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleIndirectToMain();
            }
        }, 800);
    }

    private void getSplashBannerType() {
        // A reply that comes after the splash was left is dropped. Otherwise every callback
        // cancels the fallback timer first. Token or request failures leave at once, an empty or
        // missing body, list or first entry falls through to the ad check, and otherwise only the
        // first list entry is used.
        RequestApi.getSplashBanner("appBoot", new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onTokenFail() {
                Log.v(VideoService.TAG, "onTokenFail");
                if (isFinishing()) {
                    return;
                }
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                handleIndirectToMain();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                Log.v(VideoService.TAG, resultCode+resultDesc);
                if (isFinishing()) {
                    return;
                }
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                handleIndirectToMain();
            }

            @Override
            public void onSuccess(CommonBannerModel response) {
                if (isFinishing()) {
                    return;
                }
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                if (response!=null){
                    splashBannerListModel = response;
                    if (response.getList()==null||response.getList().size()<=0){
                        thirdAD();
                        return;
                    }
                    if (response.getList().get(0)!=null){
                        // Media type "0" is an image URL, "1" a video URL; any other value is
                        // treated like no banner and goes to the ad check.
                        switch (response.getList().get(0).getMediaType()){
                            case "0":
                                try {
                                    startImage(response.getList().get(0).getImageUrl());
                                }catch (Exception e){}
                                break;
                            case "1":
                                startVideo(response.getList().get(0).getVideoUrl());
                                break;
                            default:
                                thirdAD();
                                break;
                        }
                    } else {
                        thirdAD();
                    }
                } else {
                    thirdAD();
                }
            }
        });
    }

    /**
     * The view is shown and started before listeners are attached; the skip label stays hidden
     * until the first video frame renders.
     */
    public void startVideo(String filePath) {
        if (timer2 != null) {
            timer2.cancel();
        }
        try {
            Uri uri = Uri.parse(filePath);
            ijvView.setKeepScreenOn(true);
            ijvView.setVideoURI(uri);
            ijvView.start();
            ijvView.setVisibility(View.VISIBLE);
            sim_gif.setVisibility(View.GONE);
            sim_gif2.setVisibility(View.VISIBLE);
            ijvView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Both channels set to 0 so the banner video always plays silently.
                    mp.setVolume(0, 0);
                    if (mCurrentPosition != 0) {
                        ijvView.seekTo(mCurrentPosition);
                    }

                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // On the first rendered frame, waits 100 ms, then reveals the skip
                            // control, removes the placeholder and cover image, and restarts the
                            // six-second countdown from a fresh Timer.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                Log.e("data", "data start:" + timeLen);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        txtSkip.setVisibility(View.VISIBLE);
                                        rl_skip.setVisibility(View.VISIBLE);
                                        sim_gif2.setVisibility(View.GONE);
                                        image_view.setVisibility(View.GONE);
                                        timer.cancel();
                                        timer = new Timer();
                                        timer.schedule(new SplashActivity.MyTask(), 1000, 1000);
                                    }
                                }, 100);
                            } else {
                                Log.e("data", "data end:" + timeLen2);
                            }
                            // Reports every info event as handled, including those other than
                            // rendering start, which are only logged.
                            return true;
                        }
                    });
                }
            });


            // Video end leaves immediately, even if the countdown has not reached zero.
            ijvView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("data", "data video:" + timeLen2);
                    handleIndirectToMain();

                }
            });
            // Fires on the first touch event (ACTION_DOWN): opens MainActivity, then the banner's
            // own target for entry 0, stops the timers and closes the splash; returning false does
            // not stop the finish.
            ijvView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e("tag", "dianji");
                    if (splashBannerListModel != null) {
                        MainActivity.actionStart(mContext);
                        splashBannerListModel.jumpBannerTarget(getContext(), 0);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    finish();
                    return false;
                }
            });

        } catch (Exception e) {
            Log.e("data", "data e :" + e.getMessage());
            handleIndirectToMain();
        }
    }

    /**
     * The countdown starts only after Glide delivers the image, 100 ms after the skip control
     * appears, so a slow download keeps the placeholder; the fallback timer is already cancelled
     * by the banner callback, so a failed download leaves at once.
     */
    public void startImage(String filePath) {
        if (timer2 != null) {
            timer2.cancel();
        }
        ijvView.setVisibility(View.GONE);
        Glide.with(mContext).load(filePath).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                sim_gif2.setVisibility(View.GONE);
                sim_gif.setVisibility(View.VISIBLE);
                sim_gif.setImageDrawable(resource);
                txtSkip.setVisibility(View.VISIBLE);
                rl_skip.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        image_view.setVisibility(View.GONE);
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new SplashActivity.MyTask(), 1000, 1000);
                    }
                }, 100);

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                handleIndirectToMain();
            }
        });

        // Touching the image opens MainActivity and the first banner target, stops the countdown
        // timers and closes the splash.
        sim_gif.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (splashBannerListModel != null) {
                    MainActivity.actionStart(mContext);
                    splashBannerListModel.jumpBannerTarget(getContext(), 0);
                }
                if (timer != null) {
                    timer.cancel();
                }
                if (timer2 != null) {
                    timer2.cancel();
                }
                finish();
                return false;
            }
        });
    }

    /**
     * Resets the screen to its waiting state: only the GIF placeholder is visible, while the ad
     * container, video and skip controls are hidden. DiskCacheStrategy.SOURCE caches the original
     * GIF data.
     */
    public void startImageGif(String filePath) {
        sim_gif2.setVisibility(View.VISIBLE);
        sim_gif.setVisibility(View.GONE);
        ijvView.setVisibility(View.GONE);
        splashContainer.setVisibility(View.GONE);
        txtSkip.setVisibility(View.GONE);
        rl_skip.setVisibility(View.GONE);
        Glide.with(mContext).load(R.drawable.sim_gif2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(sim_gif2);
    }

    @Override
    public void onClick(View v) {
        // Either the skip row or its label leaves right away, without waiting for the countdown.
        if (v.getId() == R.id.rl_skip
                || v.getId() == R.id.txt_skip) {
            MainActivity.actionStart(mContext);
            if (timer != null) {
                timer.cancel();
            }
            if (timer2 != null) {
                timer2.cancel();
            }
            finish();
        }
    }

    /**
     * Builds an ad request sized to the screen width and splash height, with video sound on and
     * extra key-value options, then loads it; the SDK callbacks below decide when the splash is
     * left.
     */
    private void startSplashAd() {
        logs = new ArrayList<>();
        logs.add("init SDK appId :" + AdGainSdk.getInstance().getAppId());
        Map<String, Object> extOptions = new HashMap<>();
        extOptions.put("user_id", ""); //广告的用户区分
        extOptions.put("splash_self_key", "splash_self_value");// 拓展信息key-value形式
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId("11002290")
                .setWidth(UIUtil.getScreenWidthInPx(SplashActivity.this))
                .setHeight(UIUtil.getSplashHeight(SplashActivity.this))
                .setVideoMute(false)
                .setExtOption(extOptions)
                .build();
        // The callbacks first show the ad container over the placeholder, then display the ad once
        // cached; load or show errors leave through startMain800.
        splashAd = new SplashAd(adRequest, new SplashAdListener() {
            @Override
            public void onAdLoadSuccess() {
                splashContainer.setVisibility(View.VISIBLE);
                flSplashView.setVisibility(View.GONE);
                Log.d("AdGainSdk", "----------onSplashAdLoadSuccess---" + splashAd.isReady() + ": " + splashAd.getBidPrice() + " " + splashAd.getExtraInfo());
            }

            @Override
            public void onAdCacheSuccess() {
                Log.d("AdGainSdk", "----------onAdCacheSuccess-----" + splashAd.isReady() + ":");
                logs.add("onSplashAdLoadSuccess:" + splashAd.isReady());
                // showAd is called only after the SDK reports the ad cached and ready, and it
                // renders into splashContainer.
                if (splashAd != null && splashAd.isReady()) {
                    splashAd.showAd(getSplashContainer());
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError error) {
                Log.d("AdGainSdk", "----------onSplashAdLoadFail----------" + error.toString() + ":");
                logs.add("onSplashAdLoadFail: " + error + " codeId: ");
                startMain800();
            }

            @Override
            public void onSplashAdShow() {
                Log.d("AdGainSdk", "----------onSplashAdShow----------");
                logs.add("onSplashAdShow");
                // Once the ad is on screen the fallback timer is stopped, so the ad's own close
                // event controls when the splash ends.
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                // Reports the start-page ad exposure to the server; clicks are reported the same
                // way in onSplashAdClick.
                CommonRequestApi.isAddUserExposure("PAGE_START");
            }

            @Override
            public void onSplashAdShowError(AdError error) {
                Log.d("AdGainSdk", "----------onSplashAdShowError----------" + error.toString() + ":");
                logs.add("onSplashAdShowError: " + error + " codeId: ");
                startMain800();
            }

            @Override
            public void onSplashAdClick() {
                Log.d("AdGainSdk", "----------onSplashAdClick----------");
                logs.add("onSplashAdClick");
                CommonRequestApi.isAddUserClick("PAGE_START");
            }

            @Override
            public void onSplashAdClose(boolean isSkip) {
                Log.d("AdGainSdk", "----------onSplashAdClose---------" + isSkip);
                logs.add("onSplashAdClose");
                // Starting an activity from the background is deferred: if the ad closes while
                // paused, shouldJumpToMain is set and onResume performs the jump.
                if (isForeground) {
                    gotoMainActivity();
                } else {
                    shouldJumpToMain = true;
                }
            }
        }, 6000);
        splashAd.loadAd();
    }

    /**
     * Set by onResume and onPause; read only when the ad closes.
     */
    private boolean isForeground = false;
    private boolean shouldJumpToMain = false;

    /**
     * Leaves without a transition animation; handleIndirectToMain already finishes, so the second
     * finish has no further effect.
     */
    private void gotoMainActivity() {
        handleIndirectToMain();
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * The view group the ad SDK renders into; its visibility is toggled by startImageGif and
     * onAdLoadSuccess.
     */
    protected ViewGroup getSplashContainer() {
        return splashContainer;
    }
}
