/*
 * Receives push messages and keeps a pending list of level ids in the app file lvl_to_load. A data
 * message with type lvlset_upd and a comma-separated data value is merged with any ids already in
 * that file and written back. A new registration token only clears the fcm_synced flag in default
 * preferences, so the flag reads as unset until something sets it again.
 */
package com.mirator.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Splits a comma-separated list into a set, dropping empty pieces so trailing or doubled
     * commas add nothing; for example "3,,5," gives {3, 5}.
     */
    private Set<String> splitToSet(String listedLevels) {
        final String[] levels = listedLevels.split(",");
        final Set<String> result = new HashSet<>();
        for (final String level : levels) {
            if (level.length()>0)
                result.add(level);
        }
        return result;
    }

    private void clearSyncFlag(final String token) {
        // Removing the key rather than writing false makes the flag read as absent; apply() saves
        // asynchronously.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.remove("fcm_synced");
        editor.apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Log.d("MyFirebaseMsgService", "Type: " + remoteMessage.getMessageType());

        // The notification part is only logged and is null for data-only messages.
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification==null)
            Log.d("MyFirebaseMsgService", "Message without Notification Body");
        else {
            Log.d("MyFirebaseMsgService", "getClickAction: " + notification.getClickAction());
            Log.d("MyFirebaseMsgService", "getBody: " + notification.getBody());
        }

        // Check if message contains a data payload.
        final Map<String, String> data = remoteMessage.getData();
        // Only the data payload drives any work; a message whose data map is empty ends here after
        // logging.
        if (data.size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + data);
            if (data.containsKey("type")) {
                final String type = data.get("type");
                // Any type other than lvlset_upd is ignored.
                switch (type) {
                    case "lvlset_upd":
                        if (data.containsKey("data")) {
                            String listedLevels = data.get("data");
                            // An empty list leaves the pending file untouched.
                            if (listedLevels.length() == 0) break;
                            final Context context = getApplicationContext();
                            try {
                                // Pending ids live in app-private storage under this fixed name,
                                // which both the merge and the write below use.
                                final File levelsFileName = new File(context.getFilesDir(), "lvl_to_load");
                                if (levelsFileName.exists()) {
                                    // merge the already pending levels with the received ones
                                    final BufferedReader br = new BufferedReader(new FileReader(levelsFileName));
                                    try {
                                        final StringBuilder sb = new StringBuilder();
                                        String line;
                                        // Lines are joined without separators, so the file is
                                        // expected to hold one comma-separated line, as written
                                        // below.
                                        while ((line = br.readLine()) != null) {
                                            sb.append(line);
                                        }
                                        final String loadedLevels = sb.toString();
                                        Log.i("MyFirebaseMsgService", "lvl_to_load file contains: " + loadedLevels);
                                        // An empty existing file skips the merge and is
                                        // overwritten with the received list exactly as it came.
                                        if (loadedLevels.length() > 0) {
                                            // The set removes duplicates between received and
                                            // pending ids; for example received "3,5" and stored
                                            // "5,7," become {3, 5, 7}.
                                            final Set<String> withLoaded = splitToSet(listedLevels);
                                            for (final String level : loadedLevels.split(","))
                                                if (level.length() > 0)
                                                    withLoaded.add(level);
                                            final StringBuilder sb2 = new StringBuilder();
                                            // HashSet order is unspecified, so the merged ids may
                                            // be written in any order, each followed by a comma,
                                            // such as "3,5,7,".
                                            for (final String level : withLoaded) {
                                                sb2.append(level);
                                                sb2.append(',');
                                            }
                                            listedLevels = sb2.toString();
                                        }
                                    } finally {
                                        br.close();
                                    }
                                }
                                // Passing false truncates the file, so it holds the latest merged
                                // list rather than an appended history.
                                final FileWriter out = new FileWriter(levelsFileName, false);
                                try {
                                    out.write(listedLevels);
                                } finally {
                                    out.close();
                                }
                                Log.d("MyFirebaseMsgService", "new levels to load are saved: " + listedLevels);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                }
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);
        // The token itself is only logged; the only persisted effect is clearing fcm_synced.
        clearSyncFlag(s);
    }
}
