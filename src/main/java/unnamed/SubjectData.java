/*
 * Models one node of a three-level tree (fid entries, their "childs", and those children's
 * "types") and flattens a JSON forum array into a list of such nodes. Each node links upward
 * through parent, and children are not stored, so their position in the list is the only record of
 * them. indexById then maps ids to nodes for lookup.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectData implements Serializable {

    public String id;
    public String name;
    /**
     * firstLevel and secondLevel are both false for a third-level type node.
     */
    public boolean firstLevel;
    public boolean secondLevel;
    public boolean hasChildren;
    public String defaultTypeId;//二级版块的默认分类id，无分类时为版块自身的id

    /**
     * Null for first-level nodes; set to the enclosing node for the other two levels.
     * defaultTypeId likewise stays null on first- and third-level nodes.
     */
    public SubjectData parent;

    public SubjectData(){

    }

    public SubjectData(String id,String name,boolean firstLevel,
                       boolean secondLevel,boolean hasChildren){
        this.id = id;
        this.name = name;
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
        this.hasChildren = hasChildren;
    }

    @Override
    public String toString() {
        return "BBSSubjectData{" +
                "mId='" + id + '\'' +
                ", mName='" + name + '\'' +
                ", mIsFirLevel=" + firstLevel +
                ", mIsSecLevel=" + secondLevel +
                ", mHasChildren=" + hasChildren +
                '}';
    }

    /**
     * 是否是第二级版块
     */
    public boolean isSecondLevelOnly(){
        return !firstLevel && secondLevel;
    }

    public String getName(){
        return name;
    }

    /**
     * Emits each node before its children. Example: a forum with two sub-forums, the first having
     * types t1 and t2, yields forum, sub1, t1, t2, sub2. Missing ids or names become empty
     * strings, and non-object entries are skipped at every level.
     */
    public static ArrayList<SubjectData> parseSubjects(JSONArray forums){

        final ArrayList<SubjectData> result = new ArrayList<>();
        for (int i = 0, n = forums.length(); i < n; i ++) {

            final JSONObject forum = forums.optJSONObject(i);
            if (forum == null) {
                continue;
            }

            final String fid = forum.optString("fid", "");
            final String fname = forum.optString("fname", "");
            // hasChildren passed here is overwritten by the childs check below, so the list
            // decides it, not this argument.
            final SubjectData firstLevel = new SubjectData(fid, fname, true, false, true);
            final JSONArray childs = forum.optJSONArray("childs");
            if (childs != null && childs.length() > 0) {
                firstLevel.hasChildren = true;
                result.add(firstLevel);
                for (int j = 0, cn = childs.length(); j < cn; j ++) {
                    final JSONObject child = childs.optJSONObject(j);
                    if (child == null) {
                        continue;
                    }
                    final String cid = child.optString("fid", "");
                    final String cname = child.optString("fname", "");
                    final SubjectData secondLevel = new SubjectData(cid, cname, false, true, true);
                    secondLevel.parent = firstLevel;

                    final JSONArray types = child.optJSONArray("types");
                    if(types!=null && types.length()>0){
                        secondLevel.hasChildren = true;
                        // The first type decides defaultTypeId; if that entry is not an object the
                        // id is empty, while later types are still added.
                        JSONObject typeObj = types.optJSONObject(0);
                        secondLevel.defaultTypeId = typeObj != null ? typeObj.optString("typeid","") : "";
                        result.add(secondLevel);
                        for (int k = 0, tn = types.length(); k < tn; k ++){
                            final JSONObject type = types.optJSONObject(k);
                            if (type == null) {
                                continue;
                            }
                            final String tid = type.optString("typeid", "");
                            final String tname = type.optString("typename", "");
                            final SubjectData thirdLevel = new SubjectData(tid, tname, false, false, false);
                            thirdLevel.parent = secondLevel;
                            result.add(thirdLevel);
                        }
                    }else{
                        secondLevel.hasChildren = false;
                        // Without types, the sub-forum's own id serves as its default type.
                        secondLevel.defaultTypeId = secondLevel.id;
                        result.add(secondLevel);
                    }
                }
            } else {
                firstLevel.hasChildren = false;
                result.add(firstLevel);
            }
        }
        return result;
    }

    public static HashMap<String, SubjectData> indexById(ArrayList<SubjectData> list){
        HashMap<String, SubjectData> result = new HashMap<>();
        for (SubjectData data : list) {
            // Later entries with the same id replace earlier ones, so a type id equal to a forum
            // id keeps only whichever node comes last in the list.
            result.put(data.id, data);
        }
        return result;
    }

}
