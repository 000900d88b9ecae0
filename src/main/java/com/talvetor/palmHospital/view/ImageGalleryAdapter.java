package com.talvetor.palmHospital.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.talvetor.palmHospital.navigation.entry.Image;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery adapter showing each Image's asset picture, fitted into the screen width and the screen
 * height below the top offset (status bar and action bar).
 */
public class ImageGalleryAdapter extends BaseAdapter {

    protected final Context context;
    private final ArrayList<Image> images;
    private final List<Bitmap> loaded = new ArrayList<Bitmap>();
    protected int screenWidth;
    protected int screenHeight;
    protected int topOffset;

    public ImageGalleryAdapter(Context context, ArrayList<Image> images) {
        this.context = context;
        this.images = images;
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView
                : new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new Gallery.LayoutParams(screenWidth, screenHeight - topOffset));
        view.setImageBitmap(loadPicture(images.get(position), new BitmapFactory.Options()));
        return view;
    }

    /**
     * Decodes the image's asset file; size gets the picture's own width and height. Null when the
     * file cannot be read.
     */
    protected Bitmap loadPicture(Image image, BitmapFactory.Options size) {
        try {
            Bitmap bitmap = decode(image.getFileName(), size);
            if (bitmap != null) {
                loaded.add(bitmap);
            }
            return bitmap;
        } catch (IOException e) {
            Log.e("ImageGalleryAdapter", "cannot read " + image.getFileName(), e);
            return null;
        }
    }

    private Bitmap decode(String fileName, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public void release() {
        for (Bitmap bitmap : loaded) {
            bitmap.recycle();
        }
        loaded.clear();
    }
}
