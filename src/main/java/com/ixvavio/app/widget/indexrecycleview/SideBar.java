package com.ixvavio.app.widget.indexrecycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条：A-Z 和 #。触摸时把所按字母交给监听，并在 setTextView 给的视图中放大显示。
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF7A00") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], width / 2f, singleHeight * i + singleHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
