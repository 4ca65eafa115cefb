/*
 * Builds Universal Image Loader display options and the loader's global configuration, and wraps
 * calls that show an image in an ImageView. Each options getter assembles a DisplayImageOptions
 * with three settings: a placeholder for the loading, empty-URI and failure states, RGB_565
 * decoding, and EXACTLY scaling. The getters differ in their placeholder, their disk caching and
 * whether corners are rounded. Getters named ...BitmapUtilsConfig keep their first result in a
 * static field and return it from then on; the others build a new object on each call.
 * getImageLoaderConfiguration only returns its configuration, while the display wrappers go
 * through ImageLoader.getInstance(), which the library requires to be initialized with a
 * configuration first.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.FlexibleRoundedBitmapDisplayer;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * @功能: Tools cache images.
 */
public class ImageLoaderHelper {

	/**
	 * Lazily built shared options, one field per ...BitmapUtilsConfig getter; each stays null
	 * until its getter is first called and is then returned unchanged on every later call.
	 */
	private static DisplayImageOptions mPersonBitmapUtilsConfig;
	private static DisplayImageOptions mBigRectBitmapUtilsConfig;
	private static DisplayImageOptions mCirBigRectBitmapUtilsConfig;
	private static DisplayImageOptions mRectBitmapUtilsConfig;
	private static DisplayImageOptions mCirRectBitmapUtilsConfig;
	private static DisplayImageOptions mSquareBitmapUtilsConfig;
	private static DisplayImageOptions mCirSquareBitmapUtilsConfig;

	private static volatile ImageLoaderHelper instance = null;

