/*
 * Spaces the calendar list's rows by view type. getItemOffsets reserves room below each child, and
 * onDraw paints a grey bar into that room under month headers, so both must use the same divider
 * height. isMonth decides the type from the adapter for both.
 */
package com.alrilin.fire.calendar.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilin.fire.calendar.data.DateBean;

/**
 * Calendar grid spacing: a thin line under each month header and a small gap under each row of
 * days.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int divider;
    private final int rowGap;
    private final Paint paint = new Paint();

    public MyItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At least one pixel: at density 0.75 half a dp rounds to 0, and at density 3 it rounds
        // 1.5 up to 2.
        divider = Math.max(1, Math.round(density * 0.5f));
        // Four dp, e.g. 12 px at density 3; this gap under day rows is left unpainted.
        rowGap = Math.round(density * 4);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private boolean isMonth(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view being removed has no adapter position, so it gets the day-row gap.
        return position != RecyclerView.NO_POSITION && adapter != null
                && adapter.getItemViewType(position) == DateBean.item_type_month;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isMonth(parent, view) ? divider : rowGap);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isMonth(parent, child)) {
                // Drawn from the header's bottom edge down by exactly its reserved offset, filling
                // that gap.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider, paint);
            }
        }
    }
}
