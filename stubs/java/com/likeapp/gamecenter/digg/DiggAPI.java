// Stand-in for the Digg cross-promotion ad service: plain dialogs, no server.
package com.likeapp.gamecenter.digg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class DiggAPI {
    public static void getOnlineInfo(Context context) {
        Log.i("DiggAPI", "online info asked");
    }

    public static void openAds(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage("An ad").show();
    }

    public static void openMoreBoard(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("More games").setMessage("More games").show();
    }
}
