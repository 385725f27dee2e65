package com.ixvavio.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavio.app.utils.net.NetStateChangeReceiver;
import com.ixvavio.app.utils.net.NetStateListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the ButterKnife views, then calls
 * initView. A fragment that returns true from needRegisterNetworkChangeObserver() hears
 * network changes through onNetConnected / onNetDisconnected.
 */
public abstract class BaseFragment extends RxFragment implements NetStateListener {

    /** The host activity, set on attach and null again once detached. */
    protected AppCompatActivity activity;
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.addListener(this);
        }
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.removeListener(this);
        }
    }

    /** The bound views stay until the fragment goes, as subclasses still use them in onDestroy. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /** Called when the fragment is shown to or hidden from the user (pager page or hide/show). */
    public void onVisibilityChanged(boolean visible) {
    }

    /** Whether this fragment wants onNetConnected / onNetDisconnected. */
    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    @Override
    public void onNetConnected(int netType) {
    }

    @Override
    public void onNetDisconnected() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);
}
