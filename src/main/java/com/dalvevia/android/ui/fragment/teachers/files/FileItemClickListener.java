/*
 * Routes taps in the file list. Taps on a swiped row's confirm or undo button start a
 * DeleteResourceTask or undo the pending dismiss. Other taps act on the row's view type: files go
 * to openFile, folders to openFolder, and the parent entry to goUp.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import android.view.View;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.resources.File;
import com.dalvevia.android.entities.resources.ResourceBase;

class FileItemClickListener implements com.swipe.dismiss.OnItemClickListener
{
    final FileBrowserFragment fragment;
    final com.swipe.dismiss.RecyclerScrollListener touchHelper;
    FileItemClickListener(FileBrowserFragment fragment, com.swipe.dismiss.RecyclerScrollListener touchHelper)
    {
        this.fragment = fragment;
        this.touchHelper = touchHelper;
    }

    // view types: 1 = file, 2 = folder, 0 = entry leading to the parent folder
    @Override
    public void onItemClick(View view, int position)
    {
        if (view.getId() == R.id.delete_confirm)
        {
            // The resource is read before deletion. The adapter position is passed on so
            // DeleteResourceTask can remove the matching row afterwards.
            ResourceBase resource = fragment.adapter.getResource(position);
            ProgressDialogTask progressDialogTask = new ProgressDialogTask(
                    fragment.getActivity(), new DeleteResourceTask(this, resource, position));
            progressDialogTask.execute();
        }
        else if (view.getId() == R.id.delete_undo)
        {
            touchHelper.undoPendingDismiss();
        }

        else if (fragment.adapter.getItemViewType(position) == 1)
        {
            File resource = (File)fragment.adapter.getResource(position);
            fragment.openFile(resource);
        }

        else if (fragment.adapter.getItemViewType(position) == 2)
        {
            // Folder rows are also File objects, so the same cast serves both row types.
            File resource = (File)fragment.adapter.getResource(position);
            fragment.openFolder(resource);
        }

        else if (fragment.adapter.getItemViewType(position) == 0)
        {
            fragment.goUp();
        }
        else throw new IllegalStateException("unknown view type " + fragment.adapter.getItemViewType(position));
    }
}
