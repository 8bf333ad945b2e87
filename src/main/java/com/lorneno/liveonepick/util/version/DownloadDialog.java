/*
 * Shows a dialog for update downloads with a title, message, progress bar and commit and cancel
 * buttons. Each setter stores its value in a field and also applies it to the view once onCreate
 * has found the views. onCreate applies the stored values, so setters work both before and after
 * the first show. Button clicks go through onClick to an optional OnMessageDialogListener.
 */
package com.lorneno.liveonepick.util.version;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorneno.liveonepick.R;

public class DownloadDialog extends AlertDialog implements View.OnClickListener
{
  private Button mCancel;
  private String titleStr;

  private ProgressBar mProgressBar;
  private CharSequence mMessageContent;
  private TextView mMessageText;
  private OnMessageDialogListener mOnMessageDialogListener = null;
  private boolean mIsProgressBarVisible = false;
  private String mCancelText = null;
  private boolean mForceupdate;
  private boolean mIsCancelVisible = true;

  private View mCommit;

  private boolean mIsCommitVisible = true;
  private TextView title;

  public DownloadDialog(Context context)
  {
    super(context, R.style.tips_dialog);
    setCanceledOnTouchOutside(false);
  }

  public void setCancelText(String cancelText)
  {
    mCancelText = cancelText;
    // mCancel is null until onCreate runs, which applies the stored text instead.
    if (mCancel != null) mCancel.setText(mCancelText);
  }

  public void setTitleText(String content)
  {
    // Only read in onCreate, so a title set after the first show does not reach the view.
    this.titleStr = content;
  }

  public void setForceupdate(boolean forceupdate)
  {
    // Read only in onCreate, where true hides the cancel button whatever setCancelVisible said.
    this.mForceupdate = forceupdate;
  }

  public void setCommitVisible(boolean commitVisible)
  {

    mIsCommitVisible = commitVisible;
    if (mCommit != null)
    {
      if (mIsCommitVisible)
        mCommit.setVisibility(View.VISIBLE);
      else
        mCommit.setVisibility(View.GONE);
    }
  }

  public void setCancelVisible(boolean visible)
  {
    mIsCancelVisible = visible;
    if (mCancel != null)
    {
      if (mIsCancelVisible)
        mCancel.setVisibility(View.VISIBLE);
      else
        mCancel.setVisibility(View.GONE);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    setContentView(R.layout.dialog_download);
    mProgressBar = findViewById(R.id.progressBar);
    if (mIsProgressBarVisible)
      mProgressBar.setVisibility(View.VISIBLE);
    else
      mProgressBar.setVisibility(View.GONE);
    mCancel = findViewById(R.id.cancel);
    title = findViewById(R.id.dialog_title);
    if (!TextUtils.isEmpty(titleStr)) title.setText(titleStr);
    mCommit = findViewById(R.id.commit);

    mProgressBar.setProgress(0);
    if (!TextUtils.isEmpty(mCancelText)) mCancel.setText(mCancelText);

    if (mIsCommitVisible)
      mCommit.setVisibility(View.VISIBLE);
    else
      mCommit.setVisibility(View.GONE);

    mMessageText = findViewById(R.id.dialog_message);
    if (mMessageContent != null)
    {
      mMessageText.setVisibility(View.VISIBLE);
      mMessageText.setText(mMessageContent);
    }
    else
    {
      mMessageText.setVisibility(View.GONE);
    }

    mCommit.setOnClickListener(this);
    mCancel.setOnClickListener(this);
    // The cancel button is only hidden here and never shown, so otherwise its visibility comes
    // from the layout. A later setCancelVisible call can still change it.
    if (mForceupdate || !mIsCancelVisible)
    {
      mCancel.setVisibility(View.GONE);
    }
  }

  public void setMessageContent(CharSequence content)
  {
    mMessageContent = content;
    if (mMessageText != null) mMessageText.setText(mMessageContent);
  }

  public void setProgressBarVisible(boolean visible)
  {
    mIsProgressBarVisible = visible;
    if (mProgressBar != null)
    {
      if (mIsProgressBarVisible)
        mProgressBar.setVisibility(View.VISIBLE);
      else
        mProgressBar.setVisibility(View.GONE);
    }

  }

  /**
   * Needs onCreate to have run, since mProgressBar is only found there and is not null-checked
   * here.
   */
  public void setProgress(int progress)
  {
    mProgressBar.setProgress(progress);
  }

  public void setOnMessageDialogListener(OnMessageDialogListener onMessageDialogListener)
  {
    mOnMessageDialogListener = onMessageDialogListener;
  }

  @Override
  public void show()
  {
    // Repeated show or dismiss calls are ignored, so callers need not track whether the dialog is
    // open.
    if (isShowing()) { return; }
    super.show();
  }

  @Override
  public void dismiss()
  {
    if (!isShowing()) { return; }
    super.dismiss();
  }

  @Override
  public void onClick(View v)
  {
    // With no listener, either button just closes the dialog. With a listener, commit calls it and
    // leaves the dialog open, and the cancel button dismisses.
    if (mOnMessageDialogListener == null)
    {
      dismiss();
      return;
    }
    if (v == mCommit)
    {
      mOnMessageDialogListener.onMessageDialogCommit();
    }
    else
    {
      dismiss();
    }
  }

  /**
   * Receives commit clicks, and the dialog stays open, so the listener decides whether and when it
   * closes.
   */
  public interface OnMessageDialogListener
  {
    void onMessageDialogCommit();
  }

}
