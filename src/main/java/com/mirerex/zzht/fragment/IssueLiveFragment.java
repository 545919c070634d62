/*
 * Collects a live broadcast's title, introduction, cover image and goods, then fills the static
 * fields of CurLiveInfo and MySelfInfo and starts LiveActivity. EventBus feeds it: a posted Uri
 * becomes the cover, and a posted List<GoodLyEntityBean> rebuilds the horizontal goods gallery,
 * keeping urls and names aligned index by index. When NewLiveActivity's static flags mark a reused
 * history live of type "zb", the form and gallery are prefilled from
 * NewLiveActivity.historyLiveBean instead. The room number is fetched over HTTP in the background
 * and stored on MySelfInfo, where the start button later reads it. Cover pictures come from a
 * bottom dialog that starts camera or gallery intents on the host activity.
 */
package com.mirerex.zzht.fragment;

import android.Manifest;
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
import android.support.v7.widget.OrientationHelper;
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

import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LiveActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommodityActivity;
import com.mirerex.zzht.activity.preview.activity.NewLiveActivity;
import com.mirerex.zzht.adapter.GalleryRecyclerAdapter;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布直播页面
 */

public class IssueLiveFragment extends BaseFragment implements View.OnClickListener {


    private View view;
    private EditText et_title;
    private EditText et_introduce;
    private ImageView ibtn_live_cover;
    private Button btn_start_live;
    private Button btn_new_commodity;
    private String title;
    private String introduce;

    private Dialog mPicChsDialog;

    /**
     * Request codes for startActivityForResult, which is called on the host activity, so the
     * results are delivered to that activity rather than to this fragment.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    /**
     * Static, so the last Uri prepared by createCoverUri is visible to other classes after this
     * fragment is gone.
     */
    public static Uri fileUri;                  //原始图片的uri（存储卡）
    public static Uri cropUri;
    /**
     * The last file created by createCoverUri; start-live passes it to CurLiveInfo, so it is null
     * there if no file was ever prepared.
     */
    public static File outputImage;                //拍照生成的图片

    private Intent intent;

    private RecyclerView mRecyclerView;
    private GalleryRecyclerAdapter mAdapter;

    private ArrayList<String> goodsIds = new ArrayList<>();
    private StringBuffer goodsids = new StringBuffer();

    private boolean bUploading = false;
    /**
     * Computed once in initView; getPicFrom only shows a toast and returns while it is false.
     */
    private boolean bPermission = false;      //是否有权限访问（读写SD卡，摄像头）
    private int uploadPercent = 0;
    /**
     * True once a cover is chosen by event or prefilled from history; one of the preconditions for
     * starting the live.
     */
    private boolean uriTF = false;
    /**
     * Set when a goods-list event arrives; together with a non-empty urls it makes the goods
     * button send the current selection back to MyCommodityActivity.
     */
    private boolean isToo = false;


