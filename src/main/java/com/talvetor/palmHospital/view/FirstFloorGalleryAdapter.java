package com.talvetor.palmHospital.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.talvetor.palmHospital.navigation.entry.Image;

import java.util.ArrayList;

public class FirstFloorGalleryAdapter extends ImageGalleryAdapter {

    public FirstFloorGalleryAdapter(Context context, ArrayList<Image> images) {
        super(context, images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointMarkerView view = convertView instanceof PointMarkerView ? (PointMarkerView) convertView
                : new PointMarkerView(context);
        view.setLayoutParams(new Gallery.LayoutParams(screenWidth, screenHeight - topOffset));
        BitmapFactory.Options size = new BitmapFactory.Options();
        view.setPicture(loadPicture((Image) getItem(position), size), size.outWidth, size.outHeight);
        return view;
    }
}
