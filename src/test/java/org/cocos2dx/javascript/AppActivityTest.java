/*
 * Robolectric tests that launch AppActivity before each test and judge its static bridge methods
 * by their effects: messages logged under SDK tags, lines printed to standard output, started
 * activities, toasts and files. Several SDK classes here read system properties, so a test sets
 * one and calls start again to relaunch.
 */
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
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // Redirected before the launch so output printed during setup is captured; autoflush keeps
        // the buffer current while downloaded polls it.
        System.setOut(new PrintStream(out, true));
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        controller = Robolectric.buildActivity(AppActivity.class, launcher).setup();
        activity = controller.get();
    }

    /**
     * Idles the main looper first so posted work has logged before reading; an empty tag is passed
     * where only that drain is wanted.
     */
    private static String logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    private File file(String name, byte[] bytes) throws IOException {
        return Files.write(new File(activity.getFilesDir(), name).toPath(), bytes).toFile();
    }

    private File image(int width, int height) throws IOException {
        File file = new File(activity.getFilesDir(), "image.png");
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(file));
        return file;
    }

    @Test
    public void startRunsEveryInitThenTheLifecycle() {
        // Each broadcast reuses this intent with a new level; at scale 200, level 30 is 30*100/200
        // = 15 percent.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("scale", 200);
        activity.sendBroadcast(battery.putExtra("level", 30));
        assertEquals("init pangle\n", logs("TTAdSdk"));
        // Mask 6 is SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) plus SYSTEM_UI_FLAG_FULLSCREEN (4); both
        // bits must be set.
        assertEquals(6, activity.onCreateView().getSystemUiVisibility() & 6); // bars hidden
        assertTrue(logs("TurboAgent").startsWith("init kuaishou zjqy channel\n"));
        assertTrue(logs("AppLog").startsWith("init applog channel\n"));
        controller.pause();
        activity.sendBroadcast(battery.putExtra("level", 90));
        assertEquals("15", AppActivity.getBatteryLevel());
        controller.resume().pause().stop().destroy();
        // setup's resume plus the explicit pause, resume and pause give two pairs in order; stop
        // and destroy must log nothing here.
        assertEquals("onResume\nonPause\nonResume\nonPause\n", logs("UMGameAgent"));
    }

    @Test
    public void adsAndAttributionReachTheirSdks() {
        AppActivity.TTAdVideoInit();
        AppActivity.TTAdVideoShow();
        AppActivity.TTAdVideoLoad("945");
        AppActivity.TTAdVideoShow();
        AppActivity.TTAdVideoShow();
        // Only the show between load and the next show plays: the first has no ad yet and the last
        // follows a show that cleared it.
        assertEquals("showRewardVideoAd 945\n", logs("TTRewardVideoAd"));
        // Values not passed here are fixed inside the bridge methods; bdBuy's amount arrives as
        // purchase_money, and uploadPay's order id o1 fills the channel slot of
        // GameReportHelper.onEventPurchase, going by its argument order.
        AppActivity.GDTActionPurchase();
        AppActivity.bdBuy(6.5f);
        AppActivity.ksBuy(6.5f);
        AppActivity.uploadPay("o1");
        assertEquals("purchase [装备, 头盔, 金钟罩, 1, 微信支付, CNY, 1, true]\n", logs("ActionUtils"));
        assertEquals("PURCHASE {\"purchase_money\":6.5}\n", logs("BaiduAction"));
        assertTrue(logs("TurboAgent").endsWith("onPay 6.5\n"));
        assertEquals("purchase [gift, flower, 008, 1, o1, ¥, true, 1]\n", logs("GameReportHelper"));
    }

    /**
     * Polls up to 500 times, 10 ms apart, for the DownloadFileResult line for this url, draining
     * the looper each round so the posted callback can run; returns the rest of that line, the
     * saved path or empty after a failure.
     */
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
    public void filesAndDownloads() throws Exception {
        assertFalse(AppActivity.saveToPhoto("/missing"));
        assertTrue(AppActivity.saveToPhoto(image(4, 3).getPath()));
        for (File saved : new File(AppActivity.getSdcardPath(), "游戏截图").listFiles())
            assertEquals(-40, Files.readAllBytes(saved.toPath())[1]);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppActivity.getFileMD5(file("abc", "abc".getBytes()).getPath()));
        assertEquals("", AppActivity.getFileMD5("/missing"));
        // 50000 zero bytes behind a file: URI, so URLConnection reads them locally with no
        // network.
        String url = file("pack.zip", new byte[50000]).toURI().toString();
        AppActivity.downloadFile(7, url, "onProgress");
        String folder = new File(downloaded(url)).getParent();
        assertEquals(50000, AppActivity.getDownloadFileSize(folder));
        // The first report is 16 because the first 8192-byte read gives 8192*100/50000 = 16 after
        // integer division; the last must be 100.
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").matches("(.*\n)*onProgress\\(7,16\\)\n(.*\n)*onProgress\\(7,100\\)\n"));
        AppActivity.deleteDownloadFolder(folder);
        assertFalse(new File(folder).exists());
        // The trailing dash names a file that does not exist, so the connection fails and the
        // result path stays empty.
        AppActivity.downloadFile(8, url + "-", "onProgress");
        assertEquals("", downloaded(url + "-"));
    }

    @Test
    public void sdkSettingsReachTheGame() {
        assertFalse(AppActivity.isSupportOaid());
        System.setProperty("openinstall.data", "r=7");
        System.setProperty("msa.oaid", "oaid-1");
        System.setProperty("hume.channel", "hume_ch");
        // With msa.oaid set, MiitHelper only forwards the id and leaves this flag alone, so the
        // true set here must survive both relaunches.
        AppActivity.setIsSupportOaid(true);
        start();
        // r=7 is still expected below, so this empty value must not replace the one read on the
        // previous launch.
        System.setProperty("openinstall.data", "");
        start();
        assertTrue(AppActivity.isSupportOaid());
        assertEquals("oaid-1 r=7 hume_ch", AppActivity.getOaid() + " " + AppActivity.getOpenInstallData()
                + " " + AppActivity.getHumeSDKChannel());
    }

    @Test
    public void orientation() {
        StringBuilder seen = new StringBuilder();
        // Requested orientations are ActivityInfo values, 1 portrait and 0 landscape; 1001 means
        // changeOrientation(1) and changedActivityOrientation(2) ask for portrait, the other two
        // calls for landscape.
        for (int orientation = 1; orientation <= 2; orientation++) {
            AppActivity.changeOrientation(orientation);
            seen.append(activity.getRequestedOrientation());
            AppActivity.changedActivityOrientation(orientation);
            seen.append(activity.getRequestedOrientation());
        }
        assertEquals("1001", seen.toString());
    }

    @Test
    public void deviceFacts() {
        assertEquals(0, AppActivity.checkIsRunningInEmulator());
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("imei");
        assertEquals("", AppActivity.getDeviceImeiNumber());
        ShadowBuild.setHardware("ranchu");
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        start();
        // ranchu matches Device.checkEmulator's hardware pattern, and the info string joins
        // fingerprint, hardware, model and product with commas, so ,ranchu, sits inside it.
        assertEquals(1, AppActivity.checkIsRunningInEmulator());
        assertTrue(AppActivity.getDeviceEmulatorInfo().contains(",ranchu,"));
        assertEquals("imei", AppActivity.getDeviceImeiNumber());
        // The MD5 of the first signing certificate's bytes, here the three bytes set before the
        // relaunch.
        assertEquals("5289df737df57326fcdd22597afb1fac", AppActivity.getAppSign());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
        assertEquals("aid", AppActivity.getDeviceAndroidID());
        assertEquals(AppActivity.getLocalUniqueID(), AppActivity.getLocalUniqueID());
    }

    @Test
    public void network() {
        // Dotted IPv4 text not starting with 127., then six colon-separated lowercase hex pairs as
        // Device formats the MAC.
        assertTrue((AppActivity.getLocalIpAddress() + " " + AppActivity.getLocalMacAddress())
                .matches("(?!127\\.)[0-9.]+ ([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals("WIFI", AppActivity.getDeviceOSNetType());
        // No active network makes NetType answer NONE; the broadcast then reaches the receiver
        // registered at launch, and draining the looper lets it show the toast.
        connectivity.setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        logs("");
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void intentsToOtherApps() {
        assertTrue(AppActivity.openURI("a:b") && started().equals("a:b"));
        assertFalse(AppActivity.isAlipayAppInstall());
        AppActivity.installApk("/update.apk");
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        assertFalse(AppActivity.openMobileQQ("1"));
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        // The pattern accepts either scheme, so each pass only checks that installing one more app
        // makes the call succeed for uin 1.
        for (String app : new String[]{"com.tencent.tim", "com.tencent.mobileqq"}) {
            assertFalse(AppActivity.checkApkExist(app));
            shadowOf(application.getPackageManager()).addPackage(app);
            assertTrue(AppActivity.openMobileQQ("1"));
            assertTrue(started().matches("(tim|mqqwpa)://im/chat\\?chat_type=wpa&uin=1&.*"));
        }
        assertTrue(AppActivity.joinQQGroup("key9"));
        // %26k%3D is &k= percent-encoded, so the key sits in an encoded parameter of the link.
        assertTrue(started().endsWith("%26k%3Dkey9"));
    }

    @Test
    public void exitGameAndRestartApp() {
        // Allows every check except exit, which throws, so exitGame cannot stop the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) { }

            @Override
            public void checkExit(int status) { throw new SecurityException(); }
        });
        assertThrows(SecurityException.class, AppActivity::exitGame);
        System.setSecurityManager(null);
        // Set although the exit threw, so exitGame finishes the activity before exiting.
        assertTrue(activity.isFinishing());
        start();
        AppActivity.restartApp();
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clipboardAlertAndPackageInfo() {
        assertEquals(0, AppActivity.copyToClipboard("invite"));
        assertEquals("invite", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        activity.alert("hello");
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("1.0 channel -", AppActivity.getAppVersionInfo() + " " + AppActivity.getPackageChannelInfo("ks_channel")
                + " -" + AppActivity.getPackageChannelInfo("UMENG_CHANNEL"));
    }

    @Test
    public void callStatesReachTheScripts() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing is set before listening starts yet callBegan is expected, so the state current
        // at registration must reach the listener; offhook and idle then give callPlayOrAnswer and
        // callEnd.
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
        // Robolectric does not run started activities, so the test builds MainActivity from the
        // captured intent and answers its pick itself.
        ShadowActivity main = shadowOf(Robolectric.buildActivity(MainActivity.class, clip).setup().get());
        main.receiveResult(main.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image(6, 4))));
        String path = main.getResultIntent().getStringExtra("path");
        assertEquals(4, BitmapFactory.decodeFile(path).getWidth());
        // Feeding the result back must make AppActivity print ClipImageResult with the same path.
        shadowOf(activity).receiveResult(clip, main.getResultCode(), main.getResultIntent());
        assertTrue(out.toString().contains("ClipImageResult " + path + "\n"));
    }

    @Test
    public void weChatCallbackIsHandedToTheSdkAndFinishes() {
        Bundle bundle = new Bundle();
        new SendAuth.Resp().toBundle(bundle);
        // This bundle is not a message from the WeChat app, so handleIntent fails with the logged
        // reason and the activity finishes.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).setup().get().isFinishing());
        assertTrue(logs("MicroMsg.SDK.WXApiImplV10").contains("handleIntent fail, intent not from weixin msg"));
    }
}
