package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ellatro.bank_hamrah.R;
import com.rd.animation.type.AnimationType;

/**
 * Stand-in for the pageindicatorview library's PageIndicatorView (not served by any registry).
 * Draws one dot per page of the ViewPager named by the XML attribute app:piv_viewPager; the
 * selected dot is drawn in the accent colour (and larger with AnimationType.SCALE).
 */
public class PageIndicatorView extends View {

    private final int viewPagerId;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int selection;
    private AnimationType animationType = AnimationType.NONE;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        viewPagerId = a.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
        a.recycle();
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
        invalidate();
    }

    private int getCount() {
        View root = getRootView();
        View pager = root == null ? null : root.findViewById(viewPagerId);
        if (pager instanceof ViewPager && ((ViewPager) pager).getAdapter() != null)
            return ((ViewPager) pager).getAdapter().getCount();
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (radius * 4), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == selection;
            paint.setColor(selected ? Color.parseColor("#FF9800") : Color.parseColor("#BDBDBD"));
            float r = selected && animationType == AnimationType.SCALE ? radius * 1.5f : radius;
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}
