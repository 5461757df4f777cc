/*
 * Shows the result of a request in the QQ binding screen's text view. Every success and error path
 * first closes the shared loading dialog. Mode 0 parses the reply as JSON and shows one field of a
 * nested object; other modes show the reply text as it is. A failed request, or a parse failure in
 * mode 0, is reported as a toast of the exception text. The keys are produced at run time by
 * decryptHexXor.
 */
package com.app.music;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.databinding.ActivityQqBindingBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

// mode 为 0 时解析 JSON 后显示其中的字段，其他值时直接显示返回文本
public final class QqBindingTextCallback extends ParsedResultTask {
    /**
     * Fixed at construction: 0 selects JSON parsing, and any other value shows the raw text.
     */
    public final int mode;
    public final QqBindingActivity qqActivity;

    public QqBindingTextCallback(QqBindingActivity qqActivity, int executionMode) {
        super(1);
        this.qqActivity = qqActivity;
        this.mode = executionMode;
    }

    @Override
    public void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                String s = (String) result;

                LoadingDialog.dialog.dismiss();

                // Malformed JSON or a missing object is shown as an error, as onError shows a failed request.
                try {
                    // Gson returns null for a null reply, so the get below throws a
                    // NullPointerException, which the catch reports as a toast.
                    HashMap<String, Object> bean = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {}.getType());
                    HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((bean.get(decryptHexXor("5c594949")))), new TypeToken<HashMap<String, Object>>() {}.getType());
                    QqBindingActivity qqActivity = this.qqActivity;
                    // The transition begins before setText so the text view's change in size is
                    // animated.
                    TransitionManager.beginDelayedTransition(((ActivityQqBindingBinding) qqActivity.binding).getRoot(), new AutoTransition());
                    ((ActivityQqBindingBinding) qqActivity.binding).textview.setText(String.valueOf(data.get(decryptHexXor("48445b5d57666d4744535b4b5d"))));
                } catch (Exception e) {
                    LoadingDialog.showToast(qqActivity.context, e.toString());
                }
                break;
            }
            default: {
                String s = (String) result;

                LoadingDialog.dialog.dismiss();

                // This mode does no parsing; TextView shows a null reply as empty text.
                QqBindingActivity qqActivity = this.qqActivity;
                TransitionManager.beginDelayedTransition(((ActivityQqBindingBinding) qqActivity.binding).getRoot(), new AutoTransition());
                ((ActivityQqBindingBinding) qqActivity.binding).textview.setText(s);
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Both modes react to a failed request in the same way.
        switch (mode) {
            case 0: {
                LoadingDialog.dialog.dismiss();
                LoadingDialog.showToast(qqActivity.context, e.toString());
                break;
            }
            default:
                LoadingDialog.dialog.dismiss();
                LoadingDialog.showToast(qqActivity.context, e.toString());
                break;
        }
    }

    // ─── 解密方法 ─────────────────────────────────────────────────

    public static String decryptHexXor(String encoded) {
        // Uses the same hex and chained-XOR scheme as the other helpers, here with 0x38 for the
        // first byte and 92 as the key. MusicListCallback's method of the same name uses 0x09, so
        // the two give different results for the same input.
        byte key = (byte) 92; try { String hexChars = "0123456789abcdef"; int byteLen = encoded.length() / 2; char[] chars = encoded.toCharArray(); byte[] data = new byte[byteLen]; for (int i = 0; i < byteLen; i++) { int high = hexChars.indexOf(chars[i*2]); int low = hexChars.indexOf(chars[i*2+1]); data[i] = (byte) ((high << 4) | low); } byte prevByte = (byte) 0x38; data[0] = (byte) (data[0] ^ prevByte); prevByte = data[0]; for (int i = 1; i < byteLen; i++) { data[i] = (byte) (data[i] ^ prevByte ^ key); prevByte = data[i]; } return new String(data, "UTF-8"); } catch (Exception e) { e.printStackTrace(); return ""; }
    }
}
