package com.app.music;

import android.os.AsyncTask;
import android.widget.Toast;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.databinding.ActivityRandomBeautiesBinding;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a random-video API for its video: the API answers with a redirect whose target is the
 * video, or serves the video itself. The link is then played on the screen.
 */
public final class ApiFetchTask extends AsyncTask<String, Void, String> {
    public final RandomBeautiesActivity activity;

    public ApiFetchTask(RandomBeautiesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urls[0]);
            connection = (HttpURLConnection) url.openConnection();
            // Redirects are not followed, so the Location header stays readable. Following them
            // would hide the video link.
            connection.setInstanceFollowRedirects(false);
            // 15 seconds each for connecting and for reading.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Sends the request; the headers read next exist only after this.
            connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            return location == null ? url.toString() : new URL(url, location).toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends as null, which onPostExecute shows as a toast.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String link) {
        // The loading dialog closes on both paths, so it must have been shown before this task
        // ran.
        LoadingDialog.dialog.dismiss();
        if (link == null) {
            Toast.makeText(activity.context, R.string.video_parse_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The link is stored on the screen before the video view plays it.
        RandomBeautiesActivity.setUrl(activity, link);
        ((ActivityRandomBeautiesBinding) activity.binding).videoview.setUrl(link);
        ((ActivityRandomBeautiesBinding) activity.binding).videoview.start();
    }
}
