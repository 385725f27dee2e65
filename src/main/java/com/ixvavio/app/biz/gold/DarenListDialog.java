/*
 * Shows a list of step ranking entries in a dialog sized to part of the screen. newInstance puts
 * the list into the fragment arguments; onCreateView reads it back, binds the views and builds
 * either the list or an empty message; onActivityCreated then resizes the window. The context
 * saved in onAttach is used for both the sizing and the list setup, and the binding made in
 * onCreateView is released in onDestroyView.
 */
package com.ixvavio.app.biz.gold;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.app.R;

import java.io.Serializable;
import java.util.List;

/**
 * desc : 领取金币 获取达人排行盛宴 弹框
 */

public class DarenListDialog extends DialogFragment {
    public static final String KEY_DAREN_LIST = "darenList";
    @BindView(R.id.daren_list)
    RecyclerView darenList;
    @BindView(R.id.drb_data_empty)
    TextView drbDataEmpty;
    @BindView(R.id.drb_close)
    TextView drbClose;
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView; stays null when there are no arguments.
     */
    private List<ActStepDetailDTO> dataList;
    private Context context;
    private DarenListAdapter adapter;

    /**
     * 初始化recycler
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        darenList.setLayoutManager(linearLayoutManager);
        // With nested scrolling off and no item animator, the list does not animate rows or hand
        // scrolling to a parent.
        darenList.setNestedScrollingEnabled(false);
        darenList.setItemAnimator(null);

        // With null or empty data, only the empty message is shown and no adapter is attached.
        if (dataList == null || dataList.isEmpty()) {
            drbDataEmpty.setVisibility(View.VISIBLE);
        } else {
            drbDataEmpty.setVisibility(View.GONE);
            adapter = new DarenListAdapter(context);
            adapter.setNewData(dataList);
            darenList.setAdapter(adapter);
        }

    }

    public static DarenListDialog newInstance(List<ActStepDetailDTO> datas) {
        DarenListDialog darenListDialog = new DarenListDialog();
        Bundle bundle = new Bundle();
        // The cast requires the passed list to be Serializable; otherwise it throws
        // ClassCastException here.
        bundle.putSerializable(KEY_DAREN_LIST, (Serializable) datas);
        darenListDialog.setArguments(bundle);
        return darenListDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The window is set to 90% of the screen width and 70% of its height using integer
        // division, so 1080 by 1920 gives 972 by 1344.
        int mWidth = width * 9 / 10;
        int height = wm.getDefaultDisplay().getHeight();
        int mHeight = height * 7 / 10;
        // This runs after the dialog exists, which getDialog() here needs.
        getDialog().getWindow().setLayout(mWidth, mHeight);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_daren_list, container);
        // A tap outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null)
            dataList = (List<ActStepDetailDTO>) getArguments().getSerializable(KEY_DAREN_LIST);
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; a second unbind on the same binder would
        // throw.
        unbinder.unbind();
    }

    @OnClick(R.id.drb_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.drb_close:
                // Dismisses only while the dialog is showing.
                if (getDialog().isShowing())
                    dismiss();
                break;
        }
    }
}
