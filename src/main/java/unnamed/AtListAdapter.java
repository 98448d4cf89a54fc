/*
 * Builds an @-mention picker list in which type 1 rows are section headings and type 2 rows are
 * selectable contacts. Either constructor fills four parallel arrays indexed by adapter position:
 * titles, types, tags and image URLs. Every binding method reads them at the same index, and
 * titles.length sets the row count. Tapping a contact row returns the chosen name, with its
 * bracketed code when present, to the hosting BBSAtActivity as result 332 and finishes that
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.caimibbssdk.BBSAtActivity;

import java.util.ArrayList;

/**
 * @ 列表界面
 **/

public class AtListAdapter extends RecyclerView.Adapter<AtListAdapter.AtViewHolder> {

    /**
     * Row kind per position, 1 for a heading and 2 for a selectable contact; getItemViewType
     * returns it directly as the RecyclerView view type.
     */
    private int[] types;
    private String[] titles;
    /**
     * Holds a bracketed code per row, or null when the contact has no code. A non-empty tag
     * switches the row to the code-style look with an initial instead of an avatar.
     */
    private String[] tags;
    /**
     * Avatar URL per row. The constructor taking contact lists stores an empty string for heading
     * rows; binding reads it only for contacts without a tag.
     */
    private String[] imageUrls;
    private Context context;
    private RequestQueue requestQueue;
    /**
     * Backed by the BitmapImageCache instance, so avatar bitmaps cached there can be reused across
     * binds.
     */
    private ImageLoader imageLoader;
    private boolean headerShown = false;

