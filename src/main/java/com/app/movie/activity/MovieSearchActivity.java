package com.app.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.movie.fragment.MovieSearchFragment;
import com.app.music.R;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityMovieSearchBinding;

import java.util.HashMap;

/**
 * The movie search screen. The keyword it was opened with is searched at once, and each later
 * search replaces the result page.
 */
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {

    private String keyword;

    private void onBackClick(View view) {
        onBackPressed();
    }

    // Shows the results for the current keyword in a new result page
    private void showResults() {
        // A new fragment each time, put in with replace, so the container only ever holds the
        // latest results.
        Bundle bundle = new Bundle();
        bundle.putString(stringDecrypt("", 0), keyword);
        Fragment fragment = new MovieSearchFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void onSearchClick(View view) {
        // Empty input leaves both the keyword and the current results as they are.
        if (!TextUtils.isEmpty(binding.textInputEditText.getText())) {
            keyword = String.valueOf(binding.textInputEditText.getText());
            showResults();
        }
    }

    /**
     * Static bridge, so a listener object can reach the private handler.
     */
    public static void onSearchClick(MovieSearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    // A clicked row is searched by its value, as the hot and category rows are
    private void onItemClick(View view, HashMap map, int position) {
        // String.valueOf turns a missing value into the text "null", and that text is then
        // searched.
        keyword = String.valueOf(map.get(stringDecrypt("", 0)));
        binding.textInputEditText.setText(keyword);
        showResults();
    }

    public static void onItemClick(MovieSearchActivity activity, View view, HashMap map, int position) {
        activity.onItemClick(view, map, position);
    }

    // Decodes a hex string, then undoes the chained XOR with the derived key.
    public static String stringDecrypt(String hexString, int key) {
        String result = "";
        try {
            int len = hexString.length();
            int byteLen = len / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int index = i * 2;
                int highIndex = "".indexOf(charArray[index]);
                int lowIndex = "".indexOf(charArray[index + 1]);
                bytes[i] = (byte) ((highIndex << 4) | lowIndex);
            }
            // XOR with 0x00 changes nothing: realKey equals key, and the next line leaves bytes[0]
            // as it is.
            byte realKey = (byte) (key ^ 0x00);
            bytes[0] = (byte) (bytes[0] ^ 0x00);
            for (int i = 1; i < byteLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ realKey);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.search.setOnClickListener(new ClickRouter(1, this));
        // Reads the keyword from the starting intent and shows its results before any tap.
        keyword = getIntent().getStringExtra(stringDecrypt("", 0));
        binding.textInputEditText.setText(keyword);
        showResults();
    }
}
