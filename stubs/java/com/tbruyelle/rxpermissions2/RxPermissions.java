// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2), written from this app's callers:
// request(permissions...) checks the runtime permissions with Android and, for any not yet granted,
// asks the user through a headless fragment; it emits true once if all are granted, else false.
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true if every permission is (or becomes) granted, false if the user denies any. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // The request may be subscribed on a background thread; fragments live on the main one.
                new Handler(Looper.getMainLooper()).post(() -> requestFragment().ask(missing.toArray(new String[0]), emitter));
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks Android for the permissions and reports the user's answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final List<ObservableEmitter<Boolean>> waiting = new ArrayList<>();

        public RequestFragment() {
            setRetainInstance(true);
        }

        @TargetApi(Build.VERSION_CODES.M)
        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            waiting.add(emitter);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            List<ObservableEmitter<Boolean>> answered = new ArrayList<>(waiting);
            waiting.clear();
            for (ObservableEmitter<Boolean> emitter : answered) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(all);
                    emitter.onComplete();
                }
            }
        }
    }
}
