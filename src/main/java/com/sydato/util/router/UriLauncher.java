/*
 * Parses the string and starts whatever activity handles ACTION_VIEW for it, from the given
 * context.
 */
package com.sydato.util.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UriLauncher {
    public static void launch(String uri, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
