/*
 * Loads the contents of one folder for the current user from the server and passes them to
 * FileBrowserFragment. execute fetches the array of File objects. onSuccess copies it into
 * fragment.files and shows it only while the fragment is attached. Errors become a toast under the
 * same condition.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ResourcesApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.resources.File;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class ListFilesTask implements ServerCallback<File[]>
{
    final FileBrowserFragment fragment;
    final int folderId;
    ListFilesTask(FileBrowserFragment fragment, int folderId)
    {
        this.fragment = fragment;
        this.folderId = folderId;
    }

    @Override
    public File[] execute() throws ServerException
    {
        return fetchFiles();
    }

    public File[] fetchFiles() throws ServerException
    {
        ResourcesApi api = (ResourcesApi) MthApi.getApi(MthApi.ApiTypes.RESOURCES_API);
        // The folder id captured at construction is used, not the fragment's current folderId.
        return api.listFiles(App.getCurrentUser().getToken(), App.getCurrentUser(), folderId);
    }

    @Override
    public void onSuccess(File[] files)
    {
        onFilesLoaded(files);
    }

    public void onFilesLoaded(File[] files)
    {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
        // DeleteResourceTask removes items from fragment.files.
        fragment.files = new ArrayList<>(Arrays.asList(files));

        // files is updated even when the fragment is detached. Only the adapter update waits for
        // isAttached.
        if (fragment.isAttached())
            fragment.showFiles(fragment.files);
    }

    @Override
    public void onError(Exception ex)
    {
        if (fragment.isAttached())
            ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
    }
}
