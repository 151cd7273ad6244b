package com.dormeno.youmi.uitls;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;

import com.dormeno.youmi.App;

public class Utils {

    /**
     * Puts text on the system clipboard as plain text.
     */
    public static void copyToBoard(String text) {
        ClipboardManager clipboard =
                (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * px = dp * density. For example, 2 dp at density 3 gives 6 px. Uses the system resources
     * while the application has no context yet, since static initializers may call this early.
     */
    public static float convertDpToPx(float dp) {
        Context context = App.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return dp * resources.getDisplayMetrics().density;
    }
}
