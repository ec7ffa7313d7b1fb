/*
 * Hosts the Cocos2d-x game activity and exposes static methods that forward to device helpers,
 * analytics and ad SDKs, system intents and the clipboard. onCreate stores the running instance in
 * the static app field and its context in mContext. Most static methods reach the activity through
 * these two fields, so they depend on onCreate having run past its isTaskRoot check. onCreate also
 * creates the toast, wake lock, call listener and battery receiver that the lifecycle callbacks
 * reuse: onResume re-registers and reacquires them, and onPause releases and unregisters them.
 * Results go back to native code through ClipImageResult and to script through
 * Cocos2dxJavascriptJavaBridge.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.a.AdSdk;
import com.a.RewardVideo;
import com.aihelp.chatservice.ElvaChatServiceHelper;
import com.android.a.a.MetaData;
import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.hume.readapk.HumeSDK;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.oaid.MiitHelper;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.UMGameAnalytics;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.umeng.push.CCUMPushController;
import com.valvivia.qpgame.AppUtils;
import com.valvivia.qpgame.BatteryBroadcastReceiver;
import com.valvivia.qpgame.Device;
import com.valvivia.qpgame.Downloader;
import com.valvivia.qpgame.FileSize;
import com.valvivia.qpgame.NetType;
import com.valvivia.qpgame.NetWorkStateReceiver;
import com.valvivia.qpgame.Permissions;
import com.valvivia.qpgame.UniqueId;
import com.valvivia.qpgame.zjqy.clipimage.MainActivity;
import com.valvivia.sdk.wechat.WeChatSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Request code that onClipImage passes to startActivityForResult and that onActivityResult
     * matches; results under any other code never reach ClipImageResult.
     */
    private static final int FLAG_CLIPIMAGE = 1;
    /**
     * Set in onCreate and read by most static methods, so app must be set before any of them runs.
     */
    public static AppActivity app = null;
    /**
     * Single toast created in onCreate with empty text; showToast swaps its text and shows it
     * again instead of creating a new toast each time.
     */
    private static Toast s_tipToast = null;
    private static final String TAG = AppActivity.class.getName();
    /**
     * Context taken from getContext() in onCreate, used by static helpers such as
     * getDeviceOSNetType, isAlipayAppInstall and getPackageChannelInfo.
     */
    private static Context mContext;
    private Activity mActivity = null;
    /**
     * Screen-bright wake lock, where null means no lock is held. onPause releases and clears it,
     * and onResume creates a new one only when it is null, so acquire and release stay paired.
     */
    private static PowerManager.WakeLock mWakeLock = null;
    /**
     * Created in onCreate, but registered with the telephony manager only after beganListenCall
     * has set isInitCall.
     */
    private static CallStateListener phoneStateListener = null;
    private static TelephonyManager telephonyManager;
    /**
     * Becomes true in beganListenCall. onResume, onPause and onDestroy touch the call listener
     * only when it is true, so call states are not watched until beganListenCall runs.
     */
    private static boolean isInitCall = false;
    /**
     * Filled asynchronously by appIdsUpdater, so getOaid returns null until onIdsValid has fired.
     */
    private static String oaid;
    /**
     * Set by installApk; afterwards onActivityResult treats any RESULT_CANCELED result as a cue to
     * exit the game.
     */
    private static boolean mIsRestallApk = false;
    /**
     * Starts true and changes only through setIsSupportOaid.
     */
    private static boolean isSupportOaid = true;
    /**
     * Receiver and filter are created once in onCreate; onPause unregisters the receiver and
     * onResume registers it again with the same filter.
     */
    private static BatteryBroadcastReceiver batteryBroadcastReceiver = null;
    private static IntentFilter filterBattery = null;
    private Cocos2dxGLSurfaceView glSurfaceView;
    private long mkeyTime = 0L;

    /**
     * Callback handed to MiitHelper in onCreate. When ids arrive, it stores them as oaid and then
     * calls Device.readPhone with the current context.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void onIdsValid(String ids) {
            Log.e("++++++ids: ", ids);
            oaid = ids;
            Device.readPhone(getContext());
        }
    };

    /**
     * Delegates to the instance so startActivityForResult runs on the activity; the result comes
     * back through onActivityResult.
     */
    public static void ClipImage() {
        app.onClipImage();
    }


    /**
     * Passes the running activity to RewardVideo.init; the load and show methods below pass no
     * activity.
     */
    public static void TTAdVideoInit() {
        System.out.println("TTAdVideoInit++++++++++++初始化");
        RewardVideo.init(app);
    }

    /**
     * Loads the given code id with a fixed second argument of 1.
     */
    public static void TTAdVideoLoad(String codeId) {
        System.out.println("TTAdVideoLoad++++++++++++加载" + codeId);
        RewardVideo.load(codeId, 1);
    }

    public static void TTAdVideoShow() {
        System.out.println("TTAdShowVideo++++++++++++");
        RewardVideo.show();
    }


    /**
     * Forwards the id to ActionUtils with the flag fixed to true; GDTActionLogin does the same for
     * login.
     */
    public static void GDTActionReg(String uniqueId) {
        ActionUtils.onRegister(uniqueId,true);
    }

    public static void GDTActionLogin(String uniqueId) {
        ActionUtils.onLogin(uniqueId,true);
    }

    public static void GDTActionPurchase() {
        // Reports a purchase with fixed item, quantity, payment and currency values; nothing from
        // the caller reaches this event.
        ActionUtils.onPurchase("装备","头盔","金钟罩",1,"微信支付","CNY",1,true);
    }

    public static void bdRegiste(){
        BaiduAction.logAction("REGISTER");
    }

    /**
     * Wraps cost in a JSON object under purchase_money. JSONObject.put rejects NaN and infinite
     * numbers: for a cost of NaN, put throws, the exception is swallowed, and the event is logged
     * with an empty object.
     */
    public static void bdBuy(float cost) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("purchase_money", cost);
        } catch (Exception e) {}
        BaiduAction.logAction("PURCHASE",jo);
    }

    public static void ksRegiste(){
        TurboAgent.onRegister();
    }

    /**
     * Passes cost straight to TurboAgent.onPay with no conversion.
     */
    public static void ksBuy(float cost) {
        TurboAgent.onPay(cost);
    }

    /**
     * Decodes the file only when it exists. For a missing path the bitmap stays null, so
     * saveImageToGallery throws on bmp.compress inside its own try, deletes the file it just
     * opened and returns false. The outer catch keeps result false for any other exception.
     */
    public static boolean saveToPhoto(String imgPath) {
        Bitmap bitmap = null;
        boolean result = false;
        try {
            File file = new File(imgPath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(imgPath);
            }
            result =  saveImageToGallery(app, bitmap);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Writes bmp as JPEG at quality 60 into a folder under external storage, using
     * System.currentTimeMillis plus .jpg as the file name, and returns whether compress succeeded.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "游戏截图";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only the last path level and its result is ignored; if it fails,
            // opening the stream throws and the catch returns false.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns whatever Device.openInstallData holds; the OpenInstall callback in onCreate
     * overwrites it only with non-empty data.
     */
    public static String getOpenInstallData() {
        return Device.openInstallData;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        AppActivity.isSupportOaid = isSupportOaid;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Forwards to _changeOrientation, where 2 means landscape and any other value means portrait;
     * changedActivityOrientation below uses different codes for the same result.
     */
    public static void changeOrientation(final int orientation) {
        app._changeOrientation(orientation);
    }

    public static int checkIsRunningInEmulator() {
        return Device.checkEmulator();
    }


    public static String getDeviceOSVersion() {
        return Device.osVersion();
    }

    /**
     * Returns a Device field as it stands, so the value is whatever Device last stored there.
     */
    public static String getDeviceImeiNumber() {
        return Device.imei;
    }

    public static String getDeviceModel() {
        return Device.model();
    }

    /**
     * Reads the channel through HumeSDK using the activity stored in app.
     */
    public static String getHumeSDKChannel() {
        return HumeSDK.getChannel(app);
    }

    public static String getHumeSDKVersion() {
        return HumeSDK.getVersion();
    }

    public static String getDeviceAndroidID() {
        return Device.androidId();
    }

    public static String getDeviceDpi() {
        return Device.dpi;
    }

    public static String getDeviceEmulatorInfo() {
        return Device.emulatorInfo;
    }

    public static String getDeviceImsiNumber() {
        return Device.imsi;
    }

    public static String getDeviceOSNetType() {
        return NetType.get(mContext);
    }

    public static String getDevicePhoneNumber() {
        System.out.println(" NetType getWifi ----  phone=" + Device.phoneNumber);
        return Device.phoneNumber;
    }

    public static String getDeviceSerialNumber() {
        return Device.serial;
    }

    public static String getDeviceSimSerialNumber() {
        return Device.simSerial;
    }


    public static String getLocalIpAddress() {
        return Device.ipAddress;
    }

    public static String getLocalMacAddress() {
        return Device.macAddress;
    }

    /**
     * Uses the activity in app, unlike the Device getters above that read stored fields.
     */
    public static String getLocalUniqueID() {
        return UniqueId.get(app);
    }

    /**
     * 1:横屏 2:竖屏
     * @param orientation
     */
    public static void changedActivityOrientation(final int orientation) {
        // 1 selects landscape and 2 selects portrait; any other value leaves the requested
        // orientation unchanged.
        switch (orientation) {
            case 1:
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //直接调用Android的方式
                break;
            case 2:
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //直接调用Android的方式
                break;
        }
    }

    /**
     * Always returns true. If no activity can handle the parsed URI, startActivity throws instead
     * of returning false.
     */
    public static boolean openURI(String uri) {
        app.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        return true;
    }

    public static boolean isAlipayAppInstall()
    {
        // Only asks the package manager whether any activity resolves this scheme; nothing is
        // started.
        Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return alipayIntent.resolveActivity(mContext.getPackageManager()) != null;
    }

    public static void installApk(String apkPath){
        File apkFile = new File(apkPath); //允许安装程序读取文件
        try {
            // A failure here is only logged; the install intent is still sent.
            apkFile.setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before launching so that onActivityResult treats a later cancelled result as a
        // reason to exit.
        mIsRestallApk = true;
        Intent intent = new Intent();
        // NEW_TASK starts the installer in a task separate from the game's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        app.startActivity(intent);
    }

    public static void exitGame() {
        // Posted to the UI thread; finish runs first, then System.exit(0) ends the process.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.finish();
                System.exit(0);
            }
        });

    }

    public static int copyToClipboard(final String text)
    {
        // -1 means posting the task threw. 0 means only that the task was posted, because the copy
        // runs later on the UI thread.
        int result = -1;
        try
        {
            System.out.println("copyToClipboard " + text);
            Runnable _funcRun = new Runnable()
            {
                @SuppressLint({"NewApi"})
                public void run()
                {
                    // Clipboard access and the toast both happen inside this runnable on the UI
                    // thread.
                    ClipboardManager cm = (ClipboardManager)AppActivity.app.getSystemService("clipboard");
                    cm.setPrimaryClip(ClipData.newPlainText("Copied Text", text));

                    AppActivity.app.showToast("复制成功");
                }
            };
            app.runOnUiThread(_funcRun);
            result = 0;
        }
        catch (Exception e)
        {
            System.out.println("copyToClipboard error");
            e.printStackTrace();
        }
        return result;
    }


    public static boolean checkApkExist(String packageName)
    {
        return AppUtils.isInstalled(app, packageName);
    }

    /**
     * 重启app
     */
    public static void restartApp() {
        app.restart();
    }


    public static boolean openMobileQQ(String number)
    {
        // Shows a toast and returns false only when neither package is installed. Otherwise the
        // first package is preferred and the second is the fallback, each opened with a chat URI
        // that carries number.
        if ((!AppUtils.isInstalled(app, "com.tencent.mobileqq")) && (!AppUtils.isInstalled(app, "com.tencent.tim"))) {
            app.showToast("本机未安装QQ应用");
            return false;
        }
        if (AppUtils.isInstalled(app, "com.tencent.mobileqq")) {
            app.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + number + "&version=1&src_type=web&web_src=oicqzone.com")));
            return true;
        }
        app.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tim://im/chat?chat_type=wpa&uin=" + number + "&version=1&src_type=web&web_src=oicqzone.com")));
        return true;
    }

    public static boolean joinQQGroup(String key)
    {
        boolean bRet = false;
        Intent i = new Intent();
        // key is appended unescaped to an already URL-encoded address; if no app handles the
        // scheme, startActivity throws and the catch leaves bRet false.
        i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            app.startActivity(i);
            bRet = true;
        } catch (Exception e) { //应用未安装或者版本过低,不支持此api调用
            app.showToast("未安装手Q或安装的版本不支持!");
        }
        return bRet;
    }

    /**
     * 获取SD卡路径
     * @return
     */
    public static String getSdcardPath() {
        return AppUtils.sdcardPath();
    }
    /**
     * 获取渠道号信息
     * @param key
     * @return
     */

    public static String getPackageChannelInfo(String key) {
        // Reads manifest meta-data through MetaData.get with an empty-string default.
        String appInfo = MetaData.get(mContext, key, "");
        System.out.println(" getPackageChannelInfo ----   key=" + key + ", appInfo=" + appInfo);
        return appInfo;
    }

    public static String getAppVersionInfo() {
        return AppUtils.versionName(mContext);
    }

    public static String getBatteryLevel() {
        return BatteryBroadcastReceiver.getLevel();
    }

    public static void beganListenCall() {
        // Registers the listener created in onCreate and sets isInitCall, so onResume, onPause and
        // onDestroy keep adding and removing it from then on.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        isInitCall = true;
    }

    public static String getAppSign() {
        return Device.appSign;
    }

    public static String getFileMD5(String filePath) {
        return AppUtils.fileMd5(filePath);
    }

    /**
     * 下载文件
     * @param callbackID
     * @param url
     * @param callFunName
     */
    public static void downloadFile(int callbackID, String url, String callFunName) {
        Downloader.download(callbackID, url, callFunName);
    }

    public static int getDownloadFileSize(String path) {
        // Casts the value from FileSize.get to int for the caller.
        return (int) FileSize.get(path);
    }

    public static void deleteDownloadFolder (String path) {
        Downloader.delete(path);
    }
    /**
     * 上报游戏注册
     * @param mid
     */

    public static void uploadReg(String mid) {
        System.out.println("uploadReg++++++++++++");
        // Forwards mid with the flag fixed to true; uploadLogin does the same for login.
        GameReportHelper.onEventRegister(mid, true);
    }

    public static void uploadLogin(String mid) {
        System.out.println("uploadLogin++++++++++++");
        GameReportHelper.onEventLogin(mid, true);
    }

    public static void uploadPay(String order) {
        System.out.println("uploadPay++++++++++++");
        // Only order varies; the other purchase fields are fixed values.
        GameReportHelper.onEventPurchase("gift", "flower", "008", 1, order, "¥", true, 1);
    }


    /**
     * Implemented in native code; onCreate calls nativeIsDebug to decide whether to keep the
     * screen on.
     */
    native private static boolean nativeIsLandScape();
    native private static boolean nativeIsDebug();

    /**
     * Native callback that receives the path extra returned by the activity started in
     * onClipImage.
     */
    private static native void ClipImageResult(String path);

    public static native void DownloadFileResult(String url,String path);

    public void onClipImage() {
        startActivityForResult(new Intent(getContext(), MainActivity.class), FLAG_CLIPIMAGE);
    }


    public void _changeOrientation(int orientation) {
        // 2 gives landscape and every other value gives portrait, so an unexpected code falls back
        // to portrait.
        if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //直接调用Android的方式
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //直接调用Android的方式
        }
    }


    /**
     * Posted to the UI thread so it can be called from any thread; it needs s_tipToast from
     * onCreate.
     */
    public void showToast(final String text) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                s_tipToast.setText(text);
                s_tipToast.show();
            }
        });
    }

    /**
     * Builds and shows the dialog directly, so it must run on the UI thread.
     */
    public void alert(String text)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(text);
        builder.setPositiveButton("确定",null);
        builder.show();
    }

    /**
     * Finishes, starts this package's launch intent with CLEAR_TOP, then kills its own process so
     * the relaunched activity starts in a new process.
     */
    public void restart(){
        finish();
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task, onCreate stops here and leaves app,
        // mContext, the toast and every SDK below uninitialised.
        if(!isTaskRoot())
            return;

        // Keeps the screen on only when nativeIsDebug returns true.
        if (nativeIsDebug()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // These statics are set before the helpers below because the static methods and callbacks
        // read them.
        mActivity = this;
        app = this;
        mContext = this.getContext();
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        s_tipToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // The lookup finishes later through appIdsUpdater, so oaid stays null until then.
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(mContext);

        Permissions.request(this);
        Device.init(this, mContext);
        Downloader.init(this);

        CCUMPushController.initPushSDK(mActivity);
        UMGameAnalytics.init(this);
        PushAgent.getInstance(this).onAppStart();
        //禁止锁屏
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // Acquired without a timeout; onPause releases it and onResume creates a new one.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
        mWakeLock.acquire();

        // 检测网络状态
        NetWorkStateReceiver.register(app);

        // Created now, but registered only after beganListenCall.
        phoneStateListener = new CallStateListener();
        WeChatSDK.initialize(this);
        ElvaChatServiceHelper.setHostActivity(this);
        OpenInstall.init(this);

        batteryBroadcastReceiver = new BatteryBroadcastReceiver();
        filterBattery = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryBroadcastReceiver,filterBattery);

        //获取OpenInstall的安装参数
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取自定义参数
                String bindData = appData.getData();

                // Only non-empty data replaces Device.openInstallData.
                if (!bindData.isEmpty()) {
                    Device.openInstallData = bindData;
                    System.out.println(Device.openInstallData);
                }

            }
        });

        //穿山甲广告

        String ttAppId = getMetaDataFromApp("TTAd_appId");
        System.out.println("TTAdVideoTTAd_TTAd_appId++++++++++++加载" + ttAppId);
        // A missing key gives null and skips the SDK. The value's prefix is stripped before use,
        // so appId_123 becomes 123.
        if (ttAppId != null) {
            AdSdk.init(this,ttAppId.replace("appId_",""));
        }



        //快手广告
        String ksAppId = getMetaDataFromApp("ks_appId");
        if (ksAppId != null) {
            // The ks_ prefix is removed; name and channel are read unchecked and are null if
            // absent.
            String KsId = ksAppId.replace("ks_","");

            String KsName = getMetaDataFromApp("ks_appName");
            String KsChannel = getMetaDataFromApp("ks_channel");

            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(this)
                    .setAppId(KsId)//媒体ID
                    .setAppName(KsName)//媒体名称
                    .setAppChannel(KsChannel)//媒体渠道
                    .build());
            TurboAgent.onAppActive();//激活

            System.out.println("ks_appId_ks_appId_ks_appId"+KsId);

        }

        //头条广告


        String ttAppid = getMetaDataFromApp("tt_appid");
        String ttChannelId = getMetaDataFromApp("tt_chanleId");

        System.out.println(" 111111111 +++++++++++++"+ttAppid);
        System.out.println(" 1111111111111 ++++++++++"+ttChannelId);

        // Only the appid value is checked; the channel goes to InitConfig even when it is null.
        if (ttAppid != null) {
            String ttId = ttAppid.replace("appid_","");

            InitConfig config = new InitConfig(ttId, ttChannelId);
            config.setUriConfig(0);
            config.setAbEnable(false);

            //是否打开视频监听
            config.setEnablePlay(true);
            config.setAutoStart(true);

            AppLog.init(this, config);

            //上传自定义的header信息
            Map<String, Object> header = new HashMap<>();
            header.put("level", 8);
            header.put("gender", "female");

            // The raw cast fits the Map to the HashMap parameter; header is already a HashMap at
            // runtime.
            AppLog.setHeaderInfo((HashMap)header);

        }
    }



    /**
     * Returns null when the key is absent from the meta-data bundle, and the empty string only
     * when the package lookup throws NameNotFoundException.
     */
    private String getMetaDataFromApp(String key){

        String value = "";
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            value = metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The view is created before hideSystemUI because that method sets flags on glSurfaceView.
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        hideSystemUI();
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    /**
     * With IMMERSIVE_STICKY, a swipe shows the bars only for a moment; onWindowFocusChanged
     * applies the flags again whenever focus returns.
     */
    @SuppressLint("NewApi")
    private void hideSystemUI() {
        //沉浸式粘性模式，保持布局稳定
        glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Applying the flags again on regained focus restores full screen after another window has
        // taken focus.
        if (hasFocus)
        {
            hideSystemUI();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked for any request code, so once installApk has run, a cancelled result from any
        // activity started for a result exits the game.
        if (resultCode == Activity.RESULT_CANCELED && mIsRestallApk){
            System.out.println("onActivityResult ---- exitGame");
            exitGame();
        }

        // Only a successful result with data under FLAG_CLIPIMAGE reaches native code; the path
        // extra is null if the activity did not set it.
        if (requestCode == FLAG_CLIPIMAGE && resultCode == RESULT_OK && data != null) {
            ClipImageResult(data.getStringExtra("path"));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);

        TurboAgent.onPageResume(this);

        AppLog.onResume(this);
        GDTAction.logAction("START_APP");
        // Null here means onPause released the lock. On the first resume after onCreate, the lock
        // from onCreate is still held, so no new one is created.
        if (mWakeLock == null) {
            mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
            mWakeLock.acquire();
        }
        // Registration is tied to isInitCall, so nothing is registered before beganListenCall.
        if (isInitCall) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        registerReceiver(batteryBroadcastReceiver,filterBattery);

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UMGameAgent.onPause(this);

        TurboAgent.onPagePause(this);

        AppLog.onPause(this);

        // Clearing the field lets onResume know to create a fresh lock.
        if (mWakeLock != null){
            mWakeLock.release();
            mWakeLock = null;
        }
        if (isInitCall) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        // Paired with the registerReceiver in onResume.
        unregisterReceiver(batteryBroadcastReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops call-state callbacks so the listener no longer posts script calls after the
        // activity is destroyed.
        if (isInitCall) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    }

    /**
     * Inner listener that maps the three call states to callEnd, callPlayOrAnswer and callBegan on
     * the script's CallListen singleton.
     */
    class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Each script call is posted with runOnGLThread so that evalString runs on the
                    // Cocos2d-x GL thread and not on the thread that delivers the telephony
                    // callback.
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callEnd()");
                        }
                    });
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callPlayOrAnswer()");
                        }
                    });
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callBegan()");
                        }
                    });
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

}
