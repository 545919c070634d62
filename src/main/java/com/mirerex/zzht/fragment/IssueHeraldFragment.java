/*
 * Collects a preview for a scheduled live broadcast (title, introduction, cover image, start time
 * and a set of goods) and posts it to the server as one multipart form. The cover image and the
 * goods selection both arrive as EventBus events: a Uriutil carries the chosen cover file, and a
 * HeraldBean carries the goods list with checked flags. In "historylive" mode with type "yg", the
 * form is prefilled from NewLiveActivity.historyLiveBean and a fixed local image. Static state on
 * NewLiveActivity (newLiveType, newStrType, goodList, ygisOne) decides which goods-picker mode the
 * goods button opens, and onDestroy resets it.
 */
package com.mirerex.zzht.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.UploadHelper;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommodityActivity;
import com.mirerex.zzht.activity.preview.activity.NewLiveActivity;
import com.mirerex.zzht.adapter.GalleryRecyclerAdapter;
import com.mirerex.zzht.bean.AddAdressBean;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.GoodsSizeBean;
import com.mirerex.zzht.bean.HeraldBean;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.bean.Uriutil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks through onClick and gets the picked broadcast time through
 * onDateSet, because the time picker is built with setCallBack(this).
 */
public class IssueHeraldFragment extends BaseFragment implements View.OnClickListener, OnDateSetListener {

