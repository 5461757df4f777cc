/*
 * Routes a click to one of three static TaskActivity handlers by the action code fixed at
 * construction, passing the activity and clicked view; codes other than 0 and 1 all reach
 * handleThirdClick.
 */
package com.app.music;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {
   public final int action;
   public final TaskActivity activity;

   public TaskClickListener(TaskActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         TaskActivity.handleFirstClick(this.activity, view);
         break;
      case 1:
         TaskActivity.handleSecondClick(this.activity, view);
         break;
      default:
         TaskActivity.handleThirdClick(this.activity, view);
      }

   }
}
