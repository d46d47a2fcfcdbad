package com.talvotia.android.utils;

import android.content.Context;

import com.talvotia.android.videolist.VideoPlayView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One shared video player per screen: every list row and detail view of a Context plays in the
 * same VideoPlayView, moved from row to row. Entries go away with their Context.
 */
public class SinglePlayer {

    private static final Map<Context, WeakReference<VideoPlayView>> PLAYERS = new WeakHashMap<>();

    public static synchronized VideoPlayView getPlayer(Context context) {
        WeakReference<VideoPlayView> ref = PLAYERS.get(context);
        VideoPlayView player = ref != null ? ref.get() : null;
        if (player == null) {
            player = new VideoPlayView(context);
            PLAYERS.put(context, new WeakReference<>(player));
        }
        return player;
    }

    /** Makes view the player of its own Context. */
    public static synchronized void setmVideoPlayView(VideoPlayView view) {
        if (view != null) {
            PLAYERS.put(view.getContext(), new WeakReference<>(view));
        }
    }
}
