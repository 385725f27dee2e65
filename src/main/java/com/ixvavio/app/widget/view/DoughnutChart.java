package com.ixvavio.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形图：每项的百分比画成一段圆环，图例（颜色、名称、百分比）列在下方。
 */
public class DoughnutChart extends View {

    private static final int[] COLORS = {Color.parseColor("#FF7A00"), Color.parseColor("#3D9BFF"),
            Color.parseColor("#4CC38A"), Color.parseColor("#F5C343"), Color.parseColor("#B36BE6")};

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float[] percentages = new float[0];
    private String[] names = new String[0];

    public DoughnutChart(Context context) {
        this(context, null);
    }

    public DoughnutChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(18 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.parseColor("#666666"));
    }

    /** Percentages (summing to 100) and the name of each slice. */
    public void setData(float[] percentages, String[] names) {
        this.percentages = percentages == null ? new float[0] : percentages;
        this.names = names == null ? new String[0] : names;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float legendHeight = percentages.length * 18 * density;
        float size = Math.min(getWidth(), getHeight() - legendHeight) - arcPaint.getStrokeWidth();
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = arcPaint.getStrokeWidth() / 2f;
        oval.set(left, top, left + size, top + size);
        float start = -90f;
        for (int i = 0; i < percentages.length; i++) {
            float sweep = percentages[i] * 3.6f;
            arcPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, arcPaint);
            start += sweep;
        }
        float y = top + size + arcPaint.getStrokeWidth() / 2f + 14 * density;
        for (int i = 0; i < percentages.length; i++) {
            textPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawRect(left, y - 9 * density, left + 9 * density, y, textPaint);
            textPaint.setColor(Color.parseColor("#666666"));
            String name = i < names.length && names[i] != null ? names[i] : "";
            canvas.drawText(name + " " + String.format("%.1f%%", percentages[i]), left + 14 * density, y, textPaint);
            y += 18 * density;
        }
    }
}
