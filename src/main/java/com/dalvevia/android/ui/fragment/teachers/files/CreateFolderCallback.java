/*
 * Creates a folder on the server inside the folder the file browser is currently showing, then
 * reloads that folder so the new entry appears. It reaches the fragment and its folderId through
 * the click listener that built it. The parent folder is therefore the one open when execute runs,
 * not when the dialog was shown.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ResourcesApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.utils.ToastUtils;

class CreateFolderCallback implements ServerCallback
{
	final CreateFolderClickListener parentListener;
	final String folderName;

	CreateFolderCallback(CreateFolderClickListener parentListener, String folderName)
	{
		this.parentListener = parentListener;
		this.folderName = folderName;
	}

	@Override
	public Object execute() throws ServerException
	{
		return ((ResourcesApi) MthApi.getApi(MthApi.ApiTypes.RESOURCES_API)).addFolder(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), folderName, parentListener.fragment.folderId);
	}

	@Override
	public void onSuccess(Object result)
	{
		Logger.log("Folder created " + folderName);
		// Reloading the same folderId refreshes the listing in place.
		parentListener.fragment.loadFolder(parentListener.fragment.folderId);
	}

	@Override
	public void onError(Exception e)
	{
		ToastUtils.showShort(parentListener.fragment.getActivity(), e.getMessage());
	}
}
