package com.evnotra.mindfulness.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.helper.JsonObjectParser;
import app.helper.JsonUtils;
import app.helper.TextFormatter;
import app.helper.ToastUtils;

import com.evnotra.mindfulness.base.FRxAppCompatActivity;
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity;
import com.evnotra.mindfulness.entity.ProtocolCallbackEntity;
import com.evnotra.mindfulness.entity.SharedData;
import com.evnotra.mindfulness.entity.UserInfo;
import com.evnotra.mindfulness.share.ShareContent;
import com.evnotra.mindfulness.ui.common.CommonPayActivity;
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentActivity;
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentListActivity;
import com.evnotra.mindfulness.ui.login.LoginActivity;
import com.evnotra.mindfulness.ui.main.MainActivity;
import com.evnotra.mindfulness.ui.meditation.AddMeditationRecordActivity;
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity;
import com.evnotra.mindfulness.ui.meditation.NewEndMeditateActivity;
import com.evnotra.mindfulness.ui.meditation.TimerConfigActivity;
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity;
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity;
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity;
import com.evnotra.mindfulness.ui.room.RoomActivity;
import com.evnotra.mindfulness.ui.room.RoomApplyListActivity;
import com.evnotra.mindfulness.ui.room.RoomCourseCollectionActivity;
import com.evnotra.mindfulness.ui.room.RoomInfoActivity;
import com.evnotra.mindfulness.ui.splash.SplashActivity;
import com.evnotra.mindfulness.ui.together.CircleActivity;
import com.evnotra.mindfulness.ui.together.CircleApplyListActivity;
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity;
import com.evnotra.mindfulness.ui.together.SendTrendsActivity;
import com.evnotra.mindfulness.ui.together.TagTrendsActivity;
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity;
import com.evnotra.mindfulness.ui.vip.VipDetailActivity;
import com.evnotra.mindfulness.webview.CustomWebView;
import com.evnotra.mindfulness.webview.JsBridge;
import com.google.gson.Gson;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述： 路由工具类
 */
public abstract class UrlRouter {

    private static void openExternalUrl(Context context, String url) {
        // A null URL is passed on as an empty string.
        Tools.openUrlInBrowser(context, url == null ? "" : url, null);
    }

