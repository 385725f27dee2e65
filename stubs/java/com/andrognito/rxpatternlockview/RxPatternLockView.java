// Stand-in for RxPatternLockView (com.andrognito.rxpatternlockview), written from this app's callers:
// an Observable of the patterns the user finishes on a PatternLockView (listener removed on dispose).
package com.andrognito.rxpatternlockview;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class RxPatternLockView {

    public static Observable<PatternLockCompleteEvent> patternComplete(final PatternLockView patternLockView) {
        return Observable.create(new ObservableOnSubscribe<PatternLockCompleteEvent>() {
            @Override
            public void subscribe(final ObservableEmitter<PatternLockCompleteEvent> emitter) {
                final PatternLockViewListener listener = new PatternLockViewListener() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onProgress(List<PatternLockView.Dot> progressPattern) {
                    }

                    @Override
                    public void onComplete(List<PatternLockView.Dot> pattern) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(new PatternLockCompleteEvent(pattern));
                        }
                    }

                    @Override
                    public void onCleared() {
                    }
                };
                patternLockView.addPatternLockListener(listener);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        patternLockView.removePatternLockListener(listener);
                    }
                });
            }
        });
    }
}
