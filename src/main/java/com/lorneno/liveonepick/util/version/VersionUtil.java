/*
 * Checks the server for a newer app version, then downloads and installs the update APK, either
 * inside a DownloadDialog or with a progress notification. The dialog path runs getVersion,
 * checkCanDownload and showUpdateDialog, then on commit runs checkPermission and doDownLoad, which
 * hands the APK to ApkTool. showDownLoadDialog starts the notification path: checkPermissionOther,
 * startNotification, doDownLoadOther, progressNotification per report and finishNotification
 * before the installer. The static notification fields are shared by those notification methods
 * and hold one download's state under notification id 1.
 */
package com.lorneno.liveonepick.util.version;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.RemoteViews;

import com.andsync.xpermission.XPermissionUtils;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Version;
import com.lorneno.liveonepick.util.Permission;

import java.io.File;

public class VersionUtil
{

  private static Notification downLoadNotification;
  private static RemoteViews contentView;
  private static NotificationManager downLoadNotificationManager = null;
  /**
   * Last percentage drawn in the notification, used by progressNotification for throttling.
   */
  private static float lastProgress = 0.0f;    //下载进度百分比（上一次的值）

  /**
   * With isHome, only a newer version with isUpdate equal to 1 opens the dialog, and no toast is
   * shown when the app is current.
   */
  public static void getVersion(Activity ctx, boolean isHome)
  {
    new HttpBuilder(ServerUris.VERSION)
        .get(Version.class)
        .subscribe(new BaseObserver<Version>()
        {
          @Override
          public void onSuccess(Version version)
          {
            checkCanDownload(version, ctx, isHome);
          }
        });
  }

  // 判断本地版本号<服务器版本号
  private static boolean isOlderVersion(String localVersion, String serverVersion)
  {
    // Compares dot-separated parts numerically from the left, so 1.2.10 against 1.3 is older
    // because 2 < 3. A prefix such as 1.2 against 1.2.1 ends the loop with no difference and gives
    // false. A non-numeric part throws NumberFormatException, which checkCanDownload catches.
    if (localVersion.equals(serverVersion)) return false;
    String[] localVersions = localVersion.split("\\.");
    String[] serverVersions = serverVersion.split("\\.");
    int len = localVersions.length < serverVersions.length ? localVersions.length : serverVersions.length;
    for (int i = 0; i < len; i++)
    {
      if (Integer.parseInt(localVersions[i]) < Integer.parseInt(serverVersions[i])) return true;
      if (Integer.parseInt(localVersions[i]) > Integer.parseInt(serverVersions[i])) return false;
    }
    return false;
  }

  // 是否显示更新弹出框
  private static void checkCanDownload(Version version, Activity activity, boolean isHome)
  {
    if (version == null || version.getResultObject() == null) return;
    try
    {
      Version.ResultObjectBean versionData = version.getResultObject();
      // Returns without a dialog when the server version is not newer, or under isHome when
      // isUpdate is not 1. Only the non-home case toasts.
      if (!isOlderVersion(CommonUtil.getVersionName(), versionData.getVersion()) || (isHome && versionData.getIsUpdate() != 1))
      {
        if (!isHome)
        {
          CommonUtil.showToast("当前已是最新版");
        }
        return;
      }
      showUpdateDialog(activity, versionData);
    }
    catch (Exception e)
    {
    }
  }

  private static void showUpdateDialog(Activity activity, Version.ResultObjectBean mVersionData)
  {
    final DownloadDialog mDownloadDialog = new DownloadDialog(activity);
    // Commit keeps the dialog open and starts the permission request instead.
    mDownloadDialog.setOnMessageDialogListener(() -> checkPermission(activity, mVersionData, mDownloadDialog));
    mDownloadDialog.setForceupdate(false);
    mDownloadDialog.setCanceledOnTouchOutside(false);
    // Neither a touch outside nor the back key closes the dialog, so only its buttons or the
    // download callbacks end it.
    mDownloadDialog.setCancelable(false);
    mDownloadDialog.setProgressBarVisible(false);
    mDownloadDialog.setMessageContent(String.format("有新版本(%s),是否要下载并安装?", mVersionData.getVersion()));
    mDownloadDialog.show();
    // show() has already created the views, so this applies at once. An isUpdate of 1 leaves only
    // the commit button.
    if (mVersionData.getIsUpdate() == 1)
    {
      mDownloadDialog.setCancelVisible(false);
    }
    else
    {
      mDownloadDialog.setCancelVisible(true);
    }
  }

