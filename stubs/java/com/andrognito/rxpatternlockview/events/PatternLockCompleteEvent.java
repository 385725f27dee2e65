// Stand-in for RxPatternLockView (com.andrognito.rxpatternlockview), written from this app's callers;
// a finished pattern.
package com.andrognito.rxpatternlockview.events;

import com.andrognito.patternlockview.PatternLockView;

import java.util.ArrayList;
import java.util.List;

public final class PatternLockCompleteEvent {
    private final List<PatternLockView.Dot> pattern;

    public PatternLockCompleteEvent(List<PatternLockView.Dot> pattern) {
        this.pattern = pattern == null ? new ArrayList<PatternLockView.Dot>() : pattern;
    }

    public List<PatternLockView.Dot> getPattern() {
        return pattern;
    }
}
