/*
 * Sends every forum and weibo API call through one shared Volley RequestQueue, held by a lazily
 * created singleton. Most methods fill a parameter map, wrap it in a JsonModelRequest typed to the
 * expected model class and queue it through add, so callers get results and failures only through
 * their listener callbacks. The image-posting methods first queue one ImageUploadRequest per local
 * file and collect the returned ids in an array shared by the upload callbacks. Once every slot is
 * filled, they join the ids with commas and send the reply or create request. checkNickName
 * instead builds a request to an absolute URL and remembers a found nickname in BbsStorage.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Used only as the log tag when the nickname check fails.
     */
    private static final String TAG = ApiClient.class.getSimpleName();
    /**
     * The single queue for every request this client sends, uploads included; it is built once, in
     * the constructor.
     */
    private RequestQueue requestQueue;

    private static ApiClient instance;

    /**
     * The queue is built from the application context, so it is not tied to whichever context the
     * first caller passes.
     */
    private ApiClient(final Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used; every later call returns the same client and queue,
     * whatever context it passes.
     */
    public static ApiClient getInstance(final Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * 获取标签列表
     *
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void getNav(final Response.Listener<ForumNavList> listener,
                       final WacErrorListener errorListener) {
        // No entries: for a GET, buildUrl appends a question mark and then removes it, so the URL
        // is just the base URL plus /api/nav/get.
        StringValueMap params = new StringValueMap();
        // JsonModelRequest prefixes the base URL, reads the envelope and builds ForumNavList from
        // its data object; a non-zero result_code or a missing data object goes to errorListener
        // instead of listener.
        ApiRequest<ForumNavList> request = new JsonModelRequest<ForumNavList>(Request.Method.GET,
                "api/nav/get",
                params, ForumNavList.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 获取帖子详情
     *
     * @param tid 帖子ID
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void getThread(String tid, boolean isThread,
                          final Response.Listener<ThreadDetail> listener,
                          final WacErrorListener errorListener) {
        // isThread picks only the endpoint; both endpoints receive the same tid parameter.
        String threadStr = "api/thread/get";
        if (!isThread) {
            threadStr = "api/weibo/get";
        }
        Map<String, String> params = new StringValueMap();
        // For this GET the entry becomes the query string, e.g. tid 42 gives
        // .../api/thread/get?tid=42.
        params.put("tid", tid);
        ApiRequest<ThreadDetail> request = new JsonModelRequest<ThreadDetail>(Request.Method.GET,
                threadStr,
                params, ThreadDetail.class,
                listener, errorListener);

        add(request);
    }

    /**
     * 微博转发
     *
     * @param tid 微博详情ID
     * @param content 转发的话
     * @param isThread false转发到自己的动态
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void forwardWeibo(String tid, String content, boolean isThread,
                          final Response.Listener<JsonWrapper> listener,
                          final WacErrorListener errorListener) {
        // isThread true sends addnewreply=1 and false sends 0; the key here is addnewreply, unlike
        // the adddynamic key that replyWeibo sends.
        String adddynamicStr = "1";
        if (!isThread) {
            adddynamicStr = "0";
        }
        // Null or empty content is sent as an empty string, so the content entry always holds a
        // string.
        if (TextUtils.isEmpty(content)){
            content ="";
        }
        Map<String, String> params = new StringValueMap();
        params.put("content", content);
        params.put("tid", tid);
        params.put("addnewreply", adddynamicStr);
        // POST is a body method, so ApiRequest leaves the URL without a query string and hands
        // these params out through getParams.
        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.POST,
                "api/weibo/forward",
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 更新标签
     *
     * @param nav            需要保存的标签
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void putNav(ArrayList<ForumInfo> nav,
                       final Response.Listener<JsonWrapper> listener,
                       final WacErrorListener errorListener) {
        StringValueMap params = new StringValueMap();
        JSONObject subject;
        try {
            // One JSON object per tag, in list order, e.g. fid 3 with order 1 and fid 7 with order
            // 2 give [{id:3,displayorder:1},{id:7,displayorder:2}]; the whole array is stored
            // under the nav key.
            JSONArray arr = new JSONArray();
            for (int i = 0; i < nav.size(); i++) {
                ForumInfo tag = nav.get(i);
                subject = new JSONObject();
                subject.put("id", tag.fid);
                subject.put("displayorder", tag.displayOrder);
                arr.put(subject);
            }
            params.putStringValue("nav", arr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.POST,
                "api/nav/put",
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void getForum(final Response.Listener<SubjectListParser> listener,
                         final WacErrorListener errorListener) {
        // Sent with no parameters; the data object is parsed into SubjectListParser.
        StringValueMap params = new StringValueMap();
        ApiRequest<SubjectListParser> request = new JsonModelRequest<SubjectListParser>(Request.Method.GET,
                "api/forum/getForum",
                params, SubjectListParser.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 个人信息
     *
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void getUserInfo(final Response.Listener<JsonWrapper> listener,
                            final WacErrorListener errorListener) {
        StringValueMap params = new StringValueMap();
        // The whole data object comes back as a JsonWrapper, built through its fromJson.
        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.GET,
                "api/member/getUserinfo",
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 获取其他人发布的微博Listweibo
     *
     * @param params            请求需要的参数
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void getWeiboListByUid(Map<String, String> params,
                                  final Response.Listener<WeiboList> listener,
                                  final WacErrorListener errorListener) {
        // The caller's map is used as is: its entries become the query string, in the map's
        // iteration order.
        ApiRequest<WeiboList> request = new JsonModelRequest<WeiboList>(Request.Method.GET,
                "api/weibo/getListByUid",
                params, WeiboList.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 全部微博
     *
     * @param params            请求需要的参数
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void getWeiboList(Map<String, String> params, final Response.Listener<WeiboList> listener,
                             final WacErrorListener errorListener) {
        // Same as getWeiboListByUid except for the endpoint; every filter key comes from the
        // caller's map.
        ApiRequest<WeiboList> request = new JsonModelRequest<WeiboList>(Request.Method.GET,
                "api/weibo/list",
                params, WeiboList.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 搜索微博列表
     *
     * @param params            请求需要的参数
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void searchAttention(Map<String, String> params,
                                final Response.Listener<SearchListParser> listener,
                                final WacErrorListener errorListener) {
        // Caller-supplied params go into the query string unchanged; the result is parsed as
        // SearchListParser.
        ApiRequest<SearchListParser> request = new JsonModelRequest<SearchListParser>(Request.Method.GET,
                "api/weibo/attentionSearch",
                params, SearchListParser.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 获取关注列表
     *
     * @param params            请求需要的参数
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void getAttentionList(Map<String, String> params,
                                 final Response.Listener<AtListParser> listener,
                                 final WacErrorListener errorListener) {
        // The result is parsed as AtListParser; like the other list calls, this method adds no
        // parameters of its own.
        ApiRequest<AtListParser> request = new JsonModelRequest<AtListParser>(Request.Method.GET,
                "api/weibo/getAttentionList",
                params, AtListParser.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 评论一条微博
     *
     * @param tid    微博ID
     * @param content 评论的内容
     * @param isThread true回复给自己的动态
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void replyWeibo(String tid, String content, boolean isThread,
                           final Response.Listener<JsonWrapper> listener,
                           final WacErrorListener errorListener) {
        // Null or empty content is sent as an empty string.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // isThread true sends adddynamic=1 and false sends 0.
        String addDynamicStr = "1";
        if (!isThread) {
            addDynamicStr = "0";
        }
        // params
        Map<String, String> params = new StringValueMap();
        params.put("content", content);
        params.put("tid", tid);
        params.put("adddynamic", addDynamicStr);

        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.POST,
                "api/weibo/reply",
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 微博点赞
     *
     * @param id    微博ID
     * @param isThread true是帖子，false是微博
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void likeWeibo(String id, boolean isThread,
                           final Response.Listener<JsonWrapper> listener,
                           final WacErrorListener errorListener) {
        // The flag picks both the endpoint and the key name: tid for api/thread/like, wid for
        // api/weibo/like. For example, id 9 with isThread false posts wid=9 to api/weibo/like.
        String url = "api/thread/like";
        if (!isThread) {
            url = "api/weibo/like";
        }
        Map<String, String> params = new StringValueMap();
        if (isThread){
            params.put("tid", id);
        } else {
            params.put("wid", id);
        }
        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.POST,
                url,
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 评论一条帖子（含有图片和回复的给谁）
     *
     * @param tid    帖子ID
     * @param content 评论的内容
     * @param repquote 回复给谁
     * @param images 图片ID列表 英文逗号分割
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    private void replyThread(String tid, String content, String repquote, String images,
                     final Response.Listener<JsonWrapper> listener,
                     final WacErrorListener errorListener) {
        // Called directly when there are no images, and from the upload callback once every image
        // id is known.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // params
        Map<String, String> params = new StringValueMap();
        params.put("tid", tid);
        params.put("content", content);
        // A null repquote is sent as an empty string; tid and images are passed through as given.
        params.put("repquote", repquote != null ? repquote: "");
        // The token is sent as a form field here, as well as in the token header every ApiRequest
        // adds.
        params.put("token", ModuleManager.getInstance().getUserInfo().getToken());
        params.put("images", images);

        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.POST,
                "api/thread/reply",
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 评论一条帖子（含有图片）
     *
     * @param tid    帖子ID
     * @param content 评论的内容
     * @param repquote 回复给谁
     * @param images 图片地址列表
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void replyThreadWithImages(final String tid,
                              final String content,
                              final String repquote,
                              ArrayList<String> images,
                              final Response.Listener<JsonWrapper> listener,
                              final WacErrorListener errorListener) {
        // With no images the reply is sent at once with an empty images field, and no upload is
        // queued.
        if (images.size() == 0) {
            replyThread(tid, content, repquote, "", listener, errorListener);
            return;
        }
        // One slot per image, in list order. Each callback writes only its own slot, so the joined
        // ids keep the order of the paths even when uploads finish out of order.
        final String[] imageIdArray = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            // A final copy of i lets the anonymous listener capture this iteration's slot index.
            final int index = i;
            String path = images.get(i);
            File file = new File(path);
            // Each upload carries the token as a text part ahead of the image data.
            FormPart part = new FormPart("token", ModuleManager.getInstance().getUserInfo().getToken());
            // The whole file is read into memory, and the local path is passed as the part's
            // filename.
            MultipartEntity entity = new MultipartEntity(
                    new ByteArrayInputStream(FileUtils.readFileBytes(file)), new FormPart[]{part}, path);
            ApiRequest<JSONObject> request = new ImageUploadRequest(Request.Method.POST,
                    "api/image/upload",
                    entity,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                // A response without "imageid" stores "" and goes to errorListener
                                // as a failed upload, so the reply is not posted.
                                imageIdArray[index] = response.getString("imageid");
                            } catch (Exception e) {
                                imageIdArray[index] = "";
                                errorListener.onErrorResponse(new BusinessError());
                                return;
                            }
                            // Scans from slot 0 and stops at the first null or empty slot;
                            // keepWating turns false only when the last slot is reached with every
                            // slot filled. For example, with three images, if uploads 2 and 0
                            // answer first, slot 1 is still null and the scan breaks; when upload
                            // 1 answers, all three are filled and j reaches 2.
                            boolean keepWating = true;
                            for (int j = 0; j < imageIdArray.length; j++) {
                                if (!TextUtils.isEmpty(imageIdArray[j])) {
                                    if (j == imageIdArray.length - 1) {
                                        keepWating = false;
                                    }
                                } else {
                                    break;
                                }
                            }

                            // Volley delivers responses one at a time on the main thread, so at
                            // most one callback sees the array complete and sends the reply.
                            if (!keepWating) {
                                // Puts commas only between entries, e.g. a1, b2, c3 become
                                // a1,b2,c3.
                                StringBuilder sb = new StringBuilder("");
                                for (int j = 0; j < imageIdArray.length; j++) {
                                    String str = imageIdArray[j];
                                    sb.append(str);
                                    if (j == imageIdArray.length -1) {
                                        break;
                                    } else {
                                        sb.append(",");
                                    }
                                }
                                String idStr = sb.toString();
                                replyThread(tid, content, repquote, idStr, listener, errorListener);
                            }
                        }
                    }, errorListener);

            // Queued directly rather than through add; every upload is queued before any of them
            // answers.
            requestQueue.add(request);
        }
    }

    /**
     * 发布帖子（含有图片）
     *
     * @param subject   标题
     * @param fid　　　板块ID
     * @param typeId　主题
     * @param content   内容
     * @param images   图片的路径的数组Arraylist
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void replyThreadWithQuoteAndImages(final String subject,
                                      final String fid,
                                      final String typeId,
                                      final String content,
                                      ArrayList<String> images,
                                      final Response.Listener<JsonWrapper> listener,
                                      final WacErrorListener errorListener) {
        // With no images the thread is created at once, with an empty images field.
        if (images.size() == 0) {
            createThread(subject, fid, typeId, content, "", listener, errorListener);
        } else {
            // Same upload-and-collect sequence as replyThreadWithImages: one slot per path, each
            // filled by its own upload's callback.
            final String[] imageIdArray = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                final int index = i;
                String path = images.get(i);

                File file = new File(path);
                FormPart part = new FormPart("token", ModuleManager.getInstance().getUserInfo().getToken());
                MultipartEntity entity = new MultipartEntity(
                        new ByteArrayInputStream(FileUtils.readFileBytes(file)), new FormPart[]{part}, path);
                ApiRequest<JSONObject> request = new ImageUploadRequest(Request.Method.POST,
                        "api/image/upload",
                        entity,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(final JSONObject response) {
                                try {
                                    imageIdArray[index] = response.getString("imageid");
                                } catch (Exception e) {
                                    imageIdArray[index] = "";
                                    errorListener.onErrorResponse(new BusinessError());
                                    return;
                                }
                                // The set is complete only when the scan reaches the last slot
                                // without meeting a null or empty one.
                                boolean keepWating = true;
                                for (int j = 0; j < imageIdArray.length; j++) {
                                    if (!TextUtils.isEmpty(imageIdArray[j])) {
                                        if (j == imageIdArray.length - 1) {
                                            keepWating = false;
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                // The completing callback joins the ids with commas and creates
                                // the thread with them.
                                if (!keepWating) {
                                    StringBuilder sb = new StringBuilder("");
                                    for (int j = 0; j < imageIdArray.length; j++) {
                                        String str = imageIdArray[j];
                                        sb.append(str);
                                        if (j == imageIdArray.length -1) {
                                            break;
                                        } else {
                                            sb.append(",");
                                        }

                                    }
                                    String idStr = sb.toString();
                                    createThread(subject, fid, typeId, content, idStr, listener, errorListener);
                                }
                            }
                        }, errorListener);
                // All uploads are queued in this loop and may answer in any order.
                requestQueue.add(request);
            }
        }
    }

    /**
     * 发布帖子
     *
     * @param subject   标题
     * @param fid　　　板块ID
     * @param typeId　主题
     * @param content   内容
     * @param imageIds   图片ID
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    private void createThread(String subject, String fid, String typeId, String content, String imageIds,
                     final Response.Listener<JsonWrapper> listener,
                     final WacErrorListener errorListener) {
        Map<String, String> params = new StringValueMap();
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // A null typeId is sent as an empty string; fid and subject go as given.
        params.put("fid", fid);
        params.put("typeid", typeId != null ? typeId : "");
        params.put("subject", subject);
        params.put("content", content);
        // imageIds is either an empty string or the comma-joined upload ids.
        params.put("images", imageIds);

        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.POST,
                "api/thread/create",
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 发布微博（文字和图片）
     *
     * @param content   内容
     * @param images   图片的路径的数组Arraylist
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    public void createWeiboWithImages(final String content,
                                      ArrayList<String> images,
                                      final Response.Listener<JsonWrapper> listener,
                                      final WacErrorListener errorListener) {
        // With no images the weibo is posted right away, with an empty images field.
        if (images.size() == 0) {
            createWeibo(content, "", listener, errorListener);
        } else {
            // Same collect-then-post sequence as replyThreadWithImages, ending in createWeibo.
            final String[] imageIdArray = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                final int index = i;
                String path = images.get(i);
                File file = new File(path);
                FormPart part = new FormPart("token", ModuleManager.getInstance().getUserInfo().getToken());
                MultipartEntity entity = new MultipartEntity(
                        new ByteArrayInputStream(FileUtils.readFileBytes(file)), new FormPart[]{part}, path);
                ApiRequest<JSONObject> request = new ImageUploadRequest(Request.Method.POST,
                        "api/image/upload",
                        entity,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(final JSONObject response) {
                                try {
                                    imageIdArray[index] = response.getString("imageid");
                                } catch (Exception e) {
                                    imageIdArray[index] = "";
                                    errorListener.onErrorResponse(new BusinessError());
                                    return;
                                }
                                // Keeps waiting while any slot is null or empty; see the trace in
                                // replyThreadWithImages.
                                boolean keepWating = true;
                                for (int j = 0; j < imageIdArray.length; j++) {
                                    if (!TextUtils.isEmpty(imageIdArray[j])) {
                                        if (j == imageIdArray.length - 1) {
                                            keepWating = false;
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                if (!keepWating) {
                                    StringBuilder sb = new StringBuilder("");
                                    for (int j = 0; j < imageIdArray.length; j++) {
                                        String str = imageIdArray[j];
                                        sb.append(str);
                                        if (j == imageIdArray.length -1) {
                                            break;
                                        } else {
                                            sb.append(",");
                                        }
                                    }
                                    String idStr = sb.toString();
                                    createWeibo(content, idStr, listener, errorListener);
                                }
                            }
                        }, errorListener);
                // Each upload is queued directly, and the order in which they answer does not
                // change the id order.
                requestQueue.add(request);
            }
        }
    }

    /**
     * 提交一个Request
     */
    public void add(final Request request) {
        // Every request except the image uploads and the nickname check goes onto the shared queue
        // through here, unchanged.
        requestQueue.add(request);
    }

    /**
     * 发布一条微博（含有图片）
     *
     * @param content   内容
     * @param imageIds 图片ID
     * @param listener        请求完成监听
     * @param errorListener 错误监听
     */
    private void createWeibo(String content, String imageIds,
                             final Response.Listener<JsonWrapper> listener,
                             final WacErrorListener errorListener) {
        Map<String, String> params = new StringValueMap();
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // imageIds is an empty string or the comma-joined upload ids from createWeiboWithImages.
        params.put("content", content);
        params.put("images", imageIds);

        ApiRequest<JsonWrapper> request = new JsonModelRequest<JsonWrapper>(Request.Method.POST,
                "api/weibo/create",
                params, JsonWrapper.class,
                listener, errorListener);
        add(request);
    }

    /**
     * 检测是否创建昵称
     *
     * @param listener        请求完成监听
     */
    public void checkNickName(final Response.Listener<Boolean> listener) {
        // Once a nickname has been found the flag stays true, and this method returns without
        // sending anything and without calling listener.
        boolean isCreate = BbsStorage.getInstance().getBoolean("has_cname", false);
        if (!isCreate) {
            // An absolute URL chosen by ForumUtils.isTestServer; unlike ApiRequest calls, it is
            // not prefixed with the base URL.
            String url = ForumUtils.isTestServer() ?
                    "https://api.test.forum.example/userauth/getNickName" :
                    "https://api.forum.example/userauth/getNickName";
            Request request = new JsonObjectRequestBuilder().setHttpPath(url)
                    .addHeader("X-ACCESS-TOKEN", ModuleManager.getInstance().getUserInfo().getToken())
                    .setParser(new ResponseParser<Boolean>() {
                        @Override
                        public Response<Boolean> parse(NetworkResponse response) {
                            Response<Boolean> result;
                            try {
                                // Decodes the body with the charset named in the response headers,
                                // or utf-8 if none is given.
                                String jsonString = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                JSONObject jsonResult = new JSONObject(jsonString);
                                JSONObject jsonData = jsonResult.optJSONObject("result");
                                // A "result" object with a non-empty "nickName" gives true. A
                                // missing nickname gives false.
                                if (jsonData != null && !TextUtils.isEmpty(jsonData.optString("nickName"))) {
                                    // Only a positive answer is stored, so after a false result
                                    // the check runs again on the next call.
                                    BbsStorage.getInstance().putBoolean("has_cname", true);
                                    // listener receives true here, and false below when the
                                    // nickname is missing.
                                    result = Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
                                } else {
                                    result = Response.success(false, HttpHeaderParser.parseCacheHeaders(response));
                                }
                            } catch (UnsupportedEncodingException e) {
                                result = Response.error(new ParseError(e));
                            } catch (JSONException je) {
                                result = Response.error(new ParseError(je));
                            }
                            return result;
                        }
                    })
                    .setResponseListener(listener)
                    .setErrorListener(new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            LogUtils.errorWithThrowable(TAG, error.getMessage(), error);
                        }
                    }).build();
            requestQueue.add(request);
        }
    }

}
