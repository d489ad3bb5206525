/*
 * Background job that produces a media file with ffmpeg and publishes it to the shared MediaStore.
 * run reserves a MediaStore entry, then builds one ffmpeg argument string from the image or video
 * input, the optional audio track and the app's watermark, writing to a temp file in the app's
 * external files directory. On exit code 0 the file is copied into the entry and the callback is
 * told of success. On a non-zero code or an exception, discardOutput removes both the temp file
 * and the entry before onFailure is called.
 */
package com.garbeto.aicraft.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;

import com.blankj.utilcode.util.LogUtils;
import com.garbeto.aicraft.NgaiApp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class StreamMergeTask implements Runnable {
    public final boolean addWatermark;
    /**
     * Separate audio source for video; null keeps only the streams of the input itself.
     */
    public final String audioUrl;
    public final MergeCallback callback;
    public final MediaUtils mediaHelper;
    /**
     * Unboxed at the start of run, so a null value throws there.
     */
    public final Boolean isVideo;
    public final String inputUrl;
    public final ContentResolver resolver;

    public StreamMergeTask(MediaUtils mediaUtils, Boolean bool, String str, String str2, ContentResolver contentResolver, MergeCallback mergeCallback, boolean z) {
        this.mediaHelper = mediaUtils;
        this.isVideo = bool;
        this.inputUrl = str;
        this.audioUrl = str2;
        this.resolver = contentResolver;
        this.callback = mergeCallback;
        this.addWatermark = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StringBuilder m;
        StringBuilder m2;
        String str;
        MediaUtils mediaUtils = this.mediaHelper;
        MergeCallback mergeCallback = this.callback;
        mediaUtils.getClass();
        boolean isVideo = this.isVideo;
        ContentResolver resolver = this.resolver;
        // Reserve the MediaStore entry that receives the merged output
        Uri uri;
        if (isVideo) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", "output_" + System.currentTimeMillis() + ".mp4");
            contentValues.put("mime_type", "video/mp4");
            contentValues.put("relative_path", Environment.DIRECTORY_MOVIES);
            // insert can return null; discardOutput checks for that before deleting.
            uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", "output_" + System.currentTimeMillis() + ".jpg");
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        // 16 dp converted to pixels for the watermark margin; at density 3.0 this is 48, giving
        // overlay=W-w-48:H-h-48, the bottom-right corner inset by 48 px.
        int applyDimension = (int) TypedValue.applyDimension(1, 16.0f, NgaiApp.instance.getResources().getDisplayMetrics());
        String watermarkUrl = NgaiApp.instance.getWatermarkUrl();
        File file;
        String absolutePath;
        if (!isVideo) {
            // The millisecond stamp keeps temp names apart between runs, and -y lets ffmpeg
            // overwrite a file already at that path.
            file = new File(NgaiApp.instance.getExternalFilesDir(null), "downloaded_image_" + System.currentTimeMillis() + ".jpg");
            absolutePath = file.getAbsolutePath();
            if (this.addWatermark && !watermarkUrl.isEmpty()) {
                // Input 0 is the image and input 1 the watermark, which is drawn over it at the
                // inset corner.
                m2 = new StringBuilder("-i ").append(this.inputUrl).append(" -i ").append(watermarkUrl).append(" -filter_complex [0:v][1:v]overlay=W-w-");
                m2.append(applyDimension);
                m2.append(":H-h-");
                m2.append(applyDimension);
                m2.append(" -y ");
                m2.append(absolutePath);
                str = m2.toString();
            } else {
                str = "-i " + this.inputUrl + " -c:v copy -y " + absolutePath;
            }
        } else {
            file = new File(NgaiApp.instance.getExternalFilesDir(null), "downloaded_video_" + System.currentTimeMillis() + ".mp4");
            absolutePath = file.getAbsolutePath();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Duration in seconds used for the -t option; falls back to 5 when it can't be read
            long duration;
            try {
                mediaMetadataRetriever.setDataSource(this.inputUrl, new HashMap());
                // Key 9 is METADATA_KEY_DURATION in milliseconds; integer division truncates, so
                // 12750 ms becomes -t 12, and a clip under one second gives 0.
                duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(9)) / 1000;
            } catch (Exception e3) {
                LogUtils.e(e3);
                duration = 5L;
            } finally {
                try {
                    // Runs whether or not reading succeeded; a failing release is rethrown
                    // unchecked outside the later try, so it escapes run without calling the
                    // callback.
                    mediaMetadataRetriever.release();
                } catch (IOException e5) {
                    throw new RuntimeException(e5);
                }
            }
            String str2 = this.audioUrl;
            if (this.addWatermark && !watermarkUrl.isEmpty()) {
                if (str2 == null) {
                    // The overlay filter needs re-encoding, so video goes through libx264 while
                    // the input's audio is copied.
                    str = new StringBuilder("-i ").append(this.inputUrl).append(" -i ").append(watermarkUrl).append(" -c:v libx264 -c:a copy -t ").append(duration).append(" -filter_complex [0:v][1:v]overlay=W-w-").append(applyDimension).append(":H-h-").append(applyDimension).append(" -y ").append(absolutePath).toString();
                } else {
                    // Inputs are 0 video, 1 audio and 2 watermark; the maps take video from 0 and
                    // audio from 1, and the overlay reads [2:v].
                    m = new StringBuilder("-i ").append(this.inputUrl).append(" -i ").append(str2).append(" -i ");
                    m.append(watermarkUrl);
                    m.append(" -c:v libx264 -c:a aac -t ");
                    m.append(duration);
                    m.append(" -map 0:v:0 -map 1:a:0 -filter_complex [0:v][2:v]overlay=W-w-");
                    m.append(applyDimension);
                    m.append(":H-h-");
                    m.append(applyDimension);
                    str = m.append(" -y ").append(absolutePath).toString();
                }
            } else if (str2 != null) {
                // Video is copied as is, while the separate audio is encoded to AAC and mapped in
                // place of any audio in input 0.
                str = new StringBuilder("-i ").append(this.inputUrl).append(" -i ").append(str2).append(" -c:v copy -c:a aac -t ").append(duration).append(" -map 0:v:0 -map 1:a:0 -y ").append(absolutePath).toString();
            } else {
                m = new StringBuilder("-i ");
                m.append(this.inputUrl);
                m.append(" -c:v copy -c:a copy -t ");
                m.append(duration);
                str = m.append(" -y ").append(absolutePath).toString();
            }
        }
        try {
            int execute = ffmpeg.FfmpegExecutor.execute(str);
            if (execute == 0) {
                Log.d("StreamMerger", "合并成功: " + absolutePath);
                // The temp file is copied into the MediaStore entry before success is reported,
                // and deleted only afterwards.
                MediaUtils.copyFileToUri(file, uri, resolver);
                Log.d("StreamMerger", "文件已复制到 MediaStore: " + uri);
                mergeCallback.onSuccess();
                file.delete();
            } else {
                String message = "合并失败，错误码: " + execute;
                Log.e("StreamMerger", message);
                // Also removes the MediaStore entry reserved above, so a failed run leaves no
                // empty placeholder.
                discardOutput(file, uri, resolver);
                mergeCallback.onFailure(message);
            }
        } catch (Exception e) {
            LogUtils.e(e);
            String message = "合并异常: " + e.getMessage();
            Log.e("StreamMerger", message);
            discardOutput(file, uri, resolver);
            mergeCallback.onFailure(message);
        }
    }

    /**
     * Best-effort cleanup: File.delete just returns false if the temp file was never written, and
     * a failing resolver delete is logged rather than rethrown, so the caller still reaches
     * onFailure.
     */
    private static void discardOutput(File file, Uri uri, ContentResolver resolver) {
        file.delete();
        if (uri != null) {
            try {
                resolver.delete(uri, null, null);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }
}
