/*
 * Dialog that shows the name from the first result and the product picture of a box. The
 * constructor stores both inputs and builds the view at once, and tapping tv_att closes the
 * dialog.
 */
package com.lorneno.liveonepick.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.BoxList;
import com.lorneno.liveonepick.entity.Open;

import java.util.List;

public class OpenDailog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_att)
    TextView tvAtt;
    private final List<Open.ResultObjectBean> res;
    private final BoxList.ResultObjectBean data;

    public OpenDailog(Context context, List<Open.ResultObjectBean> res, BoxList.ResultObjectBean data) {
        super(context, R.style.loading);
        this.res = res;
        this.data = data;
        init();
    }

    /**
     * The content is inflated and bound before any field is read, because the views stay null
     * until bind runs.
     */
    private void init() {
        setContentView(R.layout.dialog_open);
        ButterKnife.bind(this);
        // res must hold at least one entry, because an empty list makes get(0) throw and the
        // dialog is never built; only the first entry is shown.
        tvName.setText(res.get(0).getName());
        // The picture is loaded through the shared loader instance.
        CommonImageLoader.getInstance().displayImage(data.getProductPicUrl(), ivPic);
    }

    @OnClick(R.id.tv_att)
    public void onViewClicked() {
        dismiss();
    }
}
