/*
 * Sends like and favorite requests and drives the share flow: it fetches the share image, opens
 * the one-key share panel, then turns the platform's result into toasts, an analytics record and
 * an event-bus post. The share listener built in openShareDialog packs each outcome into a Message
 * whose arg1 is 1 for complete, 2 for error and 3 for cancel, and MyCallBack switches on that
 * code. The content id is kept in the shared id field between openShareDialog and those callbacks,
 * and flag is shared by both request methods, so overlapping calls overwrite each other's values.
 * The singleton keeps the first Context it is given for every toast.
 */
package com.torsarex.app.journallib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.model.JournalNewModel;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * 常用工具类
 */
public class GeneralSettingsUtils {

	private Context context;
	private static GeneralSettingsUtils instance;
	private boolean flag;
	/**
	 * One handler instance serves every share, since it reads its state only from the enclosing
	 * object.
	 */
	private MyCallBack myCallBack = new MyCallBack();
	/**
	 * Set by openShareDialog and read when a share completes; it must be a decimal integer,
	 * because MyCallBack parses it with Integer.parseInt.
	 */
	private String id = "";

	private GeneralSettingsUtils(Context context) {
		this.context = context;
	}

	public static GeneralSettingsUtils getInstance(Context context) {
		if (instance == null) {
			instance = new GeneralSettingsUtils(context);
		}
		return instance;
	}

