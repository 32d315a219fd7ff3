/*
 * Simulates a resource download on a background thread, shows its percent progress on a progress
 * bar, and then tells a listener that it has finished. doInBackground runs ten steps of 300 ms
 * each and publishes progress after every step. onProgressUpdate and onPostExecute run on the UI
 * thread, so the bar and the listener are only touched there.
 */
package com.dorvivio.android.font.glad.arabica.listeners;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class LoadingTask extends AsyncTask<String, Integer, Integer> {

    final private ProgressBar progressBar;
    final private LoadingTaskFinishedListener finishedListener;
    final private AppCompatActivity activity;

    public LoadingTask(ProgressBar progressBar,
                       LoadingTaskFinishedListener finishedListener, AppCompatActivity activity) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
        this.activity = activity;
    }


    @Override
    protected Integer doInBackground(String... params) {
        if (resourcesDontAlreadyExist()) {
            // Download the resources here
            downloadResources();
        }
        return 1234;
    }

    private void downloadResources() {
        int count = 10;
        for (int i = 0; i < count; i++) {
            // The value is the share of steps already started: i=0 gives 0, i=5 gives 50 and i=9
            // gives 90. The float cast stops integer division from making every value 0.
            int progress = (int) ((i / (float) count) * 100);
            publishProgress(progress);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again and leaves the loop early, so the bar keeps its
                // last value.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is read, because each publishProgress call passes exactly one.
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // The returned result is ignored; the listener call only signals that the work is over.
        finishedListener.onTaskFinished();
    }

    private boolean resourcesDontAlreadyExist() {
        //Always returns true
        return true;
    }

    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
