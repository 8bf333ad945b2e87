/*
 * Static helpers shared across the app's screens: unit conversion, toasts and dialogs, number and
 * date parsing, display formatting for distances, fan counts and levels, keyboard and browser
 * control, pickers, sharing and a few network calls. Most helpers reach resources and system
 * services through the static App.appContext, so they assume it is set before any call. The
 * dimming pair applyDim and clearDim is driven by setBackgroundAlpha, which showPicPicker calls
 * before showing and again on dismiss, so the overlay is added and then removed. parseInt,
 * parseLong and parseDouble turn bad input into 0, and isEqual, setHeadLevel and setHeadLevelH
 * build on that.
 */
package com.lorneno.liveonepick.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.MobSDK;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.CustomCityData;
import com.lorneno.liveonepick.entity.Detail;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.IdolResponse;
import com.lorneno.liveonepick.entity.LoginResponse;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.ui.AddFansActivity;
import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.util.LogUtil;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.CircleView;
import com.lorneno.liveonepick.view.city.CustomCityPicker;
import com.lorneno.liveonepick.view.city.CustomConfig;
import com.lorneno.liveonepick.view.city.OnCustomCityPickerItemClickListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Converts dp to pixels with the current display density and truncates the float result; for
     * example 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    public static int dp2px(int dpValue) {
        DisplayMetrics dm = App.appContext.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
    }

    /**
     * Prefix of the product link; share and its copy button both append the product id to it.
     */
    private static String url = "http://m.sharelink.example/#/?productId=";

    /**
     * Sets the title link and content link to the product URL and adds a copy-link button, then
     * loads the picture before showing anything. The panel is shown only from the image callbacks:
     * with the loaded picture, else with the icon mipmap as a fallback, else with no image.
     * Because loading is asynchronous, this method returns before the panel appears.
     */
    public static void share(final String id, final String title, final String text, String pic) {
        final OnekeyShare oks = new OnekeyShare();

        oks.setTitle(title);
        oks.setTitleUrl(url + id);
        oks.setText(text);

        oks.setUrl(url + id);

        // The click listener captures id, which is why the parameters are final; it writes the
        // same URL that the panel shares.
        oks.setCustomerLogo(BitmapFactory.decodeResource(App.appContext.getResources(), R.mipmap.copy),
                "复制链接", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the text-package ClipboardManager, which holds a plain string
                        // rather than a ClipData.
                        ClipboardManager clipboardManager = (ClipboardManager) App.appContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(CommonUtil.url + id);
                        CommonUtil.showToast("复制成功");

                    }
                });
        CommonImageLoader.getInstance().loadAdBmp(pic, new CommonImageLoader.ILoadListener() {
            @Override
            public void onSuccess(Bitmap bmp) {
                oks.setImageData(bmp);
                oks.show(MobSDK.getContext());
            }

            @Override
            public void onError(Drawable drawable) {
                // Second attempt with a local resource, so a bad or empty pic URL still yields a
                // share image when the icon loads.
                CommonImageLoader.getInstance().loadAdBmp(R.mipmap.icon, new CommonImageLoader.ILoadListener() {
                    @Override
                    public void onSuccess(Bitmap bmp) {
                        oks.setImageData(bmp);
                        oks.show(MobSDK.getContext());
                    }

                    @Override
                    public void onError(Drawable drawable) {
                        // Last resort: the panel is still shown, just without image data.
                        oks.show(MobSDK.getContext());
                    }
                });
            }
        });

    }

    /**
     * Exactly 1f clears every overlay drawable on the root view; any other value adds a new black
     * drawable at that alpha. Repeated calls below 1 stack overlays, and only a call with 1f
     * removes them. The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void setBackgroundAlpha(Context context, float bgAlpha) {
        if(bgAlpha==1f){
            clearDim((Activity) context);
        }else{
            applyDim((Activity) context,bgAlpha);
        }
    }

    public static boolean isMail(String email) {
        Pattern p = Pattern.compile("^[A-Za-z0-9]+([._\\\\-]*[A-Za-z0-9])*@([A-Za-z0-9]+[-a-z0-9]*[A-Za-z0-9]+\\.){1,63}[A-Za-z0-9]+$");
        Matcher m = p.matcher(email);
        if (m.matches()) {
            return true;
        } else {
            // Mismatches print to standard output only; callers get no message to show.
            System.out.println("输入邮箱格式错误......");
            return false;
        }
    }

    /**
     * 使Activity变暗
     * @param activity
     * @param dimAmount 0为正常，1为全黑
     */
    private static void applyDim(Activity activity, float dimAmount){
        // View overlays exist only from API 18; on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            Drawable dim = new ColorDrawable(Color.BLACK);
            // Bounds come from the current root size, so the view must already be laid out; with
            // width or height 0 the drawable covers nothing. For example, dimAmount 0.5 gives
            // alpha (int) 127.5 = 127.
            dim.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            dim.setAlpha((int) (255 * dimAmount));

            ViewGroupOverlay overlay = rootView.getOverlay();
            overlay.add(dim);
        }
    }

    /**
     * 清除Activity变暗状态
     * @param activity
     */
    private static void clearDim(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            // Clears the whole overlay, so drawables added to it by other code are removed as
            // well.
            rootView.getOverlay().clear();
        }
    }

    public static void showToast(CharSequence msg) {
        // Null or empty messages are dropped silently, so callers can pass optional server text
        // without checking it.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(App.appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取App版本号
     */
    public static int getVersion(Context cx) {
        // Stays 0 when the package lookup fails, whereas getVersionCode falls back to 1.
        int version = 0;
        try {
            version = cx.getApplicationContext().getPackageManager().getPackageInfo(cx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获得App版本名称
     */
    public static String getVersionName() {
        // Returned unchanged, as an empty string, when the lookup throws.
        String versionName = "";
        PackageManager packageManager = App.appContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(App.appContext.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获得App版本号，失败时为1
     */
    public static int getVersionCode() {
        int vCode = 1;
        PackageManager packageManager = App.appContext.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(
                    App.appContext.getPackageName(), 0);
            vCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return vCode;
    }


    public static void handlePic(List<String> pics, ImageView ivHead) {
        String imageLogoPath = "";
        // Shows only the first picture; a null or empty list passes an empty path, and
        // CommonImageLoader decides what appears.
        if (pics != null && pics.size() > 0) {
            imageLogoPath = pics.get(0);
        }
        CommonImageLoader.getInstance().displayImage(imageLogoPath, ivHead);
    }


    /**
     * Starts a 60-second countdown with 1-second ticks. It then hides the send icon, shows the
     * seconds text and disables the container, so no new code can be requested; onFinish reverses
     * all three. The timer is returned so the caller can cancel it, which stops the callbacks that
     * touch these views.
     */
    public static CountDownTimer countDown(final ImageView ivSend, final TextView tvSend, final RelativeLayout llCodes) {
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds the remaining seconds up: a value just under 60,000 ms shows 60s
                // and 400 ms left shows 1s, so the text never reads 0s before onFinish.
                long count = millisUntilFinished / 1000 + 1;
                String text = count + "s";
                tvSend.setText(text);
            }

            @Override
            public void onFinish() {
                ivSend.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.INVISIBLE);
                llCodes.setEnabled(true);
            }
        };
        timer.start();
        ivSend.setVisibility(View.INVISIBLE);
        tvSend.setVisibility(View.VISIBLE);
        llCodes.setEnabled(false);
        return timer;
    }


    public static boolean isEqual(String s, String base) {
        try {
            // A base that is 0 or unparseable (parseDouble gives 0) counts as equal to anything.
            // Otherwise it is an exact double comparison, so "1.0" equals "1".
            if (CommonUtil.parseDouble(base) == 0 || CommonUtil.parseDouble(s) == CommonUtil.parseDouble(base)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Fetches the followed idols with the activity's loading indicator. A non-empty list reports
     * true; a null or empty list reports false and opens AddFansActivity for result with request
     * code 0x41, which the calling activity receives in onActivityResult. A failed request reports
     * true, so callers go on as if idols exist, and then the base observer handles the error.
     */
    public static void getIdols(final BaseActivity act, final IHasIdolListener listener){
        new HttpBuilder(ServerUris.FOLLOW)
                .get(IdolResponse.class, act.getLoading())
                .subscribe(new BaseObserver<IdolResponse>() {
                    @Override
                    public void onSuccess(IdolResponse entity) {

                        if (entity.getResultObject()!=null&&entity.getResultObject().size()>0){
                            List<Idol> idols = entity.getResultObject();
                            if (idols!=null&&idols.size()>0){
                                listener.hasIdol(true);
                            }else {
                                listener.hasIdol(false);
                                Intent intent = new Intent(act, AddFansActivity.class);
                                act.startActivityForResult(intent, 0x41);
                            }
                        }else {
                            listener.hasIdol(false);
                            Intent intent = new Intent(act, AddFansActivity.class);
                            act.startActivityForResult(intent, 0x41);
                        }

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        listener.hasIdol(true);
                        super.onFailure(e);
                    }
                });
    }

    /**
     * The negative button has no listener and only closes the dialog; positiveListener runs on
     * confirm.
     */
    public static void showTipDialog(Context context, String msg, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", positiveListener)
                .create()
                .show();
    }

    /**
     * Not cancelable by back or by an outside touch, so its single button is the only way to close
     * it.
     */
    public static void showLoginTipDialog(Context context, String msg, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("去登陆", positiveListener)
                .create()
                .show();
    }

    public static void showTipDialog(Context context, String negativeText,String positiveText,String msg, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, positiveListener)
                .create()
                .show();
    }


    /**
     * Accepts a SpannableStringBuilder so the message can carry styled spans, unlike the String
     * overloads.
     */
    public static void showTipDialogPri(Context context, String negativeText,String positiveText,SpannableStringBuilder msg, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle("服务协议和隐私政策")
                .setMessage(msg)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, positiveListener)
                .create()
                .show();
    }

    /**
     * Only a positive button, but the dialog stays cancelable, so the listener may never run.
     */
    public static void showTipDialogConfirm(Context context, String msg, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", positiveListener)
                .create()
                .show();
    }

    public static String getString(int resid) {
        return App.appContext.getResources().getString(resid);
    }

    /**
     * Joins language and country with a hyphen, e.g. zh-CN; a locale without a country yields a
     * trailing hyphen, such as en-.
     */
    public static String getLanguage() {
        Locale locale;
        // Android 7.0 起取系统首选语言列表的第一项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language + "-" + country;
    }

    public static boolean isChinese() {
        String lan = getLanguage();
        // Any Chinese variant matches, because only the zh language prefix is checked.
        return lan.startsWith("zh");
    }

    /**
     * Treats meta as metres and formats kilometres to two places, rounding half up: 1234.5 becomes
     * 1.2345, then 1.23, giving 1.23km. Converting to double drops trailing zeros, so 1500 gives
     * 1.5km. Dividing by 1000 always terminates, so divide without a scale does not throw; null or
     * non-numeric meta is returned unchanged.
     */
    public static String getDisStr(String meta) {
        try {
            BigDecimal m = new BigDecimal(meta);
            BigDecimal kb = new BigDecimal(1000);
            BigDecimal km = m.divide(kb);
            BigDecimal scale = km.setScale(2, BigDecimal.ROUND_HALF_UP);
            double v = scale.doubleValue();
            return v + "km";
        } catch (Exception e) {
            return meta;
        }

    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName ：应用包名
     */
    public static boolean isAppInstall(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // NameNotFoundException from the lookup is the not-installed case and leaves
            // packageInfo null.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void showKey(EditText text) {
        InputMethodManager imm = (InputMethodManager) App.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The system acts on this only if the field can take input focus in a visible window.
            imm.showSoftInput(text, 0);
        }
    }

    public static void closeKey(EditText text) {
        InputMethodManager inputMethodManager = (InputMethodManager) App.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Returns true and toasts msg when ver is null or empty, so callers can return early before
     * submitting.
     */
    public static boolean isEmptyTip(String ver, String msg) {
        if (TextUtils.isEmpty(ver)) {
            CommonUtil.showToast(msg);
            return true;
        }
        return false;
    }

    public static void setData(TextView tv, String data) {
        // Null or empty data clears the view, so stale text from a recycled view is not left
        // behind.
        if (!TextUtils.isEmpty(data)) {
            tv.setText(data);
        } else {
            tv.setText("");
        }
    }

    /**
     * Any failure, including null, blank or out-of-range input, yields 0, so a 0 result cannot be
     * told apart from a bad string; isInt answers that separately.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }


    public static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Double.parseDouble trims whitespace and accepts forms such as 1e3 or NaN; null or
     * unparseable input gives 0.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }


    public static void openBrowser(Context context, String shop) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(shop));
        // Resolving first means a URL with no handling app shows a toast instead of throwing
        // ActivityNotFoundException; the chooser then lets the user pick a browser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtil.d("PAY_JUMP", "handler = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "PLEASE CHOOSE BROWSER"));
        } else {
            CommonUtil.showToast("URL WRONG");
        }
    }


    /**
     * 进度0-100
     * 10以内为level1
     * 10的整数倍为整数倍数
     * 11 为10进度开始，level2
     *
     * @param s
     * @param level1_Progress
     * @param level1_LevelTv
     */
    public static void setHeadLevel(String s, CircleView level1_Progress, TextView level1_LevelTv) {

        // Bad input parses as 0. Below 10 the ring shows level times 10 percent at level 1;
        // otherwise the tens give the level and the units give the ring: 37 gives level 4 with
        // progress 70, and 40 gives level 5 with progress 0.
        int level = parseInt(s);
        if (level < 10) {
            level1_Progress.setProgress(level * 10);
            level1_LevelTv.setText("1");
        } else {
            int l = (level / 10) + 1;
            level1_LevelTv.setText(l + "");
            int p = (level % 10) * 10;
            level1_Progress.setProgress(p);
        }

    }

    /**
     * 10以内为level1，之后每10升一级
     *
     * @param s
     */
    public static void setHeadLevelH(String s,  TextView level) {
        // Same level rule as setHeadLevel without the ring: 9 gives level1, 10 gives level2, 25
        // gives level3.
        int parseInt = CommonUtil.parseInt(s);
        if (parseInt < 10) {
            level.setText("level1");
        } else {
            int n = (parseInt / 10) + 1;
            level.setText("level" + n);
        }
    }


    public static String getCitys() {
        Resources resources = App.appContext.getResources();
        // No charset is given, so the platform default decodes the raw resource;
        // try-with-resources closes the stream on both paths.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(R.raw.citys)))) {

            String line;
            String Result = "";
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and nothing adds them back, so the lines are joined
                // with no separator.
                Result += line;
            }
            return Result;

        } catch (IOException e) {
            e.printStackTrace();
            // An empty string is returned on IOException, so callers must handle empty data.
            return "";
        }
    }


    public static void showPicker(Context context, boolean isCyclic, String lab, List customCityData, final IPickerListener listener) {
        // A single wheel (WheelType.PRO) over customCityData with five rows visible; isCyclic
        // controls whether that wheel wraps around.
        CustomConfig customConfig = new CustomConfig.Builder()
                .title(lab)
                .visibleItemsCount(5)
                .setCityData(customCityData)
                .provinceCyclic(isCyclic)
                .setCustomItemLayout(R.layout.item_custome_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_custome_city_name_tv)//自定义item布局里的textViewid，有了这个才会有选中和未选中的效果哦
                .districtCyclic(true)
                .drawShadows(true)
                .setCityWheelType(CustomConfig.WheelType.PRO)
                .build();

        CustomCityPicker customCityPicker = new CustomCityPicker(context);
        customCityPicker.setCustomConfig(customConfig);


        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData data1, CustomCityData data2, CustomCityData data3) {
                // Only the first-level item is passed on, and only when both it and the listener
                // are non-null; data2 and data3 are ignored.
                if (data1 != null) {
                    if (listener != null) {
                        listener.onSelected(data1);
                    }
                }
            }
        });
        customCityPicker.showCityPicker();
    }

    /**
     * Logs out locally by blanking the token and user id and saving them. It then starts
     * LoginActivity from the last tracked activity, finishes every tracked activity including that
     * one, and clears the list. Any Throwable is swallowed; with an empty list, get(-1) throws
     * after the session is already cleared, so no login screen starts.
     */
    public static void launchLogin() {
        try {

            UserUtil.get().setToken("");
            UserUtil.get().setUserId("");
            UserUtil.save(UserUtil.get());
            Iterator i = App.activities.iterator();
            Activity topAct = App.activities.get(App.activities.size() - 1);
            topAct.startActivity(new Intent(topAct, LoginActivity.class));
            while (i.hasNext()) {
                Activity activity = (Activity) i.next();
                activity.finish();
            }
            App.activities.clear();

        } catch (Throwable e) {
        }

    }

    /**
     * Bottom sheet that reports a result code through IPicListener: 1 for the photo item, 2 for
     * the camera item, 3 for cancel. Every choice dismisses the window, and the dismiss listener
     * restores full brightness, so the 0.5 dim added before showing is removed however the window
     * closes.
     */
    public static void showPicPicker(Context context, IPicListener listener) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_take_photo, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置可触摸
        popupWindow.setTouchable(true);
        //点击弹框外部不消失
        popupWindow.setOutsideTouchable(false);

        // Focusable lets the popup take key events, so the back key dismisses it and triggers the
        // dismiss listener.
        popupWindow.setFocusable(true);

        contentView.findViewById(R.id.tv_photo).setOnClickListener(view -> {
            if (listener != null) {
                listener.onResult(1);
            }
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.tv_camera).setOnClickListener(view -> {
            if (listener != null) {
                listener.onResult(2);
            }
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onResult(3);
            }
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(context, 1f));
        if (!popupWindow.isShowing()) {
            setBackgroundAlpha(context, 0.5f);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    public static boolean isBirthdayRight(String selectDate) {
        // Parses yyyy-MM-dd in the default locale and time zone, so the date means local midnight
        // and today passes. The parser is lenient, so a month of 13 rolls into the next year
        // instead of failing; unparseable text returns false, while a null selectDate throws.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date select=sdf.parse(selectDate);
            //所选日期晚于当前时间则不合法
            return select.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isTimeOk(Product product) {
        // The end time is read as local time in yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date end=sdf.parse(product.getEndTime());
            //结束时间早于当前时间时返回true
            return end.getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable end times return false, the same result as a sale that has not ended.
            return false;
        }
    }

    public static boolean isRealPwd(EditText password_et) {
        String str = password_et.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            // Empty input returns false without a toast; only a failed pattern match shows one.
            return false;
        }
        // The whole trimmed text must be at least 8 characters of letters, digits or non-word
        // characters. The first lookahead rejects text made only of letters and digits, and the
        // second rejects text made only of letters and symbols, so a symbol and a digit are both
        // required: abcd1234 fails, while 1234567# and abcd12#$ pass. Underscore is a word
        // character outside the set, so it fails the match.
        String regex = "^(?![A-Za-z0-9]+$)(?![A-Za-z\\W]+$)[a-zA-Z0-9\\W]{8,}$";
        boolean matches = str.matches(regex);
        if (!matches) {
            CommonUtil.showToast("INCORRECT PASSWORD FORMAT");
        }
        return matches;
    }

    /**
     * Receives 1, 2 or 3 from showPicPicker for the photo, camera and cancel items.
     */
    public interface IPicListener {
        void onResult(int result);
    }

    public interface IPickerListener {
        void onSelected(CustomCityData data);
    }

    /**
     * Called once per getIdols response with whether the follow list was non-empty, or with true
     * when the request failed.
     */
    public interface IHasIdolListener {

        void hasIdol(boolean has);
    }

    /**
     * Maps linkType to a contact label: 1 through 4 pick fixed labels, and any other value,
     * including 0, falls to the last (email) label. The message is that label plus the address,
     * and the empty positive listener only closes the dialog.
     */
    public static void showDetailTip(Context mContext, Detail detail) {

        AlertDialog.Builder builder =new AlertDialog.Builder(mContext);

        int linkType = detail.getLinkType();

        String typeS = linkType == 1 ? "微博" : (linkType == 2 ? "QQ群" : (linkType == 3 ? "QQ" : (linkType == 4 ? "微信" : "邮箱")));
        String linkAddress = detail.getLinkAddress();
        builder.setTitle("卖家联系方式");
        builder.setMessage(typeS+"："+linkAddress);
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        } );
        builder.show();


    }

    /**
     * Same dialog as the Detail overload, reading the link fields from an order row instead.
     */
    public static void showDetailTip(Context mContext, OrderList.ResultObjectBean.ListBean order) {

        AlertDialog.Builder builder =new AlertDialog.Builder(mContext);

        int linkType = order.getLinkType();

        String typeS = linkType == 1 ? "微博" : (linkType == 2 ? "QQ群" : (linkType == 3 ? "QQ" : (linkType == 4 ? "微信" : "邮箱")));
        String linkAddress = order.getLinkAddress();
        builder.setTitle("卖家联系方式");
        builder.setMessage(typeS+"："+linkAddress);
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        } );
        builder.show();
    }

    /**
     * Below 10,000 shows the raw count; below 100,000,000 shows units of ten thousand, and above
     * that units of one hundred million, each rounded half up to one decimal. For example 12,345
     * becomes 1.2345, shown as 1.2, while 99,999,999 becomes 9999.9999, shown as 10000.0. Dividing
     * by a power of ten always terminates, and negative counts take the first branch.
     */
    public static void setFans(TextView fansTv, int fanNum) {
        if (fanNum < 10000) {
            fansTv.setText(fanNum+"粉丝");
        } else if (fanNum >= 10000 && fanNum < 10000 * 10000) {
            BigDecimal fans = new BigDecimal(fanNum);
            BigDecimal unit = new BigDecimal("10000");
            BigDecimal units = fans.divide(unit);
            BigDecimal scale = units.setScale(1, BigDecimal.ROUND_HALF_UP);
            fansTv.setText(scale+"万粉丝");
        } else {
            BigDecimal fans = new BigDecimal(fanNum);
            BigDecimal unit = new BigDecimal("100000000");
            BigDecimal units = fans.divide(unit);
            BigDecimal scale = units.setScale(1, BigDecimal.ROUND_HALF_UP);
            fansTv.setText(scale+"亿粉丝");
        }
    }

    /**
     * 判断是不是整数
     */
    public static boolean isIntegerForDouble(double x) {
        // Uses floor to take the fractional part, so negatives work: -2.0 gives 0 and passes, -2.5
        // gives 0.5 and fails. Only values at or just above a whole number pass, so
        // 2.9999999999999 has a fraction near 1 and fails, and NaN fails every comparison.
        double tolerance =1.0E-10;
        double  d=x- Math.floor(x);
        return d < tolerance;
    }

    public interface IUserInfoResult{
        void success();
    }
    /**
     * Posts to the base-info endpoint and saves the returned user object before notifying the
     * listener. The listener runs only on success; on failure the BaseObserver default handling
     * runs and the listener is never called.
     */
    public static void getUserInfo(IUserInfoResult listener) {
        new HttpBuilder(ServerUris.QUERYBASEINFO)
                .postJson(LoginResponse.class, 99)
                .subscribe(new BaseObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        UserUtil.save(loginResponse.getResultObject());
                        if (listener!=null){
                            listener.success();
                        }
                    }
                });
    }
}
