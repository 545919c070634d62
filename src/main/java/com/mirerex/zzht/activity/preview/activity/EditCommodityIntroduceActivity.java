/*
 * Lets the user edit a commodity's introduction, a list of CommodityIntroduceBean entries that
 * each hold an image file name, a name and an image path, starting from copies of the list passed
 * in the launching intent. A bottom dialog adds an image from the camera or gallery, and a second
 * dialog deletes or replaces the image of a tapped row. Each picked image is compressed by
 * LGImgCompressor, and onCompressEnd writes the result into list_strss, which the handler then
 * refreshes in the adapter. type_compressor and img_num are set when a dialog option is tapped and
 * read when compression ends. Leaving posts either the edited or the original list as a
 * ComIntroduceTo event on EventBus and finishes.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.CommIntroduceAdapter2;
import com.mirerex.zzht.bean.ComIntroduceTo;
import com.mirerex.zzht.bean.CommodityIntroduceBean;
import com.mirerex.zzht.utils.DownLoadImageService;
import com.mirerex.zzht.utils.ImageDownCallback;
import com.mirerex.zzht.utils.LGImgCompressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CompressListener so that LGImgCompressor reports back through onCompressStart and
 * onCompressEnd once withListener(this) has been set in onActivityResult.
 */
public class EditCommodityIntroduceActivity extends BaseActivity implements View.OnClickListener, LGImgCompressor.CompressListener {

    private ListView listview;
    private CommIntroduceAdapter2 adapter;
    private LinearLayout ll_add_img;
    private Dialog mPicChsDialog;
    private Dialog mPicChsDialog2;
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    private File imageFile;
    private TextView commodity_introduce_tv_true;
    private ImageView commodity_introduce_iv_back;
    /**
     * Selects what onCompressEnd does with a compressed image: 0 fills the trailing blank entry
     * and appends a new blank one, 1 replaces the image of the row at img_num.
     */
    private int type_compressor;
    /**
     * Index of the row last tapped in the adapter; both delete (handler case 5) and replace
     * (type_compressor 1) act on this index.
     */
    private int img_num;
    private Dialog is_save_dialog;
    private Dialog proDialog;

    private int num = 10000;
    private int j = 0;

