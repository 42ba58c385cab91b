package com.dalvevia.android.ui.adapters;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Applies item-range removals reported to the adapter to the shared row list.
 */
class SectionListObserver extends RecyclerView.AdapterDataObserver {
    final SectionAdapter owner;
    final List items;

    SectionListObserver(SectionAdapter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount)  {
        super.onItemRangeRemoved(positionStart, itemCount);

        // Check whether the removed range sits right below a header that is followed by another header or the end.
        boolean isHeaderBetween = positionStart > 0
                && owner.isSectionHeader(positionStart - 1)
                && (positionStart + itemCount >= this.items.size() || owner.isSectionHeader(positionStart + itemCount));

        // Delete items from internal list.
        for (int i = itemCount; i > 0; i--) {
            // Removes from the highest index down so lower indices stay valid. The header check
            // above used indices from before the removal. Example: start 3 with count 2 removes 4,
            // then 3.
            this.items.remove(positionStart + i - 1);
        }

        if (isHeaderBetween) {
            // The header above the removed range heads an empty section now, so it goes too.
            owner.notifyItemRemoved(positionStart - 1);
        }
    }
}
