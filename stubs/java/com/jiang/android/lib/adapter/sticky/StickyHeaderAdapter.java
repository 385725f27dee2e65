// Stand-in for com.jiang.android.lib (IndexRecyclerView's sticky headers), written from this app's
// callers: an adapter whose rows fall into groups sharing a header id, with a header view per group.
package com.jiang.android.lib.adapter.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    /** Rows with the same id share one header; a negative id means no header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
