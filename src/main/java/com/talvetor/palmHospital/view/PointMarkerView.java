package com.talvetor.palmHospital.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a picture fitted into the view (centred, aspect kept) and a marker drawable on it. The
 * marker point is in the picture's own pixels, the plan's units; toPictureX/Y turn view
 * coordinates into those.
 */
public class PointMarkerView extends View {

    private Bitmap picture;
    private int pictureWidth;
    private int pictureHeight;
    private final RectF pictureRect = new RectF();
    private Drawable pointDrawable;
    private int pointX = -1;
    private int pointY = -1;

    public PointMarkerView(Context context) {
        super(context);
    }

    /** The (maybe subsampled) picture, and the width and height of the picture file. */
    public void setPicture(Bitmap picture, int width, int height) {
        this.picture = picture;
        pictureWidth = width;
        pictureHeight = height;
        invalidate();
    }

    public int getPointX() {
        return pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointDrawable(int drawableRes) {
        pointDrawable = getResources().getDrawable(drawableRes);
    }

    public void setPointPosition(int x, int y) {
        pointX = x;
        pointY = y;
    }

    public float toPictureX(float viewX) {
        updatePictureRect();
        return (viewX - pictureRect.left) * pictureWidth / pictureRect.width();
    }

    public float toPictureY(float viewY) {
        updatePictureRect();
        return (viewY - pictureRect.top) * pictureHeight / pictureRect.height();
    }

    private void updatePictureRect() {
        float scale = Math.min((float) getWidth() / pictureWidth, (float) getHeight() / pictureHeight);
        float w = pictureWidth * scale;
        float h = pictureHeight * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        pictureRect.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null || pictureWidth <= 0 || pictureHeight <= 0) {
            return;
        }
        updatePictureRect();
        canvas.drawBitmap(picture, null, pictureRect, null);
        if (pointDrawable != null && pointX >= 0 && pointY >= 0) {
            // The marker's bottom centre stands on the point.
            int x = (int) (pictureRect.left + pointX * pictureRect.width() / pictureWidth);
            int y = (int) (pictureRect.top + pointY * pictureRect.height() / pictureHeight);
            int w = pointDrawable.getIntrinsicWidth();
            int h = pointDrawable.getIntrinsicHeight();
            pointDrawable.setBounds(x - w / 2, y - h, x + w / 2, y);
            pointDrawable.draw(canvas);
        }
    }
}
