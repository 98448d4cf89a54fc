/*
 * Holds the settings of a liveness session as public fields, fills them from numbered presets,
 * checks them and writes them out as nested JSON. The constructor applies preset 0 and then takes
 * the model and storage paths from FaceConfig, and callers may overwrite any field afterwards.
 * validate throws IllegalArgumentException on the first rule that is broken. toString serializes
 * whatever the fields hold without checking them, so a caller that wants checked output calls
 * validate first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detector init config, written out as JSON.
 *
 * extend from Object
 */
public class DetectorConfig
{
    /**
     * Number of actions a session must complete; it is written both as total_actions and as
     * max_actions.
     */
    public int totalActions;
    /**
     * Set by every preset but not written by toString.
     */
    public int startIndex;
    public int minPass;
    public int maxFail;
    public int timeoutMs;
    public List<Integer> candidateActions = new ArrayList<Integer>();
    /**
     * Chooses which list validate checks and toString serializes: actionList when true,
     * candidateActions when false.
     */
    public boolean useActionList = false;
    public List<Integer> actionList = new ArrayList<Integer>();
    public String modelPath;
    public String sdcardPath;


    /** 构造一个LivenessDetectorConfig */
    public DetectorConfig()
    {
        // loadPreset does not touch the two paths, so the values set just after it are not
        // overwritten.
        loadPreset(0);

        modelPath = FaceConfig.modelDirPath;
        sdcardPath = FaceConfig.externalStoragePath;
    }

    /** 验证数据 */
    public void validate()
    {
        // Only the list selected by useActionList is checked, and it must hold at least
        // totalActions entries; for example, preset 1 has five candidates for three actions.
        if (useActionList)
        {
            if (actionList == null || actionList.isEmpty())
                throw new IllegalArgumentException("动作列表不能为空或null");
            if (actionList.size() < totalActions)
                throw new IllegalArgumentException("动作列表中的动作数少于需要完成的动作数");
        }
        else
        {
            if (candidateActions == null || candidateActions.isEmpty())
                throw new IllegalArgumentException("候选动作列表不能为空或null");
            if (candidateActions.size() < totalActions)
                throw new IllegalArgumentException("候选动作列表中的动作少于需要完成的动作数。无法生成合法的动作序列");
        }
        if (totalActions <= 0 || maxFail < 0 || minPass < 0)
            throw new IllegalArgumentException("需要完成的动作数、最少通过动作数、最多允许失败动作数不能<0");
        if (minPass > totalActions)
            throw new IllegalArgumentException("最少通过动作数不能大于需要完成的动作数");
        // maxFail must be strictly less than totalActions, so with totalActions 1 only maxFail 0
        // passes; preset 1, with 3 actions and maxFail 1, passes.
        if (maxFail >= totalActions)
            throw new IllegalArgumentException(
                                    "最多允许失败的动作数不能大于需要完成的动作数，否则用户永远不会失败");
        // A value of exactly 100 is rejected, while preset 4's Integer.MAX_VALUE passes.
        if (timeoutMs <= 100)
            throw new IllegalArgumentException("超时时间不能太小");
    }

    @Override
    public String toString()
    {
        JSONObject jsonObject = new JSONObject();
        JSONObject actionGenerator = new JSONObject();
        JSONObject sessionValidator = new JSONObject();
        JSONObject facialActionVerifier = new JSONObject();
        JSONArray actionArray = new JSONArray();
        JSONArray actionsArray = new JSONArray();

        // Only one of the two arrays is filled. When useActionList is true, candidate_action_list
        // is still written, but empty.
        if (this.useActionList)
        {
            for (int i = 0; i < this.actionList.size(); ++i)
                actionsArray.put(this.actionList.get(i));
        }
        else
        {
            for (int i = 0; i < candidateActions.size(); ++i)
                actionArray.put(candidateActions.get(i));
        }

        try
        {
            actionGenerator.put("total_actions", totalActions);
            actionGenerator.put("candidate_action_list", actionArray);
            if (useActionList)
            {
                actionGenerator.put("action_list", actionsArray);
            }

            sessionValidator.put("min_pass", minPass);
            sessionValidator.put("max_fail", maxFail);

            sessionValidator.put("max_actions", totalActions);

            sessionValidator.put("timeout_ms", timeoutMs);

            facialActionVerifier.put("model_path", this.modelPath);

            // the first layer
            jsonObject.put("action_generator", actionGenerator);
            jsonObject.put("session_validator", sessionValidator);
            jsonObject.put("facial_action_verifier", facialActionVerifier);
            jsonObject.put("sdcard_path", this.sdcardPath);
        }
        catch (JSONException e)
        {
            // On a JSONException the object built so far is still returned as the string.
            Logger.error("LivenessDetectorConfig", "JSONException at LivenessDetector::init", e);
        }

        return jsonObject.toString();
    }


    /**
     * load preset
     * param int presetType
     */
    public void loadPreset(int presetType)
    {
        // Every preset starts with useActionList off; only case 4 turns it on. Cases 0 to 3 leave
        // actionList untouched, but it is unused while useActionList is off.
        this.useActionList = false;
        switch (presetType)
        {
            case 1:
                // Arrays.asList gives a fixed-size list backed by the array, so calling add or
                // remove on candidateActions after a preset throws UnsupportedOperationException;
                // assign a new list instead.
                this.candidateActions = Arrays.asList(new Integer[]{53, 51, 52, 1, 3});
                this.startIndex = 0;
                this.totalActions = 3;
                this.minPass = 3;
                this.maxFail = 1;
                this.timeoutMs = 10 * 1000;
                break;

            case 2:
                this.candidateActions = Arrays.asList(new Integer[]{53, 51, 52, 1, 3});
                this.startIndex = 0;
                this.totalActions = 2;
                this.minPass = 2;
                this.maxFail = 0;
                this.timeoutMs = 10 * 1000;
                break;

            case 3:
                this.candidateActions = Arrays.asList(new Integer[]{53, 51, 52, 1, 3});
                this.startIndex = 0;
                this.totalActions = 1;
                this.minPass = 1;
                this.maxFail = 0;
                this.timeoutMs = 10 * 1000;
                break;

            case 4:
                this.useActionList = true;
                this.actionList = Arrays.asList(new Integer[]{50});
                this.startIndex = 0;
                this.totalActions = 1;
                this.minPass = 1;
                this.maxFail = 0;
                // Integer.MAX_VALUE lets this preset pass validate's timeout check.
                this.timeoutMs = Integer.MAX_VALUE;
                break;

            case 0:
            // Any preset number not listed, including negative ones, gets the same settings as 0.
            default:
                this.totalActions = 3;
                this.candidateActions = Arrays
                        .asList(new Integer[]{53, 60, 1, 3});
                this.startIndex = 0;
                this.minPass = 3;
                this.maxFail = 0;
                this.timeoutMs = 10 * 1000;
                break;

        }

    }
}
