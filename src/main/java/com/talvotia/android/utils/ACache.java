/*
 * Stores strings, JSON objects and Java-serialized objects as bytes behind an expiry header. Every
 * put funnels into write, and every get goes through read, which strips and checks the header. get
 * hands out one shared instance, rebuilt only when the cache directory path differs. write, read
 * and remove are synchronized on the instance.
 */
package com.talvotia.android.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A small file cache in the app's cache dir (cache/ACache), one file per key. Each file starts with
 * a header line holding the expiry time in epoch milliseconds (0 = never); an expired entry reads
 * as absent and is deleted.
 */
public class ACache {

    private static ACache instance;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /** @param saveTime seconds the value stays valid; 0 or less keeps it until overwritten. */
    public void put(String key, String value, int saveTime) {
        // A null value deletes the entry instead of storing one, so a later get returns null.
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void put(String key, JSONObject value) {
        put(key, value == null ? null : value.toString());
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // When serialization fails, any old entry under the key is left as it was.
            LogUtils.info("ACache", "put " + key + ": " + e);
            return;
        }
        write(key, bytes.toByteArray(), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        try {
            // Text that is not valid JSON reads as null, like a missing entry.
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Bytes that do not deserialize, or that name a class that cannot be loaded, read as
            // null.
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the key's String.hashCode in decimal; a null key throws
        // NullPointerException.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        // If the directory cannot be created, the value is dropped without a log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Multiplying by 1000L keeps the product a long; 3,000,000 seconds would overflow int.
        // saveTime 60 gives now + 60,000 ms, while 0 or less writes a header of "0".
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((deadline + "\n").getBytes(StandardCharsets.US_ASCII));
            out.write(data);
        } catch (IOException e) {
            LogUtils.info("ACache", "write " + key + ": " + e);
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        byte[] all;
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            all = buf.toByteArray();
        } catch (IOException e) {
            return null;
        }
        // Finds the first newline; a file with none has no header and reads as absent.
        int nl = 0;
        while (nl < all.length && all[nl] != '\n') {
            nl++;
        }
        if (nl == all.length) {
            return null;
        }
        try {
            long deadline = Long.parseLong(new String(all, 0, nl, StandardCharsets.US_ASCII));
            // Only an expired, time-limited entry is deleted here; an unparsable header returns
            // null but keeps the file.
            if (deadline > 0 && System.currentTimeMillis() > deadline) {
                f.delete();
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return Arrays.copyOfRange(all, nl + 1, all.length);
    }
}
