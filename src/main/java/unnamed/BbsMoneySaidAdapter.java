/*
 * Shows a feed of posts as RecyclerView rows, followed by one footer row of type 2 after the last
 * item. Each post row binds the author, verification badge, title, @-aware content, thumbnail,
 * source and counters from the ViewFeed at its position. When the post is a forward, the quoted
 * original appears in a nested block. Taps open author pages, the post, or comment and reply
 * screens through BbsUtils, and @-name taps go through openUrl. Liking is toggled locally on both
 * the model and the view and reported through the PraiseListener, which must be set before any
 * like tap.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.caimibbssdk.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.widget.AtTextView;
import com.jalvotra.caimibbssdk.widget.NetWorkRoundedImageView;
import com.lanrovan.lib.link.vo.TDStockData;

import java.util.ArrayList;

public class BbsMoneySaidAdapter extends RecyclerView.Adapter<BbsMoneySaidAdapter.MoneySaidViewHolder> {

    /**
     * This value is both the view type of post rows and the isForward() value that marks a post as
     * a forward of another.
     */
    public static int TYPE_MONEY_SAID = 1;
    private Context context;
    /**
     * The adapter keeps the caller's list reference. The like toggle writes the new state and
     * count back into these items.
     */
    private ArrayList<ViewFeed> items;
    private ImageLoader imageLoader;
    private ImageLoader noCacheImageLoader;
    /**
     * Must be set through setPraiseListener before the first like tap, because the tap handler
     * calls it directly.
     */
    private PraiseListener praiseListener;

    /**
     * The boolean is the state before the tap: true means the post was liked and the like is being
     * withdrawn.
     */
    public interface PraiseListener {
        void onPraise(String feedId, boolean praise);//如果已点赞，则取消点赞，反之则点赞
    }

    /**
     * Type 1 inflates the full post row and type 2 the footer text row; getItemViewType produces
     * only these two values.
     */
    @Override
    public MoneySaidViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.Layout.bbs_money_said, viewGroup, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.Layout.bbs_refresh_textview, viewGroup, false);
        }
        return new MoneySaidViewHolder(view, viewType);
    }

    public BbsMoneySaidAdapter(Context context, ArrayList<ViewFeed> items, RequestQueue requestQueue) {
        this.context = context;
        this.items = items;
        imageLoader = new ImageLoader(requestQueue, BitmapImageCache.getInstance());
        // Avatars load through this loader. Its cache never returns or keeps a bitmap, so every
        // avatar bind requests the image again. Content thumbnails go through the shared
        // BitmapImageCache instead.
        noCacheImageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return null;
            }

            @Override
            public void putBitmap(String url, Bitmap bmp) {
                // Do not need to cache Bitmap
            }
        });
    }

    /**
     * Binds only post rows; the footer at position items.size() keeps the text from its layout.
     * Every visibility and text is set in both branches, so a recycled holder shows nothing from
     * its previous post. Click listeners capture the bound position and read items at tap time.
     */
    @Override
    public void onBindViewHolder(final MoneySaidViewHolder moneySaidViewHolder, final int position) {
        if (position != items.size()) {
            //头像部分
            moneySaidViewHolder.headPic.setDefaultImageResId(ResourceIds2.Drawable.bbs_user_photo);
            moneySaidViewHolder.headPic.setErrorImageResId(ResourceIds2.Drawable.bbs_user_photo);
            moneySaidViewHolder.headPic.setImageUrl(items.get(position).getAuthorAvatar(), noCacheImageLoader);
            moneySaidViewHolder.headPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter's context to be an Activity, and every BbsUtils
                    // call in this method casts it the same way.
                    BbsUtils.openBrowseThread((Activity) context, items.get(position).getAuthorUrl(), 0);
                }
            });
            // Badge choice: -1, or any value other than 1, 2, 4 or 5, hides it. Values 1 and 2
            // share one badge, while 4 and 5 each have their own.
            if (items.get(position).getVerify() != -1) {
                if (items.get(position).getVerify() == 1 || items.get(position).getVerify() == 2) {
                    moneySaidViewHolder.verifyPic.setImageResource(ResourceIds2.Drawable.bbs_vetify_1);
                    moneySaidViewHolder.verifyPic.setVisibility(View.VISIBLE);
                } else if (items.get(position).getVerify() == 4) {
                    moneySaidViewHolder.verifyPic.setImageResource(ResourceIds2.Drawable.bbs_vetify_4);
                    moneySaidViewHolder.verifyPic.setVisibility(View.VISIBLE);
                } else if (items.get(position).getVerify() == 5) {
                    moneySaidViewHolder.verifyPic.setImageResource(ResourceIds2.Drawable.bbs_vetify_5);
                    moneySaidViewHolder.verifyPic.setVisibility(View.VISIBLE);
                } else {
                    moneySaidViewHolder.verifyPic.setVisibility(View.GONE);
                }
            } else {
                moneySaidViewHolder.verifyPic.setVisibility(View.GONE);
            }

            //内容部分
            moneySaidViewHolder.moneySaidLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BbsUtils.openBrowseWithId((Activity) context, items.get(position).getFeedUrl(), items.get(position).getFeedId(), 102);
                }
            });
            // A title shows only on an original post (isForward() == 0). A forward instead shows
            // the quoted original's title in the nested block.
            if (!TextUtils.isEmpty(items.get(position).getTitle()) && items.get(position).isForward() == 0) {
                moneySaidViewHolder.title.setText(items.get(position).getTitle());
                moneySaidViewHolder.title.setVisibility(View.VISIBLE);
            } else {
                moneySaidViewHolder.title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.get(position).getContent())) {
                moneySaidViewHolder.content.setText(items.get(position).getContent());
                // applyAtSpans runs after setText so the spans are built over the new text. The
                // listener sends plain-text taps to the post and @-name taps to openUrl.
                moneySaidViewHolder.content.applyAtSpans();
                moneySaidViewHolder.content.setAtListener(new AtTextView.AtClickListener() {
                    @Override
                    public void onTextClick() {
                        BbsUtils.openBrowseWithId((Activity) context, items.get(position).getFeedUrl(), items.get(position).getFeedId(), 102);
                    }

                    @Override
                    public void onAtNameClick(String name) {
                        openUrl(name);
                    }
                });
                moneySaidViewHolder.content.setVisibility(View.VISIBLE);
            } else {
                moneySaidViewHolder.content.setVisibility(View.GONE);
            }
            // getThumbUrl must not return null, since it is trimmed first. An empty string, or the
            // literal text null in any letter case, hides the picture.
            String contentPicUrl = items.get(position).getThumbUrl().trim();
            if (!TextUtils.isEmpty(contentPicUrl) && !"null".equalsIgnoreCase(contentPicUrl)) {
                moneySaidViewHolder.contentPic.setVisibility(View.VISIBLE);
                moneySaidViewHolder.contentPic.setDefaultImageResId(ResourceIds2.Drawable.bbs_weibo_default);
                moneySaidViewHolder.contentPic.setErrorImageResId(ResourceIds2.Drawable.bbs_no_data);
                moneySaidViewHolder.contentPic.setImageUrl(contentPicUrl, imageLoader);
            } else {
                moneySaidViewHolder.contentPic.setVisibility(View.GONE);
            }

            moneySaidViewHolder.name.setText(items.get(position).getAuthor());
            // Tapping the name opens the same author page as tapping the avatar.
            moneySaidViewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BbsUtils.openBrowseThread((Activity) context, items.get(position).getAuthorUrl(), 0);
                }
            });

            moneySaidViewHolder.time.setText(items.get(position).getPostTime());
            moneySaidViewHolder.time.setText(items.get(position).getPostTime());
            // The source line is the localized prefix followed by the raw getFrom() value.
            String from = context.getResources().getString(ResourceIds2.Strings.bbs_From) + items.get(position).getFrom();
            moneySaidViewHolder.fromText.setText(from);

            //分享等
            moneySaidViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BbsUtils.openPostComment((Activity) context, items.get(position).getFeedId(), 102);
                }
            });
            // With zero replies, a reply tap goes to BbsUtils.openPostThread for this feed.
            // Otherwise it opens the post page, just as a content tap does.
            moneySaidViewHolder.replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getReplies() == 0) {
                        BbsUtils.openPostThread((Activity) context, items.get(position).getFeedId(), 102);
                    } else {
                        BbsUtils.openBrowseWithId((Activity) context, items.get(position).getFeedUrl(), items.get(position).getFeedId(), 102);
                    }
                }
            });

            // The icon reflects the model's like state at bind time, where likeState 1 means
            // liked.
            if (items.get(position).getLikeState() == 1) {
                moneySaidViewHolder.praiseIcon.setImageResource(ResourceIds2.Drawable.bbs_ico_praise_red);
            } else {
                moneySaidViewHolder.praiseIcon.setImageResource(ResourceIds2.Drawable.bbs_ico_praise);
            }

            // Updates the icon and count on screen at once, then writes the new state and count
            // into the model so a later rebind shows the same. Example: with likes 1 and liked, a
            // tap shows the placeholder like text and stores likeState 0 and likes 0. With likes 4
            // and not liked, a tap shows 5 and stores likeState 1 and likes 5.
            moneySaidViewHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getLikeState() == 1) {
                        // The listener gets true here because the post was liked before this tap.
                        praiseListener.onPraise(items.get(position).getFeedId(), true);
                        moneySaidViewHolder.praiseIcon.setImageResource(ResourceIds2.Drawable.bbs_ico_praise);
                        if (items.get(position).getLikes() != 1) {
                            // A count at or below zero after the decrement shows the placeholder
                            // text instead of a number.
                            String praise = items.get(position).getLikes() - 1 <= 0 ? context.getResources().getString(ResourceIds2.Strings.bbs_txtPraise) : String.valueOf(items.get(position).getLikes() - 1);
                            moneySaidViewHolder.praiseCount.setText(praise);
                        } else if (items.get(position).getLikes() == 1) {
                            moneySaidViewHolder.praiseCount.setText(context.getResources().getString(ResourceIds2.Strings.bbs_txtPraise));
                        }
                        items.get(position).setLikeState(0);
                        items.get(position).setLikes(items.get(position).getLikes() - 1);
                    } else {
                        praiseListener.onPraise(items.get(position).getFeedId(), false);
                        moneySaidViewHolder.praiseIcon.setImageResource(ResourceIds2.Drawable.bbs_ico_praise_red);
                        if (items.get(position).getLikes() != 0) {
                            String praise = items.get(position).getLikes() + 1 <= 0 ? context.getResources().getString(ResourceIds2.Strings.bbs_txtPraise) : String.valueOf(items.get(position).getLikes() + 1);
                            moneySaidViewHolder.praiseCount.setText(praise);
                        } else {
                            // Starting from zero, the new count shown is 1.
                            moneySaidViewHolder.praiseCount.setText(String.valueOf(1));
                        }
                        items.get(position).setLikeState(1);
                        items.get(position).setLikes(items.get(position).getLikes() + 1);
                    }
                }
            });

            // A zero or negative like count shows the placeholder like text instead of a number.
            if (items.get(position).getLikes() != 0) {
                String praise = items.get(position).getLikes() <= 0 ? context.getResources().getString(ResourceIds2.Strings.bbs_txtPraise) : String.valueOf(items.get(position).getLikes());
                moneySaidViewHolder.praiseCount.setText(praise);
            } else {
                moneySaidViewHolder.praiseCount.setText(context.getResources().getString(ResourceIds2.Strings.bbs_txtPraise));
            }
            // Zero replies or shares show their label text in place of a count.
            if (items.get(position).getReplies() != 0) {
                moneySaidViewHolder.replyCount.setText(String.valueOf(items.get(position).getReplies()));
            } else {
                moneySaidViewHolder.replyCount.setText(context.getResources().getString(ResourceIds2.Strings.bbs_txtReplay));
            }
            if (items.get(position).getRelay() != 0) {
                moneySaidViewHolder.shareCount.setText(String.valueOf(items.get(position).getRelay()));
            } else {
                moneySaidViewHolder.shareCount.setText(context.getResources().getString(ResourceIds2.Strings.bbs_txtShare));
            }
            // A forward (isForward() == 1) shows the quoted original in primaryLayout; any other
            // value hides the whole block.
            if (items.get(position).isForward() == TYPE_MONEY_SAID) {
                ViewFeedForward forward = items.get(position).getForward();
                moneySaidViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                moneySaidViewHolder.primaryName.setText(forward.getAuthor());
                if (!TextUtils.isEmpty(forward.getTitle())) {
                    moneySaidViewHolder.primaryTitle.setVisibility(View.VISIBLE);
                    moneySaidViewHolder.primaryTitle.setText(forward.getTitle());
                } else {
                    moneySaidViewHolder.primaryTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(items.get(position).getForward().getContent())) {
                    moneySaidViewHolder.primaryContent.setText(items.get(position).getForward().getContent());
                    // 超过6行时截断并以省略号结尾
                    if (moneySaidViewHolder.primaryContent.getLineCount() > 6) {
                        // getLineEnd(5) is the end offset of the sixth line, and cutting 3
                        // characters before it makes room for the ellipsis. For example, an end of
                        // 120 keeps characters 0–116 plus three dots. TextView.getLineCount
                        // returns 0 while no layout exists, so this cut takes effect only when the
                        // view already has a layout.
                        int end = moneySaidViewHolder.primaryContent.getLayout().getLineEnd(5);
                        String subText = moneySaidViewHolder.primaryContent.getText().subSequence(0, end - 3) + "...";
                        moneySaidViewHolder.primaryContent.setText(subText);
                    }
                    // Spans are applied after any truncation so they are built over the final
                    // text.
                    moneySaidViewHolder.primaryContent.applyAtSpans();
                    moneySaidViewHolder.primaryContent.setAtListener(new AtTextView.AtClickListener() {
                        @Override
                        public void onTextClick() {
                            BbsUtils.openBrowseWithId((Activity) context, items.get(position).getFeedUrl(), items.get(position).getFeedId(), 102);
                        }

                        @Override
                        public void onAtNameClick(String name) {
                            openUrl(name);
                        }
                    });
                    moneySaidViewHolder.primaryContent.setVisibility(View.VISIBLE);
                } else {
                    moneySaidViewHolder.primaryContent.setVisibility(View.GONE);
                }
                // The forwarded thumbnail uses the cached imageLoader, like the main content
                // picture.
                if (!TextUtils.isEmpty(forward.getThumbUrl())) {
                    moneySaidViewHolder.primaryContentPic.setVisibility(View.VISIBLE);
                    moneySaidViewHolder.primaryContentPic.setDefaultImageResId(ResourceIds2.Drawable.bbs_weibo_default);
                    moneySaidViewHolder.primaryContentPic.setErrorImageResId(ResourceIds2.Drawable.bbs_no_data);
                    moneySaidViewHolder.primaryContentPic.setImageUrl(forward.getThumbUrl(), imageLoader);

                } else {
                    moneySaidViewHolder.primaryContentPic.setVisibility(View.GONE);
                }
                // Uses the same badge mapping as the author badge above, applied to the forwarded
                // author.
                if (forward.getVerify() != -1) {
                    if (forward.getVerify() == 1 || forward.getVerify() == 2) {
                        moneySaidViewHolder.primaryVerifyPic.setImageResource(ResourceIds2.Drawable.bbs_vetify_1);
                        moneySaidViewHolder.primaryVerifyPic.setVisibility(View.VISIBLE);
                    } else if (forward.getVerify() == 4) {
                        moneySaidViewHolder.primaryVerifyPic.setImageResource(ResourceIds2.Drawable.bbs_vetify_4);
                        moneySaidViewHolder.primaryVerifyPic.setVisibility(View.VISIBLE);
                    } else if (forward.getVerify() == 5) {
                        moneySaidViewHolder.primaryVerifyPic.setImageResource(ResourceIds2.Drawable.bbs_vetify_5);
                        moneySaidViewHolder.primaryVerifyPic.setVisibility(View.VISIBLE);
                    } else {
                        moneySaidViewHolder.primaryVerifyPic.setVisibility(View.GONE);
                    }
                } else {
                    moneySaidViewHolder.primaryVerifyPic.setVisibility(View.GONE);
                }
            } else {
                moneySaidViewHolder.primaryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Treats an @-name as a URI and reads the stock fields from its query string. market falls
     * back to the mc parameter when market is absent. When ForumUtils.isSpecialBuild() returns
     * true, the browse screen is used even if all four fields are present, and it receives the
     * whole string in the from_url extra.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        TDStockData stock = new TDStockData();
        stock.name = uri.getQueryParameter("name");
        stock.code = uri.getQueryParameter("code");
        stock.market = uri.getQueryParameter("market") == null ? uri.getQueryParameter("mc") : uri.getQueryParameter("market");
        stock.imc = uri.getQueryParameter("imc");
        // 股票参数不全时用网页打开，否则打开股票详情
        if (TextUtils.isEmpty(stock.name) || TextUtils.isEmpty(stock.code) || TextUtils.isEmpty(stock.market) || TextUtils.isEmpty(stock.imc) || ForumUtils.isSpecialBuild()) {
            Intent intent = new Intent(this.context, BBSBrowseActivity.class);
            intent.putExtra("from_url", url);
            this.context.startActivity(intent);
        } else {
            LegacyLinkLauncher.launch(this.context, "lanrovan://stockdetail", stock);
        }
    }

    /**
     * Type 1 holders look up every post view. Footer holders get only name, bound to their text
     * view, and onBindViewHolder never reads them.
     */
    public static class MoneySaidViewHolder extends RecyclerView.ViewHolder {
        /**
         * headPic是用户头像
         * name是用户名称
         * contentPic是分享的图片
         * praiseCount是赞的人数
         * replyCount是回复的人数
         * shareCount是转发的次数
         */
        NetWorkRoundedImageView headPic;
        ImageView verifyPic;
        TextView name, time, fromText, title, praiseCount, replyCount, shareCount, primaryName, primaryTitle;
        NetworkImageView contentPic, primaryContentPic;
        AtTextView content, primaryContent;
        LinearLayout shareLayout, praiseLayout, replyLayout, moneySaidLayout;
        RelativeLayout primaryLayout;
        ImageView praiseIcon, primaryVerifyPic;

        public MoneySaidViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 1) {
                headPic = (NetWorkRoundedImageView) view.findViewById(ResourceIds2.Id.headPic);
                name = (TextView) view.findViewById(ResourceIds2.Id.name);
                time = (TextView) view.findViewById(ResourceIds2.Id.time);
                verifyPic = (ImageView) view.findViewById(ResourceIds2.Id.verifyPic);
                fromText = (TextView) view.findViewById(ResourceIds2.Id.from_text);
                content = (AtTextView) view.findViewById(ResourceIds2.Id.content);
                contentPic = (NetworkImageView) view.findViewById(ResourceIds2.Id.contentPic);
                primaryName = (TextView) view.findViewById(ResourceIds2.Id.primaryName);
                primaryTitle = (TextView) view.findViewById(ResourceIds2.Id.primaryTitle);
                primaryVerifyPic = (ImageView) view.findViewById(ResourceIds2.Id.primaryVerifyPic);
                primaryContent = (AtTextView) view.findViewById(ResourceIds2.Id.primaryContent);
                primaryContentPic = (NetworkImageView) view.findViewById(ResourceIds2.Id.primaryContentPic);
                primaryLayout = (RelativeLayout) view.findViewById(ResourceIds2.Id.primaryLayout);
                title = (TextView) view.findViewById(ResourceIds2.Id.title);
                shareLayout = (LinearLayout) view.findViewById(ResourceIds2.Id.llShare);
                shareCount = (TextView) view.findViewById(ResourceIds2.Id.tvShare);
                praiseLayout = (LinearLayout) view.findViewById(ResourceIds2.Id.llPraise);
                praiseCount = (TextView) view.findViewById(ResourceIds2.Id.tvPraise);
                replyLayout = (LinearLayout) view.findViewById(ResourceIds2.Id.llReplay);
                replyCount = (TextView) view.findViewById(ResourceIds2.Id.tvReplay);
                praiseIcon = (ImageView) view.findViewById(ResourceIds2.Id.ivPraise);
                moneySaidLayout = (LinearLayout) view.findViewById(ResourceIds2.Id.llmoneySaid);
            } else {
                name = (TextView) view.findViewById(ResourceIds2.Id.textView);
            }
        }
    }

    /**
     * One more than the list, for the trailing footer, so an empty list still shows the footer
     * row.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * The position just past the last item is the footer (type 2); every other position is a post
     * (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return 2;
        }
        return 1;
    }

    /**
     * Call this before the list can be tapped, since the like handler calls the listener without
     * checking it.
     */
    public void setPraiseListener(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }
}
