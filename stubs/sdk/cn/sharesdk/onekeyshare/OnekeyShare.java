/*
 * Stand-in for ShareSDK's one-tap share panel, which no registry serves: show keeps what it was asked to share
 * (the last one, with its custom button), so a test can read it and press the custom button. No panel is drawn.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class OnekeyShare {

    private static volatile OnekeyShare lastShown;

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private Bitmap imageData;
    private Bitmap customerLogo;
    private String customerLabel;
    private View.OnClickListener customerListener;
    private Context context;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    /**
     * An extra button on the panel, with its icon, label and click action.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogo = logo;
        customerLabel = label;
        customerListener = listener;
    }

    /** Opens the share panel: here, records this share as the last one shown. */
    public void show(Context context) {
        this.context = context;
        lastShown = this;
    }

    /** For tests: the share last shown, or null. */
    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public Bitmap getCustomerLogo() {
        return customerLogo;
    }

    public String getCustomerLabel() {
        return customerLabel;
    }

    public Context getContext() {
        return context;
    }

    /** For tests: presses the custom button (with the given view, may be null) as a user would on the panel. */
    public void clickCustomerLogo(View v) {
        if (customerListener != null) {
            customerListener.onClick(v);
        }
    }
}
