package com.ixvavio.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 密码框：一排格子，每输入一位在格子里画一个圆点。文字由密码键盘写入，不弹出系统键盘。
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int BOX_COUNT = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
        setCursorVisible(false);
        setFocusable(false);
        setLongClickable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float box = width / BOX_COUNT;
        canvas.drawRect(0, 0, width, height, borderPaint);
        for (int i = 1; i < BOX_COUNT; i++) {
            canvas.drawLine(box * i, 0, box * i, height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        float radius = Math.min(box, height) / 8f;
        for (int i = 0; i < length && i < BOX_COUNT; i++) {
            canvas.drawCircle(box * i + box / 2f, height / 2f, radius, dotPaint);
        }
    }
}
