/*
 * Loads bitmaps on a fixed-size thread pool for list-style views, keyed by image path. Each
 * loadImageBitmap overload first checks a per-instance soft-reference cache. On a miss it returns
 * the default bitmap at once and submits a task to the pool. The task resolves a local file path,
 * downloads the file if it is absent, decodes it, optionally scales and rounds it, caches it, and
 * posts the result through a Handler to an ImageCallback. lock(), unlock(), restore() and
 * setLoadLimit() share flags with queued tasks: while loading is locked, tasks block on a monitor,
 * and after lock() only positions inside the load range are fetched.
 */
package com.taltalia.qinxin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.taltalia.qinxin.interf.MainApplication;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 该类用来异步下载图片，默认开启异步下载线程数为1，可设置为指定线程数
 * 若本地已有缓存的图片则不再下载，直接读取本地图片
 * 使用方式：
 * 1、在类前声明AsyncImageloader asyncImageloader = new AsyncImageloader(maxThread, defaultImageId);其中maxThread为开启下载线程数
 * 2、实现AsyncImageloader.ImageCallback接口的imageLoaded方法，在该方法中处理回调
 */
@SuppressLint("HandlerLeak")
public class AsyncImageloader { //采用线程池的管理模式，所有的下载操作都放入线程池中，共享线程池有着线程自动管理，无需等待的优点，且不用自己控制线程的关闭
	
