package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of one appended frame, parsed from JSON. <br/>
 * <br/>
 * public int returnCode; //on normal working, return code is 0 <br/>
 * public int sessionState; //state of the liveness session <br/>
 * public boolean actionChanged; //flag for action changed <br/>
 * public int currentActionIndex; //the index of current action in action sequence list <br/>
 * public int remainTimeoutMs; //remaining timeout in milliseconds <br/>
 * public ArrayList<Integer> actionTypes; //action sequence list <br/>
 * public ArrayList<Integer> actionResults; //action result list <br/>
 *
 * extend from Object
 */
public class LivenessFrameResult
{
    public int returnCode;
    public int sessionState;
    public boolean actionChanged;
    public int currentActionIndex;
    public int remainTimeoutMs;
    /**
     * parseJson appends to these lists, so parsing twice into one object concatenates the results;
     * use a new instance per frame.
     */
    public ArrayList<Integer> actionTypes = new ArrayList<Integer>();
    public ArrayList<Integer> actionResults = new ArrayList<Integer>();



    /**
     * parse result, returns false if the JSON cannot be read
     *
     * @param jsonStr
     */
    public boolean parseJson(String jsonStr)
    {
        boolean ret = false;
        try
        {
            Logger.debug("LivenessFrameResult", "Read LivenessFrameResult from String: " + jsonStr);
            // Every key is required. A missing key or wrong type returns false, and fields already
            // set before the failure keep their new values.
            JSONObject jsonObject = new JSONObject(jsonStr);

            this.returnCode = jsonObject.getInt("rtn");
            this.sessionState = jsonObject.getInt("sessionState");
            this.actionChanged = jsonObject.getBoolean("isActionChanged");
            this.currentActionIndex = jsonObject.getInt("currentActionIndex");
            this.remainTimeoutMs = jsonObject.getInt("remainTimeoutMilliSecond");
            JSONArray tmpActionTypes = jsonObject.getJSONArray("actionTypes");
            for (int i = 0; i < tmpActionTypes.length(); ++i)
            {
                this.actionTypes.add(tmpActionTypes.getInt(i));
            }
            JSONArray tmpActionResults = jsonObject.getJSONArray("actionResults");
            for (int i = 0; i < tmpActionResults.length(); ++i)
            {
                JSONObject intemp = tmpActionResults.getJSONObject(i);
                // Only the "state" int of each actionResults entry is kept.
                this.actionResults.add(intemp.getInt("state"));
            }

            ret = true;
        }
        catch (JSONException e)
        {
            Logger.error("LivenessFrameResult",
                    "JSONException at LivenessFrameResult::fromString", e);
        }

        return ret;

    }

    @Override
    public String toString()
    {
        // Only sessionState and the two lists are printed.
        return "SessionState: " + this.sessionState + ", actionTypes: "
                + this.actionTypes.toString() + ", actionResults: " + this.actionResults.toString();
    }

}