  public static void showDownLoadDialog(Context context, String url)
  {
    //检测权限
    checkPermissionOther(context, url);
  }

  private static void checkPermission(Activity mContext, Version.ResultObjectBean mVersionData, DownloadDialog mDownloadDialog)
  {
    XPermissionUtils.requestPermissions(mContext, 11, Permission.STORAGE,
        new XPermissionUtils.OnPermissionListener()
        {
          @Override
          public void onPermissionGranted()
          {
            // Only once storage permission is granted does the dialog switch to progress mode: bar
            // at zero, commit hidden, cancel shown and relabelled. Then the download starts.
            mDownloadDialog.setProgressBarVisible(true);
            mDownloadDialog.setProgress(0);
            mDownloadDialog.setCommitVisible(false);
            mDownloadDialog.setCancelVisible(true);
            mDownloadDialog.setCancelText("关闭窗口");

            doDownLoad(mVersionData, mContext, mDownloadDialog);
          }

          @Override
          public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied)
          {
            CommonUtil.showToast("请打开存储权限才能下载！");
          }
        });
  }

  private static void checkPermissionOther(Context mContext, String url)
  {
    XPermissionUtils.requestPermissions(mContext, 11, Permission.STORAGE,
        new XPermissionUtils.OnPermissionListener()
        {
          @Override
          public void onPermissionGranted()
          {
            // Created before the download, so progressNotification finds contentView and the
            // manager ready.
            startNotification();//开启后台通知栏下载

            doDownLoadOther(url, mContext);
          }

          @Override
          public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied)
          {
            CommonUtil.showToast("请打开存储权限才能下载！");
          }
        });
  }

  private static void doDownLoad(Version.ResultObjectBean mVersionData, Activity activity, DownloadDialog mDownloadDialog)
  {
    File apk = getUpdateFile(mVersionData.getVersion(), activity);
    // A current-time query parameter makes each request URL differ.
    String downloadUrl = mVersionData.getDownloadUrl() + "?time=" + System.currentTimeMillis();

    new DownloadUtil.Builder(downloadUrl)
        .Progress((bytesRead, contentLength, done) ->
        {
          // Updates stop once the dialog is closed, but the download keeps running. Success still
          // calls dismiss, which is ignored for a closed dialog, and opens the APK.
          if (mDownloadDialog == null || !mDownloadDialog.isShowing()) return;
          // For 512 of 2048 bytes, 0.25 * 100 gives 25.
          mDownloadDialog.setProgress((int) ((float) bytesRead / contentLength * 100.0));
        })
        .Success(path ->
        {
          mDownloadDialog.dismiss();
          // The path is handed to ApkTool through its static apkPath field before openAPKFile is
          // called.
          ApkTool.apkPath = apk.getAbsolutePath();
          ApkTool.openAPKFile(activity);
        })
        .Failed(error ->
        {
          mDownloadDialog.dismiss();
          CommonUtil.showToast("更新文件下载失败!");
        })
        .File(apk)
        .download();
  }

  private static void doDownLoadOther(String downloadUrl, Context context)
  {
    File apk = getUpdateFile("" + System.currentTimeMillis(), context);
    new DownloadUtil.Builder(downloadUrl)
        .Progress((bytesRead, contentLength, done) ->
        {
          int progress = (int) ((float) bytesRead / contentLength * 100.0);
          try
          {
            progressNotification(progress);
          }
          catch (Exception e)
          {
          }
        })
        .Success(path ->
        {
          // The notification is removed before the installer starts. NEW_TASK is required because
          // context need not be an activity.
          finishNotification();
          final Intent intent_install = new Intent(Intent.ACTION_VIEW);
          intent_install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent_install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");

          context.startActivity(intent_install);
        })
        .Failed(error ->
        {
          CommonUtil.showToast("更新文件下载失败!");
        })
        .File(apk)
        .download();
  }


  public static File getUpdateFile(String mVersion, Context context)
  {
    // Uses a fixed folder on external storage when it is mounted, otherwise a downloads folder in
    // internal app storage. Either way, files already in the folder are deleted and updates.apk in
    // it is returned.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      File mDwPath = new File(Environment.getExternalStorageDirectory(), "qzzb/downloads/");
      mDwPath.mkdirs();
      File[] fs = mDwPath.listFiles();
      if (fs != null)
      {
        for (File f : fs)
        {
          f.delete();
        }
      }

      return new File(mDwPath, "updates.apk");
    }

    File mDwPath = new File(context.getFilesDir(), "downloads");
    // listFiles returns null while the folder does not exist yet, hence the check before mkdirs
    // creates it.
    File[] fs = mDwPath.listFiles();
    if (fs != null)
    {
      for (File f : fs)
      {
        f.delete();
      }
    }
    mDwPath.mkdirs();
    return new File(mDwPath, "updates.apk");
  }

  private static void startNotification()
  {
    downLoadNotificationManager =
        (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);//获取通知栏管理器
    downLoadNotification = new Notification();

    downLoadNotification.icon = R.mipmap.icon;
    downLoadNotification.tickerText = "正在下载";//设置通知栏显示在最上面的内容
    // The ongoing flag keeps the notification while the download runs. The id 1 is shared with
    // progressNotification and finishNotification, and lastProgress is reset below for this
    // download.
    downLoadNotification.flags |= Notification.FLAG_ONGOING_EVENT;//通知用户进程正在进行
    downLoadNotification.flags |= Notification.FLAG_AUTO_CANCEL;
    contentView = new RemoteViews(App.appContext.getPackageName(),
        R.layout.layout_notification_file_download);//自定义view布局
    contentView.setTextViewText(R.id.tv_notification_title, "下载: ");
    contentView.setTextViewText(R.id.tv_notification_percent, "0% ");//0%
    contentView.setImageViewResource(R.id.iv_notification_icon, R.mipmap.icon);
    contentView.setProgressBar(R.id.pb_notification_progress, 100, 0, false);//进度条
    downLoadNotification.contentView = contentView;//将自定义的RemoteView与Notification集合
    downLoadNotification.contentIntent = PendingIntent.getActivity(App.appContext, 0,
        new Intent(), 0);
    downLoadNotificationManager.notify(1, downLoadNotification);
    lastProgress = 0.0f;
  }

  private static void progressNotification(int progress)
  {
    // With lastProgress at 10, a report of 11 is skipped, and 12 is drawn and becomes the new
    // lastProgress.
    float current = progress;
    //进度每增加2%才更新一次，避免更新过于频繁
    if (current - lastProgress < 2.0f) return;
    //处理进度条显示
    if (contentView != null)
    {
      //准备参数用来显示百分比
      contentView.setTextViewText(R.id.tv_notification_percent, progress + "% ");
      contentView.setProgressBar(R.id.pb_notification_progress, 100, progress, false);
      // Notifying again with id 1 replaces the shown notification with the updated views.
      downLoadNotificationManager.notify(1, VersionUtil.downLoadNotification);
      lastProgress = current;
    }
  }

  private static void finishNotification()
  {
    if (contentView != null)
    {
      //下载完成后取消通知
      contentView.setTextViewText(R.id.tv_notification_title, " 下载完成!");
      contentView.setTextViewText(R.id.tv_notification_percent, "100% ");
      contentView.setProgressBar(R.id.pb_notification_progress, 100, 100, false);
      // Clearing the static fields makes any later progressNotification call do nothing, since it
      // checks contentView first.
      downLoadNotificationManager.cancel(1);
      contentView = null;
      downLoadNotificationManager = null;
      downLoadNotification = null;
    }
  }
}