    /**
     * urls and names are parallel: index i of each describes the same gallery item, and names
     * holds goods IDs as strings, which become the ID list at start-live.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * The latest list from hhEventBus; only its checked entries appear in the gallery.
     */
    private List<GoodLyEntityBean> list = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private Uri uri_cover;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both @Subscribe handlers below receive
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);

    }

    /**
     * Sends an authenticated GET; the response's "datas" field arrives as a string, is parsed to
     * an int and stored with setMyRoomNum. On failure it only logs, so MySelfInfo keeps whatever
     * room number it already had.
     */
    public void getMyRoomNum() {

        final RequestParams rp = new RequestParams();
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Host comes from ZzhtConstants and the device-info query string from SplaActivity.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/room_id?" + SplaActivity.URL_DEVICE_INFO;
        HttpRequest.get(url, rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject  jsonObject = new JSONObject(s);
                    String strRoomNum = jsonObject.getString("datas");
                    int intRoomNum = Integer.parseInt(strRoomNum);
                    Log.i("sssd", intRoomNum + "=============intRoomNum");
                    MySelfInfo.getInstance().setMyRoomNum(intRoomNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + "    intRoomNum");

            }
        });
    }

    /**
     初始化相关布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_issue_live, container, false);
        initView();
        initEvent();
        // The request is only issued from this thread; its sole effect is the value written into
        // MySelfInfo, which the start button reads later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getMyRoomNum();
            }
        }).start();
        // Both static strings must match to prefill; uriTF is set because setData loads a cover
        // image, so the user need not pick one.
        if (NewLiveActivity.newLiveType.equals("historylive") && NewLiveActivity.newStrType.equals("zb")) {
            showHistoryGoods();
            setData();
            uriTF = true;
        }
        return view;
    }


    /**
     * The "" + concatenation means a null introduction is shown as the text "null". The cover is
     * decoded from a fixed file on external storage; if it is missing, getLoacalBitmap returns
     * null and the image view is cleared.
     */
    private void setData() {
        et_title.setText(NewLiveActivity.historyLiveBean.getSubject());
        et_introduce.setText("" + NewLiveActivity.historyLiveBean.getIntroduction());
        Bitmap bitmap = getLoacalBitmap("/storage/emulated/0/json.jpg");
        ibtn_live_cover.setImageBitmap(bitmap);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(Uri message) {
        // Clears any bitmap set earlier, for example by setData, before the URI image is loaded.
        ibtn_live_cover.setImageBitmap(null);
        ibtn_live_cover.setImageURI(message);
        uriTF = true;
    }


    /**
     * Rebuilds the gallery from the checked entries only. Example: three beans with the first and
     * third checked give urls and names of length 2, with names[0] the first bean's goods ID and
     * names[1] the third's. Each image URL is ZZHT_URL_TEST plus the name of the goods' first
     * image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hhEventBus(List<GoodLyEntityBean> list) {
        this.list = list;
        Log.i("sssd", list.size() + "-----");
        isToo = true;
        urls.clear();
        names.clear();
        goodsids.setLength(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ischecked()) {
                String url = ZzhtConstants.ZZHT_URL_TEST + list.get(i).getEntity().getGoodsImages().get(0).getImgName();
                String name = list.get(i).getEntity().getGoodsId() + "";
                String goodsid = list.get(i).getEntity().getGoodsId() + "";
                Log.i("sssd", "----" + url);
                goodsids.append(goodsid + ",");
                names.add(name);
                urls.add(url);
                Log.i("sssd", url + "------" + i);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GalleryRecyclerAdapter(getActivity(), urls);
        // With no checked entries a new adapter is built but not attached, and the view's
        // visibility is left as it was.
        if (urls.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new GalleryRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Unchecks every bean whose goods ID matches the tapped item, so that a later
                    // list sent to MyCommodityActivity no longer marks it as selected.
                    for (int i = 0; i < list.size(); i++) {
                        if (("" + list.get(i).getEntity().getGoodsId()).equals(names.get(position))) {
                            list.get(i).setIschecked(false);
                        }
                    }
                    mAdapter.removeItem(position);
                    // names is trimmed at the same position so that it stays aligned with the
                    // gallery; it supplies the goods IDs at start-live.
                    names.remove(position);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (int i = 0; i < urls.size(); i++) {
            urls.remove(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets NewLiveActivity's shared selection state so the next instance starts with an
        // empty goods list and zbisOne true.
        EventBus.getDefault().unregister(this);
        NewLiveActivity.goodList.clear();
        NewLiveActivity.zbisOne = true;
    }

    /**
     * Both values are trimmed, so input made only of spaces counts as empty in the start-live
     * check.
     */
    private void getData() {
        title = et_title.getText().toString().trim();
        introduce = et_introduce.getText().toString().trim();
    }

    private void initEvent() {
        ibtn_live_cover.setOnClickListener(this);
        btn_new_commodity.setOnClickListener(this);
        btn_start_live.setOnClickListener(this);
    }

    private void initView() {
        et_title = (EditText) view.findViewById(R.id.et_title);
        et_introduce = (EditText) view.findViewById(R.id.et_introduce);
        ibtn_live_cover = (ImageView) view.findViewById(R.id.ibtn_live_cover);
        btn_start_live = (Button) view.findViewById(R.id.btn_start_live);

        btn_new_commodity = (Button) view.findViewById(R.id.btn_new_commodity);
        // May trigger a runtime permission request; the result is not re-read after the user
        // answers.
        bPermission = checkPublishPermission();
        initPhotoDialog();
        // Places the cursor after any prefilled title text.
        et_title.setSelection(et_title.getText().length());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode the stream.
     */
    public Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_live_cover:

                mPicChsDialog.show();
                break;
            case R.id.btn_new_commodity:
                // Chooses how MyCommodityActivity is opened. After a goods event with items
                // selected, it sends num 12 plus the current list so the selection carries over.
                // Otherwise a type other than "zb" sends num 11, and "zb" with zbisOne set sends
                // num 13. For "zb" after that, num 11 is sent only while the gallery is empty;
                // otherwise the tap does nothing.
                if (urls.size() > 0 && isToo) {
                    intent = new Intent(getActivity(), MyCommodityActivity.class);
                    final Bundle data = new Bundle();
                    intent.putExtra("issue", "live");
                    intent.putExtra("num", 12);
                    // The cast requires the list posted to hhEventBus to be Serializable.
                    intent.putExtra("data", (Serializable) list);
                    getActivity().startActivity(intent);
                } else {
                    if (!NewLiveActivity.newStrType.equals("zb")) {
                        Intent intent = new Intent(getActivity(), MyCommodityActivity.class);
                        intent.putExtra("issue", "live");
                        intent.putExtra("num", 11);
                        getActivity().startActivity(intent);
                    } else if (NewLiveActivity.newStrType.equals("zb")&&NewLiveActivity.zbisOne) {

                        Intent intent = new Intent(getActivity(), MyCommodityActivity.class);
                        intent.putExtra("issue", "live");
                        intent.putExtra("num", 13);
                        getActivity().startActivity(intent);

                    }else {
                        if (urls.size() == 0) {
                            Intent intent = new Intent(getActivity(), MyCommodityActivity.class);
                            intent.putExtra("issue", "live");
                            intent.putExtra("num", 11);
                            getActivity().startActivity(intent);
                        }
                    }
                }

                break;
            case R.id.btn_start_live:

                getData();
                // Requires a non-empty title and introduction, a cover and at least one goods
                // item; otherwise the tap only logs and nothing visible happens.
                if (title.equals("") || introduce.equals("") || !uriTF || names.size() == 0) {
                    Log.i("sssd", title + "=====" + introduce + uriTF + names.size()+"");
                    break;
                }
                //开始直播
                if (ZzhtConstants.ADDRESS.equals("")) {
                    // ZzhtConstants.ADDRESS must have been filled elsewhere before a live can
                    // start; if it is empty the user sees a toast.
                    Toast.makeText(getActivity(), "获取地址失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Joining, appending a comma and then cutting the last character gives the plain
                // join: names ["12","34"] become "12,34," and then "12,34".
                String goodsId = TextUtils.join(",", names) + ",";
                goodsId = goodsId.substring(0, goodsId.toString().length() - 1);
                CurLiveInfo.setGoodsid(goodsId);
                CurLiveInfo.setLiveTitle(title);
                Log.i("sssd", goodsId + "这是商品id");
                CurLiveInfo.setOutputImage(outputImage);
                intent = new Intent(getActivity(), LiveActivity.class);
                // NewLiveActivity.isBack and MySelfInfo's id status are set before LiveActivity
                // starts, so the new screen can read them.
                NewLiveActivity.isBack = true;
                intent.putExtra("id_status", 1);
                MySelfInfo.getInstance().setIdStatus(1);

                CurLiveInfo.setTitle(title);
                CurLiveInfo.setIntroduction(introduce);
                CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                // Reads the room number stored by getMyRoomNum's callback; a tap before that
                // response uses the value MySelfInfo held before.
                CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 创建选择图片来源（相机或相册）的对话框
     */
    private void initPhotoDialog() {
        // A dialog pinned to the bottom and stretched to the full display width, offering camera,
        // gallery or cancel.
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
                // Each choice dismisses the dialog right after the intent is started.
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * 从相机或者相册获取图片
     *
     * @param type
     */
    private void getPicFrom(int type) {
        if (!bPermission) {
            Toast.makeText(getActivity(), getString(R.string.tip_no_permission), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (type) {
            case CAPTURE_IMAGE_CAMERA:      //从相机获取
                // The camera writes its picture to fileUri through EXTRA_OUTPUT; fileUri is null
                // if createCoverUri had to request storage permission first.
                fileUri = createCoverUri("");
                Log.i("aaaa", "------" + fileUri);
                //创建intent对象并指明想要启动的组件，打开照相应用
                Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //扩展，填入我们之前指定的路径
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                //启动摄像机，并在之后返回我们接收的Image
                getActivity().startActivityForResult(intent_photo, CAPTURE_IMAGE_CAMERA);
                break;

            case IMAGE_STORE:             //从图库获取
                // Prepares a separate "_select" file, but the gallery intent is not given it; the
                // picked image comes back as result data to the host activity under IMAGE_STORE.
                fileUri = createCoverUri("_select");
                Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album.setType("image/*");
                getActivity().startActivityForResult(intent_album, IMAGE_STORE);

                break;
        }
    }

    /**
     * 创建用于拍照的Uri
     *
     * @param type
     * @return
     */
    public Uri createCoverUri(String type) {
        // The file name is the user's ID plus the suffix: ID "u1" with "_select" gives
        // "u1_select.jpg" in the external storage root. outputImage is reassigned even when no Uri
        // is returned.
        String filename = MySelfInfo.getInstance().getId() + type + ".jpg";
        Uri imageUri = null;
        //存储至sd根目录
        outputImage = new File(Environment.getExternalStorageDirectory(), filename);
        // Without write permission it requests it with code 2 and returns null for this attempt.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //请求写SD的权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            try {
                // Any old file is deleted and recreated empty, so the camera writes into a fresh
                // file of the same name.
                if (outputImage.exists()) {
                    outputImage.delete();//如果已经存在则删除
                }
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //通过文件创建file类型的Uri
            imageUri = Uri.fromFile(outputImage);
        }
        return imageUri;
    }

    /**
     * 检查是否有发布直播的权限，包括：写存储卡，使用摄像头，读取手机状态
     *
     * @return
     */
    private boolean checkPublishPermission() {
        // Runtime permissions exist only from API 23 on; on older versions they are granted at
        // install, so true is returned without checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }

            // All missing permissions are requested in one call with code 2, and false is returned
            // even if the user grants them afterwards.
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(), mPermissionList.toArray(new String[0]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the gallery from the history bean's goods and, for each one, appends a GoodEntity
     * holding only its ID to NewLiveActivity.goodList, the selection shared with other screens.
     * onDestroy clears that list, so each new instance fills it again.
     */
    private void showHistoryGoods() {
        urls.clear();
        names.clear();
        goodsids.setLength(0);
        HistoryLiveBean historyLiveBean = NewLiveActivity.historyLiveBean;
        Log.i("sssd", "----eshi-");
        for (int i = 0; i < historyLiveBean.getGoods().size(); i++) {
            String url = ZzhtConstants.ZZHT_URL_TEST + historyLiveBean.getGoods().get(i).getGoodsImages().get(0).getImgName();
            String name = historyLiveBean.getGoods().get(i).getGoodsId() + "";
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GalleryRecyclerAdapter(getActivity(), urls);
        if (urls.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new GalleryRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Removes goodList entries whose ID matches the tapped item, then drops the
                    // item from the adapter and from names at the same position.
                    for (int i = 0; i < NewLiveActivity.goodList.size(); i++) {
                        if (("" + NewLiveActivity.goodList.get(i).getGoodsId()).equals(names.get(position))) {
                            NewLiveActivity.goodList.remove(i);
                        }
                    }
                    mAdapter.removeItem(position);
                    names.remove(position);
                }
            });
        }
    }


}
