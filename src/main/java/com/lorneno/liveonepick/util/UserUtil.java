/*
 * Keeps the current User in a static cache backed by a JSON string in SpUtil, loading it lazily
 * with an empty User as fallback, and asks the newest activity to prompt for login when a token
 * fails.
 */
package com.lorneno.liveonepick.util;

import android.app.Activity;
import android.text.TextUtils;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.entity.User;

public class UserUtil
{
  private static User cached;

  public static void save(User user)
  {
    // A user saved without a token keeps the cached or stored token.
    if (TextUtils.isEmpty(user.getToken())) user.setToken(get().getToken());
    cached=user;
    SpUtil.saveString(SpUtil.Key.USER, GsonUtil.toJson(user));
  }

  public static User get()
  {
    if (cached != null) return cached;
    String json=SpUtil.getString(SpUtil.Key.USER);
    if (TextUtils.isEmpty(json)) cached=new User();
    else cached=GsonUtil.fromJson(json, User.class);
    return cached;
  }

  public static void tokenFailure()
  {
    try
    {
      final Activity activity=App.activities.get(App.activities.size() - 1);
      activity.runOnUiThread(() -> CommonUtil.showLoginTipDialog(activity, "登录身份过期，请重新登录？", (dialogInterface, which) -> CommonUtil.launchLogin()));
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
