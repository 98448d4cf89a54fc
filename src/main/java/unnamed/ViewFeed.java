/*
 * Holds one feed entry parsed from a JSONObject, with counters that default to -1 when absent and
 * an optional nested ViewFeedForward for forwarded entries. After parsing, only the like state and
 * like count can be changed, through their setters.
 */
package unnamed;

import org.json.JSONObject;

public class ViewFeed {
    /**
     * -1 marks an unknown value, both before parsing and when "islike" is absent; verify, relay,
     * replies and likes follow the same rule.
     */
    private int likeState = -1;
    private String feedId = "";
    private String authorId = "";
    private String author = "";
    private String authorUrl = "";
    private String authorAvatar = "";
    private int verify = -1;
    private String content = "";
    private String thumbUrl = "";
    private String threadUrl = "";
    private String feedUrl = "";
    private String from = "";
    private String title = "";
    private String postTime = "";

    private int isForward = 0;
    private int relay = -1;
    private int replies = -1;
    private int likes = -1;
    private ViewFeedForward forward;

    public ViewFeed() {
    }

    /**
     * json must not be null. Keys read without an explicit default fall back to an empty string
     * when missing, as the JSON library's optString does.
     */
    public ViewFeed(JSONObject json) {
        this.likeState = json.optInt("islike", -1);
        // Key names mix camelCase and lowercase ("feedId", "authorid", "islike"), so each must
        // match the response exactly.
        this.feedId = json.optString("feedId", "");
        this.authorId = json.optString("authorid", "");
        this.author = json.optString("author");
        this.authorUrl = json.optString("authorUrl");
        this.authorAvatar = json.optString("authorAvatar");
        this.verify = json.optInt("verify", -1);
        this.content = json.optString("content");
        this.thumbUrl = json.optString("thumbUrl");
        this.threadUrl = json.optString("threadUrl");
        this.feedUrl = json.optString("feedUrl");
        this.from = json.optString("from");
        this.title = json.optString("title");
        this.postTime = json.optString("postTime");
        this.isForward = json.optInt("isForward", 0);
        this.relay = json.optInt("relay", -1);
        this.replies = json.optInt("replies", -1);
        this.likes = json.optInt("likes", -1);

        // Only an isForward of exactly 1 builds a forward; otherwise getForward returns null. A
        // missing "forwardData" still yields a ViewFeedForward holding its single-space defaults.
        if (this.isForward == 1){
            JSONObject forwardData = json.optJSONObject("forwardData");
            this.forward = new ViewFeedForward(forwardData);
        }
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getAuthorUrl() {
        return this.authorUrl;
    }

    public String getAuthorAvatar() {
        return this.authorAvatar;
    }

    public int getVerify() {
        return this.verify;
    }

    public String getContent() {
        return this.content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getFrom() {
        return from;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Unescapes &nbsp; on every read and leaves the stored value as it is. Example: "a&nbsp;b"
     * becomes "a b".
     */
    public String getPostTime() {
        return this.postTime.replaceAll("&nbsp;", " ");
    }

    /**
     * Returns the raw int; the constructor treats only 1 as forwarded.
     */
    public int isForward() {
        return this.isForward;
    }

    public int getRelay() {
        return this.relay;
    }

    public int getReplies() {
        return replies;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public ViewFeedForward getForward() {
        return this.forward;
    }

    @Override
    public String toString() {
        return "BBSViewFeed{" +
                "feedId='" + feedId + '\'' +
                ", authorid='" + authorId + '\'' +
                ", author='" + author + '\'' +
                ", authorUrl='" + authorUrl + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", verify='" + verify + '\'' +
                ", content='" + content + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", threadUrl='" + threadUrl + '\'' +
                ", feedUrl='" + feedUrl + '\'' +
                ", from='" + from + '\'' +
                ", title='" + title + '\'' +
                ", postTime='" + postTime + '\'' +
                ", isForward=" + isForward +
                ", relay=" + relay +
                ", replies=" + replies +
                ", likes=" + likes +
                ", mViewFeedForward=" + forward +
                '}';
    }
}