    private View view;
    private EditText et_title, et_introduce;
    private Button btn_start_herald, btn_new_commodity;
    private ImageView ibtn_live_cover;
    /**
     * Request codes for camera and gallery. They are passed to the host activity's
     * startActivityForResult, so the results go to the activity and not to this fragment.
     */
    private static final int CAPTURE_IMAGE_CAMERA_1 = 101;
    private static final int IMAGE_STORE_1 = 201;
    /**
     * Static so other classes can reach the latest target file and URI without an instance;
     * createCoverUri overwrites both on each call.
     */
    public static File outputImage;
    public static Uri fileUri, cropUri;
    private boolean bUploading = false;
    /**
     * Cached once in initView; getPicFrom reads this value and does not check the permissions
     * again.
     */
    private boolean bPermission = false;
    private int uploadPercent = 0;
    private UploadHelper mPublishLivePresenter;
    private Intent intent;
    private TimePickerDialog mDialogAll;
    private TextView tv_show_time;
    private Dialog mPicChsDialog;
    /**
     * Goods ids, each followed by a comma, for example "12,34,"; the upload sends names joined
     * instead.
     */
    private StringBuffer goodsids = new StringBuffer();
    /**
     * urls and names are parallel lists: urls[i] is the first image of the goods whose id string
     * is names[i], in the order the gallery adapter shows them.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    /**
     * Latest goods list from a HeraldBean event, checked flags included; it is passed back to the
     * picker when the goods button reopens it with num 12.
     */
    private List<GoodLyEntityBean> list = new ArrayList<GoodLyEntityBean>();
    private ArrayList<String>names = new ArrayList<String>();
    private RecyclerView mRecyclerView;
    private GalleryRecyclerAdapter mAdapter;
    private String title, introduce, strAdressBean;
    private JSONObject jsonObject;
    private AlertDialog dialog;
    private AddAdressBean addAdressBean;
    private File file;
    /**
     * Includes seconds; the string it produces is both shown in tv_show_time and sent as liveTime.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Button btn_check_time;
    private GoodsSizeBean goodsSizeBean=new GoodsSizeBean();
    /**
     * Set to true once a cover is available, either from a Uriutil event or from the history
     * prefill; submitting is refused while it is false.
     */
    private boolean uriTF = false;
    private boolean issue = false;
    /**
     * Set to true after a HeraldBean event. Together with a non-empty urls, it makes the goods
     * button reopen the picker with the current selection.
     */
    private boolean isToo= false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The subscribers touch views, so the events are only
        // handled correctly once onCreateView has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_issue_herald, container, false);
        // Picker shows month, day, hour and minute; the chosen time is checked and formatted in
        // onDateSet.
        mDialogAll=new TimePickerDialog.Builder().setType(Type.MONTH_DAY_HOUR_MIN)
                .setThemeColor(getResources().getColor(R.color.tab_text_color2))
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg)).setCallBack(this)
                .build();
        initView();
        initEvent();
        // Only a history broadcast of type "yg" is prefilled. Other history types skip both
        // branches, and a new preview just reads the still-empty text fields.
        if (NewLiveActivity.newLiveType.equals("historylive")) {//历史直播发布预告
            if (NewLiveActivity.newStrType.equals("yg")) {
                uriTF = true;//设置不是file
                showHistoryGoods();
                setData();
            }
        } else {
            getData();
        }
        return view;
    }

    /**
     * Returns null when the file does not exist, and also when BitmapFactory cannot decode it;
     * ImageView.setImageBitmap(null) then shows no cover.
     */
    public  Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
             bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void setData() {
        et_title.setText(NewLiveActivity.historyLiveBean.getSubject());
        et_introduce.setText("" + NewLiveActivity.historyLiveBean.getIntroduction());
        // Same fixed path that uploadservice sends as the file in history mode, so the preview
        // shown here matches what is uploaded.
        Bitmap bitmap = getLoacalBitmap("/storage/emulated/0/json.jpg");
        ibtn_live_cover.setImageBitmap(bitmap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(Uriutil uri) {
        uriTF = true;
        // This file is what uploadservice sends as the cover, except in history mode.
        file = uri.getFile();
        ibtn_live_cover.setImageBitmap(null);
        ibtn_live_cover.setImageURI(uri.getUri());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hEventBus(HeraldBean list) {
        issue=true;
        this.list = list.getList();

        isToo = true;
        urls.clear();
        names.clear();
        goodsids.setLength(0);
        for (int i = 0; i < list.getList().size(); i++) {
            if (list.getList().get(i).ischecked()) {
                String url = ZzhtConstants.ZZHT_URL_TEST + list.getList().get(i).getEntity().getGoodsImages().get(0).getImgName();
                String name = ""+ list.getList().get(i).getEntity().getGoodsId();
                String goodsid = "" + list.getList().get(i).getEntity().getGoodsId();
                goodsids.append(goodsid + ",");
                names.add(name);
                urls.add(url);
            }
        }
        // With nothing checked, the strip is left as it was and is not rebuilt.
        if (urls.size()>0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new GalleryRecyclerAdapter(getActivity(), urls);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new GalleryRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // this.list refers to the same list as the event, so unchecking here also
                    // changes what the next num 12 launch passes to the picker.
                    for (int j = 0; j < list.getList().size(); j++) {
                        // names.get(position) is read here, before names.remove below, so the
                        // tapped id is still at that position when it is matched.
                        if (("" + list.getList().get(j).getEntity().getGoodsId()).equals(names.get(position))) {
                            Log.i("sssd",list.getList().get(j).ischecked()+"----gaibian");
                            list.getList().get(j).setIschecked(false);
                            Log.i("sssd",list.getList().get(j).ischecked()+"----gaaibianz");

                        }
                    }
                    mAdapter.removeItem(position);
                    // Removed at the same position as the adapter item, to keep names aligned with
                    // the adapter positions.
                    names.remove(position);
                    Log.i("sssd", "----执行了上边");
                }

            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared goods list and resets the first-time flag, so the next preview screen
        // starts with no carried-over goods.
        NewLiveActivity.goodList.clear();
        NewLiveActivity.ygisOne = true;
    }

    private void getData() {
        // Trimmed, so text made only of spaces counts as empty in the submit check.
        title = et_title.getText().toString().trim();
        introduce = et_introduce.getText().toString().trim();
    }

    private void initEvent() {
        ibtn_live_cover.setOnClickListener(this);
        btn_new_commodity.setOnClickListener(this);
        btn_start_herald.setOnClickListener(this);
        tv_show_time.setOnClickListener(this);
    }

    private void initView() {

        et_title = (EditText) view.findViewById(R.id.yg_et_title);
        et_introduce = (EditText) view.findViewById(R.id.yg_et_introduce);
        ibtn_live_cover = (ImageView) view.findViewById(R.id.yg_ibtn_live_cover);
        btn_start_herald = (Button) view.findViewById(R.id.yg_btn_start_herald);
        tv_show_time = (TextView) view.findViewById(R.id.texttime);
        btn_new_commodity = (Button) view.findViewById(R.id.yg_btn_new_commodity);
        // Runs while the view is built and may pop up the system permission request.
        bPermission = checkPublishPermission();
        initPhotoDialog();//弹出相机界面。
        mRecyclerView = (RecyclerView) view.findViewById(R.id.yg_id_recyclerview_horizontal);
        mRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yg_ibtn_live_cover:
                mPicChsDialog.show();//显示弹出的图片选择框
                break;
            case R.id.texttime://选择时间
                mDialogAll.show(getFragmentManager(), "all");
                break;
            case R.id.yg_btn_new_commodity:
                // After a selection event that produced at least one image, the picker is reopened
                // with num 12 and the current list. Otherwise: a normal preview uses num 11; a
                // "yg" preview uses 14 the first time (ygisOne) and 11 once its goods are all
                // gone. With "yg", ygisOne false, goods left and no selection event yet, nothing
                // is launched.
                if (urls.size()>0&&isToo) {
                    intent = new Intent(getActivity(), MyCommodityActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("issue", "herald");
                    intent.putExtra("num", 12);
                    Log.i("sssd","这是12的"+list.size());
                    intent.putExtra("data", (Serializable) list);
                    getActivity().startActivity(intent);

                } else {
                    if (!NewLiveActivity.newStrType.equals("yg")){//正常新建预告
                        Intent intent = new Intent(getActivity(), MyCommodityActivity.class);
                        intent.putExtra("issue", "herald");
                        intent.putExtra("num", 11);
                        getActivity().startActivity(intent);
                    } else if (NewLiveActivity.newStrType.equals("yg") && NewLiveActivity.ygisOne) {
                        Intent intent = new Intent(getActivity(), MyCommodityActivity.class);
                        intent.putExtra("issue", "herald");
                        intent.putExtra("num", 14);
                        getActivity().startActivity(intent);

                    } else if (urls.size() == 0) {
                        Intent intent = new Intent(getActivity(), MyCommodityActivity.class);
                        intent.putExtra("issue", "herald");
                        intent.putExtra("num", 11);
                        getActivity().startActivity(intent);
                    }
                }
                break;
            case R.id.yg_btn_start_herald:
                getData();
                // The time label still holding its placeholder means no valid time was picked.
                // names.size()==0 catches the case where every goods item was removed by tapping.
                if (title.equals("") || introduce.equals("") || uriTF == false || names.size()==0||tv_show_time.getText().toString().equals("请选择直播时间") ) {
                    Toast.makeText(getActivity(), "请填写完整！", Toast.LENGTH_SHORT).show();
                    Log.i("sssd",title+"====="+introduce+uriTF+names.size());
                } else {
                    uploadservice();
                }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void uploadservice() {
        // The progress dialog is dismissed only on a 200 response or on failure; another res_code
        // or a JSON error leaves it on screen.
        dialog = new SpotsDialog(getActivity());
        dialog.show();
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Content-Type", "multipart/form-data");
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric.
        rparams.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        // For names ["12","34"] this gives "12,34", with no trailing comma, unlike goodsids.
        String goodsId = TextUtils.join(",", names);
        rparams.addFormDataPart("goodsIds", goodsId);
        rparams.addFormDataPart("subject", title);
        rparams.addFormDataPart("introduction", introduce);
        // When no address has been stored, a fixed "could not get address" text is sent in its
        // place.
        if (ZzhtConstants.ADDRESS.equals("")) {
            rparams.addFormDataPart("address", "获取地址失败");
        } else {
            rparams.addFormDataPart("address", ZzhtConstants.ADDRESS);
        }
        rparams.addFormDataPart("liveTime", tv_show_time.getText().toString());
        // History previews always upload the fixed local image; new ones upload the file from the
        // last Uriutil event.
        if (NewLiveActivity.newLiveType.equals("historylive")) {
            rparams.addFormDataPart("file", new File("/storage/emulated/0/json.jpg"));
        } else {
            rparams.addFormDataPart("file", file);
        }
        // Success finishes the host activity only when res_code is 200.
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/forecast?" + SplaActivity.URL_DEVICE_INFO, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code == 200) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "创建预告成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                dialog.dismiss();
                Log.i("sssd", msg + "这是创建预告失败返回");
            }
        });
    }

    //相机界面点击的相机的时候
    private void initPhotoDialog() {
        // Shows a bottom-anchored chooser stretched to the full display width.
        mPicChsDialog = new Dialog(getActivity(), R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth();
        mPicChsDialog.getWindow().setAttributes(lp);

        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the capture or gallery intent first, then closes the chooser.
                getPicFrom(CAPTURE_IMAGE_CAMERA_1);
                mPicChsDialog.dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE_1);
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
        // Uses the value cached at view creation; granting the permissions later does not change
        // it while this view lives.
        if (!bPermission) {//检查上传的权限？
            Toast.makeText(getActivity(), getString(R.string.tip_no_permission), Toast.LENGTH_SHORT).show();
        } else {
            switch (type) {
                case CAPTURE_IMAGE_CAMERA_1:
                    // The camera writes straight to fileUri. If storage permission is missing,
                    // createCoverUri returns null and no output target is set.
                    fileUri = createCoverUri("");///选择的相机
                    Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    getActivity().startActivityForResult(intent_photo, CAPTURE_IMAGE_CAMERA_1);
                    break;
                case IMAGE_STORE_1:
                    // A "_select" file is prepared but not attached to the gallery intent; the
                    // picked image comes back in the activity's result data.
                    fileUri = createCoverUri("_select");
                    Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                    intent_album.setType("image/*");
                    getActivity().startActivityForResult(intent_album, IMAGE_STORE_1);
                    break;

            }
        }
    }

    /**
     * For user id 1001, this gives "1001.jpg" or "1001_select.jpg" at the external storage root.
     * Any old file is deleted and an empty one is created. Without write permission it only
     * requests it (request code 2) and returns null.
     */
    public Uri createCoverUri(String type) {
        String filename = MySelfInfo.getInstance().getId() + type + ".jpg";

        Uri imageUri = null;
        outputImage = new File(Environment.getExternalStorageDirectory(), filename);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        } else {
            try {
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageUri = Uri.fromFile(outputImage);
        }
        return imageUri;
    }

    /**
     * 相机请求
     * WRITE_EXTERNAL_STORAGE   存储照片权限
     * CAMERA                   摄像头权限
     * READ_PHONE_STATE         电话信息
     *
     * @return
     */
    private boolean checkPublishPermission() {
        // Below Android M, permissions are granted at install, so it returns true. Otherwise it
        // requests every missing permission together and returns false, even if the user then
        // grants them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions.toArray(new String[0]),
                        2);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The current time uses minute precision, while text includes seconds.
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date2 = sDateFormat2.format(new Date());
        String text = getDateToString(millseconds);

        // The time is accepted only when the string getTimes2 returns for (chosen, now) contains
        // no minus sign; otherwise the label is kept and a "choose a later time" toast is shown.
        if (JsonRes.getInstance(getActivity()).getTimes2(text, date2).indexOf("-") ==-1) {
            tv_show_time.setText(text);
        } else {
            Toast.makeText(getActivity(), "请选择以后的时间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats with seconds using the shared field format, for example "2024-05-01 20:30:00".
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return dateTimeFormat.format(d);
    }

    /**
     * Minute precision, unlike getDateToString.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * Prefills every goods item of the history broadcast, with no checked filter, and records each
     * id as a GoodEntity in the shared goodList. That list is cleared again in onDestroy.
     */
    private void showHistoryGoods() {////预告历史  的  商品
        urls.clear();
        names.clear();
        HistoryLiveBean historyLiveBean = NewLiveActivity.historyLiveBean;
        Log.i("sssd", "----eshi-");
        for (int i = 0; i < historyLiveBean.getGoods().size(); i++) {
            // Each history goods item must have at least one image, or get(0) throws.
            String url = ZzhtConstants.ZZHT_URL_TEST + historyLiveBean.getGoods().get(i).getGoodsImages().get(0).getImgName();
            String name = "" + historyLiveBean.getGoods().get(i).getGoodsId();
            String goodsid = historyLiveBean.getGoods().get(i).getGoodsId() + "";
            GoodEntity goodEntity = new GoodEntity();
            goodEntity.setGoodsId(historyLiveBean.getGoods().get(i).getGoodsId() + "");
            NewLiveActivity.goodList.add(goodEntity);
            Log.i("sssd", "----" + url);
            goodsids.append(goodsid + ",");
            names.add(name);
            urls.add(url);
            Log.i("sssd", url + "------" + i);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GalleryRecyclerAdapter(getActivity(), urls);
        // The adapter is always created, but the strip is shown and given click handling only when
        // there is at least one goods item.
        if (urls.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new GalleryRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Removes entries with the tapped id from the shared goodList, keeping it in
                    // line with the strip before the item itself is removed.
                    for (int j = 0; j < NewLiveActivity.goodList.size(); j++) {
                        if (("" + NewLiveActivity.goodList.get(j).getGoodsId()).equals(names.get(position))) {
                            NewLiveActivity.goodList.remove(j);
                        }
                    }
                    Log.i("sssd", "执行了下边");
                    mAdapter.removeItem(position);
                    names.remove(position);

                }

            });
        }
    }
}
