package com.dalvevia.android.ui.fragment.base;

/**
 * the listener that is interested in being notified about item changes. 
 */
public interface ItemEditListener<T> {

    /**
     * By default ItemEditFragment calls these on its host activity after each save.
     */
    void onItemInserted(T item);

	void onItemUpdated(T item);
}
