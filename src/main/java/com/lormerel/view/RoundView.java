/*
 * Draws a progress ring in a fixed width-by-height box at the view's top-left corner. It paints a
 * grey disk, then a blue pie wedge for the progress, then a white inner disk that hollows the
 * center into a ring, and finally a centered label. The setters only store values and never call
 * invalidate, so a change shows only at the next redraw.
 */
package com.lormerel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>自定义圆<<<<<<<<<<<<<<<<<<<<
 * 1.遮罩层 二级角度大小以及颜色
 */
public class RoundView extends View {
    /**
     * 宽度
     */
    private int width = 200;

    /**
     * 高度
     */
    private int height = 200;

    /**
     * 需要绘制的角度
     */
    private double progressAngle = 300;

    /**
     * 内切圆内边距
     */
    private int innerInset = 40;

    private int textSize = 40;

    private int labelOffset = 20;

    /**
     * 标签
     */
    private String label = "65%";

    public RoundView(Context context) {
        super(context);
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes a sweep in degrees, not a fraction: 360 fills the ring and 180 fills half of it.
     */
    public final void setProgress(double progressAngle) {
        this.progressAngle = progressAngle;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setCenterText(String label) {
        this.label = label;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public final void setLabelOffset(int labelOffset) {
        this.labelOffset = labelOffset;
    }
    /**
     * The inset applies on every side of the white disk, so it equals the visible ring thickness.
     */
    public final void setRingWidth(int w) { this.innerInset = w; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //实例化画笔
        Paint baseCircularOval = new Paint();
        //消除锯齿
        baseCircularOval.setAntiAlias(true);
        //默认整圆的颜色
        baseCircularOval.setColor(Color.rgb(235, 235, 235));
        //画 底圆
        RectF rectF = new RectF(0, 0, width, height);

        // The grey disk is the track. The blue wedge drawn over it starts at 270 degrees, which is
        // 12 o'clock because canvas angles run clockwise from 3 o'clock.
        canvas.drawArc(rectF, 0, 360, true, baseCircularOval);

        // 实例化画笔
        Paint barCircularOval = new Paint();

        // 消除锯齿
        barCircularOval.setAntiAlias(true);

        // 进度弧的颜色
        barCircularOval.setColor(Color.rgb(0, 174, 255));

        // 画 进度弧
        canvas.drawArc(rectF, 270, (float) progressAngle, true, barCircularOval);

        //实例化画笔
        Paint levelCircularOval = new Paint();
        //消除锯齿
        levelCircularOval.setAntiAlias(true);
        levelCircularOval.setColor(Color.WHITE);
        // With the defaults, a width of 200 and an inset of 40, the white disk spans 40 to 160 and
        // leaves a 40-pixel ring.
        RectF levelRect = new RectF(innerInset, innerInset, width - innerInset, height - innerInset);
        canvas.drawArc(levelRect, 0, 360, true, levelCircularOval);

        Paint textLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
        textLabel.setStrokeWidth(3);
        textLabel.setTextSize(textSize);
        textLabel.setColor(Color.rgb(0, 174, 255));
        textLabel.setTextAlign(Paint.Align.CENTER);

        // Centers the text box vertically, where metrics top is negative and bottom is positive.
        // With height 200, top -40 and bottom 10, the box is 50 tall. This gives y = (200-50)/2 +
        // 40 = 115, so the box spans 75 to 125.
        int y = (int) (rectF.top + (rectF.bottom - rectF.top - textLabel.getFontMetricsInt().bottom + textLabel.getFontMetricsInt().top) / 2 - textLabel.getFontMetricsInt().top);
        canvas.drawText(label, rectF.centerX(), y, textLabel);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the default rules only. The drawing uses the width and height fields, not
        // the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
