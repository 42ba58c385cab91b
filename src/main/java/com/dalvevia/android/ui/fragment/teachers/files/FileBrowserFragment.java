/*
 * Browses the current user's server files and folders in a RecyclerView: it opens folders,
 * downloads and opens files, and starts uploads. Navigation state is folderId plus pathStack.
 * loadFolder sets folderId, rebuilds the title from pathStack and runs ListFilesTask, which fills
 * files and calls showFiles to build a new adapter. Uploads go through a bound
 * FileUploaderService, and a request waits in pendingUploadUri if the service is not connected
 * yet. Downloads go to a tmpfiles cache folder that is emptied in onDestroy.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.entities.resources.File;
import com.dalvevia.android.services.FileUploaderService;
import com.dalvevia.android.ui.activity.RecordAudioActivity;
import com.dalvevia.android.ui.adapters.ResourcesAdapter;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Stack;

public class FileBrowserFragment extends BaseFragment
{
    private LinearLayoutManagerWrapper layoutManager;
    private RecyclerView recyclerView;
    
    /**
     * Folders entered through openFolder, innermost on top. It drives the title, the id passed to
     * the adapter, and goUp.
     */
    Stack<File> pathStack = new Stack<>();
    
    /**
     * The id travels in the arguments Bundle, and onCreate reads it back from there.
     */
    public static FileBrowserFragment newInstance(int folderId)
    {
        FileBrowserFragment fragment = new FileBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("folderId", folderId);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Id of the folder on screen. Other classes treat 0 as the root, which has no go-up row.
     */
    int folderId;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        
        folderId = getArguments().getInt("folderId");
        
        // Downloads are written under the app's external cache directory. The folder is created
        // here if it does not exist.
        tmpDir = new java.io.File(getActivity().getExternalCacheDir(), "tmpfiles");
        if (!tmpDir.exists()) tmpDir.mkdirs();
    }
    
    /**
     * Null until FileUploaderConnection.onServiceConnected sets it.
     */
    FileUploaderService uploaderService = null;
    private ServiceConnection uploaderConnection = new FileUploaderConnection(this);
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Undoes the bindService call made in onActivityCreated.
        getActivity().unbindService(uploaderConnection);
        clearTempFiles();
    }
    
    private void clearTempFiles()
    {
        // Deletes each direct entry of tmpDir, which is where openFile places downloaded copies.
        for (java.io.File f : tmpDir.listFiles())
            f.delete();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    
        Intent uploadService = new Intent(getActivity(), FileUploaderService.class);
        // With BIND_AUTO_CREATE the service is created if needed. The connection arrives later, in
        // FileUploaderConnection.
        getActivity().bindService(uploadService, uploaderConnection, Context.BIND_AUTO_CREATE);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.files, menu);
    
        // Video recording is enabled only on devices that report a camera.
        MenuItem item = menu.findItem(R.id.action_record_video);
        item.setEnabled(
                getActivity().getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each of the four handled items returns true. Anything else goes to the superclass.
        if (item.getItemId() == R.id.action_create_folder)
        {
            showCreateFolderDialog();
        }
        else if (item.getItemId() == R.id.action_record_audio)
        {
            recordAudio();
        }
        else if (item.getItemId() == R.id.action_upload_file)
        {
            pickFile();
        }
        else if (item.getItemId() == R.id.action_record_video)
        {
            recordVideo();
        }
        else return super.onOptionsItemSelected(item);
        
        return true;
    }
    
    private void recordVideo()
    {
        // Request codes used in this class: 1011 for a picked file, 102 for audio, 103 for video.
        // If no app can capture video, nothing happens.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            startActivityForResult(intent, 103);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_files_area, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        layoutManager = new LinearLayoutManagerWrapper(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        // FileItemSelectionFilter decides which rows may be swiped. The same swipe listener is
        // given to FileItemClickListener so that confirm and undo taps can reach it.
        com.swipe.dismiss.RecyclerScrollListener recyclerItemTouchListener = new com.swipe.dismiss.RecyclerScrollListener<>(
                new com.swipe.dismiss.adapter.RecyclerViewAdapter(recyclerView), new FileItemSelectionFilter(this));

        RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener(
                getActivity(), new FileItemClickListener(this, recyclerItemTouchListener));

        recyclerView.setOnTouchListener(recyclerItemTouchListener);
        // The swipe helper's own scroll listener is installed next to its touch listener.
        recyclerView.setOnScrollListener((RecyclerView.OnScrollListener) recyclerItemTouchListener.createScrollListener());
        recyclerView.addOnItemTouchListener(recyclerItemClickListener);
        return view;
    }

    @Override
    public Integer getTitleResId()
    {
        // No title resource. updateTitle sets the activity title from the path instead.
        return null;
    }

    
    /**
     * Filled by ListFilesTask on each load. DeleteResourceTask removes entries from it in place.
     */
    ArrayList<File> files;
    ResourcesAdapter adapter;
    
    /**
     * folderId is updated before the request, so the title and later delete or upload checks use
     * the new folder right away.
     */
    void loadFolder(int id)
    {
        folderId = id;
        updateTitle();
        new ProgressDialogTask(getActivity(), new ListFilesTask(this, id)).execute();
    }
    
    
    private void updateTitle()
    {
        // With pathStack holding Maths then Week1, the title is "/Maths/Week1". An empty stack
        // gives "/".
        StringBuilder b = new StringBuilder();
        for (File file : pathStack)
            b.append("/").append(file.getName());
        
        if (b.length() == 0)
        {
            b.append('/');
        }
        getActivity().setTitle(b.toString());
    }
    
    void showFiles(ArrayList<File> files)
    {
        // The id of the innermost opened folder, or null when no folder has been opened.
        Integer parentId = pathStack.isEmpty() ? null : pathStack.peek().getId();
        adapter = new ResourcesAdapter(getActivity(), files, parentId);
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();

        // One receiver is registered both globally for DownloadManager completions and locally for
        // upload broadcasts. FileUploadedReceiver acts only on the upload action.
        getActivity().registerReceiver(uploadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadReceiver,
                new IntentFilter("ACTION_FILE_UPLOADED"));
        
        // Reloads on every resume, so uploads finished while the screen was paused appear.
        loadFolder(folderId);
    }
    
    BroadcastReceiver uploadReceiver = new FileUploadedReceiver(this);

    @Override
    public void onPause()
    {
        super.onPause();

        // The cancel runs on a separate thread through CancelDownloadRunnable.
        if (downloader != null && !downloader.isCanceled())
        {
            new Thread(new CancelDownloadRunnable(this)).start();
        }
        
        // Open dialogs are cancelled when the screen pauses.
        if (createFolderDialog != null) createFolderDialog.cancel();
        if (downloadDialog != null) downloadDialog.cancel();
    
        // Both registrations made in onResume are removed here.
        getActivity().unregisterReceiver(uploadReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadReceiver);
    }

    private AlertDialog createFolderDialog;

    /**
     * Upload arguments waiting for the service to connect. FileUploaderConnection shows the dialog
     * from them and then clears the field.
     */
    Bundle pendingUploadUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK
                && (requestCode == 1011 || requestCode == 102 || requestCode == 103))
        {
            // The result Intent is used without a null check once RESULT_OK is seen.
            String uri = data.getDataString();
            String fileName = getFileName(getActivity(), Uri.parse(uri));

            String ext;
            // Recordings get a fixed extension. Picked files keep the text from their last dot, so
            // "song.final.mp3" gives ".mp3", and a name without a dot is not uploaded.
            switch (requestCode)
            {
                case 102: ext = ".m4a"; break;
                case 103: ext = ".mp4"; break;
                default:
                    if (!fileName.contains("."))
                    {
                        Logger.log("unsupported file extension: " + fileName);
                        return;
                    }
                    ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());
            }

            // The upload targets the folder that is on screen now.
            pendingUploadUri = FileUploaderService.createArguments(uri, ext, folderId);

            // If the service has not connected yet, FileUploaderConnection shows the name dialog
            // later from pendingUploadUri.
            if (uploaderService != null)
            {
                FileUploaderService.showNameDialogFromBundle(
                        uploaderService,
                        getActivity(),
                        pendingUploadUri);
            }
        }
    }
    
    /**
     * A content Uri uses the provider's DISPLAY_NAME column. Any other Uri, or a missing name,
     * falls back to the last path segment: a path /sdcard/a/b.mp3 gives "b.mp3".
     */
    public static String getFileName(Context context, Uri uri)
    {
        String result = null;
        if (uri.getScheme().equals("content"))
        {
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    null,
                    null,
                    null,
                    null);
            try
            {
                // An empty cursor makes moveToFirst false, which leaves result null for the path
                // fallback.
                if (cursor != null && cursor.moveToFirst())
                {
                    result = cursor.getString(cursor.getColumnIndex(
                            OpenableColumns.DISPLAY_NAME));
                }
            }
            finally
            {
                // Closed in finally, so the cursor is released even if reading the column throws.
                if (cursor != null) cursor.close();
            }
        }
        if (result == null)
        {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1)
            {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    void openFile(File resource)
    {
        // Only one download at a time. A visible download dialog means one is still in progress.
        if (downloadDialog != null && downloadDialog.isShowing())
        {
            Logger.log("file is already downloading... cannot open another one");
            return;
        }

        // The server's file name becomes the local name. isInsideTmpDir rejects names such as
        // "../x" that resolve outside tmpDir.
        java.io.File localFile = new java.io.File(tmpDir, resource.getName());
        if (!isInsideTmpDir(localFile))
        {
            Logger.log("file name does not resolve inside the temp folder: " + resource.getName());
            return;
        }

        downloadDialog = new ProgressDialog(getActivity());
        downloadDialog.setMessage(getString(R.string.dlg_wait_please));
        downloadDialog.show();

        startDownload(resource.getFull_path(), new DownloadCallback(this, localFile, resource));
    }

    private boolean isInsideTmpDir(java.io.File file)
    {
        try
        {
            // The separator is appended so that a sibling folder like tmpfiles2 does not pass the
            // prefix test for tmpfiles. An IOException counts as outside.
            String base = tmpDir.getCanonicalPath() + java.io.File.separator;
            return file.getCanonicalPath().startsWith(base);
        }
        catch (java.io.IOException e)
        {
            return false;
        }
    }

    void openFolder(File resource)
    {
        // The folder is pushed before loading so that updateTitle already includes it.
        pathStack.push(resource);
        loadFolder(resource.getId());
    }

    public void goUp()
    {
        // Pops the current folder and loads that folder's parent id.
        loadFolder(pathStack.pop().getParent_id());
    }
    
    private void pickFile()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, 1011);
    }

    private void recordAudio()
    {
        Intent intent = new Intent(getActivity(), RecordAudioActivity.class);
        startActivityForResult(intent, 102);
    }
    
    private void showCreateFolderDialog()
    {
        final EditText nameTextView = new EditText(getActivity());
        nameTextView.setHint(R.string.dialog_create_folder_hint);

        // One listener serves both the positive and the negative button.
        CreateFolderClickListener listener = new CreateFolderClickListener(this, nameTextView);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_create_folder_title)
                .setView(nameTextView)
                .setPositiveButton(R.string.dialog_create_folder_positive, listener)
                .setNegativeButton(R.string.dialog_create_folder_negative, listener)
                .setCancelable(true);

        createFolderDialog = builder.create();
        createFolderDialog.show();
        // Keeps the soft keyboard visible while the dialog is shown, so the name can be typed at
        // once.
        createFolderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Downloads
    ////////////////////////////////////////////////////////////////////////////

    AlertDialog downloadDialog;
    /**
     * The latest download call, replaced by each startDownload. onPause checks it to cancel an
     * unfinished transfer.
     */
    com.squareup.okhttp.Call downloader;
    private java.io.File tmpDir;
    
    private void startDownload(String uri, com.squareup.okhttp.Callback callback)
    {
        // A new OkHttpClient is built for each download. enqueue returns at once, and the result
        // goes to the callback.
        downloader = new OkHttpClient().newCall(
                new Request.Builder().url(uri).build());
        downloader.enqueue(callback);
    }

}
