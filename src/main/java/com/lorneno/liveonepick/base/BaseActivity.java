/*
 * Base for the app's activities. onCreate always runs in the same order: the optional immersion
 * bar, registration with App, then setContentView, ButterKnife binding and initActivity only when
 * getLayoutId is non-zero, and finally initView and initData. It hides the soft keyboard on a
 * touch outside the focused EditText. It provides title bar helpers whose back button finishes the
 * activity and calls backClick, and a lazily created LoadingDialog shared by getLoading,
 * showLoading and dismissLoading. onDestroy undoes the registration, the binding, the dialog and
 * the immersion bar.
 */
package com.lorneno.liveonepick.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andsync.xpermission.XPermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements IActivity,BaseView {

    /**
     * This is non-null only when a layout was bound in onCreate, which onDestroy checks before
     * unbinding.
     */
    private Unbinder unbinder;

    /**
     * The dialog is created on first use by getLoading or showLoading and then reused, so both
     * always act on the same instance.
     */
    protected Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isImmersionBar()){
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
        // This is paired with App.remove in onDestroy.
        App.add(this);
        int layoutId = getLayoutId();
        // A subclass returning 0 skips setContentView, binding and initActivity but still gets
        // initView and initData.
        if (layoutId!= 0){
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
            // initActivity runs after binding, so overrides such as the one in BaseRefreshActivity
            // can already find views by id.
            initActivity();
        }

        initView(savedInstanceState);

        initData(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so hiding the
        // keyboard never consumes the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {

                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private  boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = { 0, 0 };
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Example: an EditText at left 100, top 200 with size 300x50 spans x 100 to 400 and y
            // 200 to 250. A tap at (150, 220) keeps the keyboard, and a tap at (150, 300) hides
            // it. A tap exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * A subclass returns false to leave the bar colors alone; ImmersionBar.destroy still runs in
     * onDestroy.
     */
    protected boolean isImmersionBar() {
        return true;
    }

    protected void initActivity() {

    }

    /**
     * 初始化标题栏
     */
    protected void initTopBar(String title){
        // tv_back is looked up as an ImageView. A layout without it gets no back handler, and a
        // missing tv_title is likewise skipped.
        ImageView ivBack = findViewById(R.id.tv_back);
        if(ivBack != null){
            ivBack.setOnClickListener(v -> {
                // finish only requests closing, so backClick still runs on this instance right
                // after.
                finish();
                backClick();
            });
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        if(tvTitle != null){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * 初始化带标题和右侧按钮的标题栏
     */
    protected void initTopBar(String title,String right){
        ImageView ivBack = findViewById(R.id.tv_back);
        if(ivBack != null){
            ivBack.setOnClickListener(v -> {
                finish();
                backClick();
            });
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        if(tvTitle != null){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        TextView tvRight = findViewById(R.id.tv_right);
        // The right button is made visible and wired only when the layout has it and the text is
        // non-empty. Otherwise its visibility from the layout stays as it is.
        if(tvRight != null && !TextUtils.isEmpty(right)){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(right);
            tvRight.setOnClickListener(v -> rightClick());
        }
    }
    /**
     * This works like initTopBar(String) and also sets rl_top_bar's background. Here color is a
     * color value passed to setBackgroundColor, not a resource id.
     */
    protected void initTitleBar(String title,int color){
        ImageView ivBack = findViewById(R.id.tv_back);
        if(ivBack != null){
            ivBack.setOnClickListener(v -> {
                finish();
                backClick();
            });
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        if(tvTitle != null){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        View topBar = findViewById(R.id.rl_top_bar);
        if (topBar != null) {
            topBar.setBackgroundColor(color);
        }
    }

    /**
     * title is a string resource id, resolved with getString before delegating.
     */
    protected void initTopBar(int title){
        initTopBar(getString(title));
    }


    /**
     * 返回事件
     */
    protected void backClick(){

    }


    /**
     * 标题栏右侧文字点击事件
     */
    protected void rightClick(){

    }


    /**
     * Returns the same dialog that showLoading uses, creating it if needed but not showing it.
     */
    public Dialog getLoading() {
        if (dialog == null)
            dialog = new LoadingDialog(this);
        return dialog;
    }

    @Override
    public void showLoading() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        // An already visible dialog is not shown again, and nothing is shown once the activity is
        // finishing.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // XPermissionUtils receives the result before the framework's default handling runs.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        App.remove(this);
        // Unbinder.EMPTY is skipped, and the field is nulled so that unbinding happens only once.
        if (unbinder!= null && unbinder !=Unbinder.EMPTY){
            unbinder.unbind();
            unbinder = null;
        }
        // dismissLoading skips a finishing activity, so a loading dialog still showing goes here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ImmersionBar.destroy(this,null);
        super.onDestroy();
    }
}
