/*
 * Wraps one service entry and builds its on-screen view: a banner page when menuType is 2, and
 * otherwise a grid cell with icon, name, description and hot marker. Icons come from a local cache
 * file named after the last path segment of the icon URL. When that file is absent, a
 * BitmapLoadTask downloads the image off the UI thread, saves it under the same name and shows it.
 * Clicks on the view come back to onClick, which shows a toast for an inactive entry or hands the
 * entry URL to the bridge or to LegacyLinkLauncher.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ServiceItemView implements View.OnClickListener {

    private LayoutInflater inflater;

    private Activity activity;

    private ServiceItem entry;

    public static ServiceItemView create(Activity activity, ServiceItem entry) {
        ServiceItemView itemView = new ServiceItemView(activity);
        itemView.entry = entry;
        return itemView;
    }

    /**
     * Reused across clicks: onClick overwrites its timestamp, title and message from the entry
     * each time before passing it to the bridge.
     */
    private BridgeService.BridgeEvent actionInfo = new BridgeService.BridgeEvent();

    private ServiceItemView(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * True only for TreasureItem entries; the hot marker and the grid adapter check this before
     * treating the entry as a TreasureItem.
     */
    public boolean isFunctionItem() {
        return entry instanceof ServiceItem.TreasureItem;
    }

    public View createItemView(int menuType) {
        
        View v = null;
        if (inflater != null) {
            
            switch (menuType) {
            case 2:
                v = inflater.inflate(ResIds.Layout.sw_banner_item,
                        null);
                break;
            default :
                v = inflater.inflate(
                        ResIds.Layout.sw_item_treasure_chest_common_function,
                        null);
            }

            if (v != null && entry != null) {
                v.setOnClickListener(this);

                switch (menuType) {
                case 2:
                    // The cache file name is the last path segment of the icon URL, e.g.
                    // a/b/icon.png gives attachmentDir + "/icon.png", which is the same name
                    // downloadBitmap saves under.
                    String[] chunks = entry.getIconUrl().split("/");
                    Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(
                            BridgeHelper.attachmentDir + "/" + chunks[chunks.length - 1], true);

                    ImageView imgView = (ImageView) v.findViewById(ResIds.Id.sw_iv);
                    if (bitmap != null) {
                        imgView.setImageBitmap(bitmap);
                    } else {
                        // On a cache miss, a banner image is fetched and saved as JPEG, while grid
                        // icons use PNG.
                        BitmapLoadTask task = new BitmapLoadTask(imgView,
                                Bitmap.CompressFormat.JPEG);
                        task.execute();
                    }
                    break;
                default :
                    ImageView iv = (ImageView) v.findViewById(ResIds.Id.sw_paymentIcon);
                    if (iv != null && entry.getIconUrl() != null) {
                        chunks = entry.getIconUrl().split("/");
                        bitmap = MultimediaRepository.getInstance().getBitmap(
                                BridgeHelper.attachmentDir + "/"
                                        + chunks[chunks.length - 1], true);

                        if (bitmap != null) {
                            iv.setImageBitmap(bitmap);
                        } else {
                            BitmapLoadTask task = new BitmapLoadTask(iv,
                                    Bitmap.CompressFormat.PNG);
                            task.execute();
                        }
                    }
                    TextView tv = (TextView) v.findViewById(ResIds.Id.sw_paymentName);
                    if (tv != null) {
                        tv.setText(entry.name);
                    }
                    tv = (TextView) v.findViewById(ResIds.Id.sw_paymentDesc);
                    if (tv != null) {
                        tv.setText(entry.description);
                    }
                    // Only TreasureItem entries change the status icon's visibility; other entries
                    // keep the layout's own setting.
                    iv = (ImageView) v.findViewById(ResIds.Id.sw_ivStatus);
                    if (isFunctionItem()) {
                        if (((ServiceItem.TreasureItem) entry).isHot()) {
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        }

        return v;

    }

    @Override
    public void onClick(View v) {
        if (entry != null) {

            // An inactive entry never launches; it shows a toast made of the entry name followed
            // by a fixed message.
            if (!entry.isActive()) {
                String fundPrompt = entry.name
                        + activity.getResources().getString(
                                ResIds.String.sw_fundFastToast);
                ViewFeedback.showFeedback(activity, null, 0, null, fundPrompt);
            } else if (entry.url != null && entry.url.length() > 0) {
                Uri uri = Uri.parse(entry.url);
                // The endpoint string set on the bridge is a prefix chosen by entry kind, then a
                // comma and the entry id, e.g. ServiceWindow,7 for a grid item with id 7.
                if (entry instanceof ServiceItem.BannerItem) {
                    BridgeHelper.getBridge().setEndpoint("ServiceWindowBanner," + entry.id);
                } else {
                    BridgeHelper.getBridge().setEndpoint("ServiceWindow," + entry.id);
                }
                // When launchApp returns false, the entry's id, name and URL fill actionInfo,
                // which goes to addListener for banners and to removeListener otherwise;
                // LegacyLinkLauncher then opens the URL.
                if (!BridgeHelper.getBridge().launchApp(activity, entry.url)) {

                    actionInfo.timestamp = entry.id;
                    actionInfo.title = entry.name;
                    actionInfo.message = entry.url;

                    // 记录广告点击数据
                    if (entry instanceof ServiceItem.BannerItem) {
                        BridgeHelper.getBridge().addListener(actionInfo);
                    } else {
                        BridgeHelper.getBridge().removeListener(actionInfo);
                    }

                    LegacyLinkLauncher
                            .launch(activity, entry.url, null);

                }
            }
        }
    }

    /**
     * Runs downloadBitmap for the outer entry's icon URL on a background thread and sets the
     * result on the UI thread in onPostExecute; a null result leaves the image view unchanged.
     */
    class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private ImageView imageView;
        private Bitmap.CompressFormat format;

        public BitmapLoadTask(ImageView imageView, Bitmap.CompressFormat format) {
            this.imageView = imageView;
            this.format = format;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadBitmap(params);
        }

        protected Bitmap loadBitmap(Void... params) {
            return entry == null ? null : downloadBitmap(entry.getIconUrl(), format);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }

        protected void showBitmap(Bitmap result) {
            if (imageView != null && result != null) {
                imageView.setImageBitmap(result);
            }
        }
    }

    /**
     * Returns the decoded bitmap even if saving it fails, and null when opening or decoding fails,
     * because every Exception and OutOfMemoryError is caught; the file is saved only if the
     * attachment directory can be ensured.
     */
    private Bitmap downloadBitmap(String url, Bitmap.CompressFormat format) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            String[] chunks = url.split("/");
            if (FileUtil.ensureDirectory(BridgeHelper.attachmentDir)) {
                FileSizeUtil.saveBitmap(bitmap, BridgeHelper.attachmentDir + "/"
                        + chunks[chunks.length - 1], format);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * The entry id narrowed to int, or 0 when there is no entry; the fragment compares it with
     * request codes in onActivityResult.
     */
    public int getItemId() {
        return entry == null ? 0 : (int) entry.id;
    }
}
