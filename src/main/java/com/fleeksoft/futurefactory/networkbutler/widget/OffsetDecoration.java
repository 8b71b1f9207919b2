/*
 * Spaces RecyclerView items by one fixed pixel offset, set once in the constructor.
 */
package com.fleeksoft.futurefactory.networkbutler.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OffsetDecoration extends RecyclerView.ItemDecoration {

    private final int mOffset;

    public OffsetDecoration(int offset) {
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every side gets the same offset, so with an offset of 8, adjacent items sit 16 px apart.
        outRect.set(mOffset, mOffset, mOffset, mOffset);
    }
}