	/**
	 * 点赞业务
	 * 
	 * @param contentId
	 *            内容的id
	 * @param endtype
	 *            内容类型
	 * @param type
	 *            操作类型
	 */
	public boolean addOrDeleteDianzan(String contentId, int endtype, int type) {
		String requestBody = JournalRequestEntityBuilder.addOrDeleteDianzan(contentId, endtype, type);
		HttpComponent.post(JournalRequestConst.LIKE, requestBody, new HttpResponseHandler() {

			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {

					@Override
					public void onSuccess(String result) {
						GeneralSettingsUtils.this.flag = true;
					}

					@Override
					public void onFail(int errcode, String errmsg) {
						GeneralSettingsUtils.this.flag = false;
						Toast.makeText(GeneralSettingsUtils.this.context, errmsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onTokenFail() {
						GeneralSettingsUtils.this.flag = false;
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				GeneralSettingsUtils.this.flag = false;
				// Any transport failure shows the same network-error toast whatever the
				// statusCode.
				Toast.makeText(GeneralSettingsUtils.this.context, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
			}
		});

		// Returns flag as it stands when post returns; the handlers above assign flag whenever
		// they run, true only on a parsed success.
		return flag;
	}

	/**
	 * 收藏业务
	 * 
	 * @param contentId
	 *            内容的id
	 * @param endtype
	 *            内容类型
	 * @param type
	 *            操作类型
	 */
	public boolean addOrDeleteFavorite(String contentId, int endtype, int type) {
		String requestBody = JournalRequestEntityBuilder.addOrDeleteFavorite(contentId, endtype, type);
		// Handled like the like request: flag becomes true only after ResultParser reports
		// success, and failures toast the server message or a network error.
		HttpComponent.post(JournalRequestConst.LIKE, requestBody, new HttpResponseHandler() {

			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {

					@Override
					public void onSuccess(String result) {
						GeneralSettingsUtils.this.flag = true;
					}

					@Override
					public void onFail(int errcode, String errmsg) {
						GeneralSettingsUtils.this.flag = false;
						Toast.makeText(GeneralSettingsUtils.this.context, errmsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onTokenFail() {
						GeneralSettingsUtils.this.flag = false;
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				GeneralSettingsUtils.this.flag = false;
				Toast.makeText(GeneralSettingsUtils.this.context, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
			}
		});

		return flag;
	}

	/**
	 * 分享业务
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            分享的简短内容
	 * @param shareUrl
	 *            分享的URL
	 * @param imageUrl
	 *            图片的URL
	 * @param endtype
	 *            分享的类型
	 * @param id
	 *            分享内容的id
	 */
	public void openShareDialog(Activity activity, String title, String content, String shareUrl, String imageUrl,
								final int endtype, final String id, JournalNewModel.BookSubList bookSubList) {
		// Stored before the share opens so the result listener can read it later; a new share
		// replaces it.
		this.id = id;
		Log.e("TAG", "====================id::" + new Gson().toJson(bookSubList));
		oneKeyShare(activity, title, content, imageUrl, shareUrl,
				new PlatformActionListener() {

					@Override
					public void onCancel(Platform platform, int action) {
						// Listener callbacks are wrapped into Messages and handed through
						// UIHandler to myCallBack, which shows the toasts; arg2 carries the action
						// and obj the platform or the error.
						Message msg = new Message();
						msg.arg1 = 3;
						msg.arg2 = action;
						msg.obj = platform;
						UIHandler.sendMessage(msg, myCallBack);

						ShareSDK.logDemoEvent(5, platform);
					}

					@Override
					public void onError(Platform platform, int action, Throwable t) {
						// For errors obj holds the Throwable, because MyCallBack picks the toast
						// by the exception's simple class name.
						Message msg = new Message();
						msg.arg1 = 2;
						msg.arg2 = action;
						msg.obj = t;
						UIHandler.sendMessage(msg, myCallBack);

						ShareSDK.logDemoEvent(4, platform);
					}

					@Override
					public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
						// Each recognised platform records the share with AnalysisAgent under its
						// own code string; other platforms are not recorded but still reach the
						// completion message.
						if (platform.getName() == QZone.NAME) {
							AnalysisAgent.onShare(endtype + "", GeneralSettingsUtils.this.id, "2");

						} else if (platform.getName() == Wechat.NAME) {
							AnalysisAgent.onShare(endtype + "", GeneralSettingsUtils.this.id, "3");
						} else if (platform.getName() == WechatMoments.NAME) {
							AnalysisAgent.onShare(endtype + "", GeneralSettingsUtils.this.id, "4");
						} else if (platform.getName() == QQ.NAME) {

							AnalysisAgent.onShare(endtype + "", GeneralSettingsUtils.this.id, "5");
						}

						Message msg = new Message();
						msg.arg1 = 1;
						msg.arg2 = action;
						msg.obj = platform;
						UIHandler.sendMessage(msg, myCallBack);
					}
				}, endtype, this.id);
	}

	class MyCallBack implements Handler.Callback {

		@Override
		public final boolean handleMessage(Message msg) {
			// arg1 selects the outcome set by the listener; any other value matches no case and
			// does nothing.
			switch (msg.arg1) {
			case 1: {

				// 成功
				Log.e("TAG", "dfadf4");
				// The completion text is looked up by resource name; when the lookup gives no
				// positive id, no toast is shown.
				int stringRes = ResHelper.getStringRes(context, "ssdk_oks_share_completed");
				if (stringRes > 0) {
					Toast.makeText(context, context.getString(stringRes), Toast.LENGTH_SHORT).show();
				}

				// Notifies subscribers that the item in id was shared; a non-numeric id makes
				// parseInt throw here.
				EventDatas enventDatas = new EventDatas<>(10010, Integer.parseInt(GeneralSettingsUtils.this.id), 0);
				EventBus.getDefault().post(enventDatas);
			} break;
			case 2: {
				// 失败
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)
						|| "WechatFavoriteNotSupportedException".equals(expName)) {
					toast("ssdk_wechat_client_inavailable");
				} else if ("GooglePlusClientNotExistException".equals(expName)) {
					toast("ssdk_google_plus_client_inavailable");
				} else if ("QQClientNotExistException".equals(expName)) {
					toast("ssdk_qq_client_inavailable");
				} else if ("YixinClientNotExistException".equals(expName)
						|| "YixinTimelineNotSupportedException".equals(expName)) {
					toast("ssdk_yixin_client_inavailable");
				} else if ("KakaoTalkClientNotExistException".equals(expName)) {
					toast("ssdk_kakaotalk_client_inavailable");
				} else if ("KakaoStoryClientNotExistException".equals(expName)) {
					toast("ssdk_kakaostory_client_inavailable");
				} else if ("WhatsAppClientNotExistException".equals(expName)) {
					toast("ssdk_whatsapp_client_inavailable");
				} else if ("FacebookMessengerClientNotExistException".equals(expName)) {
					toast("ssdk_facebookmessenger_client_inavailable");
				} else {
					toast("ssdk_oks_share_failed");
				}
			} break;
			case 3: {
				// 取消
				toast("ssdk_oks_share_canceled");
			} break;
			}
			// Returning false lets the Handler's own handleMessage run as well, as
			// Handler.Callback defines.
			return false;
		}

	}

	/**
	 * 一键分享
	 * 
	 * @param context
	 *            启动分享界面的Activity
	 * @param title
	 *            分享的标题
	 * @param content
	 *            分享内容的text
	 * @param imgurl
	 *            分享图片的URL，为空时使用应用图标
	 * @param url
	 *            分享内容的链接
	 * @param platformActionListener
	 *            分享结果的事件监听器
	 */
	public void oneKeyShare(Activity context, String title, String content, String imgurl, String url,
			PlatformActionListener platformActionListener, int endtype, String contentId) {
		// Only null is rejected; empty title, text or link pass through to the share panel.
		if (url == null || title == null || content == null) {
			Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// 加载并保存的图片地址，没有图片时使用应用图标
		String loadUrl = imgurl;
		if (loadUrl == null || loadUrl.equals("")) {
			loadUrl = "drawable://" + R.drawable.ic_launcher;
		}

		// The panel is built only inside onFinish, so it opens after the image step ends, with
		// imagePath null when loading failed.
		saveShareImage(loadUrl, new OnSaveImageHandler() {
			@Override
			public void onFinish(String imagePath) {
				OnekeyShare oks = new OnekeyShare();

				// 标题
				oks.setTitle(title);
				// 标题的网络链接
				oks.setTitleUrl(url);
				// 分享文本
				oks.setText(content);
				// 图片的网络路径
				oks.setImageUrl(imgurl);
				// 图片的本地路径
				oks.setImagePath(imagePath);
				oks.setUrl(url);
				oks.setComment("");
				// 分享此内容的网站名称
				oks.setSite(context.getString(R.string.app_name));
				// 分享此内容的网站地址
				oks.setSiteUrl(url);
				oks.setSilent(false);
				// The listener from openShareDialog receives the platform result.
				oks.setCallback(platformActionListener);
				// 启动分享界面
				oks.show(context);
			}

		});

	}

	/**
	 * Runs through UIHandler; resOrName is tried as a string resource name and, if none exists,
	 * shown as literal text, so an unknown key still yields a visible message.
	 */
	private void toast(final String resOrName) {
		UIHandler.sendEmptyMessage(0, new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				int id = ResHelper.getStringRes(context, resOrName);
				if (id > 0) {
					Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, resOrName, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		});
	}

	public interface OnSaveImageHandler {
		void onFinish(String imagePath);
	}

	/**
	 * Loads imgurl and, on success, writes the bitmap to a single shareImg.jpg in the image-loader
	 * cache, deleting any earlier copy first, so each share replaces the last image. Failure
	 * reports null; cancellation calls nothing, so the share panel never opens.
	 */
	public void saveShareImage(String imgurl, final OnSaveImageHandler onSaveImageHandler) {
		ImageLoader.getInstance().loadImage(imgurl, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				if (onSaveImageHandler != null) {
					onSaveImageHandler.onFinish(null);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

				String imagePath = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
				File file = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
				if (file.exists()) {
					file.delete();
				}

				FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg", loadedImage);

				if (onSaveImageHandler != null) {
					onSaveImageHandler.onFinish(imagePath);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}
}