	/**
	 * Default options use a color resource in all three placeholder states, cache in memory and on
	 * disk, and apply EXIF orientation. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4,
	 * with no alpha, so a 720x1280 bitmap takes 1,843,200 bytes instead of 3,686,400.
	 * getImageLoaderConfiguration also installs these as the loader-wide defaults.
	 */
	public static DisplayImageOptions getDisplayOptions() {
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.default_image_background)
				.showImageForEmptyUri(R.color.default_image_background)
				.showImageOnFail(R.color.default_image_background)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true).build();
		return displayOptions;
	}
    /**
     * Same settings as the no-argument version, but the given drawable serves as the placeholder
     * for loading, empty URI and failure.
     */
    public static DisplayImageOptions getDisplayOptions(Drawable defaultDrawable) {
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .considerExifParams(true).build();
        return displayOptions;
    }
	/**
	 * Rounded variant: radius is first passed through DensityUtils.dip2px with the context, and
	 * the result goes to a RoundedBitmapDisplayer that draws the bitmap with that corner radius. A
	 * new displayer and options object is built on every call.
	 */
	public static DisplayImageOptions getDisplayOptions(Context context,int radius) {
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.default_image_background)
				.showImageForEmptyUri(R.color.default_image_background)
				.showImageOnFail(R.color.default_image_background)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radius))).build();
		return displayOptions;
	}
	
	/**
	 * Same as the rounded getDisplayOptions(Context, int), except that the placeholder is the
	 * drawable default_partsmarket_image_background instead of the default color.
	 */
	public static DisplayImageOptions getPartsMarketDisplayOptions(Context context,int radius){
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_partsmarket_image_background)
				.showImageForEmptyUri(R.drawable.default_partsmarket_image_background)
				.showImageOnFail(R.drawable.default_partsmarket_image_background)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radius))).build();
		return displayOptions;
	
	}
	/**
	 * Unrounded parts-market options. Unlike most getters here, it sets
	 * resetViewBeforeLoading(true). It does not call considerExifParams, so EXIF orientation is
	 * not requested.
	 */
	public static DisplayImageOptions getPartsMarketDisplayOptions(){
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_partsmarket_image_background)
				.showImageForEmptyUri(R.drawable.default_partsmarket_image_background)
				.showImageOnFail(R.drawable.default_partsmarket_image_background)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true).build();
		return displayOptions;
	
	}	
	
	
	
    /**
     * 圆角:
     * @param context
     * @param radius 圆角弧度
     * @param margin 留白
     * @return
     */
    public static DisplayImageOptions getRoundedDisplayOptions(Context context,int radius, int margin) {
        // radius and margin reach FlexibleRoundedBitmapDisplayer exactly as given, without the
        // DensityUtils.dip2px step that the RoundedBitmapDisplayer getters apply, so callers must
        // pass values in whatever unit that displayer expects.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background)
                .showImageForEmptyUri(R.color.default_image_background)
                .showImageOnFail(R.color.default_image_background)
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FlexibleRoundedBitmapDisplayer(radius, margin)).build();
        return displayOptions;
    }
    /**
     * 圆角:
     * @param context
     * @param radius 圆角弧度
     * @param margin 留白
     * @return
     */
    public static DisplayImageOptions getPartsMarketRoundedDisplayOptions(Context context,int radius, int margin) {
        // Identical to getRoundedDisplayOptions apart from the parts-market drawable used as the
        // placeholder in all three states.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_partsmarket_image_background)
                .showImageForEmptyUri(R.drawable.default_partsmarket_image_background)
                .showImageOnFail(R.drawable.default_partsmarket_image_background)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FlexibleRoundedBitmapDisplayer(radius, margin)).build();
        return displayOptions;
    }
	
	
	public static DisplayImageOptions getDisplayOptions(Context context,
                                                        int radius, Drawable defaultDrawable) {
		// Combines a caller-supplied placeholder drawable with a corner radius converted through
		// DensityUtils.dip2px. A new options object is built on every call.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultDrawable)
				.showImageForEmptyUri(defaultDrawable)
				.showImageOnFail(defaultDrawable)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radius))).build();
		return displayOptions;
	}
	/**
	 * Default options where the caller chooses disk caching; memory caching and EXIF handling stay
	 * on.
	 */
	public static DisplayImageOptions getDisplayOptions(boolean cacheOnDisk) {
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.default_image_background)
				.showImageForEmptyUri(R.color.default_image_background)
				.showImageOnFail(R.color.default_image_background)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisk(cacheOnDisk).considerExifParams(true).build();
		return displayOptions;
	}

	public static DisplayImageOptions getPersonBitmapUtilsConfig() {
		// Built on the first call only. Disk caching is off, so these images live only in the
		// memory cache and are fetched again once evicted.
		if(mPersonBitmapUtilsConfig == null){
			mPersonBitmapUtilsConfig = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_square_image)
				.showImageForEmptyUri(R.drawable.default_square_image)
				.showImageOnFail(R.drawable.default_square_image)
				.resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(false).build();
		}
		return mPersonBitmapUtilsConfig;
	}
	public static DisplayImageOptions getBigRectBitmapUtilsConfig() {
		// Cached after the first call, with disk caching on. It uses no EXIF handling and no
		// rounding.
		if(mBigRectBitmapUtilsConfig == null){
			mBigRectBitmapUtilsConfig = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_big_rect_image)
				.showImageForEmptyUri(R.drawable.default_big_rect_image)
				.showImageOnFail(R.drawable.default_big_rect_image)
				.resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true).build();
		}
		return mBigRectBitmapUtilsConfig;
	}
	public static DisplayImageOptions getCirBigRectBitmapUtilsConfig(Context context,int radius) {
		// context and radius are read only while the field is still null. The first caller's
		// radius, converted by DensityUtils.dip2px, is fixed into the cached displayer, and later
		// calls get the same options whatever radius they pass. For example, a first call with
		// radius 8 and a later one with 16 both yield the converted 8.
		if(mCirBigRectBitmapUtilsConfig == null){
			mCirBigRectBitmapUtilsConfig = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_big_rect_image)
				.showImageForEmptyUri(R.drawable.default_big_rect_image)
				.showImageOnFail(R.drawable.default_big_rect_image)
				.resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radius))).build();
		}
		return mCirBigRectBitmapUtilsConfig;

	}

	public static DisplayImageOptions getRectBitmapUtilsConfig() {
		// Cached after the first call; disk caching is off, as in the person config.
		if(mRectBitmapUtilsConfig==null){
			mRectBitmapUtilsConfig = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_rect_image)
				.showImageForEmptyUri(R.drawable.default_rect_image)
				.showImageOnFail(R.drawable.default_rect_image)
				.resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(false).build();

		}
		return mRectBitmapUtilsConfig;

	}
	public static DisplayImageOptions getCirRectBitmapUtilsConfig(Context context,int radius) {
		// Follows the same first-call rule as getCirBigRectBitmapUtilsConfig: only the first
		// radius is kept. Disk caching is off here, unlike the other cached rounded configs.
		if(mCirRectBitmapUtilsConfig == null){
			mCirRectBitmapUtilsConfig = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_rect_image)
				.showImageForEmptyUri(R.drawable.default_rect_image)
				.showImageOnFail(R.drawable.default_rect_image)
				.resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(false)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radius))).build();
		}
		return mCirRectBitmapUtilsConfig;

	}

	public static DisplayImageOptions getSquareBitmapUtilsConfig() {
		// Cached after the first call. Among the unrounded cached configs, this is the only one
		// with resetViewBeforeLoading(true).
		if(mSquareBitmapUtilsConfig==null){
			mSquareBitmapUtilsConfig = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_square_image)
				.showImageForEmptyUri(R.drawable.default_square_image)
				.showImageOnFail(R.drawable.default_square_image)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true).build();

		}
		return mSquareBitmapUtilsConfig;

	}
	public static DisplayImageOptions getCirSquareBitmapUtilsConfig(Context context,int radius) {
		// Keeps the first caller's converted radius, like the other cached rounded configs.
		// Otherwise it matches the square config, with EXIF handling added.
		if(mCirSquareBitmapUtilsConfig==null){
			mCirSquareBitmapUtilsConfig = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_square_image)
				.showImageForEmptyUri(R.drawable.default_square_image)
				.showImageOnFail(R.drawable.default_square_image)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radius))).build();
		}
		return mCirSquareBitmapUtilsConfig;

	}

	/**
	 * Not cached: each call builds new options with the square placeholder and the caller's two
	 * cache flags, so different flag combinations never share an object.
	 */
	public static DisplayImageOptions getSquareBitmapUtilsConfig(boolean cacheInMemory,boolean cacheOnDisk) {

			DisplayImageOptions config = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_square_image)
				.showImageForEmptyUri(R.drawable.default_square_image)
				.showImageOnFail(R.drawable.default_square_image)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(cacheInMemory)
				.cacheOnDisk(cacheOnDisk).build();


		return config;

	}

	/**
	 * 加载图片,使用默认的占位图配置
	 *
	 * @param c
	 *            context对象
	 * @param uri
	 *            图片url路径
	 * @param imageView
	 *            图片view
	 */
	public static void displayImageViewPlaceHolderForListener(Context c,
			String uri, ImageView imageView
			) {
		 // Passes freshly built default options from getDisplayOptions() on each call; no loading
		 // listener is attached.
		 ImageLoader.getInstance().displayImage(uri, imageView ,getDisplayOptions());

	}

	public static  void  displayImage(String uri,
									   ImageView imageView,
									  DisplayImageOptions displayImageOptions) {
		// Any exception from the loader is caught and dropped, including the library's
		// IllegalStateException when ImageLoader has not been initialized. Callers therefore get
		// no signal that the request never started.
		try {
			ImageLoader.getInstance().displayImage(uri, imageView ,displayImageOptions);

		}catch (Exception e){

		}
	}
	
	public static  void  displayImageCallBack(String uri,
			ImageView imageView,
			DisplayImageOptions displayImageOptions,ImageLoadingListener listener) {
		// Unlike displayImage, exceptions propagate here. The listener receives the library's
		// started, complete, failed and cancelled callbacks for this request.
		ImageLoader.getInstance().displayImage(uri, imageView ,displayImageOptions,listener);
	}

	public static ImageLoaderConfiguration getImageLoaderConfiguration(
			Context context, String cacheDir) {
		File cacheDirFile = null;
		// A non-empty cacheDir, as judged by ValidateUtil.isEmpty, becomes the disk cache
		// directory and is created with its parents if missing. An empty one falls back to
		// StorageUtils.getCacheDirectory for this context.
		if(!ValidateUtil.isEmpty(cacheDir)){
			cacheDirFile = new File(cacheDir);
			if(!cacheDirFile.exists()){
				cacheDirFile.mkdirs();
			}			
		}else{
			cacheDirFile = StorageUtils.getCacheDirectory(context);
		}
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		
		/**
		 * 1,denyCacheImageMultipleSizesInMemory()
		 *
		 * 说明:
		 * 使内存缓存只包含唯一的图像大小而不是在内存缓存中存储相同图像的几个多个大小变体。
		 */
		builder.denyCacheImageMultipleSizesInMemory();
		
		
		/**
		 * 2,diskCacheSize()和diskCacheExtraOptions()
		 *
		 * 说明:
		 * diskCacheSize: 设置磁盘缓存最大的缓存容量(字节)
		 * diskCacheExtraOptions: 为磁盘上保存的图片设置一个最大尺寸(宽度和高度)
		 */
		builder.diskCacheSize(50 * 1024 * 1024);
		// 50 * 1024 * 1024 = 52,428,800 bytes. Images saved to disk are limited to 720x1280, and
		// null supplies no extra bitmap processor for them.
		builder.diskCacheExtraOptions(720, 1280, null);
		
		
		/**
		 * 3,diskCache()
		 *
		 * 说明: 设置磁盘缓存目录
		 */
		// setDiskCache: an LRU cache held to the 50 MB above, its files named by MD5 as below
		try {
			builder.diskCache(new LruDiskCache(cacheDirFile, new Md5FileNameGenerator(), 50 * 1024 * 1024));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		/**
		 * 4,diskCacheFileNameGenerator()
		 *
		 * 说明: 设置磁盘缓存的文件名生成器
		 */
		// 将保存的时候的URL名称用MD5 加密
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		
		
		/**
		 * 5,memoryCacheSizePercentage()、memoryCacheSize()和memoryCacheExtraOptions():
		 *
		 * 说明:
		 * memoryCacheSizePercentage(int availableMemoryPercent)：
		 * 设置Memory Cache的大小，是可获得Memory 的百分比。
		 * memoryCacheSize(int memoryCacheSize)：
		 * 设置Memory Cache的大小(字节)
		 * memoryCacheExtraOptions()：
		 * 为每个缓存在内存中的URI的图片设置一个最大宽度和高度
		 */
		builder.memoryCacheSizePercentage(14);
		// Runtime.maxMemory() / 8 becomes the memory cache size in bytes; for a 256 MB heap limit
		// that is 33,554,432 bytes.
		builder.memoryCacheSize((int)(Runtime.getRuntime().maxMemory()/8));
		// Bitmaps kept in memory are limited to 720x1280, the same bound as the disk limit above.
		builder.memoryCacheExtraOptions(720, 1280);
		
		
		
		/**
		 * 6,memoryCache()
		 *
		 * 说明: 设置内存缓存。
		 */
		WeakMemoryCache weakMemoryCache = new WeakMemoryCache();
		// WeakMemoryCache holds bitmaps through weak references, so the garbage collector may
		// reclaim them whenever memory is needed.
		builder.memoryCache(weakMemoryCache);

		
		
		/**
		 * 7,threadPoolSize()、threadPriority()
		 *
		 * 说明:
		 * threadPoolSize(int threadPoolSize)
		 * 设置加载图片的线程池的大小
		 *
		 * threadPriority(int threadPriority)
		 * 设置运行在线程池里的任务的优先级
		 */
		builder.threadPoolSize(3);
		// The pool has three loader threads running at Thread.NORM_PRIORITY - 2, that is 5 - 2 =
		// 3, below normal priority.
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		
		
		
		/**
		 * 8,displayImageOptions()
		 *
		 * 说明: 添加显示图像配置选项(displayImageOptions())
		 */
		//添加显示图像配置选项
		builder.defaultDisplayImageOptions(getDisplayOptions());
		
		
		
		/**
		 * 9,L.disableLogging()
		 *
		 * 说明: 关闭调试日志记录
		 */
		L.disableLogging();
		
		
		// L.disableLogging just above switches off the library's own logging for the whole process
		// on every call, even if the returned configuration is never applied.
		return builder.build();

	}
}
