/*
 * Application subclass that sets up process-wide state when the app starts and holds the constants
 * other classes share. onCreate runs in a fixed order: store the application context, build the
 * database helper with this class as its OnOperationDataBase listener and create tables, load the
 * current user, configure the image loader, then call FileUtil.createAllFile. Static fields such
 * as context, userInfoBean, chatObjectInfoBean, the user path strings and list_Details are shared
 * by every class in the process. The other constants are server settings, status and message-type
 * codes, action strings, Handler what codes, activity request codes and storage paths.
 */
package com.taltalia.qinxin.interf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.qinxin.bean.AlbumDetailsBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.bean.UserInfoBean;
import com.taltalia.qinxin.util.FileUtil;
import com.taltalia.qinxin.util.OperationDataBaseUtil;
import com.taltalia.qinxin.util.UserInfoUtil;

import java.util.ArrayList;

public class MainApplication extends Application implements OnOperationDataBase {
	/**
	 * Set first in onCreate. ChatBiz's getString calls and getOperationDataBaseUtil read it, so
	 * they work only after the Application has been created.
	 */
	public static Context context;

	//--------------- 获取云接口 ---------------
	private String qqcy_UserId;
	/**
	 * Unlike most state here these two ids are per-instance, so they are reached through the
	 * Application object rather than statically.
	 */
	public String qqcy_UserBusinId;
	public String getQqcy_UserId() {
		return qqcy_UserId;
	}
	public void setQqcy_UserId(String qqcy_UserId) {
		this.qqcy_UserId = qqcy_UserId;
	}
	public String getQqcy_UserBusinId() {
		return qqcy_UserBusinId;
	}
	public void setQqcy_UserBusinId(String qqcy_UserBusinId) {
		this.qqcy_UserBusinId = qqcy_UserBusinId;
	}

	// ---------------消息标识-----------------------------------------
	public static final String FALSE = "0";
	/**
	 * Flags are the strings "1" and "0", compared as text rather than as booleans.
	 */
	public static final String TRUE = "1";

	/**
	 * ChatBiz.uploadFile sets this status on a parsed upload, and callers compare a ResponseBean's
	 * status against it.
	 */
	public static final String RESPONSE_STATUS_SUCCESS = "10000";

	public static final String REMOVE = "307"; // 这是移除的标识
	public static final String LEAVE = "321";// 这是离开的标识

	// --------------- 文件图片配置信息---------------------------
	public static final int TIME_OUT = 15000;// 网络连接超时时间

	/**
	 * Also the folder name used inside PATH_BASE and PATH_PHOTOS.
	 */
	public static final String RESOURCE_NAME = "QINXIN";// 项目名称
	// ------------服务器参数 ---------------------------------------
	public static final String params = "qinxin";
	/**
	 * Taken from the JVM system property taltalia.fixed.ip when it is set, otherwise the fixed LAN
	 * address. It is read once at class load, so setting the property later has no effect.
	 */
	public static final String SERVER_CHAT_URL = System.getProperty("taltalia.fixed.ip", "192.168.1.110");// 地址
	public static final int SERVER_CHAT_PORT = 5222;// 端口号
	public static final String SERVICE_GROUP_NAME = "@conference.";// 群组服务器名称

	/**
	 * Built at class load from CYHttpConstant.HTTPURL; ChatBiz.uploadFile posts files here.
	 */
	public static final String SERVER_FILE_UPLOAD_URL=CYHttpConstant.HTTPURL+"qqcym/file/upload";
	public static final String SERVER_FILE_DOWNLOAD_URL = CYHttpConstant.FILEHTTPURL;

	// -------------------通信协议字段配置------------------------------
	// ---------------------短信types类型定义--------------------------
	public static final String TYPE_ISFONT = "1";// 这是文字的标识
	/**
	 * Message type codes are the strings "1" through "5", so comparisons must use equals rather
	 * than ==.
	 */
	public static final String TYPE_ISSOUND = "2";// 这是录音的标识
	public static final String TYPE_ISIMAGE = "3";// 这是图片的标识
	public static final String TYPE_ISVIDEO = "4";// 这是视频的标识
	public static final String TYPE_REMOVE = "5";// 推送移除群聊

