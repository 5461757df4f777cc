/*
 * Holds a host object, a source url and a kind code, and when a parsed result arrives, casts it to
 * a String array and posts a UiTaskRunner to the UI thread of the matching screen. The kind picks
 * both the type the host is cast to and the code handed to UiTaskRunner. Kinds 0 and 1 go through
 * an AtlasResultHandler's activity, 2 and 3 through a ShortVideoCallback's activity context, and
 * any other kind through a FragmentHolder's fragment context. Five static decoders turn hex text
 * into strings by one chained-XOR scheme and differ only in their two constants. Failures are
 * ignored, so nothing is posted when the request fails.
 */
package com.app.music;

import android.app.Activity;

import com.app.music.fragment2.FragmentHolder;
import com.app.music.utils.ParsedResultTask;

/**
 * Receives a parsed result and hands it to the UI thread of the owning screen.
 */
public final class WelfareCallback extends ParsedResultTask {
  /**
   * Selects the branch in onSuccess; WelfareTask creates callbacks with 0 or 1 for
   * AtlasResultHandler hosts and 2 or 3 for ShortVideoCallback hosts.
   */
  public final int kind;
  /**
   * Cast in onSuccess to the type that kind demands, so a mismatch only shows up as a
   * ClassCastException when the result arrives.
   */
  public final Object host;
  /**
   * The string passed through to UiTaskRunner; WelfareTask stores it here before stripping its
   * marker for the request.
   */
  public final String url;

  public WelfareCallback(Object host, String url, int kind) {
    super(0);
    this.kind = kind;
    this.host = host;
    this.url = url;
  }

  /**
   * Reads two lowercase hex digits per byte and ignores an odd trailing character, so "00" gives
   * one byte, 0 ^ 104 = 104. Null or empty input throws inside the try (bytes[0] on a zero-length
   * array) and returns an empty string.
   */
  public static String decodeHexXor1(String hex) {
    try {
      int length = hex.length() / 2;
      char[] chars = hex.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
      }
      // Used only for the bytes after the first; the first byte has its own constant.
      byte key = 55;
      bytes[0] = (byte) (bytes[0] ^ 104);
      for (int i2 = 1; i2 < length; i2++) {
        // Each step XORs with the previous byte after it has already been decoded, so the loop
        // must run left to right.
        bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key);
      }
      // Byte sequences that are not valid UTF-8 become replacement characters instead of throwing.
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Same routine as decodeHexXor1, with the first byte XORed with 99 and the chain key 74.
   */
  public static String decodeHexXor2(String hex) {
    try {
      int length = hex.length() / 2;
      char[] chars = hex.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
      }
      byte key = 74;
      bytes[0] = (byte) (bytes[0] ^ 99);
      for (int i2 = 1; i2 < length; i2++) {
        bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key);
      }
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Same routine, with first-byte constant 10 and chain key 57.
   */
  public static String decodeHexXor3(String hex) {
    try {
      int length = hex.length() / 2;
      char[] chars = hex.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
      }
      byte key = 57;
      bytes[0] = (byte) (bytes[0] ^ 10);
      for (int i2 = 1; i2 < length; i2++) {
        bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key);
      }
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Same routine, with first-byte constant 65 and chain key 63.
   */
  public static String decodeHexXor4(String hex) {
    try {
      int length = hex.length() / 2;
      char[] chars = hex.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
      }
      byte key = 63;
      bytes[0] = (byte) (bytes[0] ^ 65);
      for (int i2 = 1; i2 < length; i2++) {
        bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key);
      }
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Same routine, with first-byte constant 22 and chain key 53.
   */
  public static String decodeHexXor5(String hex) {
    try {
      int length = hex.length() / 2;
      char[] chars = hex.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
      }
      byte key = 53;
      bytes[0] = (byte) (bytes[0] ^ 22);
      for (int i2 = 1; i2 < length; i2++) {
        bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key);
      }
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Empty, so a failed request leaves the screen unchanged and nobody is told.
   */
  @Override
  public final void onError(Exception e) {
  }

  /**
   * The result must be a String array in every branch, or the cast throws before anything is
   * posted.
   */
  @Override
  public final void onSuccess(Object result) {
    // kind must match host's type: 0 and 1 need AtlasResultHandler, 2 and 3 ShortVideoCallback,
    // anything else FragmentHolder.
    switch (kind) {
      case 0: {
        String[] urls = (String[]) result;
        AtlasResultHandler handler = (AtlasResultHandler) host;
        // Kinds 0 and 1 call the UiTaskRunner constructor that takes url before the array; kinds
        // 2, 3 and the default use the one that takes the array first.
        handler.activity.runOnUiThread(new UiTaskRunner(this, url, urls, 0));
        return;
      }
      case 1: {
        String[] urls2 = (String[]) result;
        AtlasResultHandler handler2 = (AtlasResultHandler) host;
        handler2.activity.runOnUiThread(new UiTaskRunner(this, url, urls2, 1));
        return;
      }
      case 2: {
        String[] urls3 = (String[]) result;
        ShortVideoCallback sVideoCallback = (ShortVideoCallback) host;
        ((Activity) sVideoCallback.activity.context).runOnUiThread(new UiTaskRunner(this, urls3, url, 2));
        return;
      }
      case 3: {
        String[] urls4 = (String[]) result;
        ShortVideoCallback sVideoCallback2 = (ShortVideoCallback) host;
        ((Activity) sVideoCallback2.activity.context).runOnUiThread(new UiTaskRunner(this, urls4, url, 3));
        return;
      }
      default: {
        String[] urls5 = (String[]) result;
        FragmentHolder fragmentHolder = (FragmentHolder) host;
        // Every unlisted kind is passed on to UiTaskRunner as 8.
        fragmentHolder.fragment.context.runOnUiThread(new UiTaskRunner(this, urls5, url, 8));
        return;
      }
    }
  }
}
