// Stand-in for the swipe-to-dismiss library's item click listener (library not served).
package com.swipe.dismiss;

import android.view.View;

public interface OnItemClickListener {
    /**
     * @param view     the deepest visible view under the finger
     * @param position the adapter position of the row
     */
    void onItemClick(View view, int position);
}
