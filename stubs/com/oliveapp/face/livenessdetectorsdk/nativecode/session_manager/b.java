// Stand-in for the face-liveness SDK (com.oliveapp), a device SDK with native code that no
// registry reached here serves: the session manager that judges camera frames. Without the
// vendor's face model it judges the frames the caller gives by their brightness: action 50
// (the check before the session: a face in view) passes on a frame with contrast, and every other
// action passes once the picture has changed from the frame that began the action, i.e. the person
// moved; an action that sees neither within timeout_ms fails. The session ends passed (state 2)
// when min_pass actions passed, failed (state 3) when more than max_fail failed, and failed
// (state 4) when its actions ran out. The image of each passed action is kept for verification.
package com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager;

import android.graphics.Bitmap;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class b {
    private static final int FACE_IN_VIEW = 50;
    private static final int RUNNING = 1, PASSED = 2, FAILED = 3, OUT_OF_ACTIONS = 4;
    private static final int ACTION_PENDING = 0, ACTION_PASSED = 1, ACTION_FAILED = 2;
    /** Grid cells per side of the brightness map of a frame. */
    private static final int GRID = 8;
    /** Least change (or, for action 50, spread) of the cell brightness, out of 255. */
    private static final double THRESHOLD = 12;

    private int[] actions = new int[0];
    private int minPass, maxFail;
    private long timeoutMs;
    private String sdcardPath;
    private final List<Integer> results = new ArrayList<>();
    private final List<a> reports = new ArrayList<>();
    private int current, passes, fails, sessionState;
    private long actionStart;
    private double[] reference;

    /** Starts a session from the JSON config; 0 on success. */
    public synchronized int a(String config) {
        try {
            JSONObject json = new JSONObject(config);
            JSONObject generator = json.getJSONObject("action_generator");
            JSONObject validator = json.getJSONObject("session_validator");
            JSONArray list = generator.optJSONArray("action_list");
            if (list == null || list.length() == 0) {
                list = generator.getJSONArray("candidate_action_list");
            }
            int total = generator.getInt("total_actions");
            if (total <= 0 || list.length() < total) {
                return -2;
            }
            actions = new int[total];
            for (int i = 0; i < total; i++) {
                actions[i] = list.getInt(i);
            }
            minPass = validator.getInt("min_pass");
            maxFail = validator.getInt("max_fail");
            timeoutMs = validator.getLong("timeout_ms");
            sdcardPath = json.optString("sdcard_path", null);
        } catch (JSONException e) {
            return -1;
        }
        a();
        results.add(ACTION_PENDING);
        sessionState = RUNNING;
        return 0;
    }

    /** Ends the session and drops what it kept. */
    public synchronized void a() {
        results.clear();
        reports.clear();
        current = passes = fails = 0;
        sessionState = 0;
        actionStart = -1;
        reference = null;
    }

    /** Judges one NV21 frame and gives the session's state as JSON. */
    public synchronized String a(byte[] frame, ImageForVerifyConf conf, int frameId, long timestamp,
            int quality, boolean save) {
        boolean valid = sessionState == RUNNING && frame != null
                && frame.length >= conf.frameWidth * conf.frameHeight * 3 / 2;
        boolean changed = false;
        if (valid) {
            double[] grid = brightness(frame, conf.frameWidth, conf.frameHeight);
            if (actionStart < 0) {
                actionStart = timestamp;
                reference = grid;
            }
            if (actions[current] == FACE_IN_VIEW ? spread(grid) >= THRESHOLD : difference(grid, reference) >= THRESHOLD) {
                results.set(current, ACTION_PASSED);
                passes++;
                if (reports.size() < conf.maxFrameCount) {
                    reports.add(new a(conf.targetWidth, conf.targetHeight, conf.verifyImage(frame)));
                }
                changed = next(timestamp, grid);
            } else if (timestamp - actionStart > timeoutMs) {
                results.set(current, ACTION_FAILED);
                fails++;
                changed = next(timestamp, grid);
            }
        }
        try {
            JSONArray types = new JSONArray();
            JSONArray states = new JSONArray();
            for (int action : actions) {
                types.put(action);
            }
            for (int state : results) {
                states.put(new JSONObject().put("state", state));
            }
            long remain = actionStart < 0 ? timeoutMs : timeoutMs - (timestamp - actionStart);
            return new JSONObject().put("rtn", valid ? 0 : -1).put("sessionState", sessionState)
                    .put("isActionChanged", changed).put("currentActionIndex", current)
                    .put("remainTimeoutMilliSecond", (int) Math.max(0, Math.min(Integer.MAX_VALUE, remain)))
                    .put("actionTypes", types).put("actionResults", states).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** After an action ends: ends the session, or starts the next action (true). */
    private boolean next(long timestamp, double[] grid) {
        if (passes >= minPass) {
            sessionState = PASSED;
        } else if (fails > maxFail) {
            sessionState = FAILED;
        } else if (current + 1 >= actions.length) {
            sessionState = OUT_OF_ACTIONS;
        } else {
            current++;
            results.add(ACTION_PENDING);
            actionStart = timestamp;
            reference = grid;
            return true;
        }
        return false;
    }

    /** Writes the frame as a JPEG file, named by its id, into the folder savePath under the config's sdcard_path. */
    public void a(byte[] frame, ImageForVerifyConf conf, int frameId, long timestamp, String savePath) throws IOException {
        int w = conf.frameWidth, h = conf.frameHeight;
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                argb[y * w + x] = ImageForVerifyConf.pixel(frame, w, h, x, y);
            }
        }
        File dir = new File(sdcardPath, savePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, frameId + ".jpg"))) {
            Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** How many verification images the session kept. */
    public synchronized int b() {
        return reports.size();
    }

    /** The i-th verification image. */
    public synchronized a a(int i) {
        return reports.get(i);
    }

    /** The package sent for verification: the session id and the JPEG list, as Base64 of JSON. */
    public String a(String sessionId, String jpegListJson) {
        String json = "{\"session_id\":" + JSONObject.quote(sessionId) + ",\"images\":" + jpegListJson + "}";
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Mean brightness of each cell of a GRID x GRID map of the frame's luma plane. */
    private static double[] brightness(byte[] frame, int w, int h) {
        double[] sum = new double[GRID * GRID];
        int[] count = new int[GRID * GRID];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int cell = (y * GRID / h) * GRID + x * GRID / w;
                sum[cell] += frame[y * w + x] & 0xff;
                count[cell]++;
            }
        }
        for (int i = 0; i < sum.length; i++) {
            sum[i] = count[i] == 0 ? 0 : sum[i] / count[i];
        }
        return sum;
    }

    private static double spread(double[] grid) {
        double mean = 0, variance = 0;
        for (double v : grid) {
            mean += v / grid.length;
        }
        for (double v : grid) {
            variance += (v - mean) * (v - mean) / grid.length;
        }
        return Math.sqrt(variance);
    }

    private static double difference(double[] grid, double[] reference) {
        double total = 0;
        for (int i = 0; i < grid.length; i++) {
            total += Math.abs(grid[i] - reference[i]) / grid.length;
        }
        return total;
    }
}
