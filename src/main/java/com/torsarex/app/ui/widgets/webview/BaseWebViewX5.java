/*
 * Extends the Tencent X5 WebView with fixed settings, its own page and chrome clients, and a
 * listener through which the host hears of page starts, finishes, errors, tel links and resource
 * loads. Constructing the view runs initView, which installs the clients and settings. Native code
 * reaches the page through excuteJsFunction, which builds a javascript: URL and sends it through
 * the overridden loadUrl. Payment activity results become handler messages that call a JS function
 * whose name is read from customMap. HTTP errors on sub-resources leave a status code in
 * mStatusCode, which onPageFinished checks and onPageStarted clears for the next page.
 */
package com.torsarex.app.ui.widgets.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.utils.AppUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class BaseWebViewX5 extends WebView{


	/*********需要处理的事件*****************************************/
	public static final int REQUEST_CODE_PAY_NEW_ORDER = 200;
	public static final int REQUEST_CODE_RETURN_REFRESH_ORDER = 0X0069;
	/** 支付成功回调 */
	public static final int REQUEST_CODE_PAY_FINISH = 204;
	/** 选择支付方式 */
	public static final int REQUEST_CODE_SELECT_NEW_PAYMENT = 9011;

	// 页面出错时的 HTTP 状态码
	private int mStatusCode;

	//JS回调方法名
	public Map<String,String> customMap = new HashMap<String,String>();

	/**
	 * Callbacks the host sets to follow page events; every call site checks for null, so leaving
	 * the listener unset just drops the events.
	 */
	public interface OnActionWebListener{
		void onPageStarted(String url);
		void onPageFinished(String url);
		void onPageError(String url);
		void onPageError(String url,String errCode,String errDetail);
		void onPageUrl(String url);
		void onTel(String tel);
		void onReceivedTitle(String title);
		void onLoadResource(WebView view, String url);
	}
	OnActionWebListener onActionWebListener;
	public void setOnActionWebListener(OnActionWebListener onActionWebListener){
		this.onActionWebListener = onActionWebListener;
	}

	private Context mContext;
	
	public BaseWebViewX5(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}
	

	public BaseWebViewX5(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.mContext = context;
		initView();
	}


	/**
	 * Last non-javascript URL passed to loadUrl; script calls made through excuteJsFunction leave
	 * it unchanged.
	 */
	String currentUrl = null;

	/**
	 * 初始化
	 */
	private void initView() {
		setWebChromeClient(new WebChromeClientEmb());

		setWebViewClient(new WebViewClientEmb());
		
		WebSettings webSettings = getSettings();

		// On API 17 and up this is set again further down, where the final value is true.
		webSettings.setMediaPlaybackRequiresUserGesture(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setAllowFileAccessFromFileURLs(false);
		}

		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setUseWideViewPort(true);

		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		//缓存存储
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabasePath(BaseAppConstants.getWebViewDatabasePath());
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCachePath(BaseAppConstants.getWebViewCachePath());
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);

		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			// 2: 兼容模式加载混合内容
			webSettings.setMixedContentMode(2);
		}

		// 设置是否开启密码保存功能
		webSettings.setSavePassword(false);

		// 设置缓存
		if (NetUtils.isNetworkAvailable(mContext)) {
			// The cache mode is chosen once, from the network state at construction: when online,
			// pages always come from the network; when offline, they come from cache when present.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		webSettings.setPluginState(WebSettings.PluginState.ON);

		setDownloadListener(new WebViewDownLoadListener());

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webSettings.setMediaPlaybackRequiresUserGesture(true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			// Remote debugging is turned on only for debuggable builds on API 19 and up.
			WebView.setWebContentsDebuggingEnabled(true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setDisplayZoomControls(false);
		}

		// Appends a marker and the app's version name to the default user agent, which pages can
		// read to recognise this app and its version.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + "/haoyigong/android/v/" + AppUtil.getAppVersionName(this.getContext()));

	}

	/***
	 * 接收activityResult
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 9011 is handled: result 200 leads to message 1 and result 204 to
		// message 2, and any other pair does nothing.
		if (requestCode == REQUEST_CODE_SELECT_NEW_PAYMENT && resultCode == REQUEST_CODE_PAY_NEW_ORDER) {
			setThreadUpDataUI(1);
		}

		if (requestCode == REQUEST_CODE_SELECT_NEW_PAYMENT && resultCode == REQUEST_CODE_PAY_FINISH) {
			setThreadUpDataUI(2);

		}


	}

	private void setThreadUpDataUI(final int what){
		// The worker thread only sends the message; handleMessage then runs on the looper the
		// handler was bound to, that of the thread that built this view, and the JS call is made
		// there.
		new Thread(()->{
			Message message = new Message();
			message.what = what;
			handler.sendMessage(message);
		}).start();
	}

	/**
	 * Message 1 calls the JS function named under key functionName in customMap, and message 2
	 * calls the one under functionNameTop100; an absent key gives null, which String.format in
	 * excuteJsFunction writes as the text null.
	 */
	final Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				String functionName = customMap.get("functionName");
				Log.e("function","----:"+functionName);

				excuteJsFunction(functionName,"");
			}else if(msg.what == 2){
				String functionNameTop100 = customMap.get("functionNameTop100");
				Log.e("functionNameTop100","----:"+functionNameTop100);

				excuteJsFunction(functionNameTop100,"");
			}
		}
	};


	public class WebViewClientEmb extends WebViewClient {
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			Log.e(">>>>>>>>", "Url2-1:"+view.getTitle());
			Log.e(">>>>>>>>", "Url2-2:"+view.getHitTestResult().getExtra());
			Log.e(">>>>>>>>", "Url2-3:"+view.mWebViewCallbackClient);
			Log.e(">>>>>>>>", "Url2-4:"+view.getUrl());
			Log.e(">>>>>>>>", "Url2-5:"+view.canGoForward());

			if(onActionWebListener!=null){
				onActionWebListener.onLoadResource(view,url);
			}

		}

		/**
		 * Makes the history patch in onPageFinished run once per client, and so once per view, not
		 * on every page load.
		 */
		private boolean fixed = false;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e(">>>>>>>>>>", "shouldOverrideUrlLoading Url5:"+view.getHitTestResult()+"--"+url);

            if(onActionWebListener!=null){
            	onActionWebListener.onPageUrl(url);
			}
            if(url.contains("tel:")){
            	// 取最后一个 "/" 或 ":" 之后的号码
            	String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.lastIndexOf(":"))+1);
                Log.e("mobile----------->",mobile);

				if(onActionWebListener!=null){
					onActionWebListener.onTel(mobile);
				}
                return true;
            }

			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.e("ss", "Url3:" + view.getUrl()+"--"+url);
			// 新页面重新记录子资源的状态码
			mStatusCode = 0;

			super.onPageStarted(view, url, favicon);

			if(onActionWebListener!=null){
				onActionWebListener.onPageStarted(url);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {


			if(onActionWebListener!=null){

				// A 404 is taken to have happened when a sub-resource error stored 404 or the
				// title contains 404. The code sent is the title in the second case and otherwise
				// the stored code, and onPageFinished is then not called.
				if (mStatusCode==404 || view.getTitle().contains("404")){
					onActionWebListener.onPageError(url,view.getTitle().contains("404")?view.getTitle():""+mStatusCode,"找不到网页");
				}else {
					onActionWebListener.onPageFinished(url);
				}
			}




			if (fixed) return;
			fixed = true;

			// 仅有 hash 的首页补一条历史记录
			view.postDelayed(() -> {
				// After 120 ms, a page opened directly on a hash URL with at most one history
				// entry gets a copy of its entry pushed, so there is an entry to go back through.
				view.evaluateJavascript(
						"(function(){ if(location.hash && history.length <= 1){ " +
								"  history.pushState({from:'hash'}, '', location.href); }})()", null);
			}, 120);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failUrl) {
			super.onReceivedError(view, errorCode, description, failUrl);

			if(onActionWebListener!=null){
				onActionWebListener.onPageError(failUrl);
			}
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);

			// Sub-resource favicon failures are only logged, and sub-resource paths containing htm
			// store their status for onPageFinished; in every case, main frame included, the
			// listener still gets onPageError with the full URL.
			if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
				// favicon 的错误只记录日志
				Log.e("H5","favicon.ico 请求错误"+errorResponse.getStatusCode()+errorResponse.getReasonPhrase());
				Log.e("H5","favicon.ico 请求错误"+request.getUrl());

			}else if(!request.isForMainFrame() && request.getUrl().getPath().contains("htm")) {
				mStatusCode = errorResponse.getStatusCode();


			}
			Log.e("H5",request.getUrl().getPath());

			if(onActionWebListener!=null){
				onActionWebListener.onPageError(request.getUrl().toString());
			}
		}



		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Error code -15 is not passed on; the listener receives the error description here
			// rather than a URL.
			if(onActionWebListener!=null && error.getErrorCode()!=ERROR_TOO_MANY_REQUESTS){
				onActionWebListener.onPageError(error.getDescription().toString());
			}
		}
	}

	/**
	 * 执行js
	 *
	 * @param args
	 */
	public void excuteJsFunction(String functionName, String... args) {
		// Arguments are joined with commas and inserted as raw JS text without quoting, so each
		// must already be valid JS: name cb with arguments 1 and 'a' gives javascript:cb(1,'a');,
		// and a single empty argument gives javascript:cb();.
		String jsexe = "";
		if (args != null) {
			for (int k = 0; k < args.length; k++) {
				try {
					jsexe += args[k];
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (k < args.length - 1) {
					jsexe += ",";
				}
			}
		}
		loadUrl(String.format("javascript:%1$s(%2$s);", functionName, jsexe));
	}


	@Override
	public void loadUrl(String url) {
		if (!url.contains("javascript:")) {
			currentUrl = url;
		}
		Log.d("H5","loadurl : " + url);
		super.loadUrl(url);
	}

	public class WebChromeClientEmb extends WebChromeClient {

		@Override
		public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
			super.openFileChooser(valueCallback, acceptType, capture);

		}

		@Override
		public void onReceivedTitle(WebView webView, String s) {
			super.onReceivedTitle(webView, s);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
											long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {

			// Grants 5 * 1024 * 1024 = 5242880 bytes, whatever size was asked for.
			quotaUpdater.updateQuota(5 * 1024 * 1024);
		}
	}

	private class WebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype, long contentLength) {
			Log.i("tag", "url=" + url);
			Log.i("tag", "userAgent=" + userAgent);
			Log.i("tag", "contentDisposition=" + contentDisposition);
			Log.i("tag", "mimetype=" + mimetype);
			Log.i("tag", "contentLength=" + contentLength);

			// The view does not download anything itself; the URL is handed to whatever activity
			// handles ACTION_VIEW for it.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			mContext.startActivity(intent);
		}
	}
}