    /**
     * Type 2 gets the contact layout with avatar, code and initial, and any other type, headings
     * included, gets a plain text row. The view type is passed on so the holder looks up only the
     * views that layout contains.
     */
    @Override
    public AtViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.Layout.bbs_at_mychoice, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.Layout.bbs_textview, viewGroup, false);
        }
        return new AtViewHolder(view, viewType);
    }

    /**
     * Lays rows out as recent heading, recent contacts, follows heading, then followed contacts.
     * For example, 2 recent and 3 followed give 7 rows: index 0 is the heading, 1–2 map to ats
     * 0–1, 3 is the follows heading, and 4–6 map to focus 0–2 through i - ats.size() - 2. With no
     * recent contacts, the recent heading is dropped and the follows heading moves to index 0.
     */
    public AtListAdapter(Context context, ArrayList<AtContact> ats, ArrayList<AtContact> focus, RequestQueue requestQueue) {
        if (ats.size() != 0) {            //当联系人列表不为空
            titles = new String[ats.size() + focus.size() + 2];//依次为最近联系人标题，联系人列表，我的关注标题，关注列表
            types = new int[ats.size() + focus.size() + 2];
            tags = new String[ats.size() + focus.size() + 2];
            imageUrls = new String[ats.size() + focus.size() + 2];
            // Each index falls into exactly one branch below, chosen by where it sits relative to
            // ats.size() + 1.
            for (int i = 0; i < types.length; i++) {
                if (i == 0) {
                    titles[i] = context.getResources().getString(ResourceIds2.Strings.bbs_AtLastest);
                    types[0] = 1;
                    imageUrls[0] = "";
                } else if (i < ats.size() + 1) {
                    if (ats.size() != 0) {
                        titles[i] = ats.get(i - 1).getName();
                        // Only contacts with a non-empty code get a tag. The rest stay null, and
                        // onBindViewHolder shows those as plain users with an avatar.
                        if (!TextUtils.isEmpty(ats.get(i - 1).getCode())) {
                            tags[i] = "[" + ats.get(i - 1).getCode() + "]";
                        }
                        imageUrls[i] = ats.get(i - 1).getAvatar();
                        types[i] = 2;
                    }
                } else if (i == ats.size() + 1) {
                    // The follows heading slot is filled only when there are followed contacts to
                    // put under it.
                    if (focus.size() != 0) {
                        types[i] = 1;
                        titles[i] = context.getResources().getString(ResourceIds2.Strings.bbs_MyAttention);
                        imageUrls[i] = "";
                    }

                } else if (i > ats.size() + 1) {
                    if (focus.size() != 0) {
                        titles[i] = focus.get(i - ats.size() - 2).getName();
                        if (!TextUtils.isEmpty(focus.get(i - ats.size() - 2).getCode())) {
                            tags[i] = "[" + focus.get(i - ats.size() - 2).getCode() + "]";
                        }
                        types[i] = 2;
                        imageUrls[i] = focus.get(i - ats.size() - 2).getAvatar();
                    }
                }
            }
        } else {
            titles = new String[focus.size() + 1]; //当联系人列表为空，只有关注列表
            types = new int[focus.size() + 1];
            tags = new String[focus.size() + 1];
            imageUrls = new String[focus.size() + 1];
            // Here index 0 is the follows heading and index i maps to focus.get(i - 1). For
            // example, 3 followed contacts give 4 rows.
            for (int i = 0; i < types.length; i++) {
                if (i == 0) {
                    if (focus.size() != 0) {
                        titles[i] = context.getResources().getString(ResourceIds2.Strings.bbs_MyAttention);
                        types[0] = 1;
                        imageUrls[0] = "";
                    }
                } else if (i < focus.size() + 1) {
                    if (focus.size() != 0) {
                        titles[i] = focus.get(i - 1).getName();
                        if (!TextUtils.isEmpty(focus.get(i - 1).getCode())) {
                            tags[i] = "[" + focus.get(i - 1).getCode() + "]";
                        }
                        imageUrls[i] = focus.get(i - 1).getAvatar();
                        types[i] = 2;
                    }
                }
            }
        }
        this.context = context;
        this.requestQueue = requestQueue;
        imageLoader = new ImageLoader(this.requestQueue, BitmapImageCache.getInstance());
    }

    /**
     * Takes prepared parallel arrays as they are. types and imageUrls must cover every index of
     * titles, since getItemCount uses titles.length. tags may be null, which binding checks before
     * reading it.
     */
    public AtListAdapter(Context context, String[] titles, String[] tags, int[] types, String[] imageUrls, RequestQueue requestQueue) {
        this.titles = titles;
        this.tags = tags;
        this.types = types;
        this.context = context;
        this.requestQueue = requestQueue;
        this.imageUrls = imageUrls;
        imageLoader = new ImageLoader(this.requestQueue, BitmapImageCache.getInstance());
    }

    /**
     * Heading rows only set their text. Contact rows set the name, tag, initial and image in both
     * branches, because a recycled holder may have shown the other kind of contact.
     */
    @Override
    public void onBindViewHolder(AtViewHolder atViewHolder, final int position) {
        if (types[position] == 2) {
            atViewHolder.nameText.setText(titles[position]);
            if (tags != null && !TextUtils.isEmpty(tags[position])) {
                atViewHolder.tagText.setText(tags[position]);
                atViewHolder.headImage.setDefaultImageResId(ResourceIds2.Drawable.bbs_search_fund);
                // A null URL makes the NetworkImageView show its default image, here the
                // code-style icon set just above, instead of an avatar left over from a recycled
                // row.
                atViewHolder.headImage.setImageUrl(null, imageLoader);
                // Uses the first character of the title that passes isCjkChar, or a space if none
                // does. For example, a title of ASCII letters followed by a CJK name yields the
                // first CJK character.
                char[] text = titles[position].toCharArray();
                char firstName = ' ';
                for (int i = 0; i < text.length; i++) {
                    if (isCjkChar(text[i])) {
                        firstName = text[i];
                        break;
                    }
                }
                atViewHolder.initialText.setText("" + firstName);
            } else {
                atViewHolder.headImage.setDefaultImageResId(ResourceIds2.Drawable.bbs_user_photo);
                atViewHolder.headImage.setErrorImageResId(ResourceIds2.Drawable.bbs_user_photo);
                atViewHolder.headImage.setImageUrl(imageUrls[position], imageLoader);
                atViewHolder.nameText.setText(titles[position]);
                // Clears the initial and tag text that a recycled code-style row may still hold.
                atViewHolder.initialText.setText("");
                atViewHolder.tagText.setText("");
            }
            // The context must be a BBSAtActivity or the cast throws. The returned text is the
            // title plus its bracketed tag when one exists, under BBS_AT_NAME_KEY with result code
            // 332.
            atViewHolder.choiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BBSAtActivity activity = (BBSAtActivity) context;
                    Intent intent = new Intent();
                    if (tags != null && !TextUtils.isEmpty(tags[position])) {
                        intent.putExtra(BBSAtActivity.BBS_AT_NAME_KEY, titles[position] + tags[position]);
                    } else {
                        intent.putExtra(BBSAtActivity.BBS_AT_NAME_KEY, titles[position]);
                    }
                    activity.setResult(332, intent);
                    activity.finish();
                }
            });

        } else {
            atViewHolder.nameText.setText(titles[position]);
        }
    }

    /**
     * Only type 2 holders look up the choice views. Heading holders have just nameText, which
     * matches onBindViewHolder touching only nameText for them.
     */
    public static class AtViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, initialText, tagText;
        LinearLayout choiceLayout;
        NetworkImageView headImage;

        public AtViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 2) {
                nameText = (TextView) view.findViewById(ResourceIds2.Id.textView);
                tagText = (TextView) view.findViewById(ResourceIds2.Id.textView1);
                initialText = (TextView) view.findViewById(ResourceIds2.Id.tvFundFirstName);
                choiceLayout = (LinearLayout) view.findViewById(ResourceIds2.Id.llMyChoice);
                headImage = (NetworkImageView) view.findViewById(ResourceIds2.Id.headPic);
            } else {
                nameText = (TextView) view.findViewById(ResourceIds2.Id.textView);
            }
        }
    }

    /**
     * The row count comes from titles alone, so the other arrays must be at least as long.
     */
    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public int getItemViewType(int position) {
        return types[position];
    }

    /**
     * A char is at most 0xFFFF, so the upper bound is always met and the test passes for every
     * char from 0x4E00 upward.
     */
    private boolean isCjkChar(char c) {
        if (c >= 0x4E00 && c <= 171941) {
            return true;
        } else {
            return false;
        }
    }
}
