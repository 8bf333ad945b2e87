/*
 * Dialog that shows a list of Idol entries in a three-column grid and passes item taps to a
 * listener supplied by the caller. The constructor stores the list, listener and fragment, and
 * init then builds the grid. The header buttons close the dialog, open the management screen, or
 * start the add screen for a result. fresh swaps in a new list while the dialog is open.
 */
package com.lorneno.liveonepick.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.CategoryAdapter;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.ui.AddFansActivity;
import com.lorneno.liveonepick.ui.AttManageActivity;

import java.util.List;

public class CommonDailog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rcyView)
    RecyclerView rcyView;
    @BindView(R.id.tv_admin)
    TextView tvAdmin;
    List<Idol> idols;
    BaseRecycleViewAdapter.ItemClickListener listener;
    private CategoryAdapter adapter;
    /**
     * Fragment that starts the add screen, so the result is delivered to that fragment and not to
     * an activity.
     */
    private Fragment fg;

    public CommonDailog(Context context, Fragment fg, List<Idol> data, BaseRecycleViewAdapter.ItemClickListener listener) {
        super(context, R.style.loading);
        this.idols = data;
        this.listener = listener;
        this.fg = fg;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_common);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        rcyView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        rcyView.addItemDecoration(new RecyclerSpace(32));
        adapter = new CategoryAdapter(getContext());
        // The listener is attached before the adapter receives its data, so taps work from the
        // first displayed item.
        adapter.setOnItemClickListener(listener);
        rcyView.setAdapter(adapter);
        adapter.setData(idols);
    }

    @OnClick({R.id.iv_close, R.id.tv_admin, R.id.tv_att})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_admin:
                dismiss();
                getContext().startActivity(new Intent(getContext(), AttManageActivity.class));
                break;
            // Unlike the other buttons, this one leaves the dialog open; the add screen gets the
            // extra "data" = 1, and request code 98 identifies its result in the fragment.
            case R.id.tv_att:
                Intent intent = new Intent(getContext(), AddFansActivity.class);
                intent.putExtra("data", 1);
                fg.startActivityForResult(intent, 98);
                break;
        }
    }

    /**
     * Replaces the stored list and the adapter's data together; adapter exists because init runs
     * in the constructor.
     */
    public void fresh(List<Idol> idols) {
        this.idols = idols;
        adapter.setData(idols);
    }
}
