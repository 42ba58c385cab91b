/*
 * Base AsyncTask that runs a ServerCallback off the main thread and routes its outcome back.
 * onPreExecute shows progress, and doInBackground calls execute, or fails fast if there was no
 * network when the task was built. onPostExecute delivers onSuccess or onError only when the task
 * wasn't cancelled and the activity is still alive, then hides progress. The activity is held
 * weakly so a pending task doesn't keep it in memory, and subclasses supply showProgress and
 * hideProgress.
 */
package com.dalvevia.android.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.ServiceAccess;
import com.dalvevia.android.logging.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.UndeclaredThrowableException;

public abstract class ServerCallTask<T extends Activity> extends AsyncTask<Object, Object, Object> {
    private static final String TAG = NoOpServerCallTask.class.getName();
    /**
     * Interface for asynchronous activities that makes server calls
     */
    ServerCallback callback;
    Exception error;
    WeakReference<T> activityRef;
    private final boolean networkAvailable;
    private final String noNetworkMessage;

    /**
     * Constructor accepting an activity for processing
     * callback - passed to ServerCallTask while creating an instance
     */
    public ServerCallTask(T activity, ServerCallback callback) {
        this.callback = callback;
        this.error = null;
        activityRef = new WeakReference<T>(activity);
        // Connectivity is checked once here, so the task acts on the network state at
        // construction, not at run time.
        networkAvailable = ServiceAccess.isNetworkAvailable(activity);
        // Read now while the activity is strongly referenced, since doInBackground has only the
        // weak reference.
        noNetworkMessage = activity.getString(R.string.internet_connection_not_available);
    }

    @Override
    protected void onPreExecute() {
        showProgress();
        super.onPreExecute();
    }

    protected abstract void showProgress();

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        if(!networkAvailable) {
            // the exception is returned as the result
            // instead of calling the server
            result = new IOException(noNetworkMessage);
        } else {
            try {
                // execute may return null without throwing, which onPostExecute turns into an
                // error.
                result = callback.execute();
            } catch (Exception ex) {
                Log.e(TAG, "error", ex);
                // a ServerException from the ErrorHandler arrives wrapped (service methods do not declare it)
                error = ex instanceof UndeclaredThrowableException && ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if(isCancelled()) {
            Logger.log("Task was cancelled, exiting");
        } else if (isActivityAlive()) {
            if (result == null) {
                // If execute returned null without throwing, error is null and a
                // ServerException("response is null") is delivered; if it threw, result stays null
                // and the caught, possibly unwrapped exception is delivered.
                callback.onError(error == null ? new ServerException("response is null") : error);
            } else if(result instanceof Exception) {
                callback.onError((Exception) result);
            }
            else {
                callback.onSuccess(result);
            }
        } else {
            Logger.log("Activity is not alive, silently exiting");
        }

        hideProgress();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls onCancelled instead of onPostExecute after cancel, so progress must be
        // hidden here as well.
        hideProgress();
    }

    protected abstract void hideProgress();

    protected boolean isActivityAlive() {
        Activity activity = activityRef.get();
        // A finishing activity counts as dead, so no callback reaches an activity that is closing.
        return activity != null && !activity.isFinishing();
    }
}
