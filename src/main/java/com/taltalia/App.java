/*
 * Application subclass that records itself as a static singleton at start-up. It then creates
 * location and vibrator services and initializes the map SDK and the event bus. Next it sets up
 * networking, push, sharing, image picking and QR scanning, and finally creates a directory tree
 * under external app storage. Static fields expose the request queue, the image loader, the
 * directory paths and the image cache to the rest of the app, so they only hold values once
 * onCreate has run. There are two queues: mQueue, built on MultiPartStack and returned by
 * getRequestQueue, and RequestManager's queue, which backs the image loader.
 */
package com.taltalia;

import com.taltalia.qinxin.interf.MainApplication;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;

import cn.sharesdk.framework.ShareSDK;

import com.android.http.RequestManager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.taltalia.base.MultiPartStack;
import com.taltalia.base.NetworkImageCache;
import com.taltalia.common.locationservice.LocationService;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.widget.GlideImageLoader;
import com.taltalia.msg.CustomNotificationHandler;
import com.taltalia.msg.CustomerMessageHandler;
import com.umeng.message.PushAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import de.greenrobot.event.EventBus;

import java.io.File;

public class App extends MainApplication {

    /**
     * Absolute root path ending in a separator. When external storage is unavailable it is an
     * empty string, and the subdirectory paths become relative, such as apk/.
     */
    public static String ROOT_DIR;
    public static String APK_DIR;
    public static String LOG_DIR;
    public static String temp_dir;
    public static String DB_DIR;
    public static String DATA_DIR;

    private static App instance;
    public LocationService locationService;
    public Vibrator mVibrator;
    public static String device_token;


    private static ImageLoader imageLoader = null;
    /**
     * Image cache shared by the loader; clearPicCache empties it.
     */
    private static final NetworkImageCache imageCacheMap = new NetworkImageCache();

    @Override
    public void onCreate(){

        super.onCreate();
        // Set first so that getContent returns this instance to any code that reaches it during
        // the rest of onCreate.
        instance = this;
        MultiDex.install(this);
        locationService = new LocationService(getApplicationContext());
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(this);
        mEventBus=EventBus.getDefault();
        init();
        initFiles();
    }

    private EventBus mEventBus;

    private static RequestQueue mQueue;

    private void init() {
        // The queue is static, so it is created only once per process; a later call keeps the
        // existing queue.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this, new MultiPartStack());
        }
        RequestManager.getInstance().init(this);
        // The loader runs on RequestManager's queue, not on mQueue, so cancelAll on mQueue never
        // touches image loads.
        imageLoader = new ImageLoader(RequestManager.getInstance()
        .getRequestQueue(), imageCacheMap);
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(true);
        mPushAgent.setMessageHandler(new CustomerMessageHandler());
        mPushAgent.setNotificationClickHandler(new CustomNotificationHandler());
        mPushAgent.enable();
        ShareSDK.initSDK(App.this);
        // Decodes the logo resource and has FileUtils write it out under the name icon_logo.png.
        com.taltalia.common.util.FileUtils.inputPicTosdcard(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_logo), "icon_logo.png");
        // Runs for 120 000 ms with a 60 000 ms interval and calls enable again on each tick;
        // onFinish does nothing.
        CountDownTimer timer = new CountDownTimer(1000 * 120, 1000 * 60) {

            @Override
            public void onTick(long millisUntilFinished) {
                mPushAgent.enable();

            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();

        //初始化SImagePicker
        SImagePicker.init(new PickerConfig.Builder()
                .setAppContext(this.getApplicationContext())
                .setImageLoader(new GlideImageLoader())   //指定图片加载器
                .setToolbaseColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
                .build());

        //初始化二维码扫描
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * Returns null before onCreate has run.
     */
    public static App getContent(){
        return instance;
    }
    private void initFiles() {
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback below.
        File extFiles = getApplicationContext().getExternalFilesDir("qqcy");
        if (extFiles != null) {
            ROOT_DIR = extFiles.getAbsolutePath() + File.separator;
        } else {
            ROOT_DIR = "";
        }
        APK_DIR = ROOT_DIR + "apk/";
        LOG_DIR = ROOT_DIR + "log/";
        temp_dir = ROOT_DIR + "temp/";
        DB_DIR = ROOT_DIR + "db/";
        DATA_DIR = ROOT_DIR + "data/";

        // The root is created before its subdirectories.
        FileUtils.createDir(ROOT_DIR);
        FileUtils.createDir(APK_DIR);
        FileUtils.createDir(LOG_DIR);
        FileUtils.createDir(temp_dir);
        FileUtils.createDir(DB_DIR);
        FileUtils.createDir(DATA_DIR);
    }
    public static void clearPicCache() {
        imageCacheMap.evictAll();
    }
    /**
     * Null until init has run; the same holds for getRequestQueue.
     */
    public static ImageLoader getImageLoader() {
        return imageLoader;

    }

    public static RequestQueue getRequestQueue() {
        return mQueue;
    }
    public EventBus getEventBus() {
        return mEventBus;
    }
    private PushAgent mPushAgent;


}