	/**
	 * Monitor that queued tasks wait on while mAllowLoad is false; unlock() calls notifyAll on it
	 * to release them.
	 */
	private Object lock = new Object();
	/**
	 * Read by pool threads each time a task starts. False makes the task wait, and the flag is
	 * checked again after waking, so a task woken without unlock() loads nothing.
	 */
	private boolean mAllowLoad = true;
	/**
	 * While true, every task loads whatever its position. lock() clears it and restore() sets it
	 * again, so after a lock only the range below decides what loads.
	 */
	private boolean firstLoad = true;
	/**
	 * Inclusive position range that is loaded once firstLoad is false. Both bounds start at 0, so
	 * by default only position 0 qualifies then.
	 */
	private int mStartLoadLimit = 0;
	private int mStopLoadLimit = 0;
	/**
	 * Keyed by image path alone, so round-cut and plain loads of the same path share one entry.
	 * The soft reference lets the collector free bitmaps under memory pressure, and the next
	 * request then reloads.
	 */
	private Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());//SoftReference软引用类是一种相对强引用弱化了一些的引用，可以让对象豁免一些垃圾收集
	private ExecutorService executorService; //线程池
	private Bitmap defaultBitmap = null; //默认位图
	private int maxThread = 1; //默认开启线程数
	private int size = 0;     //图片大小
	private int radius = 0;   //图片圆角半径
	private boolean isVideo = false; //加载的资源是否是视频
	/**
	 * Reads the default image through MainApplication.context, so that context must exist first.
	 * size and radius stay 0, so results are neither scaled nor rounded.
	 */
	public AsyncImageloader(int maxThread, int defaultImageId){//构造方法
		this.maxThread = maxThread;
		//创建一个可重用固定线程集合的线程池，以共享的无界队列方式来运行这些线程
		executorService = Executors.newFixedThreadPool(this.maxThread);
		defaultBitmap = BitmapFactory.decodeResource(MainApplication.context.getResources(), defaultImageId);//得到默认的图片
	}
	
	//加载圆角图标
	public AsyncImageloader(int maxThread, int defaultImageId, int size, int radius){
		this.maxThread = maxThread;
		this.size = size;
		this.radius = radius;
		executorService = Executors.newFixedThreadPool(this.maxThread);
		defaultBitmap = BitmapFactory.decodeResource(MainApplication.context.getResources(), defaultImageId);
	}
	
	// 加载圆角图标+是否是视频
		public AsyncImageloader(int maxThread, int defaultImageId, int size,
				int radius, boolean isVideo) {
			this.maxThread = maxThread;
			this.size = size;
			this.radius = radius;
			// With isVideo true, every load reads a video thumbnail from the local file instead of
			// decoding or downloading an image.
			this.isVideo = isVideo;

			executorService = Executors.newFixedThreadPool(this.maxThread);
			defaultBitmap = BitmapFactory.decodeResource(
					MainApplication.context.getResources(), defaultImageId);
		}
	/**
	 * 下载图片时是网络图片
	 * 返回加载后的bitmap，并在下载后使用回调ImageCallback实现缓存
	 * 若缓存中已经存在bitmap，则直接返回该bitmap
	 * @param context 
	 * @param position 当前要用到位图信息的位置信息
	 * @param imagePath 图片路径
	 * @param imageCallback 回调接口
	 * @return 异步加载后缓存的图片位图
	 */
	public Bitmap loadImageBitmap(Context context, int position, String imagePath, ImageCallback imageCallback) {
		// Passes a null ImageView, type 0 and no save path, so a cache hit is only returned,
		// without a callback.
		return loadImageBitmap(context, null, position, imagePath, 0, null, imageCallback);
	}
	
	/**
	 * 下载图片时是本地图片，下载本地图片需要描述图片缓存路径
	 * 返回加载后的bitmap，并在下载后使用回调ImageCallback实现缓存
	 * 若缓存中已经存在bitmap，则直接返回该bitmap
	 * @param context 
	 * @param position 当前要用到位图信息的位置信息
	 * @param imagePath 原始图片路径
	 * @param savePath 图片缓存路径
	 * @param imageCallback 回调接口
	 * @return 异步加载后缓存的图片位图
	 */
	public Bitmap loadImageBitmap(Context context, int position, String imagePath, String savePath, ImageCallback imageCallback) {
		// Same as above, except that savePath replaces the derived cache location as the file that
		// is read.
		return loadImageBitmap(context, null, position, imagePath, 0, savePath, imageCallback);
	}
	
	/**
	 * 下载图片，若本地没有则下载网络图片
	 * 返回加载后的bitmap，并在下载后使用回调ImageCallback实现缓存
	 * 若缓存中已经存在bitmap，则直接返回该bitmap
	 * @param context 上下文
	 * @param position 图所在列表位置
	 * @param imagePath 原始图片路径
	 * @param type 位图类型，分为网络图片和本地图片
	 * @param savePath 图片保存路径
	 * @param imageCallback 回调接口
	 * @return 异步加载后缓存的图片位图
	 */
	public Bitmap loadImageBitmap(Context context, ImageView imageView, int position, 
			final String imagePath, int type, String savePath, ImageCallback imageCallback) {
		final ImageCallback callback = imageCallback;
		final String imageUrl = imagePath;
		final Context mContext = context;
		final String imageSavePath = savePath;
		final int finalPosition = position;
		final int imageType = type;
			
		// Built on the calling thread's Looper, so this method must be called from a thread that
		// has one. Both cases deliver msg.obj, which is the default bitmap on failure.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MainApplication.WHAT_ASYN_LOADIMAGE_ERROR: //下载不成功
					callback.imageLoaded(finalPosition, (Bitmap)msg.obj, imageUrl);
					break;
				case MainApplication.WHAT_ASYN_LOADIMAGE_SUCCESS: //下载成功
					callback.imageLoaded(finalPosition, (Bitmap)msg.obj, imageUrl);
					break;
				}
			}
		};
		
		Bitmap bitmap = null;
		// A cleared soft reference falls through to a fresh load. With an ImageView, a hit is also
		// reported through the callback synchronously, before returning.
		if(imageCache.containsKey(imagePath)){ //当图片已经存在缓存中时
			SoftReference<Bitmap> softReference = imageCache.get(imagePath);
			if(softReference.get() != null){
				bitmap = softReference.get();
				if(bitmap != null){
					if(imageView != null){
						callback.imageLoaded(finalPosition, bitmap, imageUrl);
					}
					return bitmap;
				}
			}	
		}
		
		// Shows the placeholder until the callback delivers the loaded bitmap.
		if(imageView != null){
			imageView.setImageBitmap(defaultBitmap);
		}
		
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				// Blocks this pool thread until unlock(). With maxThread 1, every later task
				// queues behind it.
				if(!mAllowLoad){
					synchronized(lock){  //锁住下载图片线程
						try {
							lock.wait();
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if(mAllowLoad && firstLoad){ //加载完第一张
					cacheLoadBitmap(mContext, imageUrl, imageType, size, radius, handler, imageSavePath);
				}
				// Example: after setLoadLimit(3, 8), lock() and unlock(), a task for position 10
				// loads nothing and its callback never fires, while position 5 loads.
				if(mAllowLoad && (finalPosition <= mStopLoadLimit && finalPosition >= mStartLoadLimit)){
					cacheLoadBitmap(mContext, imageUrl, imageType, size, radius, handler, imageSavePath);  //及时加载图片
				}
			}
		});
		
		// On a miss, callers get the placeholder; the real bitmap arrives only through the
		// callback.
		return defaultBitmap;	
	}
	/**
	 * 下载图片，若本地没有则下载网络图片
	 * 返回加载后的bitmap，并在下载后使用回调ImageCallback实现缓存
	 * 若缓存中已经存在bitmap，则直接返回该bitmap
	 * 也可以指定保存圆角图标，按大小缓存圆角图标
	 * @param context 上下文
	 * @param position 图所在列表位置
	 * @param imagePath 原始图片路径
	 * @param type 位图类型，分为网络图片和本地图片
	 * @param isCutRound 是否为圆角
	 * @param imageCallback 回调接口
	 * @return 异步加载后缓存的图片位图
	 */
	public Bitmap loadImageBitmap(final Context context, final int position, final String imagePath, final int type, final boolean isCutRound, ImageCallback imageCallback){
		final ImageCallback callback = imageCallback;
		final String imageUrl = imagePath;
		final Context mContext = context;
		final int finalPosition = position;
		final int imageType = type;
			
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MainApplication.WHAT_ASYN_LOADIMAGE_ERROR: //下载不成功
					LogUtil.out("下载图片失败");
					callback.imageLoaded(finalPosition, (Bitmap)msg.obj, imageUrl);
					break;
				case MainApplication.WHAT_ASYN_LOADIMAGE_SUCCESS: //下载成功
					LogUtil.out("下载图片成功");
					callback.imageLoaded(finalPosition, (Bitmap)msg.obj, imageUrl);
					break;
				}
			}
		};
		
		// Unlike the overload above, a hit returns silently and never invokes the callback.
		if(imageCache.containsKey(imagePath)){ //当图片已经存在缓存中时
			SoftReference<Bitmap> softReference = imageCache.get(imagePath);
			if(softReference.get() != null){
				return softReference.get();
			}	
		}
		
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				if(!mAllowLoad){
					synchronized(lock){  //锁住下载图片线程
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
				if(mAllowLoad && firstLoad){ //加载完第一张
					// isCutRound picks between the instance size and radius and 0/0. savePath is
					// always null here, so the file location is derived from the path and type.
					if(isCutRound){
						cacheLoadBitmap(mContext, imageUrl, imageType, size, radius, handler, null);
					}else {
						cacheLoadBitmap(mContext, imageUrl, imageType, 0, 0, handler, null);
					}	
				}
				if(mAllowLoad && (finalPosition <= mStopLoadLimit && finalPosition >= mStartLoadLimit)){
					if(isCutRound){
                         cacheLoadBitmap(mContext, imageUrl, imageType, size, radius, handler, null);
					}else {
						 cacheLoadBitmap(mContext, imageUrl, imageType, 0, 0, handler, null);
					}
				}
			}
		});
		
		return defaultBitmap;
	}
	
	/**
	 * Runs on a pool thread, and the Handler carries the result back to the Looper thread. Only
	 * non-null results are cached, so a failed path is tried again on the next request.
	 */
	private void cacheLoadBitmap(Context context, String imagePath, int type, int size, int radius, Handler handler, String savepath){
		Bitmap bitmap = loadImageFromPath(imagePath, type, size, radius, savepath);
		if(bitmap == null){
			bitmap = defaultBitmap;
			handler.sendMessage(handler.obtainMessage(MainApplication.WHAT_ASYN_LOADIMAGE_ERROR, bitmap));
		}else {
			imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap)); //缓存起来
			handler.sendMessage(handler.obtainMessage(MainApplication.WHAT_ASYN_LOADIMAGE_SUCCESS, bitmap));
		}
	}
	
	//此处使用临时图片做切画
	private Bitmap loadImageFromPath(String path, int type, int size, int radius, String savePath){
		Bitmap bitmap = null;
		// Path resolution: an explicit savePath wins. Otherwise an existing local file is used as
		// is, and any other path is mapped to a cache file, through the portrait location for type
		// 1 and the general one for other types.
		String loaclPath = path;
		if(savePath != null){
			loaclPath = savePath;
		}else {
            if(!(new File(path)).exists()){
            	if(1 == type){//取得图片缓存路径
            		loaclPath = StringUtil.getUserLocalportraitImagePath(path);
            	}else { 
            		loaclPath = StringUtil.getUserLocalImagePath(path);
            	}
            }
		}
		// Videos are never downloaded; a missing local file yields null.
		if(isVideo){ // 视频
			if ((new File(loaclPath)).exists()) {// 本地存在
				bitmap = ThumbnailUtils.createVideoThumbnail(loaclPath,
						MediaStore.Images.Thumbnails.MINI_KIND);
				if (bitmap != null) {
					// Scales to 300 pixels high and keeps the aspect ratio; for example, a 640x480
					// thumbnail becomes 400x300.
					bitmap = Bitmap.createScaledBitmap(bitmap,
							bitmap.getWidth() * 300 / bitmap.getHeight(), 300, true);
				}
			} 
		}else {
			if((new File(loaclPath)).exists()){//取得图片缓存路径
				bitmap = BitmapFactory.decodeFile(loaclPath);// 使用默认屏幕密度来读取数据
				// Deleting an undecodable file makes the next request take the download branch
				// again.
				if(bitmap == null){ //说明图片解析错误
					new File(loaclPath).delete();
				}
			}else {
				// Download failures are only logged. The existence check below then decides, and
				// bitmap stays null when nothing was written.
				Net net = new Net();
				try {
					net.downloadFile(path, loaclPath);//下载图片并保存到缓存下
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if((new File(loaclPath)).exists()){
					bitmap = BitmapFactory.decodeFile(loaclPath);// 使用默认屏幕密度来读取数据
				}
			}
		}
		
		if(bitmap != null){
			// Forces a square of size by size pixels, so non-square images are stretched. Scaling
			// runs before rounding, so the radius applies to the scaled bitmap.
			if(size > 0){ // 当大于0，则按指定大小缩放图片
				bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true); //建立源图片的缩放位图,即按给定的宽度和高度缩放已有的源图片，过滤值确定缩放的位图是否采用双线性插补
			}
			
			if(radius > 0){ //当radius>0时，则对图片进行切圆角处理
				bitmap = OperationImage.cutRound(bitmap, radius);
			}
		}
		return bitmap;
	}
	
	public interface ImageCallback {
		public void imageLoaded(int position, Bitmap bitmap, String imagePath);//抽象方法
	}
	
	/**
	 * 设置允许处理数据的起始和结束位置，若start与end不合法时
	 * 则不设置该范围
	 * @param start 起始位置
	 * @param end 结束位置
	 */
	public void setLoadLimit(int start, int end){
		// An inverted range such as (5, 2) is ignored, and the previous range stays.
		if(start <= end){
			mStartLoadLimit = start;
			mStopLoadLimit = end;
		}
	}

	/**
	 * 恢复图片加载，重新处理所有的图片请求
	 */
	public void restore() {
		// Only resets the flags and does not notify, so tasks already waiting stay blocked until
		// unlock().
		mAllowLoad = true;
		firstLoad = true;
	}

	/**
	 * 停止图片加载，但是仍然会继续处理请求列表
	 */
	public void lock() {
		// Also clears firstLoad, so after a later unlock() tasks load only inside the load range
		// until restore().
		mAllowLoad = false;
		firstLoad = false;
	}

	/**
	 * 允许图片的加载，并唤醒等待中的下载线程
	 */
	public void unlock() {
		// Leaves firstLoad unchanged. notifyAll under the monitor releases every waiting task, and
		// each one then checks the range.
		mAllowLoad = true;

		synchronized(lock){
			lock.notifyAll();
		}
	}
	
}