	// ---------------------短信types子类型定义--------------------------
	// 加好友
	
	public static final String SEND_ADD_FRIEND_ACTION = "com.qinqinnet.qinxin.service.ChatService.addfriend";
	// 加好友返回系
	public static final String SEND_AAD_FRIEND_REQUIRE_RESULT = "com.qinqinnet.qinxin.service.ChatService.sendfriendresult";

	public static final String UPDATE_MESSAGE_UI_ACTION = "com.qinqinnet.qinxin.service.ChatService.updatemessageui";

	// 聊天发送消息
	public static final String SEND_MESSAGE_ACTION = "com.qinqinnet.qinxin.service.ChatService.send_message";
	// 邀请好友进群
	public static final String INVITE_FRIEND_ACTION = "com.qinqinnet.qinxin.service.ChatService.invitefriend";
	// 邀请好友进群返回消息
	public static final String SEND_ADD_MEMBER_REQUIRE_RESULT = "com.qinqinnet.qinxin.service.ChatService.sendaddmemberresult";
	// 群验证返回消息
	public static final String SEND_VERIFY_REQUIRE_RESULT = "com.qinqinnet.qinxin.service.ChatService.sendverifyresult";
	// 群验证
	public static final String VERIFY_FRIEND_ACTION = "com.qinqinnet.qinxin.service.ChatService.verifyfriend";
	// 下载参数
	public static final String MESSAGE_TYPE = "message_type";
	public static final String GET_NEW_MESSAGE = "com.qinqinnet.qinxin.service.ChatService.getmessage";
	public static final String DOWNLOAD_FINISH = "com.qinqinnet.qinxin.service.ChatService.downloadfinish";
	// 下载参数结束
	public static final String MSG_TIP_CHANGE = "com.taltalia.qinxin.service.ChatService.msgtip";

	public static final String CREATE_CHAT_ACTION = "com.qinqinnet.qinxin.service.ChatService.create_chat";

	public static final String LEAVE_GROUP = "com.qinqinnet.qinxin.service.ChatService.leavegroup";

	public static final String DISCONNECTED_TO_SERVER = "com.qinqinnet.qinxin.service.ChatService.disconnect";

	public static final String LOGIN_FAILED_ACTION = "com.qinqinnet.qinxin.service.ChatService.login_failed";

	public static final String LOGIN_SUCCESS_ACTION = "com.qinqinnet.qinxin.service.ChatService.login_success";

	// 上传出错的状态码
	public static final String EXCEPTION_UPLOAD_ERROR_STATUS = "805";

	// -------------------handler协议字段配置------------------------------
	/**
	 * handler协议类型
	 */
	public static final int WHAT_ASYN_LOADIMAGE_ERROR = 1;
	/**
	 * Several what codes share a value: 2, 3, 12 and 18 each appear twice. A Handler that switches
	 * on them can only tell them apart if it never receives two codes with the same value.
	 */
	public static final int WHAT_ASYN_LOADIMAGE_SUCCESS = 2;
	public static final int WHAT_PULL_DOWN_REFRESH = 2;
	public static final int WHAT_PULL_UP_REFRESH = 3;
	public static final int WHAT_SEND_MESSAGE_FINISH = 4;
	public static final int WHAT_GET_MESSAGE_LIST_FINISH = 3;
	public static final int WHAT_UPDATE_USERINFO_RESPONSE = 12;// 修改个人信息 手机号码
																// 个性签名 生日
	public static final int WHAT_UPLOAD_FILE_RESPONSE = 9;
	public static final int WHAT_GET_GROUP_FINISH = 10;
	public static final int WHAT_GET_GROUP_RESPONSE = 11;
	public static final int WHAT_GET_CONTANT_FINISH = 7;
	public static final int WHAT_GET_MESSAGE_FINISH = 6;

