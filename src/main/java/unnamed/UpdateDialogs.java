/*
 * Builds the app-update dialogs as ConfirmDialogs from a CheckVersionResult. Confirming either the
 * forced or the optional update dialog shows a progress dialog and starts DownloadApkService with
 * the download url and version. The progress dialog registers a ProgressReceiver for the PROGRESS
 * broadcast. The receiver updates the bar and text, dismisses the dialog when the download
 * finishes and cancels it when the download is cancelled. Cancelling opens a download-error
 * dialog, and dismissing, which also follows a cancel, unregisters the receiver.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.service.DownloadApkService;
import com.jalvotra.kuaidai.mode.remote.result.CheckVersionResult;

public class UpdateDialogs {
    
    /**
     * 强制升级提示框
     */
    public static ConfirmDialog forceUpdateDialog(final Activity activity, final CheckVersionResult result) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity).setTitle(DeviceInfo2.getString(R.string.force_update_title))
            .setHappyStyle(true)
            .build();
        dialog.setContentHtml(result.versionInfo.updateInfo);
        dialog.setTitleTextColor(DeviceInfo2.getColorById(R.color.globalTxtGrayDeep));
        dialog.setContentTextColor(DeviceInfo2.getColorById(R.color.update_info_color));
        dialog.setConfirmTextColor(DeviceInfo2.getColorById(R.color.update_info_color));
        dialog.setTitleTextSize(18);
        dialog.setContentPadding(-1, -1, -1, 0);
        dialog.setContentTextSize(14);
        dialog.setConfirmText(DeviceInfo2.getString(R.string.force_update_confirm));
        dialog.setDividerVisible(false);
        // Only confirm text is set on this dialog, so the empty onCancel has nothing to handle.
        dialog.setListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                // Building the progress dialog registers its receiver, and this happens before the
                // service is asked to start.
                progressDialog(activity, result.versionInfo.versionNumber).show();
                startDownload(activity, result.url, result.versionInfo.versionNumber);
            }

            @Override
            public void onCancel() {
            }
        });
        // A first back release shows a tip. A second one within 2000 ms cancels the dialog, and
        // the cancel listener below ends the activity.
        dialog.setOnKeyListener(new ExitKeyListener(dialog));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                AppFacade.getMainHandler().post(new WeakActivityHolder(activity));
                activity.finish();
            }
        });
        // Not cancelable by default means back or outside touches alone do not close it.
        // ExitKeyListener calls cancel() directly, which still works.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 检测更新提示框
     */
    public static ConfirmDialog updateDialog(final Activity activity, final CheckVersionResult result) {
        // The new version number is formatted into the title string.
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity)
            .setTitle(DeviceInfo2.getFormattedString(R.string.update_title, result.versionInfo.versionNumber))
            .setHappyStyle(false)
            .build();
        dialog.setContentHtml(result.versionInfo.updateInfo);
        dialog.setTitleTextColor(DeviceInfo2.getColorById(R.color.globalTxtGrayDeep));
        dialog.setCancelTextColor(DeviceInfo2.getColorById(R.color.update_info_color));
        dialog.setContentTextColor(DeviceInfo2.getColorById(R.color.update_info_color));
        dialog.setContentPadding(-1, -1, -1, 0);
        dialog.setTitleTextSize(18);
        dialog.setContentTextSize(14);
        dialog.setDividerVisible(false);
        dialog.setConfirmText(DeviceInfo2.getString(R.string.update_confirm_text));
        dialog.setCancelText(DeviceInfo2.getString(R.string.update_cancel_text));
        dialog.setListener(new ConfirmDialog.ButtonListener() {

            @Override
            public void onConfirm() {
                // show progress.
                progressDialog(activity, result.versionInfo.versionNumber).show();
                startDownload(activity, result.url, result.versionInfo.versionNumber);
            }

            @Override
            public void onCancel() {
                // Declining stores update_is_need_show = false, and commit writes it before
                // returning.
                SharedPreferences.Editor editor = AppFacade.getPreferences().edit();
                editor.putBoolean("update_is_need_show", false);
                editor.commit();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // A back-press cancel, allowed by setCancelable(true), records the same flag as
                // the cancel button.
                SharedPreferences.Editor editor = AppFacade.getPreferences().edit();
                editor.putBoolean("update_is_need_show", false);
                editor.commit();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Does nothing if either value is null.
     */
    private static void startDownload(final Activity activity, String url, String version) {
        if (url != null && version != null) {
            Intent intent = new Intent(activity, DownloadApkService.class);
            intent.putExtra("downloadUrl", url);
            intent.putExtra("downloadVersion", version);
            activity.startService(intent);
        }
    }

    /**
     * 下载进度条提示框
     */
    private static ConfirmDialog progressDialog(final Activity activity, String versionNumber) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity)
            .setTitle(DeviceInfo2.getFormattedString(R.string.progress_title, versionNumber))
            .build();
        dialog.setTitleTextColor(DeviceInfo2.getColorById(R.color.globalTxtGrayDeep));
        dialog.setDividerVisible(false);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        final BroadcastReceiver receiver = new ProgressReceiver(progressView, dialog);
        // This action string must match the one ProgressReceiver checks in onReceive.
        IntentFilter progressFilter = new IntentFilter("com.jalvotra.kuaidai.action.PROGRESS");
        // From API 33 a runtime receiver can take an export flag. RECEIVER_NOT_EXPORTED limits it
        // to broadcasts sent from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, progressFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, progressFilter);
        }
        // No buttons are shown, so closing is driven by the receiver's broadcasts.
        dialog.setBottomVisible(false);
        dialog.setContentLayoutView(progressView);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                downloadErrorDialog(activity).show();
            }
        });
        // Dialog.cancel also dismisses the dialog, so this unregisters the receiver after both
        // finish and cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.unregisterReceiver(receiver);
            }
        });
        return dialog;
    }

    /**
     * 下载错误提示框
     */
    private static ConfirmDialog downloadErrorDialog(final Activity activity) {
        // A single-button dialog with centred text at 16 sp and a fixed 115 dp content height,
        // converted to pixels.
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity).setHappyStyle(true).build();
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setContentTextSize(16);
        dialog.setContentHeight(DensityUtil.dipToPx(activity, 115.0F));
        dialog.setContentTextColor(DeviceInfo2.getColorById(R.color.update_info_color));
        dialog.setContentText(DeviceInfo2.getString(R.string.download_error));
        dialog.setLonelyText(DeviceInfo2.getString(R.string.confirm));
        return dialog;
    }

    
    static class ProgressReceiver extends BroadcastReceiver {
        private ProgressBar progressBar;
        private TextView progressValue;
        private TextView progressInfo;
        private ConfirmDialog dialog;

        public ProgressReceiver(View progressView, ConfirmDialog dialog) {
            this.progressBar = (ProgressBar) progressView.findViewById(R.id.progressBar);
            this.progressValue = (TextView) progressView.findViewById(R.id.progressValue);
            this.progressInfo = (TextView) progressView.findViewById(R.id.progressInfo);
            this.dialog = dialog;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jalvotra.kuaidai.action.PROGRESS".equals(intent.getAction())) {
                // Finish is checked first, then cancel; any other broadcast is treated as a
                // progress update.
                if (intent.getBooleanExtra("downloadFinish", false)) {
                    dialog.dismiss();
                } else if (intent.getBooleanExtra("downloadCancel", false)) {
                    dialog.cancel();
                } else {
                    long totalSize = intent.getLongExtra("downloadTotalSize", 0L);
                    long bytesWritten = intent.getLongExtra("downloadBytesWritten", 0L);
                    // Computed in double, then truncated: 3,500,000 of 10,000,000 bytes gives 35.
                    // If totalSize is 0, 0/0 gives NaN, which casts to 0, and a nonzero
                    // bytesWritten gives Infinity, which casts to Integer.MAX_VALUE.
                    int progress = (int) (bytesWritten * 1.0 / totalSize * 100);
                    // Turns byte counts into readable sizes for the progress_info text.
                    String formattedTotalSize = Formatter.formatFileSize(context, totalSize);
                    String formattedBytesWritten = Formatter.formatFileSize(context, bytesWritten);
                    progressBar.setProgress(progress);
                    progressInfo.setText(DeviceInfo2.getFormattedString(R.string.progress_info, formattedBytesWritten, formattedTotalSize));
                    progressValue.setText(DeviceInfo2.getFormattedString(R.string.progress, progress));
                }
            }
        }
    }

    
}
