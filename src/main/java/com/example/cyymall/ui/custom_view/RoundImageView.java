/*
 * Masks an image to a circle or a rounded rectangle when drawing. The constructor reads the circle
 * flag and corner radius from styled attributes. It also decodes a fallback bitmap from the
 * android src attribute. On each draw, onDraw converts the current drawable (or that fallback) to
 * a bitmap with drawableToBitmap, scales it to the padded content area with one of the two resize
 * methods, and masks it with the matching create method. onMeasure takes both sizes straight from
 * the measure specs, so the view fills whatever size its parent offers.
 */
package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.cyymall.R;

/**
 * 圆角图片
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels, used as both the x and y radius of the rounded rectangle; it stays
     * 0 when the attribute is absent, which gives square corners.
     */
    private float mRadius;
    /**
     * Bitmap decoded once from the src resource id; drawableToBitmap falls back to it only when
     * getDrawable() returns null.
     */
    private Bitmap mSrcBitmap;
    private boolean mIsCircle;
    private Paint paint, paintBorder;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The values below are read by raw index 0 and 1, so the order of attributes in the
        // RoundImageView styleable must stay circle flag first, radius second.
        TypedArray tpyedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // 样式属性下标：0 为是否圆形，1 为圆角半径
        mRadius = tpyedArray.getDimension(1, 0);
        mIsCircle = tpyedArray.getBoolean(0, false);
        // attrs is null when the one-argument constructor is used, so the id defaults to 0 and no
        // fallback bitmap is decoded.
        int drawableId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (drawableId != 0) {
            mSrcBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        }
        // Recycled only after both values are read, because a recycled TypedArray must not be
        // accessed again.
        tpyedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Content size is the canvas minus padding, e.g. a 200x100 canvas with 10px padding on
        // every side gives 180x80; the masked bitmap is later drawn at the left/top padding offset
        // to fill exactly that area.
        int width = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        int height = canvas.getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap mBitmap = drawableToBitmap(getDrawable());
        // With neither a drawable nor a fallback bitmap, nothing is drawn.
        if (mBitmap == null) {
            return;
        }
        //为圆形
        if (mIsCircle) {
            // The circle path scales proportionally and lets createCircleImage centre and crop the
            // result, while the rounded path below stretches to fill the area exactly.
            mBitmap = reSizeImageC(mBitmap, width, height);
            Bitmap bitmap = createCircleImage(mBitmap, width, height);
            //把创建的Bitmap对象绘制在空间
            canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
        } else {
            //为圆角
            mBitmap = reSizeImage(mBitmap, width, height);
            Bitmap bitmap = createRoundImage(mBitmap, width, height);
            canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
        }
    }

    /**
     * 创建一个圆角的Bitmap
     *
     * @param bitmap 给定的Bitmap
     * @param width  控件的宽
     * @param height 控件的高
     * @return 创建的一个圆角的Bitmap
     */
    private Bitmap createRoundImage(Bitmap bitmap, int width, int height) {
        // The mask is drawn first, then SRC_IN keeps only the image pixels that land on the opaque
        // rounded rectangle; drawing in the other order would not clip anything.
        Paint mpaint = new Paint();
        mpaint.setAntiAlias(true);
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        RectF localRectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(localRectF, mRadius, mRadius, mpaint);

        mpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, mpaint);
        return newBitmap;
    }


    /**
     * 创建一个圆形的Bitmap
     *
     * @param bitmap 给定的Bitmap
     * @param width  控件的宽
     * @param height 控件的高
     * @return 创建的一个圆形的Bitmap
     */
    private Bitmap createCircleImage(Bitmap bitmap, int width, int height) {
        Paint mpaint = new Paint();
        mpaint.setAntiAlias(true);
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        //绘制圆形蒙版
        canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, mpaint);
        //只保留图片与圆形蒙版相交的部分
        mpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //居中画出指定图像
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, mpaint);
        return newBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is ignored, so wrap_content receives the parent's full available size
        // rather than the image size.
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * 将一个Drawable转换为Btimap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null && mSrcBitmap != null) {
            return mSrcBitmap;
        } else if (drawable == null) {
            return null;
        }
        // A BitmapDrawable hands back its own bitmap at its native size, regardless of its bounds.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        //按照默认的大小创建 bitmap
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将图片缩放到控件的宽高
     *
     * @param bitmap 原图片
     * @param width  控件的宽
     * @param height 控件的高
     * @return 缩放后的图片
     */
    private Bitmap reSizeImage(Bitmap bitmap, int width, int height) {
        //获取原图的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        //构建需要进行缩放的Matrix
        Matrix matrix = new Matrix();
        //将需要进行缩放的参数给matrix
        matrix.postScale(width / (w * 1.0f), height / (h * 1.0f));
        //创建一个新的Bitmap
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return resizeBitmap;
    }

    /**
     * 按较长边等比缩放图片
     *
     * @param bitmap 原图片
     * @param width  控件的宽
     * @param height 控件的高
     * @return 缩放后的图片
     */
    private Bitmap reSizeImageC(Bitmap bitmap, int width, int height) {
        //获取原图的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // wr and hr are half the spare room; both are positive only when the image is strictly
        // smaller than the area in both dimensions, in which case it is copied unscaled and
        // centred later.
        int wr = (width - w) / 2;
        int hr = (height - h) / 2;

        if (wr > 0 && hr > 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, null, true);
        }
        float scaleWidth;
        float scaleHeight;
        float scaleValue;//缩放值
        //按原图较长的一边计算缩放系数
        if (w > h) {
            scaleWidth = width / (w * 1.0f);
            scaleHeight = height / (h * 1.0f);
            scaleValue = scaleWidth;
        } else {
            scaleWidth = width / (w * 1.0f);
            scaleHeight = height / (h * 1.0f);
            scaleValue = scaleHeight;
        }


        //构建需要进行缩放的Matrix
        Matrix matrix = new Matrix();
        //设置等比缩放的参数
        matrix.postScale(scaleValue, scaleValue);
        //创建一个新的Bitmap
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return resizeBitmap;
    }
}
