/*
 * A prompt that either dismisses or opens UserInfoActivity so the user can set a hometown. The
 * Context comes from onAttach. ButterKnife binds the click handler in onCreateView and releases it
 * in onDestroyView.
 */
package com.ixvavio.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.mine.manager.userinfo.UserInfoActivity;

public class SetHomeTownDialog extends DialogFragment {

    private Context context;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_hometown_dialog, container);
        // A tap outside does not close the dialog, but the back key still can.
        getDialog().setCanceledOnTouchOutside(false);
        // The Unbinder is kept so onDestroyView can release the click listeners. Each view
        // creation makes a new binding.
        unbinder =  ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind in onCreateView; unbinding the same binding a second time throws.
        unbinder.unbind();
    }

    @OnClick({R.id.cancle, R.id.set_home_town})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.set_home_town:
                dismiss();
                // The activity is launched through the Context stored in onAttach, with a null
                // extra argument to createIntent.
                context.startActivity(UserInfoActivity.createIntent(context,null));
                break;
        }
    }


}
