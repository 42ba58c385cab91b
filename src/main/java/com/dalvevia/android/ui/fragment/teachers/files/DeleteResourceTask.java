/*
 * Deletes a file or folder on the server for the current teacher, then removes its row from the
 * file browser. execute performs the API call through deleteResource. onSuccess passes the result
 * to onDeleted, and onError shows the message in a toast. The resource's type string decides both
 * which endpoint is called and which toast is shown.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ResourcesApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.resources.ResourceBase;
import com.dalvevia.android.utils.ToastUtils;

class DeleteResourceTask implements ServerCallback<Boolean>
{
    final FileItemClickListener listener;
    final ResourceBase resource;
    final int position;

    DeleteResourceTask(FileItemClickListener listener, ResourceBase resource, int position)
    {
        this.listener = listener;
        this.resource = resource;
        this.position = position;
    }

    @Override
    public Boolean execute() throws ServerException
    {
        return deleteResource();
    }

    @Override
    public void onSuccess(Boolean result)
    {
        onDeleted(result);
    }

    public Boolean deleteResource() throws ServerException
    {
        Boolean success;

        // deleteFile returns nothing here, so a file counts as deleted when the call does not
        // throw. A folder uses deleteFolder's returned flag. Any other type string calls nothing
        // and yields false.
        if (ResourceBase.Type.File.toString().equals(resource.getType()))
        {
            ResourcesApi api = (ResourcesApi) MthApi.getApi(MthApi.ApiTypes.RESOURCES_API);
            api.deleteFile(
                    App.getCurrentUser().getToken(),
                    App.getCurrentUser().getTeacher_id(),
                    resource.getId());
            success = true;
        }
        else if (ResourceBase.Type.Folder.toString().equals(resource.getType()))
        {
            ResourcesApi api = (ResourcesApi) MthApi.getApi(MthApi.ApiTypes.RESOURCES_API);
            success = api.deleteFolder(
                    App.getCurrentUser().getToken(),
                    App.getCurrentUser().getTeacher_id(),
                    resource.getId());
        }
        else success = false;

        return success;
    }

    public void onDeleted(Boolean result)
    {
        // A false result changes nothing: there is no toast, and the list and adapter are left as
        // they were.
        boolean success = result;

        if (success)
        {
            if (ResourceBase.Type.File.toString().equals(resource.getType()))
            {
                ToastUtils.showShort(
                        listener.fragment.getActivity(),
                        listener.fragment.getString(R.string.file_deleted));
            }
            else if (ResourceBase.Type.Folder.toString().equals(resource.getType()))
            {
                ToastUtils.showShort(
                        listener.fragment.getActivity(),
                        listener.fragment.getString(R.string.folder_deleted));
            }


            // Inside a subfolder, adapter row 0 is the go-up entry, which FileItemSelectionFilter
            // never lets be swiped. The list index is therefore one less than the adapter
            // position: position 3 removes files index 2. At the root, folderId 0, the two match.
            if (listener.fragment.folderId == 0)
                listener.fragment.files.remove(position);
            else
                listener.fragment.files.remove(position - 1);

            // The adapter is notified with the adapter position, not with the list index removed
            // above.
            listener.fragment.adapter.notifyItemRemoved(position);
            listener.touchHelper.processPendingDismisses();
        }
    }

    @Override
    public void onError(Exception ex)
    {
        // Errors leave the list untouched. They are only printed and shown as a toast.
        ex.printStackTrace();

        ToastUtils.showShort(listener.fragment.getActivity(), ex.getMessage());
    }
}
