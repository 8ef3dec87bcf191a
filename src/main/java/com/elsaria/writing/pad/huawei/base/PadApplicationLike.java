/*
 * Application logic that Tinker runs through a delegate instead of an Application subclass.
 * onBaseContextAttached installs MultiDex and Tinker. onCreate then sets up preferences, Bugly
 * hot-fix options, logging, the channel, Bugly, the database, request headers, Umeng and the
 * WeChat API, in that order. The channel comes from the InstallChannel manifest meta-data,
 * defaults to "guanwang", is sent in the headers and is mapped to the static AppChannel that
 * getHzChannel exposes.
 */
package com.elsaria.writing.pad.huawei.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.db.DbInitializer;
import com.elsaria.writing.pad.huawei.DeviceNumber;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.huawei.ad.init.LogInitializer;

import java.util.HashMap;
import java.util.Map;

public class PadApplicationLike extends DefaultApplicationLike {

    /**
     * Filled by getChannelValue in onCreate before the headers are built; addHeaderParams reads it
     * for X-MARKET and ChannelValue.
     */
    private String mChannelValue;

    public PadApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    //微信Api
    private IWXAPI wxApi;

    //渠道
    private static AppChannel appChannel;

    /**
     * Returns null until initUmeng has run in onCreate; after that it is COMMON or HUAWEI.
     */
    public static AppChannel getHzChannel() {
        return appChannel;
    }

    /**
     * Matched exactly, so only these four spellings count; "Honor" would not match.
     */
    private static final String[] mBrands = {"HUAWEI", "HONOR", "honor", "huawei"};

    /**
     * Reads Build.BRAND on each call and logs it before comparing.
     */
    public static boolean isHuaWeiPhone() {
        //品牌
        String brand = android.os.Build.BRAND;
        //输出
        LogUtils.logDebug("brand--->" + brand);
        //是否华为
        return !TextUtils.isEmpty(brand) && (brand.equals(mBrands[0]) || brand.equals(mBrands[1]) || brand.equals(mBrands[2]) || brand.equals(mBrands[3]));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化配置
        AppPreferences.init(getApplication());
        //开启热更新
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;
        // 设置是否提示用户重启应用补丁
        Beta.canNotifyUserRestart = true;
        // Receives Bugly patch events; every callback here is empty, so none of them changes
        // behaviour.
        Beta.betaPatchListener = new BetaPatchListener() {
            //补丁下载地址
            @Override
            public void onPatchReceived(final String patchFileUrl) {
            }

            //补丁下载进度
            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
            }

            //补丁下载成功
            @Override
            public void onDownloadSuccess(String msg) {
            }

            //补丁下载失败
            @Override
            public void onDownloadFailure(String msg) {
            }

            //补丁应用成功
            @Override
            public void onApplySuccess(String msg) {
            }

            //补丁应用失败
            @Override
            public void onApplyFailure(String msg) {
            }

            //补丁回滚回调
            @Override
            public void onPatchRollback() {
            }

        };
        LogInitializer.initialize(getApplication());
        // Must run before addHeaderParams below, which reads mChannelValue; Bugly also gets the
        // channel before its init.
        mChannelValue = getChannelValue();
        Bugly.setAppChannel(getApplication(), mChannelValue);
        // Bugly
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        //数据库初始化
        DbInitializer.initialize(getApplication());
        //添加请求头
        RequestHelper.initHeaders(addHeaderParams());
        //友盟
        initUmeng();
        //微信
        wxRegister();
        // Logging is switched off only at the end, so calls made during start-up follow LogUtils'
        // earlier setting.
        LogUtils.setLogEnabled(false);
    }

    /**
     * 设置Header信息
     */
    private Map<String, String> addHeaderParams() {
        Context context = getApplication().getApplicationContext();
        Map<String, String> params = new HashMap<>();
        // User-Agent, screen and device values come from DeviceInfo and DeviceNumber and are read
        // once, since onCreate hands this map to RequestHelper a single time.
        params.put("User-Agent", DeviceInfo.getUserAgent(context));
        params.put("Accept", "*/*");
        //网络请求设置header:标识是哪个包名以及渠道
        params.put("pkg", "com.elsaria.writing.pad.huawei");
        // Version strings are fixed here instead of being read from the package, so they must be
        // updated by hand.
        params.put("ver", "1.0.12");
        params.put("Version-Code", "55");
        //手机型号
        params.put("X-TYPE", DeviceInfo.getBoardManufacturer());
        //手机系统
        params.put("X-SYSTEM", "Android-Pad");
        //系统版本号
        params.put("X-SYSTEM-VERSION", DeviceInfo.getOsVersion() + "");
        //渠道
        params.put("X-MARKET", mChannelValue);
        //手机分辨率
        params.put("X-SCREEN", DeviceInfo.getScreenResolution(context));
        //渠道
        params.put("ChannelValue", mChannelValue);
        // 设备号
        params.put("X-DEVICE-NUM", DeviceNumber.getDeviceNumber());
        //手机型号
        params.put("X-TYPE", DeviceInfo.getBoardManufacturer());
        //手机型号名称
        params.put("X-TYPE-NAME", DeviceInfo.getDeviceName(getApplication()));
        //android id
        params.put("X-ANDROIDID", DeviceInfo.getBuildId());
        params.put("X-OAID", "");
        params.put("X-OAID_MD5", "");
        params.put("X-MAC1", "");
        return params;
    }

    /**
     * 获取渠道名称
     */
    private String getChannelValue() {
        // The default is kept when the lookup throws or metaData is absent; a missing key makes
        // getString return null, which the empty check below turns back into "guanwang".
        String channel = "guanwang";
        try {
            ApplicationInfo appInfo = getApplication().getPackageManager().getApplicationInfo(getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                channel = appInfo.metaData.getString("InstallChannel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channel)) {
            //默认为官网
            channel = "guanwang";
        }
        return channel;
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        // Reads the meta-data again, which gives the same value onCreate stored.
        mChannelValue = getChannelValue();
        if (!TextUtils.isEmpty(mChannelValue)) {
            // Only "huawei" selects HUAWEI; "guanwang", any other name such as "abc", and an empty
            // value all map to COMMON.
            switch (mChannelValue) {
                case "guanwang":
                    appChannel = AppChannel.COMMON;
                    break;
                case "huawei":
                    appChannel = AppChannel.HUAWEI;
                    break;
                default:
                    appChannel = AppChannel.COMMON;
                    break;
            }
        } else {
            appChannel = AppChannel.COMMON;
        }
        // 通用系统参数初始化
        UMConfigure.init(getApplication().getApplicationContext(), "YOUR_UMENG_APP_KEY", mChannelValue, UMConfigure.DEVICE_TYPE_PHONE, "");
        // In manual page mode, pages are counted only through the onPageStart and onPageEnd calls
        // that the fragment base makes.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    /**
     * 微信注册
     */
    private void wxRegister() {
        // Keeps the API instance in wxApi and registers the same app id with it.
        wxApi = WXAPIFactory.createWXAPI(getApplication().getApplicationContext(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // 安装tinker
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        //取消注册
        Beta.unInit();
    }
}
