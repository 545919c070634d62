package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoDialog extends Dialog {

    /**
     * These request codes double as the type switch in getPicFrom, so the Activity handling
     * results must check the same 100 and 200.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    private TextView camera, picLib, cancel;
    private Context mContext;
    /**
     * The file passed to the constructor is replaced on every camera pick, so it never becomes the
     * capture target.
     */
    private File imageFile;
    private Activity activity;

    public PhotoDialog(Context context, int themeResId, File file) {
        super(context, themeResId);
        this.mContext = context;
        this.imageFile = file;
        setContentView(R.layout.pic_choose);
        initView();
    }

    private void initView() {

        camera = (TextView) findViewById(R.id.chos_camera);
        picLib = (TextView) findViewById(R.id.pic_lib);
        cancel = (TextView) findViewById(R.id.btn_cancel);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 通过相机拍照，或从相册选择图片
     *
     * @param type type=100  相机  type =  200  相册
     */
    private void getPicFrom(int type) {

        // Any type other than the two request codes falls through and starts nothing.
        switch (type) {

            case CAPTURE_IMAGE_CAMERA:
                takePictureFormCamera();
                break;

            case IMAGE_STORE:
                Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                intent_album.setType("image/*");
                ((Activity) mContext).startActivityForResult(intent_album, IMAGE_STORE);
                break;
        }

    }

    // 通过相机拍摄照片

    private void takePictureFormCamera() {
        // 1.相机的指向性意图

        // 2. 第二个参数是output路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The 14-digit timestamp prefix meets createTempFile's minimum prefix length of three, and
        // createTempFile adds random characters before ".jpg" so names taken in the same second
        // still differ.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = timeStamp + "_";
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        imageFile = null;
        try {
            // If creation fails, imageFile stays null and the camera is not started.
            imageFile = File.createTempFile(fileName, ".jpg", fileDir);

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // EXTRA_OUTPUT makes the camera app write the full image to imageFile instead of returning
        // only a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        Log.d("sssd", imageFile.getPath() + "=========");

        // 3. 执行意图
        ((Activity) mContext).startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);

    }



}
