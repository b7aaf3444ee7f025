/*
 * Sets item offsets in a grid RecyclerView so that every column ends up the same width and
 * adjacent items are spacing apart. When includeEdge is set, the outer edges also get spacing. For
 * spanCount 3 and spacing 30 with edges, columns 0–2 get left/right of 30/10, 20/20 and 10/30, so
 * each inner gap is 10+20=30. Without edges they get 0/20, 10/10 and 20/0.
 */
package com.syrelin.classes;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position modulo spanCount gives the column, which assumes every item spans exactly one
        // column.
        int column = position % spanCount;

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing, because every row's bottom spacing already
            // separates it from the row below.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row but the first gets top spacing, which leaves no gap above the grid.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
