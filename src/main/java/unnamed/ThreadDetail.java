/*
 * Reads the "thread" object of a response into a serializable record with title, link, image, like
 * and favourite counts and flags. Strings default to empty, counts to 0 and flags to false, both
 * when the object is missing and when single keys are absent. The like count and like flag have
 * the only setters, so they are the only fields that can change after construction.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class ThreadDetail implements Serializable,JsonModel {

    private String title;
    private String url;
    private int likeNum;    //点赞数
    private int favNum; //收藏数
    private boolean liked;  //是否已赞
    private boolean favorite;   //是否已收藏
    private String image;

    public ThreadDetail() {
        this.title = "";
        this.url = "";
        this.image = "";
    }

    public ThreadDetail(JSONObject json) {
        this.title = "";
        this.url = "";
        this.image = "";
        // A null json, or a "thread" key that is absent or not an object, leaves every field at
        // its default.
        if (json != null && json.optJSONObject("thread") != null) {
            JSONObject thread = json.optJSONObject("thread");
            this.title = thread.optString("title", "");
            this.url = thread.optString("url", "");
            this.likeNum = thread.optInt("likenum", 0);
            this.favNum = thread.optInt("favnum", 0);
            // Only the value 1 counts as true; 0, 2 or a missing key all give false.
            this.liked = 1 == (thread.optInt("islike", 0)) ? true : false;
            this.favorite = 1 == thread.optInt("isfav", 0) ? true : false;
            this.image =  thread.optString("image", "");
        }
    }

    @Override
    public String toString() {
        return "ThreadDetail{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", likenum=" + likeNum +
                ", favnum=" + favNum +
                ", islike=" + liked +
                ", isfav=" + favorite +
                ", image='" + image + '\'' +
                '}';
    }

    public int getLikeNum() { return likeNum; }

    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }

    public boolean isLiked() { return liked; }

    public void setLiked(boolean liked) { this.liked = liked; }

    @Override
    public ThreadDetail fromJson(JSONObject json) {
        return new ThreadDetail(json);
    }
}