    /**
     * Shared with the adapter; handler cases 4 and 5 reassign it from adapter.getmList(), so
     * activity and adapter work on the list that is displayed.
     */
    public List<CommodityIntroduceBean> list_strss = new ArrayList<>();
    /**
     * Adding is only offered while the list, trailing blank entry included, has fewer than 15
     * entries; at 14, one more add brings it to 15 and the add dialog stops opening.
     */
    private int intPhotoNum = 15;
    /**
     * Holds the entries as received; the "no" choice of the back dialog posts this list, and
     * handler case 20 compares its size against finished downloads.
     */
    private List<CommodityIntroduceBean> old_list_str = new ArrayList<>();
    private boolean isPost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_introduce);
        // The intent must carry "list_comm"; a null extra would fail at the size() call below.
        old_list_str = (List<CommodityIntroduceBean>) getIntent().getSerializableExtra("list_comm");
        list_strss.clear();

        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

        if (old_list_str.size() > 0) {
            for (int i = 0; i < old_list_str.size(); i++) {
                // Each entry is copied into a new bean, so setImg and setUrl calls during editing
                // change only list_strss and leave old_list_str as it was for a discard.
                list_strss.add(new CommodityIntroduceBean(old_list_str.get(i).getImg(), old_list_str.get(i).getName(), old_list_str.get(i).getUrl()));
                Log.i("sssd", list_strss.get(i).getName() + "------old name");
            }
        } else {
            // With nothing to start from, one blank entry is added because the compression path
            // always fills the last entry of the list.
            list_strss.add(new CommodityIntroduceBean("", "", ""));
        }
        initView();
        initPhotoDialog();
        initPhotoDialog2();
    }

    /**
     * Static, so every instance of this activity shares one worker thread, created on first use;
     * downloads run one after another in submit order.
     */
    private static ExecutorService singleExecutor = null;

    public void runOnQueue(Runnable runnable) {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();

        }
        singleExecutor.submit(runnable);
    }

    private int jishu = 0;

    /**
     * Downloads img on the shared queue and, on success, points the entry at position to the
     * downloaded file, using the same file name and path pair as compressed images; a failure only
     * logs and leaves the entry unchanged.
     */
    private void onDownLoad(String img, final int position) {

        Log.i("sssd", img.toString() + "图片地址Edit commodity");
        DownLoadImageService service = new DownLoadImageService(this, img, new ImageDownCallback() {

            @Override
            public void onDownLoadSuccess(File file) {

                Log.i("sssd", "Edit commodity success");

                list_strss.get(position).setImg(file.getName());
                list_strss.get(position).setUrl(file.getPath());

                // The list entry is changed on the download callback, while counting and the UI
                // refresh are done through handler case 20.
                handler.sendEmptyMessage(20);

            }

            @Override
            public void onDownLoadFailed() {
                Log.i("sssd", "Edit commodity failed");
            }
        });
        //启动图片下载的线程
        runOnQueue(service);
    }

    // -------------------监听控件----------------------
    private void initView() {

        commodity_introduce_tv_true = (TextView) findViewById(R.id.commodity_introduce_tv_true);
        commodity_introduce_tv_true.setOnClickListener(this);

        commodity_introduce_iv_back = (ImageView) findViewById(R.id.commodity_introduce_iv_back);
        commodity_introduce_iv_back.setOnClickListener(this);

        listview = (ListView) findViewById(R.id.list_commodity_introduce);
        adapter = new CommIntroduceAdapter2(list_strss, EditCommodityIntroduceActivity.this);

        listview.setAdapter(adapter);
        ll_add_img = (LinearLayout) findViewById(R.id.ll_add_img);
        ll_add_img.setOnClickListener(this);
        adapter.setOnItemClickLitener(new CommIntroduceAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                img_num = position;
                mPicChsDialog2.show();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_introduce_iv_back:
                // A new dialog is built on every back tap, and each of its buttons dismisses it
                // before finishing.
                is_save_dialog = new Dialog(this, R.style.dialog);
                is_save_dialog.setContentView(R.layout.back_save_dialog);
                is_save_dialog.show();
                Button btn_no = (Button) is_save_dialog.findViewById(R.id.back_save_no);
                Button btn_yes = (Button) is_save_dialog.findViewById(R.id.back_save_yes);
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_save_dialog.dismiss();
                        // Discards the edits by posting the list the activity was opened with.
                        EventBus.getDefault().post(new ComIntroduceTo(old_list_str));
                        EditCommodityIntroduceActivity.this.finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    }
                });
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_save_dialog.dismiss();
                        EventBus.getDefault().post(new ComIntroduceTo(list_strss));
                        EditCommodityIntroduceActivity.this.finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    }
                });

                break;
            case R.id.commodity_introduce_tv_true:

                // Confirming only posts and closes when at least one entry has an image or a text,
                // as on CommodityIntroduceActivity. Otherwise nothing happens and no message is shown.
                // getImg() and getName() must not be null for any entry.
                isPost = false;

                if (list_strss.size() > 0) {
                    for (int i = 0; i < list_strss.size(); i++) {
                        if (!list_strss.get(i).getImg().equals("") || !list_strss.get(i).getName().equals("")) {
                            isPost = true;
                        }
                    }
                    if (isPost) {
                        EventBus.getDefault().post(new ComIntroduceTo(list_strss));
                        EditCommodityIntroduceActivity.this.finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    }
                } else {
                    Toast.makeText(this, "请填写商品介绍", Toast.LENGTH_LONG).show();
                }


                break;
            case R.id.ll_add_img:
                // Taps at the limit are ignored without a message.
                if (list_strss.size() < intPhotoNum) {
                    mPicChsDialog.show();
                }
                break;
        }
    }



    private void initPhotoDialog() {
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        // Setting the width to the full display width, together with bottom gravity, lays the
        // chooser along the bottom edge of the screen.
        lp.width = display.getWidth();
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);

        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                // Setting the mode after the picker is started is enough, because the result only
                // arrives later in onActivityResult.
                type_compressor = 0;
                mPicChsDialog.dismiss();
            }
        });
        picLib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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

    private void initPhotoDialog2() {
        mPicChsDialog2 = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog2.setContentView(R.layout.pic_choose2);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog2.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth();
        mPicChsDialog2.getWindow().setAttributes(lp);
        TextView camera = (TextView) mPicChsDialog2.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog2.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog2.findViewById(R.id.btn_cancel);

        // this dialog's first entry removes the selected item
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The removal runs in handler case 5 on img_num, the row tapped before this dialog
                // opened.
                handler.sendEmptyMessage(5);
                mPicChsDialog2.dismiss();

            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 44 keeps a replace pick apart from an add pick (IMAGE_STORE) in
                // onActivityResult, although both open the same image picker.
                getPicFrom(44);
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

    private void getPicFrom(int type) {
        switch (type) {
            case CAPTURE_IMAGE_CAMERA:
                takePictureFormCamera();
                break;
            case IMAGE_STORE:
                Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                intent_album.setType("image/*");
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
            case 44:
                Intent intent_album2 = new Intent("android.intent.action.GET_CONTENT");
                intent_album2.setType("image/*");
                startActivityForResult(intent_album2, 44);
                break;
            default:
                break;
        }

    }

    private void takePictureFormCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp only has second precision; createTempFile adds its own unique part to the
        // name, so two shots within one second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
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
        // The camera writes the full picture into imageFile, which onActivityResult reads, because
        // this intent gets no image data back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks return before the progress dialog is shown, so nothing needs
        // dismissing.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file;

        switch (requestCode) {
            case CAPTURE_IMAGE_CAMERA: // 来自相机的图片
                proDialog.show();
                // All three branches compress with the same arguments, 600, 800 and 100; only the
                // source URI differs.
                LGImgCompressor.getInstance(this)
                        .withListener(this)
                        .starCompress(Uri.fromFile(imageFile).toString(),
                                600, 800, 100);
                break;
            case IMAGE_STORE: // 来自相册
                // data must be non-null here; a URI that UIUtils.getPath cannot resolve to a path
                // is dropped without showing progress.
                String imagePath = UIUtils.getPath(this, data.getData());
                if (imagePath != null) {
                    proDialog.show();
                    file = new File(imagePath);
                    LGImgCompressor.getInstance(this)
                            .withListener(this)
                            .starCompress(Uri.fromFile(file).toString(),
                                    600, 800, 100);
                }
                break;

            // Replacing a row shows no progress dialog, matching handler case 6, which dismisses
            // none.
            case 44:
                String imagePath2 = UIUtils.getPath(this, data.getData());
                if (imagePath2 != null) {
                    file = new File(imagePath2);
                    LGImgCompressor.getInstance(this)
                            .withListener(this)
                            .starCompress(Uri.fromFile(file).toString(),
                                    600, 800, 100);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompressStart() {
        Log.d("sssd", "onCompressStart");
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {

        Log.d("sssd", "onCompressEnd outPath:" + compressResult.getOutPath());
        // Any status other than 1 is taken as a usable result; status 1 leaves the list unchanged.
        if (compressResult.getStatus() != 1) {
            File file = new File(compressResult.getOutPath());
            try {
                // The decoded bitmap is not kept; if decoding the output throws IOException, the
                // catch below skips the list update.
                MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                if (type_compressor == 0) {
                    // Example: with [A, blank], the blank becomes B and a new blank is appended,
                    // giving [A, B, blank]; the list therefore always ends in a blank slot for the
                    // next add.
                    list_strss.get(list_strss.size() - 1).setImg(file.getName());
                    list_strss.get(list_strss.size() - 1).setUrl(compressResult.getOutPath());
                    list_strss.add(new CommodityIntroduceBean("", "", ""));
                    handler.sendEmptyMessage(4);

                } else if (type_compressor == 1) {
                    // Replaces only the image file name and path of the tapped row; its name text
                    // is kept.
                    list_strss.get(img_num).setImg(file.getName());
                    list_strss.get(img_num).setUrl(compressResult.getOutPath());
                    handler.sendEmptyMessage(6);

                }
                float file_size = file.length() / 1024f;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built with the no-argument constructor while the activity is being created, so messages are
     * handled on the main thread, where the adapter and ListView can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }

                    // Re-reads the adapter's list before notifying, then scrolls to the last row,
                    // the new blank entry.
                    list_strss = adapter.getmList();
                    adapter.notifyDataSetChanged();
                    listview.setSelection(list_strss.size() - 1);

                    break;
                case 5:
                    list_strss = adapter.getmList();
                    // img_num must still be a valid index; when the last entry is removed, a blank
                    // one is put back so adding keeps a slot to fill.
                    list_strss.remove(img_num);
                    if (list_strss.isEmpty()) {
                        list_strss.add(new CommodityIntroduceBean("", "", ""));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 6:
                    adapter.notifyDataSetChanged();
                    listview.setSelection(list_strss.size() - 1);
                    break;

                case 20:

                    jishu++;
                    // Counts successful downloads and rebuilds the view once the count reaches one
                    // less than the original list size; with 4 original entries, the third success
                    // closes the progress dialog and calls initView again, which creates a new
                    // adapter over list_strss.
                    if (jishu == old_list_str.size() - 1) {
                        proDialog.dismiss();
                        initView();
                    }
                    break;

            }


        }
    };


}
