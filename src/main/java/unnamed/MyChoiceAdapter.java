/*
 * Lists followed users and funds for picking an @-mention target, one LoginUser per row, all in a
 * single row layout. Rows with a code show a fund-style icon with the name's first character,
 * while others load the user's avatar. Tapping a row returns the name, with its bracketed code
 * when present, to the hosting BBSAtActivity as result 332 and finishes that activity.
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
 * @ 我的关注用户、基金列表界面
 **/

public class MyChoiceAdapter extends RecyclerView.Adapter<MyChoiceAdapter.ChoiceViewHolder> {

    private ArrayList<LoginUser> items;
    private Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;


    /**
     * Avatars load through a loader backed by the BitmapImageCache instance, the same one the
     * other adapters use.
     */
    public MyChoiceAdapter(Context context, ArrayList<LoginUser> items, RequestQueue requestQueue) {
        this.items = items;
        this.context = context;
        this.requestQueue = requestQueue;
        imageLoader = new ImageLoader(this.requestQueue, BitmapImageCache.getInstance());
    }

    /**
     * Both branches set the tag, image and initial, so a recycled row keeps nothing from the other
     * kind of entry.
     */
    @Override
    public void onBindViewHolder(ChoiceViewHolder choiceViewHolder, final int position) {
        choiceViewHolder.nameText.setText(items.get(position).getUserName());
        if (!TextUtils.isEmpty(items.get(position).getCode())) {
            choiceViewHolder.tagText.setText("[" + items.get(position).getCode() + "]");
            choiceViewHolder.headImage.setDefaultImageResId(ResourceIds2.Drawable.bbs_search_fund);
            // A null URL leaves the fund icon set just above as the image shown.
            choiceViewHolder.headImage.setImageUrl(null, imageLoader);
            // substring(0, 1) needs a non-empty user name. It takes the first character whatever
            // its script, unlike AtListAdapter, which searches for the first character passing its
            // isCjkChar test.
            choiceViewHolder.initialText.setText(items.get(position).getUserName().substring(0, 1));
        } else {
            choiceViewHolder.tagText.setText("");
            choiceViewHolder.headImage.setDefaultImageResId(ResourceIds2.Drawable.bbs_user_photo);
            choiceViewHolder.headImage.setErrorImageResId(ResourceIds2.Drawable.bbs_user_photo);
            choiceViewHolder.headImage.setImageUrl(items.get(position).getAvatar(), imageLoader);
            choiceViewHolder.initialText.setText("");
        }
        choiceViewHolder.choiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BBSAtActivity. The returned text is the name followed by
                // the bracketed code for coded rows, or the bare name otherwise, under
                // BBS_AT_NAME_KEY with result code 332.
                BBSAtActivity activity = (BBSAtActivity) context;
                Intent intent = new Intent();
                if (TextUtils.isEmpty(items.get(position).getCode())) {
                    intent.putExtra(BBSAtActivity.BBS_AT_NAME_KEY, items.get(position).getUserName());
                } else {
                    intent.putExtra(BBSAtActivity.BBS_AT_NAME_KEY, items.get(position).getUserName() + "[" + items.get(position).getCode() + "]");
                }
                activity.setResult(332, intent);
                activity.finish();
            }
        });
    }

    /**
     * Every row uses the same layout, so viewType has no effect here or in the holder.
     */
    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.Layout.bbs_at_mychoice, viewGroup, false);
        return new ChoiceViewHolder(view, viewType);
    }

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, tagText, initialText;
        LinearLayout choiceLayout;
        NetworkImageView headImage;

        public ChoiceViewHolder(View view, int viewType) {
            super(view);
            nameText = (TextView) view.findViewById(ResourceIds2.Id.textView);
            tagText = (TextView) view.findViewById(ResourceIds2.Id.textView1);
            choiceLayout = (LinearLayout) view.findViewById(ResourceIds2.Id.llMyChoice);
            headImage = (NetworkImageView) view.findViewById(ResourceIds2.Id.headPic);
            initialText = (TextView) view.findViewById(ResourceIds2.Id.tvFundFirstName);
        }
    }

    /**
     * One row per LoginUser, with no headings or footer.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
