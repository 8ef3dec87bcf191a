/*
 * Reads every image in the external MediaStore and groups the images into folders keyed by bucket
 * display name. It also builds a leading folder that holds all images and is marked checked. Each
 * ImageItem object sits in both the all-images folder and its bucket folder. Every folder's list
 * is sorted by ImageItem's natural order before returning. The all-images folder always comes
 * first, and the bucket folders follow in HashMap iteration order.
 */
package com.galrofen.base.data.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galrofen.base.data.R;
import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 图片浏览器相关请求
 */
public class ImageFolderQuery {

    /**
     * The loop reads these columns by position 0 to 5, so reordering this array changes which
     * field each getX call reads.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    public static List<ImageFolder> queryImageFolders(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // The query runs on the calling thread. FolderRequest reaches it from inside its task's
        // fetchResponse.
        Cursor cursor = MediaStore.Images.Media.query(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);

        Map<String, ImageFolder> imageFolders = new HashMap<>();

        // 构造所有图片的集合
        ImageFolder allImagesFolder = new ImageFolder();
        allImagesFolder.setChecked(true);
        allImagesFolder.setName(context.getString(R.string.all_phone_album));
        while (cursor.moveToNext()) {
            int imageId = cursor.getInt(0);
            String imagePath = cursor.getString(1);
            String imageName = cursor.getString(2);
            long imageAddedDate = cursor.getLong(3);
            int bucketId = cursor.getInt(4);
            String bucketDisplayName = cursor.getString(5);

            ImageItem image = new ImageItem(imageId, imagePath, imageName, imageAddedDate);
            // 把图片加入图片文件夹
            allImagesFolder.addPhoto(image);

            // 构造分类的集合
            ImageFolder imageFolder = imageFolders.get(bucketDisplayName);
            // Folders are matched by display name, not by bucket id. For example, two buckets both
            // named Camera merge into one folder that keeps the id of whichever bucket appeared
            // first.
            if (imageFolder != null) {
                imageFolder.addPhoto(image);
                continue;
            }
            // 构造一个新的文件夹存放图片
            ImageFolder newFolder = new ImageFolder(bucketId, bucketDisplayName);
            newFolder.addPhoto(image);
            imageFolders.put(bucketDisplayName, newFolder);
        }
        // The cursor is closed once all rows are read and before any sorting, so nothing after
        // this point touches it.
        cursor.close();

        // With no images on the device, the result holds just the all-images folder, with an empty
        // photo list.
        List<ImageFolder> result = new ArrayList<>();
        Collections.sort(allImagesFolder.getImages());
        result.add(allImagesFolder);
        // 把分类文件夹集合转成List再加入结果集
        for (Map.Entry<String, ImageFolder> rl : imageFolders.entrySet()) {
            ImageFolder folder = rl.getValue();
            Collections.sort(folder.getImages());
            result.add(folder);
        }
        return result;
    }
}
