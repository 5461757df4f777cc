package com.app.music;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The task screen named by TaskClickListener. Nothing in the tree starts it, gives it a layout or
 * creates a TaskClickListener, and the three handlers' bodies are not in the tree, so they do nothing.
 */
public class TaskActivity extends AppCompatActivity {
    /**
     * Static and given the activity explicitly, so listener classes can call them as entry points.
     */
    public static void handleFirstClick(TaskActivity activity, View view) {
    }

    public static void handleSecondClick(TaskActivity activity, View view) {
    }

    public static void handleThirdClick(TaskActivity activity, View view) {
    }
}
