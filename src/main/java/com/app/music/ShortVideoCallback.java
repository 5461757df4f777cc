/*
 * Receives the result of a ParsedResultTask started for ShortVideoActivity and updates that
 * screen. Mode 0 and every other mode follow the same steps. They differ only in decoder
 * (decodeHexChainA or decodeHexChainB) and in the WelfareTask code they start (7 or 8). Both
 * callbacks first dismiss the shared static LoadingDialog.dialog. On success, a result containing
 * the marker string is split into parts, each handed to its own thread; a missing marker or any
 * exception instead hides the activity's linear view with an animated transition and shows a
 * toast.
 */
package com.app.music;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.databinding.ActivityShortVideoBinding;
import com.app.music.utils.ParsedResultTask;
import com.app.music.utils.LoadingDialog;

public final class ShortVideoCallback extends ParsedResultTask {
   public final ShortVideoActivity activity;
   /**
    * 0 selects the decodeHexChainA path in onSuccess; any other value selects the decodeHexChainB
    * path.
    */
   public final int mode;

   public ShortVideoCallback(ShortVideoActivity activity, int mode) {
      // Passes 1 to the ParsedResultTask constructor, whose meaning is set there.
      super(1);
      this.mode = mode;
      this.activity = activity;
   }

   // Decodes a hex string, then undoes a chained XOR over its bytes.
   public static String decodeHexChainA(String hex) {
      try {
         // Two hex digits make one byte, and an odd trailing digit is ignored. For "4a", high = 4
         // << 4 = 64 and low = 10, giving 74. A character outside lowercase 0-9a-f makes indexOf
         // return -1, which sets the byte's high bits instead of throwing.
         int length = hex.length() / 2;
         char[] chars = hex.toCharArray();
         byte[] bytes = new byte[length];
         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
         }
         byte key = (byte) 24;
         // Byte 0 is XORed with 0x58 alone. Each later byte is XORed with the previous output byte
         // and key 24, so every output depends on all earlier ones. Example: input 0x10, 0x20
         // gives 0x10^0x58 = 0x48, then 0x48^0x20^0x18 = 0x70.
         byte current = (byte) (bytes[0] ^ 0x58);
         bytes[0] = current;
         for (int i = 1; i < length; i++) {
            current = (byte) (current ^ bytes[i] ^ key);
            bytes[i] = current;
         }
         // For an empty string, length is 0 and bytes[0] throws, so the catch returns "".
         return new String(bytes, "UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   // Same scheme as decodeHexChainA with different key bytes.
   public static String decodeHexChainB(String hex) {
      try {
         int length = hex.length() / 2;
         char[] chars = hex.toCharArray();
         byte[] bytes = new byte[length];
         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
         }
         byte key = (byte) 48;
         // Key 48 and first-byte mask 0x14 replace 24 and 0x58; every other step matches
         // decodeHexChainA.
         byte current = (byte) (bytes[0] ^ 0x14);
         bytes[0] = current;
         for (int i = 1; i < length; i++) {
            current = (byte) (current ^ bytes[i] ^ key);
            bytes[i] = current;
         }
         return new String(bytes, "UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   @Override
   public final void onFailure(Exception e) {
      // Both branches dismiss the same static dialog, so mode does not change failure handling,
      // and the exception itself is ignored.
      switch(this.mode) {
      case 0:
         LoadingDialog.dialog.dismiss();
         break;
      default:
         LoadingDialog.dialog.dismiss();
      }

   }

   @Override
   public final void onSuccess(Object o) {
      switch(this.mode) {
      case 0: {
         // The cast sits outside the try, so a non-String result throws out of onSuccess and skips
         // the failure toast.
         String result = (String)o;
         ShortVideoActivity activity = this.activity;
         LoadingDialog.dialog.dismiss();
         try {
            // The parts come from the text LoadingDialog.between returns for the marker and an
            // empty end string, split again on the marker. Each part runs on a new thread with
            // this callback as its owner.
            if (result.contains(decodeHexChainA("3004181c"))) {
               Context context = activity.context;
               // Each separated part is handled on its own thread.
               for (String part : LoadingDialog.between(result, decodeHexChainA("3004181c"), "").split(decodeHexChainA("3004181c"))) {
                  (new Thread(new WelfareTask(7, this, part))).start();
               }
            } else {
               // Both the missing-marker case and the catch block hide the result area with the
               // same animated transition and show the same toast.
               TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding)activity.binding).getRoot(), new AutoTransition());
               ((ActivityShortVideoBinding)activity.binding).linear.setVisibility(View.INVISIBLE);
               Toast.makeText(activity.context, decodeHexChainA("b0571c5d60166d590d414409"), 0).show();
            }
         } catch (Exception e) {
            // Any exception during extraction, splitting or thread start leads to the same failure
            // display as a result without the marker.
            e.printStackTrace();
            TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding)activity.binding).getRoot(), new AutoTransition());
            ((ActivityShortVideoBinding)activity.binding).linear.setVisibility(View.INVISIBLE);
            Toast.makeText(activity.context, decodeHexChainA("b0571c5d60166d590d414409"), 0).show();
         }
         return;
      }
      default: {
         String result = (String)o;
         ShortVideoActivity activity = this.activity;
         LoadingDialog.dialog.dismiss();
         try {
            // Same flow as mode 0, using decodeHexChainB for the marker and message and
            // WelfareTask code 8.
            if (result.contains(decodeHexChainB("7c2c3034"))) {
               Context context = activity.context;
               for (String part : LoadingDialog.between(result, decodeHexChainB("7c2c3034"), "").split(decodeHexChainB("7c2c3034"))) {
                  (new Thread(new WelfareTask(8, this, part))).start();
               }
            } else {
               TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding)activity.binding).getRoot(), new AutoTransition());
               ((ActivityShortVideoBinding)activity.binding).linear.setVisibility(View.INVISIBLE);
               Toast.makeText(activity.context, decodeHexChainB("fc7f3475483e457125696c21"), 0).show();
            }
         } catch (Exception e) {
            e.printStackTrace();
            TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding)activity.binding).getRoot(), new AutoTransition());
            ((ActivityShortVideoBinding)activity.binding).linear.setVisibility(View.INVISIBLE);
            Toast.makeText(activity.context, decodeHexChainB("fc7f3475483e457125696c21"), 0).show();
         }
         return;
      }
      }
   }
}
