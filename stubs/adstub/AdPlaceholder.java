/*
 * Stand-in shared by the stand-ins for the vivo and the CSJ ad SDKs: not part of either SDK. It
 * serves plain placeholder ads on this machine, with no network: a solid-colour view with the word
 * "AD", a dialog for full-screen ads, and images written to the app's cache folder.
 */
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdPlaceholder {
    public static final int ERROR_EMPTY_ID = 40001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface LoadAnswer {
        void onAd();

        void onError(int code, String msg);
    }

    /**
     * Answers a load on the main looper, never inside the call: an empty position id fails, any
     * other id gets one ad.
     */
    public static void load(final String positionId, final LoadAnswer answer) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    answer.onError(ERROR_EMPTY_ID, "position id is empty");
                } else {
                    answer.onAd();
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Fills frame with the "AD" face in colour; onClose, where given, gets a close mark.
     */
    public static void fill(FrameLayout frame, int colour, final Runnable onClick, final Runnable onClose) {
        TextView face = new TextView(frame.getContext());
        face.setText("AD");
        face.setTextColor(Color.WHITE);
        face.setGravity(Gravity.CENTER);
        face.setBackgroundColor(colour);
        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        frame.addView(face, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            Button close = new Button(frame.getContext());
            close.setText("Close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClose.run();
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /**
     * A new frame of the given size in px, filled as fill() does.
     */
    public static FrameLayout face(Context context, int width, int height, int colour, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        fill(frame, colour, onClick, onClose);
        return frame;
    }

    /**
     * Shows a full-screen ad: a 300 x 200 dp face in colour, in a dialog as showDialog does.
     */
    public static void showFullScreen(Activity activity, int colour, Runnable onShow, Runnable onClick,
                                      Runnable onButtonClose, Runnable onClose) {
        showDialog(activity, face(activity, dp(activity, 300), dp(activity, 200), colour, onClick, null),
                onShow, onButtonClose, onClose);
    }

    /**
     * Shows a full-screen ad's face in a dialog. Its Close button runs onButtonClose (where given)
     * before closing; back closes it without. Every close runs onClose.
     */
    public static void showDialog(Activity activity, View face, final Runnable onShow,
                                  final Runnable onButtonClose, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(face);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClose != null) {
                    onButtonClose.run();
                }
                dialog.dismiss();
            }
        });
        box.addView(close);
        dialog.setContentView(box);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                onShow.run();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
    }

    /**
     * Writes a small solid-colour PNG to the cache folder and returns its file URL.
     */
    public static String imageUrl(Context context, String name, int colour) {
        File file = new File(context.getCacheDir(), "adstub_" + name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "";
        }
        return "file://" + file.getAbsolutePath();
    }
}
