package com.bravonex.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.smart.collage.classes.entity.GalleryAlbumEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the images of the media store through the ContentResolver.
 */
public class ImageTool {
    /**
     * Pixels that the photos of one layout may take together; each photo gets its share.
     */
    private static final long MAX_PIXELS = 4000000;

    private static ImageTool instance;

    public static ImageTool getInstance() {
        if (instance == null) {
            instance = new ImageTool();
        }
        return instance;
    }

    /**
     * Decodes the photo, sampled down by powers of two until it fits its share of MAX_PIXELS:
     * the more cells the layout has, the smaller each photo. Null when it cannot be read.
     */
    public Bitmap getBitmap(Context context, Uri uri, int imageCount) {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            long share = MAX_PIXELS / Math.max(1, imageCount);
            options.inSampleSize = 1;
            while ((long) options.outWidth * options.outHeight / ((long) options.inSampleSize * options.inSampleSize) > share) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the JPEG bytes to directory/filename, adds the file to the media store and returns
     * the Uri the store gives it, or null when the file cannot be written.
     */
    public Uri addImageAsApplication(ContentResolver cr, String title, long date, String directory, String filename,
            Bitmap source, byte[] jpegData) {
        File file = new File(directory, filename);
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            out.write(jpegData);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DATE_TAKEN, date);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * One entry per bucket of the store, in the order its images come, with the first image as
     * the cover.
     */
    public List<GalleryAlbumEntity> getAlbumList(Context context) {
        Map<Integer, GalleryAlbumEntity> albums = new LinkedHashMap<Integer, GalleryAlbumEntity>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                GalleryAlbumEntity album = albums.get(cursor.getInt(0));
                if (album == null) {
                    album = new GalleryAlbumEntity();
                    album.bucket_id = cursor.getInt(0);
                    album.bucket_name = cursor.getString(1);
                    album.image_path = cursor.getString(2);
                    albums.put(album.bucket_id, album);
                }
                album.count++;
            }
            cursor.close();
        }
        return new ArrayList<GalleryAlbumEntity>(albums.values());
    }

    /**
     * The content Uris of the images in one bucket.
     */
    public List<Uri> getCameraImagesByAlbumId(Context context, int bucketId) {
        List<Uri> uris = new ArrayList<Uri>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[] { String.valueOf(bucketId) }, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            cursor.close();
        }
        return uris;
    }
}
