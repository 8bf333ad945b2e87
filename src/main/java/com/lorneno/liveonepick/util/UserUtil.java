package com.lorneno.liveonepick.util;

import android.app.Activity;
import android.text.TextUtils;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.entity.User;

public class UserUtil
{
  private static User temp;

  public static void save(User user)
  {
    if (TextUtils.isEmpty(user.getToken())) user.setToken(get().getToken());
    temp=user;
    SpUtil.saveString("user", GsonUtil.toJson(user));
  }

  public static User get()
  {
    if (temp != null) return temp;
    String string=SpUtil.getString("user");
    if (TextUtils.isEmpty(string)) temp=new User();
    else temp=GsonUtil.fromJson(string, User.class);
    return temp;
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
