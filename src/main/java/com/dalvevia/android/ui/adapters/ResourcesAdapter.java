/*
 * Lists the contents of a resource folder in a RecyclerView. File rows show name, formatted size
 * and content type, and other rows show only the name. When parentFolderId is non-null an extra
 * ".." row comes first, and that extra row drives index shifts across the class. getItemCount adds
 * one, getResource subtracts one from the position, and getItemViewType returns 0 for "..", 1 for
 * a file and 2 for anything else. onCreateViewHolder and onBindViewHolder both branch on those
 * type codes.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.resources.File;
import com.dalvevia.android.entities.resources.ResourceBase;
import com.dalvevia.android.ui.viewholders.DocumentViewHolder;
import com.dalvevia.android.ui.viewholders.FileNameViewHolder;
import com.dalvevia.android.ui.viewholders.FileViewHolder;

import java.util.ArrayList;

public class ResourcesAdapter extends RecyclerView.Adapter<FileNameViewHolder>
{
	private final Context context;
	/**
	 * Each entry's getType string, not the list's element type, decides whether it is drawn as a
	 * file row or a folder row.
	 */
	private final ArrayList<File> files;
	/**
	 * Only whether this is null is read. Null means no ".." row, and any value adds one.
	 */
	private final Integer parentFolderId;

	public ResourcesAdapter(Context context, ArrayList<File> files, Integer parentFolderId)
	{
		this.context = context;
		this.files = files;
		this.parentFolderId = parentFolderId;
	}

	@Override
	public FileNameViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		FileNameViewHolder holder;

		// Type 1 gets the file layout. Types 0 and 2 share the folder layout and
		// DocumentViewHolder, and the ".." row only differs by the text it is given.
		if (viewType == 1)
		{
			View v = LayoutInflater.from(parent.getContext())
			                       .inflate(R.layout.row_file, parent, false);
			holder = new FileViewHolder(v);
		}
		else
		{
			View v = LayoutInflater.from(parent.getContext())
			                       .inflate(R.layout.row_folder, parent, false);
			holder = new DocumentViewHolder(v);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(final FileNameViewHolder holder, final int position)
	{
		if (getItemViewType(position) == 2)
		{
			ResourceBase file = getResource(position);

			DocumentViewHolder folderHolder = (DocumentViewHolder) holder;

			folderHolder.fileName.setText(file.getName());
		}
		else if (getItemViewType(position) == 1)
		{
			ResourceBase file = getResource(position);

			FileViewHolder fileHolder = (FileViewHolder) holder;

			fileHolder.fileName.setText(file.getName());
			fileHolder.fileSizeView.setText(ResourceBase.getFileSizeFormatted(((File) file).getSize()));
			fileHolder.mimeTypeView.setText(((File) file).getContent_type());
		}
		else
		{
			// parent folder (..)
			DocumentViewHolder folderHolder = (DocumentViewHolder) holder;

			folderHolder.fileName.setText("..");
		}
	}

	/**
	 * Example: with a parent folder and files [a, b], getItemCount is 3, and positions 1 and 2 map
	 * to a and b. Position 0 is the ".." row and throws, so callers must check the view type
	 * first.
	 */
	public ResourceBase getResource(int position)
	{
		ResourceBase result;
		if (parentFolderId == null)
		{
			result = files.get(position);
		}
		else
		{
			if (position == 0)
			{
				throw new IllegalArgumentException("not possible to get the parent folder as a resource");
			}

			// subtract 1 because getItemCount is 1 more than real files.size()
			result = files.get(position - 1);
		}

		return result;
	}

	@Override
	public int getItemViewType(int position)
	{
		// A resource counts as a file only when its type string equals
		// ResourceBase.Type.File.toString() exactly. Every other string is treated as a folder.
		int result;
		if (parentFolderId == null)
		{
			// not a sub-folder
			if (ResourceBase.Type.File.toString()
			                          .equals(getResource(position)
					                                  .getType()))
			{
				result = 1;
			}
			else
			{
				result = 2;
			}
		}
		else
		{
			// it's a sub-folder
			if (position == 0)
			{
				// parent folder (..)
				result = 0;
			}
			else if (ResourceBase.Type.File.toString()
			                               .equals(getResource(position)
					                                       .getType()))
			{
				result = 1;
			}
			else
			{
				result = 2;
			}
		}

		return result;
	}

	@Override
	public int getItemCount()
	{
		final int result;

		if (parentFolderId == null)
		{

			result = files.size();
		}
		else
		{
			// extra row for parent folder (..)
			result = files.size() + 1;
		}

		return result;
	}
}
