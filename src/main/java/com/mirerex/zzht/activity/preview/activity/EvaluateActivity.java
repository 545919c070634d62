/*
 * Lets the user write a review for each goods item of an order, attach photos to each, give one
 * seller star score, and submit everything to the comments endpoint. onCreate reads the goods list
 * from the intent, and one EvaluateBean per item is shown by EvaluateAdapter under a header
 * holding the star bar. A photo is added through a bottom dialog, the camera or gallery,
 * onActivityResult, LGImgCompressor and then onCompressEnd, which appends the compressed image to
 * the item whose add slot was tapped. On submit, initAddData builds the JSON body and picks one of
 * two HTTP clients, depending on whether any photo files were collected. A res_code of 200 posts
 * an EvaluateEventBusBean with the first item's text and closes the screen.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.EvaluateAdapter;
import com.mirerex.zzht.bean.EvaluateBean;
import com.mirerex.zzht.bean.EvaluateEventBusBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.utils.LGImgCompressor;
import com.mirerex.zzht.utils.StarBar;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class EvaluateActivity extends BaseActivity implements LGImgCompressor.CompressListener {
    /**
     * Kept as a field because initAddData reads the "zbId" extra from it when logging, long after
     * onCreate has returned.
     */
    private Intent intent;//用于接受上个界面的数据
    private Context mContext;

    /**
     * Set to the list position whose add-photo slot was tapped; being static, the last value
     * outlives this instance.
     */
    public static int itemPos = 0;//用于判断哪个条目拍照或从相册选择

    private TemplateTitle topTitleView;//标题
    private Button linDom;//底部点击发表
    /**
     * Set to 1 after every tap on the submit button, even when initAddData returned early because
     * a review text was empty.
     */
    public static int intO = 0;  //判断是不是点击点击发表
    /**
     * Starts at 100 and is set to 0 in onDestroy; being static, the 0 stays for later instances,
     * and this class never sets it back.
     */
    public static int intEdit = 100; //解决当adapter里销毁的方法时被调用
    private View headView;
    /**
     * Request codes: getPicFrom switches on them to pick the photo source, and onActivityResult
     * matches the returned result against them.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    private Dialog mPicChsDialog;
    private List<MyOrderAllBean2.PayGoodsInfoBean> mList;
    /**
     * Every photo file of every item, rebuilt by initAddData on each submit; a non-empty list
     * routes the upload through onReqEvaluate.
     */
    private List<File> evalFileList = new ArrayList<>();

    private List<File> list_file;
    private List<Bitmap> list_url;
    private List<String> evalStrList;
    private EvaluateAdapter adapter;
    private List<EvaluateBean> evaluateBeanList;
    /**
     * Maps a compressed image's file name (its last path segment) to its file; filled in
     * onCompressEnd, trimmed in onDeleteClick and sent only by onReqEvaluate2.
     */
    private Map<String, File> maoEvalua = new HashMap<>();
    private JSONObject evalContJson, evalGcmsJson, imgObjJson;
    private JSONArray gcmsArrJson, imgArrJson;
    private EvaluateBean evaluateBean;
    private ListView listView;
    private File imageFile;
    /**
     * Item position of the last tap in the adapter; onCompressEnd reads it to decide which item
     * receives the compressed photo.
     */
    private int intPos;

    private String fileName = "";//声明图片名称

    /**
     * Seller score sent as "seller_score"; it defaults to 5, matching the star bar's initial mark,
     * so an untouched bar still sends 5.
     */
    private float intMark = 5.0f;

    /**
     * Sized to the goods count and filled with one empty string per item in initAddView.
     */
    public static String[] strList;

    private EvaluateEventBusBean eventBusBean;

    private StarBar mStarBar;//评分控件

    private Dialog proDialog;//加载动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate);

        mContext = this;

        intent = getIntent();

        // One review entry is created per element, in the same order, so index i later pairs the
        // i-th review with the i-th goods item.
        mList = (List<MyOrderAllBean2.PayGoodsInfoBean>) intent.getSerializableExtra("goodsList");
        // With no goods the screen closes before any view is built, so initView and its dialogs
        // never run.
        if (mList.isEmpty() || mList.size() == 0) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {

        // Shown while the list is built; initAddView dismisses it once the adapter is set, and
        // initAddData shows it again during the upload.
        proDialog = new Dialog(mContext, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        listView = (ListView) findViewById(R.id.evaluate_addview);

        linDom = (Button) findViewById(R.id.evaluate_lin_dom);
        topTitleView = (TemplateTitle) findViewById(R.id.evaluate_title);
        topTitleView.setTitleText("评价");

        //底部发表按钮
        linDom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initAddData validates and sends; the flag below is set afterwards whether or not
                // a request was made.
                initAddData();
                intO = 1;
            }

        });

        //加载布局头部
        headView = getLayoutInflater().inflate(R.layout.evaluate_headview, null, false);
        mStarBar = (StarBar) headView.findViewById(R.id.evaluate_starBar);
        // Whole-star marks only, starting at five stars.
        mStarBar.setIntegerMark(true);
        mStarBar.setStarMark(5f);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                Log.i("sssd", "当前评分" + mark);
                // A mark of 0 snaps the bar back to one star, so the bar never rests at zero.
                if (mark == 0.0f) {
                    mStarBar.setStarMark(1.0f);
                    intMark = 1.0f;
                }
                intMark = mark;
            }
        });

        //解决软键盘
        initGV();

        initAddView();

        //调用方法加载dialog
        onPhotoDialog();

    }

    /**
     * Builds evalContJson as {"seller_score": mark, "gcms": [{content, goodsId, goodsSize, userId,
     * imgs: [{name}]}, ...]}, with one gcms entry per review item, and then starts the upload.
     */
    private void initAddData() {

        evalContJson = new JSONObject();
        gcmsArrJson = new JSONArray();

        evalFileList.clear();


        // Each pass reads evaluateBeanList.get(i) and mList.get(i) together, relying on
        // initAddView having built both lists with the same length and order.
        for (int i = 0; i < evaluateBeanList.size(); i++) {

            // One empty review stops the whole submit with a toast; nothing already built is sent
            // and the loading dialog is not shown.
            if (evaluateBeanList.get(i).getStrEditText().equals("")) {
                Toast.makeText(mContext, "请输入您的评价", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (evaluateBeanList.get(i).getFileList().size() != 0) {
                    for (int j = 0; j < evaluateBeanList.get(i).getFileList().size(); j++) {
                        evalFileList.add(evaluateBeanList.get(i).getFileList().get(j));
                    }
                }

                // Written on every pass with the same value, so the key ends up holding the
                // current star mark once.
                evalContJson.put("seller_score", intMark);

                evalGcmsJson = new JSONObject();
                imgArrJson = new JSONArray();

                evalGcmsJson.put("content", "" + evaluateBeanList.get(i).getStrEditText());
                evalGcmsJson.put("goodsId", mList.get(i).getGoodsId());
                evalGcmsJson.put("goodsSize", mList.get(i).getSize());
                // The user id is parsed as an int here, so a non-numeric id throws
                // NumberFormatException and the submit stops.
                evalGcmsJson.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));

                // Image names are the file names recorded by onCompressEnd; for example, a
                // compressed output at /x/y/abc.jpg is listed as {"name": "abc.jpg"}.
                if (evaluateBeanList.get(i).getStringList().size() != 0) {
                    for (int k = 0; k < evaluateBeanList.get(i).getStringList().size(); k++) {
                        imgObjJson = new JSONObject();
                        imgObjJson.put("name", evaluateBeanList.get(i).getStringList().get(k));
                        imgArrJson.add(imgObjJson);
                    }
                }
                evalGcmsJson.put("imgs", imgArrJson);
                gcmsArrJson.add(evalGcmsJson);
            }
        }
        evalContJson.put("gcms", gcmsArrJson);

        proDialog.show();

        Log.i("sssd", evalContJson.toString() + "-----" + intent.getIntExtra("zbId", 0) + "=====" + evaluateBeanList.size());

        // Example: two items where one has a photo give an evalFileList of size 1 and use
        // onReqEvaluate; with no photos at all, onReqEvaluate2 is used and sends maoEvalua
        // instead.
        if (evalFileList.size() > 0) {
            onReqEvaluate();
        } else {
            onReqEvaluate2();
        }

    }

    /*加载adapter适配器*/
    private void initAddView() {
        // Each bean gets its own fresh bitmap, file and name lists; these three lists stay
        // parallel, with index k in each describing the same photo.
        evaluateBeanList = new ArrayList<>();
        strList = new String[mList.size()];

        for (int i = 0; i < mList.size(); i++) {

            evaluateBean = new EvaluateBean();
            list_file = new ArrayList<>();
            list_url = new ArrayList<>();
            evalStrList = new ArrayList<>();

            evaluateBean.setStrImageUrl(mList.get(i).getImage());
            evaluateBean.setBitmapList(list_url);
            evaluateBean.setFileList(list_file);
            evaluateBean.setStringList(evalStrList);

            strList[i] = "";
            evaluateBeanList.add(evaluateBean);

        }

        // The header is added before setAdapter is called.
        listView.addHeaderView(headView);
        adapter = new EvaluateAdapter(evaluateBeanList, mContext);

        listView.setAdapter(adapter);

        if (proDialog != null) {
            proDialog.dismiss(); //加载成功销毁
        }

        //回调
        adapter.setOnItemClickLitener(new EvaluateAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int pos) {
                // Recorded on every tap, including taps that open nothing.
                intPos = position;
                if (pos == evaluateBeanList.get(position).getBitmapList().size()) {
                    mPicChsDialog.show();
                    itemPos = position;
                }

            }

            @Override
            public void onDeleteClick(View view, int position, int pos) {
                // The map key is the stored file name at pos, so it must be removed from the map
                // before that name leaves the string list; the three removals at the same index
                // keep the lists aligned.
                maoEvalua.remove(evaluateBeanList.get(position).getStringList().get(pos));
                evaluateBeanList.get(position).getBitmapList().remove(pos);
                evaluateBeanList.get(position).getFileList().remove(pos);
                evaluateBeanList.get(position).getStringList().remove(pos);
                adapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        intEdit = 0;
        // Pending messages are dropped so that handleMessage cannot post the event or call finish
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    //评价成功后通知并关闭页面
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            eventBusBean = new EvaluateEventBusBean();
            eventBusBean.setStrEvaluate("" + evaluateBeanList.get(0).getStrEditText());
            EventBus.getDefault().post(eventBusBean);


            finish();
        }
    };


    //获取图库的dialog
    private void onPhotoDialog() {
        mPicChsDialog = new Dialog(EvaluateActivity.this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mPicChsDialog.getWindow().getAttributes();
        // Full display width, with the dialog anchored at the bottom of the screen.
        lp.width = display.getWidth(); // 设置宽度

        Window dialogWindow = mPicChsDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.mystyle); // 添加动画

        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice launches its action and then dismisses the dialog.
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPicFrom(IMAGE_STORE);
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

    private void getPicFrom(int type) {
        switch (type) {
            case CAPTURE_IMAGE_CAMERA:
                takePictureFormCamera();
                break;
            case IMAGE_STORE:
                //从图库获取图片
                Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                intent_album.setType("image/*");
                ((Activity) mContext).startActivityForResult(intent_album, IMAGE_STORE);
                break;
            default:
                break;
        }
    }

    /**
     * 相机拍照
     */
    private void takePictureFormCamera() {
        //拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File fileDir = null;
        //用来设置图片的名称，以时间命名
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date nowTime = new Date();
        //图片以时间为名称进行存储
        final String timeStamp = formatter.format(nowTime);

        // createTempFile appends its own random digits after this prefix, so two shots taken in
        // the same second still get distinct names.
        fileName = timeStamp + "_";
        //原图
        fileDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // The field, not a local, holds the file because onActivityResult reads it later to find
        // the camera's output.
        imageFile = null;

        try {
            imageFile = File.createTempFile(fileName, ".jpg", fileDir);
        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be created, the camera is not launched.
            return;
        }

        // The camera writes the full-size image into imageFile rather than returning it in the
        // result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(imageFile));
        Log.d("sssd",imageFile.getPath()+"=========");
        ((Activity) mContext).startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);

    }

    //解决软键盘
    private void initGV() {
        //当软键盘弹起时，隐藏linDom布局，当软键盘隐藏时，显示linDom布局
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Example: a 1920-pixel decor view with a visible frame 1000 pixels tall gives
                // 0.52, below 0.8, so the button is hidden; with the keyboard closed the ratio is
                // near 1 and the button is shown.
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();

                boolean visible = ((double) displayHight / hight) < 0.8;
                if (visible) {
                    linDom.setVisibility(View.GONE);
                } else {
                    linDom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_IMAGE_CAMERA: {

                    // Both sources go through the same compressor call with the same arguments,
                    // and the outcome arrives in onCompressEnd because this activity is the
                    // listener.
                    LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(imageFile).toString(), 600, 800, 100);

                }
                break;

                case IMAGE_STORE: {

                    // A gallery item with no resolvable file path is skipped without a message.
                    String path = UIUtils.getPath(this, data.getData());
                    if (null != path) {

                        File file = new File(path);
                        LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(file).toString(), 600, 800, 100);

                    }

                }
                break;

            }
        }
    }

    @Override
    public void onCompressStart() {
        Log.d("sssd", "onCompressStart");
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {

        // Any status other than 1 is treated as a usable output file; status 1 adds nothing.
        if (compressResult.getStatus() != 1) {

            File file = new File(compressResult.getOutPath());

            try {
                // The thumbnail bitmap is decoded from the compressed file.
                Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                // Bitmap, file and name are appended together to the item at intPos, so
                // onDeleteClick can remove all three by one index.
                evaluateBeanList.get(intPos).getBitmapList().add(mBitmap);
                evaluateBeanList.get(intPos).getFileList().add(file);

                // Example: an out path "/dir/sub/img.jpg" splits into a last element "img.jpg",
                // which becomes both the name sent in the JSON and the map key.
                String[] evalStr = compressResult.getOutPath().split("/");
                evaluateBeanList.get(intPos).getStringList().add(evalStr[evalStr.length - 1]);
                maoEvalua.put(""+evalStr[evalStr.length - 1],file);
                listView.getChildAt(intPos);
                adapter.notifyDataSetChanged();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }


    //发表评价
    private void onReqEvaluate2() {
        // With no images in the map, an empty temporary "patch*.png" file is created in the
        // Pictures directory and stored under the key "patch.png". This way files() receives at
        // least one entry, unless creating the file failed.
        if (maoEvalua.size() == 0){

            File fileDir = null;
            fileDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            imageFile = null;

            try {
                imageFile = File.createTempFile("patch", ".png", fileDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageFile != null) {
                maoEvalua.put("patch.png",imageFile);
            }
        }

        // Sends the same form fields as onReqEvaluate; the request id 101 is what
        // MyStringCallback.onResponse switches on.
        OkHttpUtils.post()//
                    .addHeader("Content-Type", "multipart-form-data")
                    .addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                    .url("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/comments/goods")//
                    .addParams("userId", MySelfInfo.getInstance().getId())
                    .addParams("comments", evalContJson.toString())
                    .addParams("sellerId", CurLiveInfo.getHostID())
                    .addParams("orderId", mList.get(0).getOrderId() + "")
                    .files("file", maoEvalua)
                    .id(101)
                    .build()
                    .execute(new MyStringCallback());
    }

    /**
     * Callback for onReqEvaluate2; it also changes the activity title before and after the
     * request.
     */
    private class MyStringCallback extends StringCallback {
            @Override
            public void onBefore(Request request, int id) {
                setTitle("loading...");
            }

            @Override
            public void onAfter(int id) {
                setTitle("Sample-okHttp");
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(mContext, "发布评价出错，请稍后再试...");
            }

            @Override
            public void onResponse(String response, int id) {

                    Log.e("sssd", "折扣返回" + response);

                            // Only id 101 is handled. It dismisses the dialog, and a res_code of
                            // 200 hands completion to the handler; other codes or unparsable
                            // bodies leave the screen open with no message.
                            switch (id) {
                    case 101:
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            if (jsonObject.optInt("res_code") == 200) {
                                handler.sendEmptyMessage(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;

                }
            }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

    }

    //发表评价
    private void onReqEvaluate() {

        // Unlike onReqEvaluate2, this path uploads evalFileList, and orderId is taken from the
        // first goods item only.
        RequestParams rpOrder = new RequestParams();
        rpOrder.addHeader("Content-Type", "multipart-form-data");
        rpOrder.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rpOrder.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        rpOrder.addFormDataPart("comments", evalContJson.toString());
        rpOrder.addFormDataPart("sellerId", CurLiveInfo.getHostID());
        rpOrder.addFormDataPart("orderId", mList.get(0).getOrderId());
        rpOrder.addFormDataPartFiles("file", evalFileList);

        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/comments/goods", rpOrder, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                    int resCode = jsonObject.optInt("res_code");
                    // On 200, the uploaded local files are deleted, the event with the first
                    // item's text is posted and the screen closes directly, without going through
                    // the handler.
                    if (resCode == 200) {
                        if (evalFileList != null && evalFileList.size() > 0) {
                            for (int j = 0; j < evalFileList.size(); j++) {
                                deleteFile(evalFileList.get(j), j);
                            }
                        }

                        Log.i("sssd", "这是返回" + s);

                        eventBusBean = new EvaluateEventBusBean();
                        eventBusBean.setStrEvaluate("" + evaluateBeanList.get(0).getStrEditText());
                        EventBus.getDefault().post(eventBusBean);


                        finish();
                    } else if (resCode == 500) {
                        if (evalFileList != null && evalFileList.size() > 0) {
                            for (int j = 0; j < evalFileList.size(); j++) {
                                deleteFile(evalFileList.get(j), j);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

                Log.i("sssd", errorCode + "返回错误" + msg);
                Toast.makeText(mContext, "发布评价出错，请稍后再试...", Toast.LENGTH_SHORT).show();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });

    }

    //删除文件
    private void deleteFile(File file, int intOPos) {
        // The index is used only in the log message, and the boolean returned by delete is not
        // checked.
        if (file.exists()) {
            file.delete();
            Log.i("sssd", "sdsdsdsd" + intOPos);
        } else {
            Log.i("sssd", "删除的文件不存在");
        }
    }


}
