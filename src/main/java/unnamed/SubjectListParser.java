/*
 * Parses the "forum" array into a flat SubjectData list, storing the array's text under
 * "subject_data" in BbsStorage before parsing it.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectListParser implements JsonModel {
    private ArrayList<SubjectData> subjects;

    public SubjectListParser fromJson(JSONObject json) {
        JSONArray subjectsArray = json.optJSONArray("forum");
        // A missing array returns an empty list and writes nothing to storage, so any earlier
        // stored value stays.
        if (subjectsArray == null) {
            return new SubjectListParser(new ArrayList<SubjectData>());
        }
        // The write happens before parseSubjects runs, so the stored text is saved even if parsing
        // fails.
        BbsStorage.getInstance().putString("subject_data", subjectsArray.toString());
        ArrayList<SubjectData> result = SubjectData.parseSubjects(subjectsArray);
        return new SubjectListParser(result);
    }

    public SubjectListParser() {
    }

    public ArrayList<SubjectData> getSubjects() {
        return subjects;
    }

    public SubjectListParser(ArrayList<SubjectData> subjects) {
        this.subjects = subjects;
    }
}
