/*
 * Builds and refreshes the list-item view for one photo slot. getView inflates the item once and
 * caches its child views in a ViewHolder stored as the view's tag. fillView then sets the view
 * from the slot's file path and name: an empty path shows the add button, otherwise the picture
 * appears with rounded corners and a close button. A stored upload record can swap the close
 * button for a progress layout. Clicks on the add, close and picture views come back to this
 * object and are passed on to the listener given to setOnClickListener.
 */
package com.jalvotra.kuaidai.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import unnamed.AppFacade;
import unnamed.MultimediaRepository;
import unnamed.PhotoInfoRepository;
import unnamed.RoundedDisplayer;
import unnamed.StringValidator;
import unnamed.ViewUtils;

public class PhotoShowerUI implements View.OnClickListener {
    private Context mContext;

    /**
     * An empty or null path means the slot has no photo yet.
     */
    private String  mFilePath  = null;

    private String  mName;
    
    private OnClickListener mListener;

    public PhotoShowerUI(Context context, String filePath, String name) {
        this.mContext = context;
        this.mFilePath = filePath;
        this.mName = name;
    }

    public View getView(View convertView) {

        // Without a context nothing can be inflated, so null is returned.
        if (mContext == null) {
            return null;
        }
        
        // A recycled view is assumed to carry a ViewHolder made here, so it only needs refilling.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_shower, null);
            ViewHolder holder = new ViewHolder();

            initView(convertView, holder);

            fillView(holder);
            convertView.setTag(holder);
        } else {
            fillView((ViewHolder) convertView.getTag());
        }

        return convertView;
    }

    private void fillView(ViewHolder holder) {
        if (StringValidator.isEmpty(mFilePath)) {
            ViewUtils.setGone(holder.mPicIv);
            ViewUtils.setGone(holder.mCloseIv);
            ViewUtils.setVisible(holder.mAddPicIv);
        } else {
            ViewUtils.setVisible(holder.mPicIv);
            ViewUtils.setVisible(holder.mCloseIv);
            ViewUtils.setGone(holder.mAddPicIv);
            // The corner radius is the normol_corner dimension in pixels, cut to an int.
            int round = (int) AppFacade.getAppContext().getResources().getDimension(R.dimen.normol_corner);
            Bitmap bitmap = MultimediaRepository.getInstance().loadBitmap(mFilePath);
            if (bitmap != null) {
                new RoundedDisplayer(round).display(bitmap, holder.mPicIv);
            }
        }

        if (!StringValidator.isEmpty(mName)) {
            ViewUtils.setVisible(holder.mTipTv);
            holder.mTipTv.setText(mName);
        } else {
            ViewUtils.setGone(holder.mTipTv);
        }
        
        // The stored upload record overrides close-button visibility. Success shows close and
        // hides progress. Uploading or unstarted hides close and shows progress. Other statuses,
        // or no record, leave close as set above and progress hidden.
        ViewUtils.setGone(holder.mPbLayout);
        DBeanPhotoInfo infor = PhotoInfoRepository.getInstance().findByPath(mFilePath);
        if (infor != null) {
            if (infor.getStatus() == PhotoState.SUCCESSS) {
                ViewUtils.setVisible(holder.mCloseIv);
                ViewUtils.setGone(holder.mPbLayout);
            } else if (infor.getStatus() == PhotoState.UPLOADING
                || infor.getStatus() == PhotoState.UNSTART) {
                ViewUtils.setGone(holder.mCloseIv);
                ViewUtils.setVisible(holder.mPbLayout);
            }
        }
    }

    private void initView(View convertView, ViewHolder holder) {
        // This object handles clicks on the add, close and picture views; the tip text and the
        // progress layout get no listener.
        holder.mAddPicIv = (ImageView) convertView.findViewById(R.id.item_add_photo);
        holder.mCloseIv = (ImageView) convertView.findViewById(R.id.item_close_pic);
        holder.mPicIv = (ImageView) convertView.findViewById(R.id.item_pic_shower);
        holder.mTipTv = (TextView) convertView.findViewById(R.id.item_pic_tip);
        holder.mPbLayout = convertView.findViewById(R.id.item_pb_layout);
        holder.mAddPicIv.setOnClickListener(this);
        holder.mCloseIv.setOnClickListener(this);
        holder.mPicIv.setOnClickListener(this);
    }

    /**
     * Caches the child lookups so a reused view is refilled without searching for them again.
     */
    class ViewHolder {
        ImageView mPicIv;
        ImageView mAddPicIv;
        ImageView mCloseIv;
        View      mPbLayout;

        TextView  mTipTv;
    }

    @Override
    public void onClick(View v) {
        // Passes on the tapped view so the receiver can tell the three targets apart by id.
        // setOnClickListener must be called before any tap, because the listener is used without a
        // null check.
        mListener.onClick(v);
    }

    /**
     * Separate from View.OnClickListener so callers register once with this object rather than
     * with each child view.
     */
    public static interface OnClickListener {
    	public void onClick(View v);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }
}
