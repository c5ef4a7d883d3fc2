// Stand-in for the game center's leaderboard service: it keeps this run's scores in memory.
package com.likeapp.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameCenterUtils {
    private static final Map<String, List<String>> scores = new LinkedHashMap<String, List<String>>();

    public static void init(Activity activity, String appId, String appSecret, Object listener) {
        Log.i("GameCenterUtils", "init " + appId);
    }

    public static void submit(Activity activity, String score, String leaderboardId) {
        if (!scores.containsKey(leaderboardId)) {
            scores.put(leaderboardId, new ArrayList<String>());
        }
        scores.get(leaderboardId).add(score);
        Log.i("GameCenterUtils", "submit " + score + " to " + leaderboardId);
    }

    public static void openLeaderboards(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, List<String>> board : scores.entrySet()) {
            text.append(board.getKey()).append(": ").append(board.getValue()).append('\n');
        }
        new AlertDialog.Builder(activity).setTitle("Leaderboards").setMessage(text).show();
    }
}
