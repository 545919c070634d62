/*
 * Lets the user edit a list of product-description rows, each holding an image name, a title and
 * an image path, and sends the result back over EventBus as a ComIntroduceTo event. The rows
 * arrive in the intent and are copied into list_strss, which CommIntroduceAdapter2 shows. Images
 * come from PhotoPicker (several added at once, or one replacing a tapped row), or from the camera
 * or gallery, whose files LGImgCompressor compresses asynchronously. Results land in
 * onActivityResult or onCompressEnd, which change list_strss and post to handler so the list is
 * refreshed on the main thread. isUpdate, img_num and type_compressor are set by dialog and row
 * clicks before a picker opens, and are read only when its result returns.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.CommIntroduceAdapter2;
import com.mirerex.zzht.bean.ComIntroduceTo;
import com.mirerex.zzht.bean.CommodityIntroduceBean;
import com.mirerex.zzht.utils.LGImgCompressor;
import com.mirerex.zzht.utils.ToastUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

public class CommodityIntroduceActivity extends BaseActivity implements View.OnClickListener, LGImgCompressor.CompressListener {

    private TextView commodity_introduce_tv_true;
    private ListView listview;
    private ImageView commodity_introduce_iv_back;
    private CommIntroduceAdapter2 adapter;
    private int num = 10000;
    private int counter = 0;
    /**
     * Working rows that the screen edits; the handler re-reads this field from adapter.getmList()
     * before refreshing, and it is the list posted on confirm or save.
     */
    public List<CommodityIntroduceBean> list_strss = new ArrayList<>();
    private LinearLayout ll_add_img;
    private InputMethodManager inputMethodManager;
    /**
     * Most photos PhotoPicker may return in one multi-add, recomputed before each launch so the
     * list stays near the 15-row cap.
     */
    private int intPhotoNum = 15;
    private Dialog mPicChsDialog;
    private final static int CAPTURE_IMAGE_CAMERA = 100;
    private final static int IMAGE_STORE = 200;//图库照片
    private File imageFile;
    /**
     * Read in onCompressEnd: 0 fills the last row and appends a new blank row, 1 sets the image of
     * the row at img_num.
     */
    private int type_compressor;//压缩相机或相册
    private Dialog proDialog;
    /**
     * Rows exactly as received; posted back when the user leaves without saving.
     */
    private List<CommodityIntroduceBean> old_list_str = new ArrayList<>();
    private Dialog is_save_dialog;
    private boolean isPost = false;
    private Dialog mPicChsDialog2;
    /**
     * True while one row's image is being replaced or removed; it picks the single-photo branch in
     * onActivityResult and stops handler case 6 from appending a blank row.
     */
    private boolean isUpdate = false;
    /**
     * Position of the row the user tapped, used by the replace and remove paths.
     */
    private int img_num;
    private ArrayList<String> selectedPhotos=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_introduce);
        // The caller must pass "list_comm"; each row is copied into list_strss, so editing a row
        // leaves old_list_str as it came in.
        old_list_str = (List<CommodityIntroduceBean>) getIntent().getSerializableExtra("list_comm");
        list_strss.clear();
        // An empty incoming list still gets one blank row, so there is always a trailing row for
        // the first added photo to fill.
        if (old_list_str.size() > 0) {
            for (int i = 0; i < old_list_str.size(); i++) {
                list_strss.add(new CommodityIntroduceBean(old_list_str.get(i).getImg(), old_list_str.get(i).getName(), old_list_str.get(i).getUrl()));
            }
        } else {
            list_strss.add(new CommodityIntroduceBean("", "", ""));
        }


        initView();
        initPhotoDialog();
        initPhotoDialog2();
        // Progress dialog shown while LGImgCompressor runs on camera and gallery images; handler
        // message 4 is what dismisses it.
        proDialog = new Dialog(CommodityIntroduceActivity.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);


    }


    private void initView() {
        commodity_introduce_tv_true = (TextView) findViewById(R.id.commodity_introduce_tv_true);
        commodity_introduce_tv_true.setOnClickListener(this);
        commodity_introduce_iv_back = (ImageView) findViewById(R.id.commodity_introduce_iv_back);
        commodity_introduce_iv_back.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.list_commodity_introduce);
        adapter = new CommIntroduceAdapter2(list_strss, this);
        listview.setAdapter(adapter);
        ll_add_img = (LinearLayout) findViewById(R.id.ll_add_img);
        ll_add_img.setOnClickListener(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Requests the soft keyboard for the list as soon as the screen opens.
        imm.showSoftInput(listview, InputMethodManager.SHOW_FORCED);

        // Tapping a row records its position and sets isUpdate before the second dialog opens, so
        // whichever result comes back targets that row.
        adapter.setOnItemClickLitener(new CommIntroduceAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                isUpdate = true;
                img_num = position;
                mPicChsDialog2.show();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_introduce_iv_back:


                // A new dialog is built on each press. "No" posts the untouched old_list_str and
                // "yes" posts the edited list_strss, and both close the screen.
                is_save_dialog = new Dialog(this, R.style.dialog);
                is_save_dialog.setContentView(R.layout.back_save_dialog);
                is_save_dialog.show();
                Button btn_no = (Button) is_save_dialog.findViewById(R.id.back_save_no);
                Button btn_yes = (Button) is_save_dialog.findViewById(R.id.back_save_yes);

                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_save_dialog.dismiss();
                        EventBus.getDefault().post(new ComIntroduceTo(old_list_str));
                        finish();
                        CommodityIntroduceActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                    }
                });
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_save_dialog.dismiss();
                        EventBus.getDefault().post(new ComIntroduceTo(list_strss));
                        finish();
                        CommodityIntroduceActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                    }
                });


                break;
            case R.id.commodity_introduce_tv_true:
                isPost = false;
                // Only the first row is checked. For example, [("", "", ""), ("a.jpg", "", "p")]
                // is rejected with a toast even though the second row has an image.
                if (!list_strss.isEmpty()) {
                    if (list_strss.get(0).getImg().equals("") && list_strss.get(0).getName().equals("")) {
                        ToastUtils.showShort(this, "请至少添加一段文字或一张图片");
                        break;
                    }
                    EventBus.getDefault().post(new ComIntroduceTo(list_strss));
                    finish();
                    CommodityIntroduceActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    ToastUtils.showShort(this, "请至少添加一段文字或一张图片");
                }


                break;
            case R.id.ll_add_img://添加商品描述图片

                // With 15 or more rows nothing opens. Otherwise the count subtracts size - 1
                // because the first photo normally fills the blank trailing row. For example, 3
                // rows gives 13 photos: 2 filled rows + 13 = 15 rows.
                if (list_strss.size() < 15) {
                    //跳转到相册

                    if (list_strss.isEmpty()) {
                        intPhotoNum = 15;
                    } else {
                        intPhotoNum = 15 - (list_strss.size() - 1);
                    }

                // The picked paths come back in onActivityResult under request code 233 or 666,
                // with isUpdate false for this path.
                PhotoPicker.builder()
                        .setPhotoCount(intPhotoNum)
                        .setShowCamera(true)
                        .setSelected(selectedPhotos)
                        .start(CommodityIntroduceActivity.this);
                }


                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard for whatever view still has focus as the screen is torn down.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Drops pending messages so handleMessage does not touch the adapter or list view after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs list refreshes on the main thread. 4 follows a camera or gallery compression, 5 removes
     * the row at img_num, and 6 follows a picker result or a single-row replacement.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4: //相机  单 张图
                    if(proDialog != null){proDialog.dismiss();}
                    // Re-reads the list from the adapter, refreshes, and scrolls to the new blank
                    // row appended in onCompressEnd.
                    list_strss = adapter.getmList();
                    adapter.notifyDataSetChanged();
                    listview.setSelection(list_strss.size() - 1);

                    break;
                case 5:
                    isUpdate = false;
                    list_strss = adapter.getmList();
                    // Clearing isUpdate first means the next picker result is treated as an add
                    // again. The row at img_num is then removed.
                    list_strss.remove(img_num);
                    adapter.notifyDataSetChanged();

                    break;
                case 6:
                    // After a replacement only the flag is cleared. After an add, a blank row is
                    // appended while there are fewer than 15 rows: 14 rows become 15, but 15 stay
                    // 15.
                    if (isUpdate)
                    {
                        isUpdate = false;
                    }else {if(list_strss.size()<15){list_strss.add(new CommodityIntroduceBean("", "", ""));}}

                    adapter.notifyDataSetChanged();

                    break;

            }
        }
    };

    /**
     * Bottom dialog offering camera, gallery or cancel for adding an image. Both choices set
     * type_compressor to 0, so the compressed file fills the last row.
     */
    private void initPhotoDialog() {
        mPicChsDialog = new Dialog(CommodityIntroduceActivity.this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);

        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        // Stretches the dialog to the full display width; together with the bottom gravity it sits
        // as a sheet along the screen's lower edge.
        lp.width = display.getWidth(); //设置宽度
        mPicChsDialog.getWindow().setAttributes(lp);


        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                // Setting this after starting the camera still works because the result only
                // arrives in a later callback.
                type_compressor = 0;
                mPicChsDialog.dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getPicFrom(IMAGE_STORE);
                type_compressor = 0;
                mPicChsDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });

    }

    /**
     * Dialog for a tapped row, with the same bottom full-width layout. The chos_camera view
     * removes the row through message 5, and pic_lib opens a one-photo picker to replace its
     * image.
     */
    private void initPhotoDialog2() {
        mPicChsDialog2 = new Dialog(CommodityIntroduceActivity.this, R.style.floag_dialog);
        mPicChsDialog2.setContentView(R.layout.pic_choose2);

        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog2.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); //设置宽度
        mPicChsDialog2.getWindow().setAttributes(lp);


        TextView camera = (TextView) mPicChsDialog2.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog2.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog2.findViewById(R.id.btn_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(5);
                mPicChsDialog2.dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single-photo picker whose result reaches onActivityResult with isUpdate still
                // true, so only the first path is used for row img_num.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setSelected(selectedPhotos)
                        .start(CommodityIntroduceActivity.this);


                // Set to 1 for the replacement path, though the PhotoPicker result is handled in
                // onActivityResult rather than in onCompressEnd.
                type_compressor = 1;
                mPicChsDialog2.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog2.dismiss();
            }
        });

    }


    /**
     * Starts the image source for a request code. Its result returns to onActivityResult under
     * that same code.
     */
    private void getPicFrom(int type) {
        Intent intent_album;
        switch (type) {
            case CAPTURE_IMAGE_CAMERA://单张图 -相机
                takePictureFormCamera();
                break;
            case IMAGE_STORE: //单张图-- 相册选择
                // Asks any app that returns image content; the returned URI is turned into a file
                // path in onActivityResult.
                intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album.setType("image/*");
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
            case 44:
                Intent intent_album2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album2.setType("image/*");
                // Request 44 is also a gallery pick, but its result is compressed without the
                // progress dialog.
                startActivityForResult(intent_album2, 44);
                break;

        }
    }

    //跳转到相机
    private void takePictureFormCamera() {
        // The camera writes into a timestamped temp file in the public Pictures folder.
        // onActivityResult compresses imageFile itself, so the field must still hold that file
        // when the result arrives.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = sdf.format(new Date());
        String fileName = timeStamp + "_";
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If creating the temp file fails, imageFile stays null and the camera is not started.
        imageFile = null;
        try {
            imageFile = File.createTempFile(fileName, ".jpg", fileDir);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The camera app is told to save the full image at this file URI instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));


        startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the list unchanged.
        if (resultCode == RESULT_OK) {
            String path;
            File file;
            switch (requestCode) {
                case CAPTURE_IMAGE_CAMERA:

                    // The captured file is compressed with the same 600, 800, 100 arguments as the
                    // gallery branches; onCompressEnd receives the output.
                    proDialog.show();
                    LGImgCompressor.getInstance(CommodityIntroduceActivity.this).withListener(this)
                            .starCompress(Uri.fromFile(imageFile).toString(), 600,
                                    800, 100);

                    break;
                case IMAGE_STORE:
                    // When the returned URI cannot be resolved to a path, nothing is compressed
                    // and the progress dialog is not shown.
                    path = UIUtils.getPath(this, data.getData());
                    if (path != null) {//先压缩
                        proDialog.show();
                        file = new File(path);
                        LGImgCompressor.getInstance(CommodityIntroduceActivity.this).withListener(this)
                                .starCompress(Uri.fromFile(file).toString(), 600,
                                        800, 100);
                    }
                    break;
                case 44:
                    path = UIUtils.getPath(this, data.getData());
                    if (path != null) {
                        file = new File(path);
                        LGImgCompressor.getInstance(CommodityIntroduceActivity.this).withListener(this)
                                .starCompress(Uri.fromFile(file).toString(), 600,
                                        800, 100);
                    }
                    break;

                case 233:
                case 666:

                    // Photos are compressed synchronously here with the Compressor library. Paths
                    // whose files no longer exist are skipped.
                    if (data != null) {
                        List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        Log.e("sssd", "photos" + photos.size());


                        if (isUpdate) {
                            // Only the first photo is used. Both fields get the compressed file's
                            // absolute path, unlike onCompressEnd, which stores the bare file name
                            // as the image.
                            if (!photos.isEmpty()) {
                                File file1 = new File(photos.get(0));//文件
                                if (file1.exists()) {

                                    final File f = Compressor.getDefault(CommodityIntroduceActivity.this).compressToFile(file1);
                                    list_strss.get(img_num).setImg(f.getAbsolutePath());
                                    list_strss.get(img_num).setUrl(f.getAbsolutePath());
                                }
                            }
                        } else {
                            for (int i = 0; i < photos.size(); i++) {
                                File file1 = new File(photos.get(i));//文件
                                if (file1.exists()) {

                                    final File f = Compressor.getDefault(CommodityIntroduceActivity.this).compressToFile(file1);
                                    // The first photo takes over the trailing row when it has no
                                    // image (the placeholder): the
                                    // title typed there is kept, the row is removed and rebuilt
                                    // with the image path. Every later photo gets a new row with
                                    // an empty title.
                                    if (i == 0 && !list_strss.isEmpty() && list_strss.get(list_strss.size() - 1).getImg().equals("")) {
                                        //第一张时
                                        //保存 最后一个数据的 标题
                                        String strTitle = list_strss.get(list_strss.size() - 1).getName();
                                        list_strss.remove(list_strss.size() - 1);
                                        list_strss.add(new CommodityIntroduceBean(f.getAbsolutePath(), strTitle, f.getAbsolutePath()));
                                    } else {

                                        list_strss.add(new CommodityIntroduceBean(f.getAbsolutePath(), "", f.getAbsolutePath()));

                                    }

                                }
                            }
                        }

                        // Sent even if every file was skipped. Case 6 then clears isUpdate, or
                        // appends a blank row under the 15-row cap.
                        handler.sendEmptyMessage(6);
                    }


                    break;
            }
        }
    }

    @Override
    public void onCompressStart() {
    }

    /**
     * Called by LGImgCompressor when an asynchronous compression started from onActivityResult
     * finishes.
     */
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        // status 1 means the compression failed
        if (compressResult.getStatus() != 1) {
            File file = new File(compressResult.getOutPath());
            try {
                // Decodes the compressed file through the content resolver. If that throws
                // IOException, no row is changed and the progress dialog stays up.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap
                        (getContentResolver(), Uri.fromFile(file));
                //压缩成功  显示 图 出来 相机
                if (type_compressor == 0) {
                    list_strss.get(list_strss.size() - 1).setImg(file.getName());
                    list_strss.get(list_strss.size() - 1).setUrl(compressResult.getOutPath());
                    list_strss.add(new CommodityIntroduceBean("", "", ""));
                    handler.sendEmptyMessage(4);
                } else if (type_compressor == 1) {
                    list_strss.get(img_num).setImg(file.getName());
                    list_strss.get(img_num).setUrl(compressResult.getOutPath());
                    handler.sendEmptyMessage(6);
                }

                // Size in kilobytes; for example, 204800 bytes gives 200.0.
                float filesize = file.length() / 1024f;//size

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