    public static boolean shouldOverrideUrl(Context context, WebView webView, String url) {
        // Prefix checks run on the percent-decoded text after TextFormatter.format, so encoded
        // schemes are still recognised.
        String decodeUrl = TextFormatter.format(Uri.decode(url));
        Log.d("test", "url:" + decodeUrl);
        // Returning true marks the URL as handled natively; a JSON parse failure is only printed
        // and still counts as handled.
        if (decodeUrl.startsWith("bzinner://") || decodeUrl.startsWith("bzmind://")) {
            try {
                dispatchBridgeUrl(context, webView, decodeUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (decodeUrl.startsWith("http://") || decodeUrl.startsWith("https://")) {
            // 由WebView自行加载
            return false;
        } else {
            // Custom app schemes are opened outside the WebView, and the WebView is told not to
            // load them.
            openExternalUrl(context, decodeUrl);
            return true;
        }
    }

    // 解析拦截的URL
    private static void dispatchBridgeUrl(Context context, WebView webView, String url) throws JSONException {
        JSONObject openUrl = JsonObjectParser.parseJsonObject(TextFormatter.format(url.replace("bzinner://", "").replace("bzmind://", "")));
        if (openUrl == null) return;
        // The cast requires the WebView to be a CustomWebView, otherwise a ClassCastException is
        // thrown.
        JsBridge jsBridge = new JsBridge((CustomWebView) webView);
        // A missing type gives "", which matches no case, so only the share check below runs.
        switch (openUrl.optString("type")) {
            case "resetPrivacy":// 重置隐私协议
            {
                // Wipes stored preferences, device data and notifications before relaunching the
                // splash screen.
                Tools.clearPreferences();
                PrefsUtil.INSTANCE.clearMachineData();
                PushManager.INSTANCE.clearNotifications();
                SplashActivity.Companion.start(context);
                break;
            }
            case "meditationRecord":// 冥想记录
            {
                // optInt yields 0 when recordid is missing or not numeric.
                int mediationId = openUrl.optInt("recordid");
                NewEndMeditateActivity.launch(context, mediationId);
                break;
            }
            case "personalCenter":// 个人中心
            {
                // A missing or non-numeric uid gives null, and no screen opens.
                Integer uid = StringsKt.toIntOrNull(openUrl.optString("uid"));
                if (uid == null) break;
                PersonalSpaceActivity.start(context, uid, "");
                break;
            }
            case "doMeditation":// 冥想
            {
                long duration = openUrl.optLong("duration");
                int camera = openUrl.optInt("camera");
                // optString on a nested JSON object returns its JSON text, which is then parsed
                // into the voice and bgm entities; empty strings leave them null.
                String voiceJson = openUrl.optString("voice");
                String bgmJson = openUrl.optString("bgm");
                WebMeditationEntity.WebVoice webVoice = null;
                WebMeditationEntity.WebBgm webBgm = null;
                if (!TextUtils.isEmpty(voiceJson)) {
                    webVoice = JsonUtils.fromJson(voiceJson, WebMeditationEntity.WebVoice.class);
                }
                if (!TextUtils.isEmpty(bgmJson)) {
                    webBgm = JsonUtils.fromJson(bgmJson, WebMeditationEntity.WebBgm.class);
                }
                WebMeditationEntity webMeditationEntity = new WebMeditationEntity(duration, camera, webVoice, webBgm);
                // The third argument is duration >= 60, so duration 30 passes false and 600 passes
                // true.
                NewBeginMeditationActivity.Companion.launch(context, webMeditationEntity, duration >= 60, true, null, null, null, false);
                break;
            }
            case "goToMeditation":// 去冥想 h5
            {
                long duration = openUrl.optLong("duration");
                int guideId = openUrl.optInt("guideId");
                // A missing duration reads as 0, which also selects timer mode.
                boolean timerMode = duration < 60;
                // Stored guide config is only rewritten when a guide id is given or the duration
                // exceeds 60; for example, guideId 5 with duration 30 sets only the language guide
                // id and keeps timerMode true.
                if (guideId != 0 || duration > 60) {
                    GuideConfigEntity guideConfig = PrefsUtil.INSTANCE.getGuideConfigEntityOrDefault(false);
                    if (guideId != 0) {
                        guideConfig.setLanguageGuideId(guideId);
                    }
                    if (duration >= 60) {
                        guideConfig.setDuration(duration);
                    }
                    PrefsUtil.INSTANCE.setGuideConfigEntity(guideConfig);
                }
                // Runs whether or not the config was rewritten above.
                SharedData.INSTANCE.updateGuideConfig();
                NewBeginMeditationActivity.Companion.launch(context, null, timerMode, false, null, null, null, true);
                break;
            }
            case "goToTimer":// 自定义时长
            {
                TimerConfigActivity.Companion.start(context);
                break;
            }
            case "goToAddMeditation":// 添加冥想记录
            {
                AddMeditationRecordActivity.Companion.start(context);
                break;
            }
            case "roomApply":// 房间申请列表
            {
                String roomId = openUrl.optString("roomid");
                RoomApplyListActivity.Companion.launch(context, roomId);
                break;
            }
            case "settings":// 设置
            {
                AccountCenterActivity.Companion.start(context);
                break;
            }
            case "closeWebView":// 关闭Webview
            {
                // MainActivity is never finished; any other context is cast to Activity, so a
                // non-Activity context would throw.
                if (!(context instanceof MainActivity)) {
                    ((Activity) context).finish();
                }
                break;
            }
            case "postThread":// 发贴
            {
                String text = openUrl.optString("text");
                SendTrendsActivity.Companion.startWithTag(context, text);
                break;
            }
            case "readThread":// 贴子详情
            {
                int tid = openUrl.optInt("tid");
                TrendsDetailsActivity.Companion.start(context, null, tid, 1, 0, false, false, false);
                break;
            }
            case "tagPosts":// 标签详情
            {
                String tag = openUrl.optString("tag");
                TagTrendsActivity.TagTrendsLauncher.start(context, 0, "", tag);
                break;
            }
            case "chatroom":// 房间
            {
                // 进入房间详情
                String roomId = openUrl.optString("roomid");
                RoomInfoActivity.startWithRoomId(context, roomId, false, false);
                break;
            }
            case "groupApply":// 大群
            {
                // 进入大群申请列表
                int groupId = openUrl.optInt("groupid");
                CircleApplyListActivity.Companion.start(context, groupId);
                break;
            }
            case "goToGroup":// 大群
            {
                int groupId = openUrl.optInt("groupid");
                CircleActivity.Companion.start(context, groupId);
                break;
            }
            case "enterChatRoom":// 房间
            {
                // 进入聊天房间
                String roomId = openUrl.optString("roomId");
                // Reads the key roomId, unlike the roomApply and chatroom cases, which read
                // roomid.
                RoomActivity.launch(context, roomId, "", false, false);
                break;
            }
            case "buyStat":// 购买统计
            {
                // Hosts that are not FRxAppCompatActivity ignore this command and the page gets no
                // pay result.
                if (context instanceof FRxAppCompatActivity) {
                    FRxAppCompatActivity activity = (FRxAppCompatActivity) context;
                    activity.showModuleVipBottomView("mind_stat", new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean success) {
                            // Maps success to 0 and failure to 1 for the page.
                            jsBridge.setPayResult(success ? 0 : 1);
                            return null;
                        }
                    });
                }
                break;
            }
            case "goToPayPage":// 去支付页
            {
                if (context instanceof FRxAppCompatActivity) {
                    FRxAppCompatActivity activity = (FRxAppCompatActivity) context;
                    String orderName = openUrl.optString("orderName");
                    int price = openUrl.optInt("price");
                    int from = openUrl.optInt("from");
                    String productId = openUrl.optString("productId");
                    CommonPayActivity.Companion.start(activity, orderName, price, from, productId, "", "");
                    // onPayResult reacts only to request code 33 and ignores resultCode.
                    activity.setOnActivityResultListener((requestCode, resultCode, data) -> onPayResult(jsBridge, requestCode, resultCode, data));
                }
                break;
            }
            case "openMiniProgram":// 打开小程序
            {
                String name = openUrl.optString("name", "");
                // An empty or missing name skips the launch; path defaults to "" and
                // miniProgramType to 0.
                if (!TextUtils.isEmpty(name)) {
                    String path = openUrl.optString("path", "");
                    int miniProgramType = openUrl.optInt("miniProgramType", 0);
                    Tools.launchMiniProgram(context, name, path, miniProgramType);
                }
                break;
            }
            case "goToWhiteNoise"://去白噪音
            {
                // The id comes from the bgmId key.
                int aacId = openUrl.optInt("bgmId");
                MusicPureEnjoymentActivity.start(context, aacId, false);
                break;
            }
            case "goToWhiteNoiseList"://去白噪音列表页
            {
                int type = 0;
                MusicPureEnjoymentListActivity.Companion.start(context, type);
                break;
            }
            case "goToPrimePurchasePage": {
                // 去专业版购买页
                if (context instanceof FRxAppCompatActivity) {
                    FRxAppCompatActivity activity = (FRxAppCompatActivity) context;
                    VipDetailActivity.Companion.start(activity, true);
                    // onPrimePurchaseResult handles both the VIP page result and a payment result.
                    activity.setOnActivityResultListener((requestCode, resultCode, data) -> onPrimePurchaseResult(activity, jsBridge, requestCode, resultCode, data));
                }
                break;
            }
            case "goToAlarmPage": {
                // 去能量闹钟主页
                EnergyAlarmMainActivity.Companion.start(context);
                break;
            }
            case "courseAlbum": {
                // 进入课程专辑页面
                int cid = openUrl.optInt("cid");
                int courseId = openUrl.optInt("courseid");
                RoomCourseCollectionActivity.Companion.start(context, cid, courseId);
                break;
            }
            case "bindPhone": {
                // 去绑定手机
                if (!(context instanceof Activity)) return;
                // When Tools.hasPendingData() is true, a toast says the phone is already bound and
                // nothing is launched.
                if (Tools.hasPendingData()) {
                    ToastUtils.postShortToast("你已经绑定过手机号啦！");
                    return;
                }
                // The next statement casts to FRxAppCompatActivity, so a plain Activity host would
                // throw there.
                LoginActivity.Companion.startForResult((Activity) context, 1, false);
                ((FRxAppCompatActivity) context).setOnActivityResultListener((requestCode, resultCode, data) -> onBindPhoneResult(webView, requestCode, resultCode, data));
                break;
            }
        }
        // 检查特殊协议事件
        if (url.contains(ShareContent.WebType.webShare.toString()) || url.contains(ShareContent.WebType.weixinLogin.toString())) {
            // Runs after every case that breaks, matching either marker anywhere in the URL; the
            // static share-dialog flag is set before getJson receives the unprefixed text.
            JsBridge.Companion.setShowShareDialog(true);
            jsBridge.getJson(url.replace("bzinner://", "").replace("bzmind://", ""), true);
        }
    }

    private static void onPayResult(JsBridge jsBridge, int requestCode, int resultCode, Intent data) {
        // A missing result Intent reports pay status 2, the same default used when the extra is
        // absent.
        if (33 == requestCode) {
            int payStatus = data != null ? data.getIntExtra("key_pay_status", 2) : 2;
            jsBridge.setPayResult(payStatus);
        }
    }

    private static void onPrimePurchaseResult(FRxAppCompatActivity activity, JsBridge jsBridge, int requestCode, int resultCode, Intent data) {
        if (111 == requestCode) {
            // After a successful login by a user who is not yet prime, the VIP page is opened
            // again to continue the purchase; a null user info skips it.
            if (Activity.RESULT_OK == resultCode) {
                UserInfo userInfo = PrefsUtil.INSTANCE.getUserInfo();
                if (userInfo != null && !userInfo.isPrime()) {
                    // 登录成功后再去购买
                    VipDetailActivity.Companion.start(activity, true);
                }
            }
        }
        // Checked independently of the 111 branch; this code carries the payment status back to
        // the page, defaulting to 2.
        if (1 == requestCode) {
            int payStatus = data != null ? data.getIntExtra("key_pay_status", 2) : 2;
            jsBridge.setPayResult(payStatus);
        }
    }

    private static void onBindPhoneResult(WebView webView, int requestCode, int resultCode, Intent data) {
        if (111 == requestCode) {
            ProtocolCallbackEntity appCallbackData;
            // RESULT_OK becomes code 0 with no message; any other result becomes code 1 with
            // "login failed".
            if (Activity.RESULT_OK == resultCode) {
                appCallbackData = new ProtocolCallbackEntity("bindPhone", 0, "", "");
            } else {
                appCallbackData = new ProtocolCallbackEntity("bindPhone", 1, "", "login failed");
            }
            String responseJson = new Gson().toJson(appCallbackData);
            // The Gson output is a JSON object literal, so it is a valid argument in the injected
            // bzAppCallback call.
            webView.loadUrl("javascript:bzAppCallback(" + responseJson + ")");
        }
    }
}
