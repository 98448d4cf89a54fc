/*
 * Holds the quoted entry inside a forwarded feed item, read from a JSONObject into serializable
 * fields. Every string defaults to a single space and verify to 0, both before parsing and for
 * absent keys, so a missing object gives an all-default instance. Only author, verify, content,
 * thumbnail and title have getters.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class ViewFeedForward implements Serializable {

    private String feedId = " ";
    private String authorId = " ";
    private String author = " ";
    private String authorUrl = " ";
    private String authorAvatar = " ";
    /**
     * Defaults to 0 here, while ViewFeed uses -1 for a missing verify.
     */
    private int verify = 0;
    private String content = " ";
    private String threadUrl = " ";
    private String thumbUrl = " ";
    private String feedUrl = " ";
    private String postTime = " ";
    private String title = " ";

    public ViewFeedForward() {

    }

    public ViewFeedForward(JSONObject json) {
        // A null json, as when the parent entry has no "forwardData", keeps every default.
        if (json != null) {
            this.authorId = json.optString("authorid", " ");
            this.author = json.optString("author", " ");
            this.authorUrl = json.optString("authorUrl", " ");
            this.authorAvatar = json.optString("authorAvatar", " ");
            this.verify = json.optInt("verify", 0);
            this.content = json.optString("content", " ");
            this.thumbUrl = json.optString("thumbUrl", " ");
            this.threadUrl = json.optString("threadUrl", " ");
            this.feedUrl = json.optString("feedUrl", " ");
            this.title = json.optString("title", " ");
            this.postTime = json.optString("postTime", " ");
        }
    }

    @Override
    public String toString() {
        return "ViewFeedForward{" +
                "feedId='" + feedId + '\'' +
                ", authorid='" + authorId + '\'' +
                ", author='" + author + '\'' +
                ", authorUrl='" + authorUrl + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", verify=" + verify +
                ", content='" + content + '\'' +
                ", threadUrl='" + threadUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", feedUrl='" + feedUrl + '\'' +
                ", postTime='" + postTime + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public String getAuthor() {
        return this.author;
    }

    public int getVerify() { return  this.verify; }

    public String getContent() { return this.content; }

    public String getThumbUrl() { return this.thumbUrl; }

    public String getTitle() {return this.title; }
}
