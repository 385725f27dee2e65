// Stand-in for PatternLockView 1.x (com.andrognito.patternlockview), written from this app's callers:
// a 3x3 grid of dots drawn on a Canvas; the user joins dots with a finger and, on lifting it, the
// listeners get the pattern (the dots in the order joined). setViewMode(WRONG) shows it in red.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public static final int CORRECT = 0;
    public static final int AUTO_DRAW = 1;
    public static final int WRONG = 2;

    private static final int DOT_COUNT = 3;

    /** One dot of the grid; id = row * 3 + column. */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = CORRECT;
    private boolean drawing;
    private float fingerX, fingerY;

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getDotCount() {
        return DOT_COUNT;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    /** CORRECT, AUTO_DRAW or WRONG: the colour the drawn pattern shows in. */
    public void setViewMode(int patternViewMode) {
        viewMode = patternViewMode;
        invalidate();
    }

    public int getPatternViewMode() {
        return viewMode;
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = CORRECT;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onCleared();
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private int color() {
        if (viewMode == WRONG) {
            return Color.RED;
        }
        return Color.rgb(0x1e, 0x88, 0xe5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) / 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(color());
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean selected = indexOf(row, column) >= 0;
                paint.setColor(selected ? color() : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), selected ? radius * 1.5f : radius, paint);
            }
        }
    }

    private int indexOf(int row, int column) {
        for (int i = 0; i < pattern.size(); i++) {
            if (pattern.get(i).row == row && pattern.get(i).column == column) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the dot under (x, y) if the finger is near its centre and it is not used yet. */
    private void hit(float x, float y) {
        float w = cellWidth();
        float h = cellHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) {
            return;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float hitRadius = Math.min(w, h) * 0.35f;
        if (dx * dx + dy * dy > hitRadius * hitRadius || indexOf(row, column) >= 0) {
            return;
        }
        if (!pattern.isEmpty()) {
            // a dot passed over on the straight way from the last one is joined too
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int midRow = last.row + dRow / 2;
                int midColumn = last.column + dColumn / 2;
                if (indexOf(midRow, midColumn) < 0) {
                    pattern.add(new Dot(midRow, midColumn));
                }
            }
        }
        pattern.add(new Dot(row, column));
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onProgress(getPattern());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = CORRECT;
                drawing = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                    l.onStarted();
                }
                hit(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hit(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                drawing = false;
                invalidate();
                if (!pattern.isEmpty()) {
                    for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                        l.onComplete(getPattern());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                return true;
            default:
                return false;
        }
    }
}
