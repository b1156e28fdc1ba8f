// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie chart view drawn with Canvas (sizes in dp, angles clockwise from 3 o'clock).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {
    private final float dp = getResources().getDisplayMetrics().density;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true;
    private float offLeft, offTop, offRight, offBottom, friction = 0.9f, rotation = 270f;
    private float holeRadius = 50f, transparentRadius = 55f, phase = 1f;
    private int holeColor = Color.WHITE, transparentColor = Color.WHITE, transparentAlpha = 100, highlighted = -1;
    private CharSequence centerText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG), labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float cx, cy, radius, downX, downY, grabAngle, lastAngle, velocity;
    private long lastTime;
    private boolean dragging;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setTextSize(12f * dp);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(13f * dp);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offLeft = left; offTop = top; offRight = right; offBottom = bottom;
    }
    /** Share of the spin speed kept per frame after a drag is let go (0 stops at once). */
    public void setDragDecelerationFrictionCoef(float coef) { friction = coef; }
    public void setCenterTextTypeface(Typeface tf) { centerPaint.setTypeface(tf); }
    public void setCenterText(CharSequence value) { centerText = value; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleColor(int color) { transparentColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentAlpha = alpha; }
    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleRadius(float percent) { transparentRadius = percent; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setRotationAngle(float angle) { rotation = angle; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setEntryLabelColor(int color) { labelPaint.setColor(color); }
    public void setEntryLabelTypeface(Typeface tf) { labelPaint.setTypeface(tf); }
    public void setEntryLabelTextSize(float size) { labelPaint.setTextSize(size * dp); }
    public void setData(PieData value) { data = value; invalidate(); }
    public PieData getData() { return data; }

    /** The app only clears the highlight (null). */
    public void highlightValues(Highlight[] highs) {
        highlighted = -1;
        invalidate();
    }

    /** Sweeps the slices open from nothing to their full angles. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> { phase = (float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float l = getPaddingLeft() + offLeft * dp, t = getPaddingTop() + offTop * dp;
        float r = getWidth() - getPaddingRight() - offRight * dp, b = getHeight() - getPaddingBottom() - offBottom * dp;
        text.setTextSize(10f * dp); text.setTextAlign(Paint.Align.LEFT); text.setColor(Color.BLACK);
        float form = 8f * dp, gap = 5f * dp, line = text.getFontSpacing(), widest = 0, rowWidth = 0;
        for (PieEntry e : entries) {
            float w = form + gap + text.measureText(e.getLabel());
            widest = Math.max(widest, w);
            rowWidth += w + legend.xEntrySpace * dp;
        }
        boolean vertical = legend.orientation == Legend.LegendOrientation.VERTICAL;
        float legendW = vertical ? widest : rowWidth - legend.xEntrySpace * dp;
        float legendH = vertical ? entries.size() * line + (entries.size() - 1) * legend.yEntrySpace * dp : line;
        float lx = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT ? getPaddingLeft() + legend.xOffset * dp
                : legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT
                ? getWidth() - getPaddingRight() - legend.xOffset * dp - legendW : (getWidth() - legendW) / 2f;
        float ly = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP ? getPaddingTop() + legend.yOffset * dp
                : legend.verticalAlignment == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - getPaddingBottom() - legend.yOffset * dp - legendH : (getHeight() - legendH) / 2f;
        if (!legend.drawInside && !entries.isEmpty()) {
            if (vertical && legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT) l = Math.max(l, lx + legendW);
            else if (vertical && legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT) r = Math.min(r, lx);
            else if (legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP) t = Math.max(t, ly + legendH);
            else if (legend.verticalAlignment == Legend.LegendVerticalAlignment.BOTTOM) b = Math.min(b, ly);
        }
        float shift = set.getSelectionShift() * dp, total = data.getYValueSum();
        cx = (l + r) / 2f; cy = (t + b) / 2f;
        radius = Math.max(0f, Math.min(r - l, b - t) / 2f - shift);
        int shown = 0;
        for (PieEntry e : entries) if (e.getValue() > 0) shown++;
        float space = shown > 1 ? set.getSliceSpace() * dp : 0, angle = rotation;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phase;
            if (sweep > 0) {
                float rr = radius + (i == highlighted ? shift : 0);
                float spaceDeg = (float) Math.toDegrees(space / rr);
                oval.set(cx - rr, cy - rr, cx + rr, cy + rr);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + spaceDeg / 2f, Math.max(0f, sweep - spaceDeg), true, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentColor);
            paint.setAlpha(transparentAlpha);
            canvas.drawCircle(cx, cy, radius * transparentRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            if (drawCenterText && centerText != null && centerText.length() > 0) {
                String[] lines = centerText.toString().split("\n");
                float step = centerPaint.getFontSpacing(), y = cy - step * lines.length / 2f - centerPaint.ascent();
                for (String s : lines) { canvas.drawText(s, cx, y, centerPaint); y += step; }
            }
        }
        text.setTextSize(data.getValueTextSize() * dp); text.setTextAlign(Paint.Align.CENTER);
        text.setColor(data.getValueTextColor()); text.setTypeface(data.getValueTypeface());
        float labelRadius = drawHole ? radius - (radius - radius * holeRadius / 100f) / 2f : radius * 0.64f;
        angle = rotation;
        for (PieEntry e : entries) {
            float sweep = e.getValue() / total * 360f * phase;
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + labelRadius * (float) Math.cos(mid), y = cy + labelRadius * (float) Math.sin(mid);
                canvas.drawText(data.format(usePercentValues ? e.getValue() / total * 100f : e.getValue()), x, y, text);
                canvas.drawText(e.getLabel(), x, y + text.getFontSpacing(), labelPaint);
            }
            angle += sweep;
        }
        text.setTextSize(10f * dp); text.setTextAlign(Paint.Align.LEFT); text.setColor(Color.BLACK); text.setTypeface(null);
        float x = lx, y = ly;
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (line - form) / 2f, x + form, y + (line + form) / 2f, paint);
            canvas.drawText(entries.get(i).getLabel(), x + form + gap, y - text.ascent(), text);
            if (vertical) y += line + legend.yEntrySpace * dp;
            else x += form + gap + text.measureText(entries.get(i).getLabel()) + legend.xEntrySpace * dp;
        }
        if (description.isEnabled()) {
            text.setTextSize(8f * dp); text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 5f * dp, getHeight() - getPaddingBottom() - 5f * dp, text);
        }
    }

    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }

    /** A drag spins the pie (then it coasts, slowed by the friction); a tap on a slice highlights it or clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (data == null) return super.onTouchEvent(ev);
        float a = angleAt(ev.getX(), ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(coast);
                downX = ev.getX(); downY = ev.getY(); grabAngle = a - rotation; lastAngle = a;
                lastTime = ev.getEventTime(); velocity = 0; dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && rotationEnabled && Math.hypot(ev.getX() - downX, ev.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    rotation = (a - grabAngle) % 360f;
                    long dt = ev.getEventTime() - lastTime;
                    if (dt > 0) velocity = ((a - lastAngle + 540f) % 360f - 180f) * 1000f / dt;
                    lastAngle = a; lastTime = ev.getEventTime();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    lastTime = AnimationUtils.currentAnimationTimeMillis();
                    postOnAnimation(coast);
                } else if (highlightPerTap) {
                    tapAt(ev.getX(), ev.getY(), a);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void tapAt(float x, float y, float a) {
        float dist = (float) Math.hypot(x - cx, y - cy);
        int hit = -1;
        if (dist <= radius + data.getDataSet().getSelectionShift() * dp && !(drawHole && dist < radius * holeRadius / 100f)) {
            float rel = ((a - rotation) % 360f + 360f) % 360f, total = data.getYValueSum(), start = 0;
            List<PieEntry> entries = data.getDataSet().getEntries();
            for (int i = 0; i < entries.size() && hit < 0; i++) {
                start += entries.get(i).getValue() / total * 360f * phase;
                if (rel < start) hit = i;
            }
        }
        highlighted = hit == highlighted ? -1 : hit;
        invalidate();
    }

    private final Runnable coast = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            velocity *= friction;
            rotation = (rotation + velocity * (now - lastTime) / 1000f) % 360f;
            lastTime = now;
            invalidate();
            if (Math.abs(velocity) >= 1f) postOnAnimation(this);
        }
    };
}