	/**
	 * 删除评论
	 */
	public static final int WHAT_DELETE_COMMENT_RESPONSE = 18;
	/**
	 * 取消点赞
	 */
	public static final int WHAT_DELETE_PRAISE_RESPONSE = 20;
	/**
	 * 取消报名
	 */
	public static final int WHAT_DELETE_SIGNUP_RESPONSE = 16;
	/**
	 * 根据进展id，回复评论数据
	 */
	public static final int WHAT_COMMENT_RESPONSE = 41;
	/**
	 * 显示评论view
	 */
	public static final int WHAT_SHOW_CMONENT_VIEW = 12;
	/**
	 * 发布进展,图片上传
	 */
	public static final int WHAT_CRICLE_MESSAGE_FINISH = 21;
	/**
	 * 获取圈子消息
	 */
	public static final int WHAT_GET_CIRCLE_MESSAGE_RESPONSE = 40;
	/**
	 * 压缩图片
	 */
	public static final int WHAT_COMPRESS_IMAGE_RESPONSE = 17;
	/**
	 * 点赞
	 */
	public static final int WHAT_PRAISE_RESPONSE = 23;
	/**
	 * 报名
	 */
	public static final int WHAT_SIGNUP_RESPONSE = 42;
	/**
	 * 从本地获取圈子消息
	 */
	public static final int WHAT_GET_CIRCLE_FROM_LOCAL = 22;
	/**
	 * 获取个人相册
	 */
	public static final int WHAT_GET_PERSONAL_ALBUM_RESPONSE = 43;

	public static final int WHAT_COMPRESS_IMAGE_FINISH = 18;

	// -------------------------------------------------------------------
	public static UserInfoBean userInfoBean;
	public static ChatObjectInfoBean chatObjectInfoBean;// 用来保存聊天环境中对象的信息

	// ---------------------手机存储路径--------------------------
	// sdcard根目录

	public static final String PATH_BASE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MainApplication.RESOURCE_NAME + "/"; // 手机基础目录

	/**
	 * Each directory below is PATH_BASE plus a subfolder. For example, with an external root of
	 * /sdcard, PATH_LOG is /sdcard/QINXIN/Log/ and PATH_IMAGE_TEMP is
	 * /sdcard/QINXIN/Camera/temp.jpg.
	 */
	public static final String PATH_LOG = PATH_BASE + "Log/"; // log存储目录

	public static final String PATH_HTML = PATH_BASE + "Html/"; // html目录

	public static final String PATH_HTML_TEMP = PATH_HTML + "temp.html";

	// BASE/Download
	public static final String PATH_DOWNLOAD = PATH_BASE + "Download/";

	// BASE/Camera
	public static final String PATH_CAMERA = PATH_BASE + "Camera/";

	// BASE/Image
	public static final String PATH_IMAGES = PATH_BASE + "Image/";

	/**
	 * Lies outside PATH_BASE, under the shared DCIM folder: with root /sdcard it is
	 * /sdcard/DCIM/QINXIN/.
	 */
	public static final String PATH_PHOTOS = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + MainApplication.RESOURCE_NAME + "/";

	public static final String PATH_IMAGE_TEMP = PATH_CAMERA + "temp.jpg";

	/**
	 * These start empty; FileUtil.createAllFile sets them for the signed-in user.
	 */
	public static String PATH_USER_FILE = ""; // 用户目录
	public static String PATH_USER_IMAGE = ""; // 用户图片目录
	public static String PATH_USER_THUMBNAIL = ""; // 用户缩略图目录
	public static String PATH_USER_AUDIO = ""; // 用户音频目录
	public static String PATH_USER_VIDEO = ""; // 用户视频目录
	public static String PATH_USER_FAVORITES = ""; // 用户收藏目录

	public static String UPLOAD_FILE_NAME = "";

