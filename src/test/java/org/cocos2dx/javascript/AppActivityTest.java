package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valvivia.qpgame.zjqy.clipimage.MainActivity;
import com.valvivia.qpgame.zjqy.wxapi.WXEntryActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        System.setOut(new PrintStream(out, true));
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        controller = Robolectric.buildActivity(AppActivity.class, launcher).setup();
        activity = controller.get();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    private static String logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private File file(String name, byte[] bytes) throws IOException {
        return Files.write(new File(activity.getFilesDir(), name).toPath(), bytes).toFile();
    }

    private File image(String name, int width, int height) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return file(name, png.toByteArray());
    }

    @Test
    public void startRunsEveryInitThenTheLifecycle() {
        assertSame(activity, AppActivity.app);
        assertEquals("init pangle\n", logs("TTAdSdk"));
        assertTrue(logs("TurboAgent").startsWith("init kuaishou zjqy channel\nonAppActive\n"));
        assertTrue(logs("AppLog").startsWith("init applog channel\n"));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 200);
        activity.sendBroadcast(battery.putExtra(BatteryManager.EXTRA_LEVEL, 30));
        assertEquals("init\n", logs("UMGameAnalytics"));
        controller.pause();
        activity.sendBroadcast(battery.putExtra(BatteryManager.EXTRA_LEVEL, 90));
        assertEquals("15", AppActivity.getBatteryLevel());
        controller.resume().pause().stop().destroy();
        assertEquals("onResume\nonPause\nonResume\nonPause\n", logs("UMGameAgent"));
    }

    @Test
    public void rewardVideoShowsOnceLoaded() {
        AppActivity.TTAdVideoInit();
        AppActivity.TTAdVideoShow();
        AppActivity.TTAdVideoLoad("945");
        AppActivity.TTAdVideoShow();
        AppActivity.TTAdVideoShow();
        assertEquals("showRewardVideoAd 945\n", logs("TTRewardVideoAd"));
    }

    @Test
    public void attributionReportsReachTheirSdks() {
        AppActivity.GDTActionReg("u1");
        AppActivity.GDTActionPurchase();
        AppActivity.bdBuy(6.5f);
        AppActivity.ksBuy(6.5f);
        AppActivity.uploadLogin("m1");
        AppActivity.uploadPay("o1");
        assertEquals("register u1 true\npurchase 装备 头盔 金钟罩 1 微信支付 CNY 1 true\n", logs("ActionUtils"));
        assertEquals("PURCHASE {\"purchase_money\":6.5}\n", logs("BaiduAction"));
        assertTrue(logs("TurboAgent").endsWith("onPay 6.5\n"));
        assertEquals("login m1 true\npurchase gift flower 008 1 o1 ¥ true 1\n", logs("GameReportHelper"));
    }

    @Test
    public void saveToPhotoAndFileMD5() throws IOException {
        assertTrue(AppActivity.saveToPhoto(image("shot.png", 4, 3).getPath()));
        File[] saved = new File(AppActivity.getSdcardPath(), "游戏截图").listFiles();
        assertEquals(3, BitmapFactory.decodeFile(saved[0].getPath()).getHeight());
        assertEquals((byte) 0xD8, Files.readAllBytes(saved[0].toPath())[1]);
        assertFalse(AppActivity.saveToPhoto("/missing.png"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppActivity.getFileMD5(file("abc", "abc".getBytes()).getPath()));
        assertEquals("", AppActivity.getFileMD5("/missing"));
    }

    private String downloaded(String url) throws InterruptedException {
        String key = "DownloadFileResult " + url + " ";
        for (int i = 0; i < 500 && !out.toString().contains(key); i++) {
            Thread.sleep(10);
            logs("");
        }
        String text = out.toString();
        return text.substring(text.indexOf(key) + key.length()).split("\n", 2)[0];
    }

    @Test
    public void downloadFileReportsProgressAndResult() throws Exception {
        String url = file("pack.zip", new byte[50000]).toURI().toString();
        AppActivity.downloadFile(7, url, "onProgress");
        File path = new File(downloaded(url));
        assertEquals(50000, AppActivity.getDownloadFileSize(path.getParent()));
        assertEquals(50000, Files.size(path.toPath()));
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").matches("onProgress\\(7,16\\)\n(.*\n)*onProgress\\(7,100\\)\n"));
        AppActivity.deleteDownloadFolder(path.getParent());
        assertEquals(0, AppActivity.getDownloadFileSize(path.getParent()));
        AppActivity.downloadFile(8, url + "-", "onProgress");
        assertEquals("", downloaded(url + "-"));
    }

    @Test
    public void sdkSettingsReachTheGame() {
        assertFalse(AppActivity.isSupportOaid());
        System.setProperty("openinstall.data", "{\"room\":7}");
        System.setProperty("msa.oaid", "oaid-1");
        System.setProperty("hume.channel", "hume_ch");
        AppActivity.setIsSupportOaid(true);
        start();
        System.setProperty("openinstall.data", "");
        start();
        assertTrue(AppActivity.isSupportOaid());
        assertEquals("oaid-1 {\"room\":7} hume_ch", AppActivity.getOaid() + " " + AppActivity.getOpenInstallData()
                + " " + AppActivity.getHumeSDKChannel());
        System.clearProperty("msa.oaid");
        System.clearProperty("hume.channel");
    }

    @Test
    public void orientation() {
        AppActivity.changeOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        AppActivity.changeOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        AppActivity.changedActivityOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        AppActivity.changedActivityOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void emulatorCheck() {
        assertEquals(0, AppActivity.checkIsRunningInEmulator());
        ShadowBuild.setHardware("ranchu");
        assertEquals(1, AppActivity.checkIsRunningInEmulator());
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setFingerprint("generic/x");
        start();
        assertEquals(1, AppActivity.checkIsRunningInEmulator());
        assertTrue(AppActivity.getDeviceEmulatorInfo().startsWith("generic/x,qcom,"));
    }

    @Test
    public void deviceFacts() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setDeviceId("imei");
        telephony.setSubscriberId("imsi");
        assertEquals("", AppActivity.getDeviceImeiNumber());
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        start();
        assertEquals("imei imsi", AppActivity.getDeviceImeiNumber() + " " + AppActivity.getDeviceImsiNumber());
        assertEquals("5289df737df57326fcdd22597afb1fac", AppActivity.getAppSign());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
        assertEquals("aid", AppActivity.getDeviceAndroidID());
        assertEquals(Build.MODEL + Build.VERSION.RELEASE, AppActivity.getDeviceModel() + AppActivity.getDeviceOSVersion());
        assertEquals(AppActivity.getLocalUniqueID(), AppActivity.getLocalUniqueID());
    }

    @Test
    public void network() throws IOException {
        assertTrue(java.net.NetworkInterface.getByInetAddress(java.net.InetAddress.getByName(AppActivity.getLocalIpAddress())).isUp());
        assertTrue(AppActivity.getLocalMacAddress().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", AppActivity.getDeviceOSNetType());
        connectivity.setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        logs("");
        assertEquals("网络已断开，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void intentsToOtherApps() throws IOException {
        assertTrue(AppActivity.openURI("https://example.com/pay"));
        assertEquals("https://example.com/pay", started());
        assertFalse(AppActivity.isAlipayAppInstall());
        File apk = file("update.apk", new byte[1]);
        AppActivity.installApk(apk.getPath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk) + " application/vnd.android.package-archive", install.getData() + " " + install.getType());
        assertFalse(AppActivity.openMobileQQ("1"));
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        String[] apps = {"com.tencent.tim", "tim://im/chat?chat_type=wpa&uin=1&", "com.tencent.mobileqq", "mqqwpa://im/chat?chat_type=wpa&uin=1&"};
        for (int i = 0; i < 4; i += 2) {
            assertFalse(AppActivity.checkApkExist(apps[i]));
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i];
            shadowOf(application.getPackageManager()).installPackage(info);
            assertTrue(AppActivity.openMobileQQ("1") && started().startsWith(apps[i + 1]));
        }
        assertTrue(AppActivity.joinQQGroup("key9"));
        assertTrue(started().endsWith("%26k%3Dkey9"));
    }

    @Test
    public void exitGameAndRestartApp() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException();
            }
        });
        assertThrows(SecurityException.class, AppActivity::exitGame);
        System.setSecurityManager(null);
        assertTrue(activity.isFinishing());
        start();
        AppActivity.restartApp();
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clipboardAlertAndPackageInfo() {
        assertEquals(0, AppActivity.copyToClipboard("invite"));
        assertEquals("invite", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        activity.alert("hello");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("提示 hello", dialog.getTitle() + " " + dialog.getMessage());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), AppActivity.getSdcardPath());
        assertEquals("1.0 channel -", AppActivity.getAppVersionInfo() + " " + AppActivity.getPackageChannelInfo("ks_channel")
                + " -" + AppActivity.getPackageChannelInfo("UMENG_CHANNEL"));
    }

    @Test
    public void callStatesReachTheScripts() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        AppActivity.beganListenCall();
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("CallListen.getInstance().callBegan()\nCallListen.getInstance().callPlayOrAnswer()\n"
                + "CallListen.getInstance().callEnd()\n", logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void clipImageReturnsASquareToTheEngine() throws IOException {
        AppActivity.ClipImage();
        Intent clip = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShadowActivity main = shadowOf(Robolectric.buildActivity(MainActivity.class, clip).setup().get());
        Intent pick = main.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK + " image/*", pick.getAction() + " " + pick.getType());
        main.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("photo.png", 6, 4))));
        String path = main.getResultIntent().getStringExtra("path");
        assertEquals(4, BitmapFactory.decodeFile(path).getWidth());
        shadowOf(activity).receiveResult(clip, main.getResultCode(), main.getResultIntent());
        assertTrue(out.toString().contains("ClipImageResult " + path + "\n"));
        main = shadowOf(Robolectric.buildActivity(MainActivity.class, clip).setup().get());
        main.receiveResult(main.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, main.getResultCode());
    }

    @Test
    public void weChatCallbackIsHandedToTheSdkAndFinishes() {
        Bundle bundle = new Bundle();
        new SendAuth.Resp().toBundle(bundle);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).setup().get().isFinishing());
        // Off a phone the SDK refuses any intent that WeChat itself did not send, as this one.
        assertTrue(logs("MicroMsg.SDK.WXApiImplV10").contains("handleIntent fail, intent not from weixin msg"));
    }
}
