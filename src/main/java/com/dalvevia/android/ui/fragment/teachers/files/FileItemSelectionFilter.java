/*
 * Decides which rows of the file list may be swiped for deletion. The dismiss event itself is
 * ignored.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import com.dalvevia.android.App;
import com.dalvevia.android.entities.User;

class FileItemSelectionFilter implements com.swipe.dismiss.DismissCallbacks<com.swipe.dismiss.adapter.RecyclerViewAdapter>
{
    final FileBrowserFragment fragment;
    FileItemSelectionFilter(FileBrowserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(int itemPosition)
    {
        // Only teachers can swipe. In a subfolder, row 0 is the go-up entry and is excluded:
        // position 0 with folderId 5 gives false. At the root, folderId 0, every row qualifies.
        return (itemPosition > 0 || fragment.folderId == 0)
                && User.Permission.Teacher.toString().equals(App.getCurrentUser().getPermission());
    }

    @Override
    public void onDismiss(com.swipe.dismiss.adapter.RecyclerViewAdapter itemView, int itemPosition)
    {
    }
}