	// ----------------定义保存个人相册的集合------------------------
	public static ArrayList<AlbumDetailsBean> list_Details = new ArrayList<AlbumDetailsBean>();

	/**
	 * Replaced on every getOperationDataBaseUtil call. The instance built in onCreate is the only
	 * one given this class as its OnOperationDataBase listener.
	 */
	private static OperationDataBaseUtil dateBaseHelper;
	public static final String DATA_BASE_NAME = "QinXin_DataBase";// 数据库名字
	public static final int DATA_BASE_VERSION = 1;// 数据库版本号

	// ------------------图片裁切------------------------------------
	public static final int REQUEST_CODE_SELECT_LOCAL = 11;// 选择本地
	public static final int REQUEST_CODE_SELECT_PHOTOGRAPH = 10;// 选择拍照
	public static final int REQUEST_CODE_CROP_ICON = 12;// 裁切图片
	public static final int REQUEST_CODE_SELECT_VIDEO = 13;// 选择视频
	public static final int REQUEST_CODE_SELECT_LOCALVIDEO = 14;// 选择本地视频
	public static final int REQUEST_CODE_IMAGE_PREVIEW = 15;// 图片预览
	public static final int REQUEST_CODE_SELECT_IMAGE = 16;// 选择本地图片
	public static final int REQUEST_CODE_DELETE_GROUP = 32;// 删除圈子
	public static final int REQUEST_CODE_PERSONALALBUM = 31;// 个人相册
	public static final int REQUEST_CODE_COMMRNT = 27;// 评论


	public static final int REQUEST_SIGNUP_ONLYTEXT = 19;// 无图片报名
	public static final int REQUEST_SIGNUP_IMAGE = 20;// 有图片报名

	@Override
	public void onCreate() {
		super.onCreate();

		context = getApplicationContext();

		// Passing this makes createTable and updateDataBase the helper's hooks.
		dateBaseHelper = new OperationDataBaseUtil(context, DATA_BASE_NAME, null, DATA_BASE_VERSION, this);
		// The helper's onCreate is called here on every app start, not only when the database file
		// is new. The create-if-not-exists SQL makes repeating it harmless, and the helper is
		// closed straight after.
		dateBaseHelper.onCreate(dateBaseHelper.getWritableDatabase());
		dateBaseHelper.close();
		// Runs after context is assigned, so it may rely on it.
		userInfoBean = UserInfoUtil.getUserInfo();
		initImageLoaderConfig();
		// 创建文件
		FileUtil.createAllFile();
	}

	private void initImageLoaderConfig() {
		// Sets three loader threads and at most 100 files in the disk cache. The ImageLoader
		// singleton must be initialized this way before any display or load call.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).diskCacheFileCount(100).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Closes and drops the previous helper, then returns a new one built with the four-argument
	 * constructor, which attaches no OnOperationDataBase listener. A helper obtained earlier is
	 * closed by the next call, so callers should not keep one across calls.
	 */
	public static OperationDataBaseUtil getOperationDataBaseUtil() {
		if (dateBaseHelper != null) {
			dateBaseHelper.close();
			dateBaseHelper = null;
		}
		dateBaseHelper = new OperationDataBaseUtil(context, DATA_BASE_NAME, null, DATA_BASE_VERSION);
		return dateBaseHelper;
	}

	@Override
	public void createTable(SQLiteDatabase db) {
		// Delegates to createTables, which holds the actual SQL.
		createTables(db);
	}

	@Override
	public void updateDataBase(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Only tb_user is created. Every column besides the autoincrement integer id is varchar,
	 * including birthday.
	 */
	private void createTables(SQLiteDatabase db) {
		String sql = "create table if not exists tb_user("
		 + "id integer PRIMARY KEY autoincrement, " + "user_id varchar, " + "username varchar, " + "password varchar, " + "nickname varchar, " + "portrait varchar, " + "birthday varchar, " + "signature varchar, "
				+ "sex varchar, " + "phone_num varchar, " + "email varchar" + ");";
		db.execSQL(sql);
	}
}
