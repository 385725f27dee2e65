/*
 * A prompt that cannot be cancelled and offers two buttons. One button just dismisses it. The
 * other opens ResetPatternActivity with a bundle flag set and then dismisses.
 */
package com.ixvavio.app.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.settings.patternsetting.resetpattern.ResetPatternActivity;

public class SetGesturePasswordPopupDialog extends DialogFragment implements View.OnClickListener {
    private Button noSetButton, rightSetButton;
    public static final String GESTURE_PASSWORD_TAG = "SET_GESTURE_PASSWORD";

    public static SetGesturePasswordPopupDialog newInstance(){
        return new SetGesturePasswordPopupDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.no_set_btn:{
                dismiss();
                break;
            }

            case R.id.right_set_btn:{
                Bundle bundle = new Bundle();
                // This flag goes into the bundle passed to ResetPatternActivity.createIntent.
                bundle.putBoolean("fromHome", true);
                startActivity(ResetPatternActivity.createIntent(getActivity(),bundle));
                dismiss();
                break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the app's dialog theme. setStyle takes effect only if it is called
        // before the dialog is created, which is why it is done in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_set_gesture_password, container, false);
        noSetButton = root.findViewById(R.id.no_set_btn);
        rightSetButton = root.findViewById(R.id.right_set_btn);
        noSetButton.setOnClickListener(this);
        rightSetButton.setOnClickListener(this);

        // The back key does not close the dialog, so only the two buttons can.
        setCancelable(false);

        return root;
    }
}
