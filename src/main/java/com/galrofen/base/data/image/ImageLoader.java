/*
 * Static helpers that pass each image display call, with its arguments unchanged, straight to the
 * matching ImageEngine method.
 */
package com.galrofen.base.data.image;

import android.content.Context;
import android.widget.ImageView;

import com.elsaria.common.image.loader.ImageEngine;

public class ImageLoader {

    public static void display(Context context, String url, ImageView view){
        ImageEngine.display(context,url,view);
    }

    public static void displayRound(Context context, String url, ImageView view){
        ImageEngine.displayRound(context,url,view);
    }

    /**
     * This overload takes a resource id instead of a URL. Java picks it from the int argument's
     * type.
     */
    public static void display(Context context, int res, ImageView view){
        ImageEngine.display(context,res,view);
    }

    public static void displayWithSize(Context context, String url, int radius, ImageView imageView, int width, int height) {
        ImageEngine.displayWithSize(context,url,radius,imageView,width,height);
    }
}
