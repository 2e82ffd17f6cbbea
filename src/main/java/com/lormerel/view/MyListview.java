/*
 * A ListView that sizes itself to the full height of all its rows.
 */
package com.lormerel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListview extends ListView {

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListview(Context context) {
        super(context);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in MeasureSpec's 30-bit size field, so
     * an AT_MOST limit this large lets every row count toward the height.
     */
    @Override
    protected void onMeasure(int widthMessageSpec, int heightMessageSpec) {
        //用自定义的heightMessageSpec参数去调父类的onMeasure方法
        super.onMeasure(widthMessageSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
