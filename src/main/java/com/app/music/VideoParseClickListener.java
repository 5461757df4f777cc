/*
 * Lets one listener class serve five VideoParseActivity controls. The action code chosen at
 * construction picks which static handler receives the activity and the clicked view. Codes 0 to 3
 * map to back, speed drawer, scale drawer and parse, and any other value goes to the paste
 * handler.
 */
package com.app.music;

import android.view.View;

public final class VideoParseClickListener implements View.OnClickListener {
   public final int action;
   public final VideoParseActivity activity;

   public VideoParseClickListener(VideoParseActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         VideoParseActivity.dispatchBackClick(this.activity, view);
         break;
      case 1:
         VideoParseActivity.showSpeedDrawer(this.activity, view);
         break;
      case 2:
         VideoParseActivity.showScaleDrawer(this.activity, view);
         break;
      case 3:
         VideoParseActivity.dispatchParseClick(this.activity, view);
         break;
      default:
         VideoParseActivity.dispatchPasteClick(this.activity, view);
      }

   }
}
